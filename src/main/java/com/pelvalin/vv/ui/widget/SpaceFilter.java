/*
 * Rejects an edit only when the whole inserted text is one space, by returning empty text; null
 * keeps any other input.
 */
package com.pelvalin.vv.ui.widget;

import android.text.InputFilter;
import android.text.Spanned;

//禁止输入空格
public class SpaceFilter implements InputFilter {
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        if (source.toString().equals(" ")) {
            return "";
        }
        return null;
    }
}
