// Stand-in for org.cchao.imagepreviewlib (not served): the page an image is loaded into.
package org.cchao.imagepreviewlib;

import android.widget.ImageView;

public interface ImagePreviewLoadTarget {
    ImageView getImageView();

    void onLoadSuccess();

    void onLoadFailure();
}
