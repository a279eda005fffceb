// Stand-in for org.cchao.imagepreviewlib (not served): told which page the preview shows.
package org.cchao.imagepreviewlib;

public interface ImagePreviewSelectListener {
    void onPageSelect(int position);
}
