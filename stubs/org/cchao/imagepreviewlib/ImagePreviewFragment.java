// Stand-in for org.cchao.imagepreviewlib (not served): one preview page; its image comes from the app's ImagePreviewLoadListener.
package org.cchao.imagepreviewlib;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

public class ImagePreviewFragment extends Fragment implements ImagePreviewLoadTarget {
    private static final String ARG_URL = "image_url";

    private ImageView imageView;
    private ProgressBar progressBar;

    static ImagePreviewFragment newInstance(String imageUrl) {
        ImagePreviewFragment fragment = new ImagePreviewFragment();
        Bundle args = new Bundle();
        args.putString(ARG_URL, imageUrl);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        imageView = new ImageView(inflater.getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // A tap on the image closes the preview.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
        });
        root.addView(imageView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        progressBar = new ProgressBar(inflater.getContext());
        root.addView(progressBar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ImagePreviewLoadListener loader = ImagePreviewLoad.getImagePreviewLoadListener();
        String url = getArguments() == null ? null : getArguments().getString(ARG_URL);
        if (loader == null || url == null) {
            onLoadFailure();
        } else {
            loader.load(this, url, this);
        }
    }

    @Override
    public ImageView getImageView() {
        return imageView;
    }

    @Override
    public void onLoadSuccess() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onLoadFailure() {
        progressBar.setVisibility(View.GONE);
    }
}
