// Stand-in for org.cchao.imagepreviewlib (not served): holds the app-wide image loader of the preview.
package org.cchao.imagepreviewlib;

public class ImagePreviewLoad {
    private static ImagePreviewLoadListener sLoadListener;

    public static void setImagePreviewLoadListener(ImagePreviewLoadListener listener) {
        sLoadListener = listener;
    }

    static ImagePreviewLoadListener getImagePreviewLoadListener() {
        return sLoadListener;
    }
}
