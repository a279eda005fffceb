// Stand-in for NewbieGuide (com.app.hubert.guide, not served): collects a guide's label, anchor, pages and listener.
package com.app.hubert.guide.core;

import android.support.v4.app.Fragment;
import android.view.View;

import com.app.hubert.guide.listener.OnGuideChangedListener;
import com.app.hubert.guide.model.GuidePage;

import java.util.ArrayList;
import java.util.List;

public class Builder {
    final Fragment fragment;
    String label;
    View anchor;
    final List<GuidePage> pages = new ArrayList<>();
    OnGuideChangedListener onGuideChangedListener;

    public Builder(Fragment fragment) {
        this.fragment = fragment;
    }

    /** The guide is shown once per label (remembered across launches). */
    public Builder setLabel(String label) {
        this.label = label;
        return this;
    }

    /** The view group the guide covers; by default the activity's content view. */
    public Builder anchor(View anchor) {
        this.anchor = anchor;
        return this;
    }

    public Builder addGuidePage(GuidePage page) {
        pages.add(page);
        return this;
    }

    public Builder setOnGuideChangedListener(OnGuideChangedListener listener) {
        onGuideChangedListener = listener;
        return this;
    }

    /** Shows the guide unless its label was shown before; the controller tells which. */
    public Controller show() {
        Controller controller = new Controller(this);
        controller.show();
        return controller;
    }
}
