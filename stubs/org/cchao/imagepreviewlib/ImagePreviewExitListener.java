// Stand-in for org.cchao.imagepreviewlib (not served): gives the caller's view for a preview page.
package org.cchao.imagepreviewlib;

import android.view.View;

public interface ImagePreviewExitListener {
    View exitView(int position);
}
