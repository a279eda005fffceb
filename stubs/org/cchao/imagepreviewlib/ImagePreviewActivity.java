// Stand-in for org.cchao.imagepreviewlib (not served): the full-screen pager of preview images, views built in code.
package org.cchao.imagepreviewlib;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Must be declared in the manifest. Shows the urls of {@link #EXTRA_URLS} from
 * {@link #EXTRA_POSITION}, a "position/count" indicator and the optional introduce text.
 */
public class ImagePreviewActivity extends FragmentActivity {
    public static final String EXTRA_URLS = "image_preview_urls";
    public static final String EXTRA_POSITION = "image_preview_position";
    public static final String EXTRA_TAG = "image_preview_tag";
    public static final String EXTRA_INTRODUCE = "image_preview_introduce";

    /** Set by {@link ImagePreviewBuilder} for the preview it starts; cleared when that preview ends. */
    static ImagePreviewSelectListener sSelectListener;

    private ArrayList<String> imageUrls;
    private ViewPager viewPager;
    private TextView indicator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        imageUrls = intent.getStringArrayListExtra(EXTRA_URLS);
        if (imageUrls == null) {
            imageUrls = new ArrayList<>();
        }

        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);

        viewPager = new ViewPager(this);
        viewPager.setId(View.generateViewId());
        root.addView(viewPager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        indicator = newText(16);
        FrameLayout.LayoutParams indicatorParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        root.addView(indicator, indicatorParams);

        String introduce = intent.getStringExtra(EXTRA_INTRODUCE);
        if (!TextUtils.isEmpty(introduce)) {
            TextView introduceView = newText(14);
            introduceView.setText(introduce);
            introduceView.setBackgroundColor(0x99000000);
            root.addView(introduceView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        }
        setContentView(root);

        viewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return ImagePreviewFragment.newInstance(imageUrls.get(position));
            }

            @Override
            public int getCount() {
                return imageUrls.size();
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndicator(position);
                if (sSelectListener != null) {
                    sSelectListener.onPageSelect(position);
                }
            }
        });
        int position = Math.max(0, Math.min(intent.getIntExtra(EXTRA_POSITION, 0), imageUrls.size() - 1));
        viewPager.setCurrentItem(position, false);
        showIndicator(position);
    }

    private TextView newText(int sizeSp) {
        TextView text = new TextView(this);
        text.setTextColor(Color.WHITE);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        text.setPadding(padding, padding, padding, padding);
        return text;
    }

    private void showIndicator(int position) {
        indicator.setText(imageUrls.isEmpty() ? "" : (position + 1) + "/" + imageUrls.size());
    }

    @Override
    public void finish() {
        setResult(Activity.RESULT_OK, new Intent()
                .putExtra(EXTRA_TAG, getIntent().getStringExtra(EXTRA_TAG))
                .putExtra(EXTRA_POSITION, viewPager == null ? 0 : viewPager.getCurrentItem()));
        super.finish();
    }

    @Override
    protected void onDestroy() {
        if (isFinishing()) {
            sSelectListener = null;
        }
        super.onDestroy();
    }
}
