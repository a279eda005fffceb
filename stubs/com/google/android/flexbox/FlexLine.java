// Stand-in for Flexbox (com.google.android.flexbox; only the AndroidX 3.0.0 is served): one wrapped row of a FlexboxLayoutManager.
package com.google.android.flexbox;

public class FlexLine {
    /** Number of items in the row. */
    int itemCount;
    /** Width taken by the row's items, margins and decorations included. */
    int mainSize;
    /** Height of the row: its tallest item. */
    int crossSize;
}
