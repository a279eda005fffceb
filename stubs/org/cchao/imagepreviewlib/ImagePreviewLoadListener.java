// Stand-in for org.cchao.imagepreviewlib (not served): the app's image loader for preview pages.
package org.cchao.imagepreviewlib;

import android.support.v4.app.Fragment;

public interface ImagePreviewLoadListener {
    void load(Fragment fragment, String imageUrl, ImagePreviewLoadTarget imagePreviewLoadTarget);
}
