package com.pelvalin.base.widget.rtl;

import android.content.Context;
import android.database.DataSetObserver;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;

/**
 * ViewPager that, in a right-to-left layout, shows the first page at the right and swipes towards
 * the left. Callers keep working with the adapter's own positions: the pager mirrors them on the
 * way in (setCurrentItem, the adapter) and on the way out (getCurrentItem, page change listeners).
 */
public class RtlViewPager extends ViewPager {

    /**
     * The map is keyed by the caller's listener, so removal can find the wrapper that is actually
     * registered with the superclass.
     */
    private final Map<OnPageChangeListener, MirroringListener> mListeners = new HashMap<>();
    /**
     * Same pairing for adapter change listeners.
     */
    private final Map<OnAdapterChangeListener, OnAdapterChangeListener> mAdapterListeners = new HashMap<>();
    /**
     * The resolved layout direction, kept here so a change can still be undone with the old one.
     */
    private boolean mRtl;
    /**
     * False while swiping between pages is turned off.
     */
    private boolean mScroll = true;

    public RtlViewPager(Context context) {
        super(context);
    }

    public RtlViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Turns swiping between pages on or off; pages can still be changed with setCurrentItem.
     */
    public void setScroll(boolean scroll) {
        mScroll = scroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Refusing both intercept and touch stops dragging and lets touches reach the children and
        // parents.
        return mScroll && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return mScroll && super.onTouchEvent(ev);
    }

    /**
     * Maps an adapter position to a page slot and back (the mapping is its own inverse).
     */
    private int mirror(int position) {
        // The count comes from the wrapper actually set; it equals the caller's adapter count.
        PagerAdapter adapter = super.getAdapter();
        if (!mRtl || adapter == null) {
            return position;
        }
        // With 5 pages: 0 maps to 4, 4 to 0, and 2 stays 2.
        return adapter.getCount() - 1 - position;
    }

    @Override
    public void setAdapter(@Nullable PagerAdapter adapter) {
        // Every adapter is wrapped; the wrapper relays the caller's data changes.
        super.setAdapter(adapter == null ? null : new MirroringAdapter(adapter));
        if (mRtl) {
            // In RTL, adapter position 0 maps to the last slot, so the first page opens at the
            // right. Without this the pager would open on the last page.
            setCurrentItem(0, false);
        }
    }

    /**
     * The adapter the caller set, not the mirroring wrapper around it.
     */
    @Nullable
    @Override
    public PagerAdapter getAdapter() {
        PagerAdapter adapter = super.getAdapter();
        return adapter instanceof MirroringAdapter ? ((MirroringAdapter) adapter).mAdapter : adapter;
    }

    @Override
    public int getCurrentItem() {
        // Callers read an adapter position, not a slot.
        return mirror(super.getCurrentItem());
    }

    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(mirror(item));
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        super.setCurrentItem(mirror(item), smoothScroll);
    }

    /**
     * On a change of direction the pages are laid out again in the new order, staying on the
     * same adapter position.
     */
    @Override
    public void onRtlPropertiesChanged(int layoutDirection) {
        super.onRtlPropertiesChanged(layoutDirection);
        boolean rtl = layoutDirection == View.LAYOUT_DIRECTION_RTL;
        if (rtl != mRtl) {
            // This is read before mRtl flips, so the old mapping is used. With 5 pages, RTL slot 4
            // is item 0; after switching to LTR, setCurrentItem(0) lands on slot 0.
            int item = getCurrentItem();
            mRtl = rtl;
            PagerAdapter adapter = super.getAdapter();
            if (adapter != null) {
                // Setting the existing wrapper again through super makes ViewPager rebuild its
                // pages with the new mapping. Calling this class's setAdapter would wrap the
                // wrapper.
                super.setAdapter(adapter);
                setCurrentItem(item, false);
            }
        }
    }

    @Override
    public void addOnPageChangeListener(@NonNull OnPageChangeListener listener) {
        MirroringListener mirroring = new MirroringListener(listener);
        mListeners.put(listener, mirroring);
        super.addOnPageChangeListener(mirroring);
    }

    @Override
    public void removeOnPageChangeListener(@NonNull OnPageChangeListener listener) {
        MirroringListener mirroring = mListeners.remove(listener);
        if (mirroring != null) {
            super.removeOnPageChangeListener(mirroring);
        }
    }

    @Override
    public void clearOnPageChangeListeners() {
        // The map is emptied together with the superclass list, so no wrapper outlives its
        // registration.
        mListeners.clear();
        super.clearOnPageChangeListeners();
    }

    @Override
    public void addOnAdapterChangeListener(@NonNull final OnAdapterChangeListener listener) {
        OnAdapterChangeListener unwrapping = new OnAdapterChangeListener() {
            @Override
            public void onAdapterChanged(@NonNull ViewPager viewPager, @Nullable PagerAdapter oldAdapter,
                                         @Nullable PagerAdapter newAdapter) {
                // Listeners only ever see the caller's adapters, never the wrapper.
                listener.onAdapterChanged(viewPager, unwrap(oldAdapter), unwrap(newAdapter));
            }
        };
        mAdapterListeners.put(listener, unwrapping);
        super.addOnAdapterChangeListener(unwrapping);
    }

    @Override
    public void removeOnAdapterChangeListener(@NonNull OnAdapterChangeListener listener) {
        OnAdapterChangeListener unwrapping = mAdapterListeners.remove(listener);
        if (unwrapping != null) {
            super.removeOnAdapterChangeListener(unwrapping);
        }
    }

    private static PagerAdapter unwrap(PagerAdapter adapter) {
        return adapter instanceof MirroringAdapter ? ((MirroringAdapter) adapter).mAdapter : adapter;
    }

    /**
     * Shows the caller's pages in mirrored order while the layout is right-to-left.
     */
    private class MirroringAdapter extends PagerAdapter {

        final PagerAdapter mAdapter;

        MirroringAdapter(PagerAdapter adapter) {
            mAdapter = adapter;
            // Relays notifyDataSetChanged on the caller's adapter to the pager, which observes
            // only the wrapper.
            mAdapter.registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    MirroringAdapter.this.notifyDataSetChanged();
                }

                @Override
                public void onInvalidated() {
                    MirroringAdapter.this.notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getCount() {
            return mAdapter.getCount();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return mAdapter.isViewFromObject(view, object);
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // ViewPager asks by slot; the caller's adapter is given the adapter position.
            return mAdapter.instantiateItem(container, mirror(position));
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            mAdapter.destroyItem(container, mirror(position), object);
        }

        @Override
        public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            mAdapter.setPrimaryItem(container, mirror(position), object);
        }

        @Override
        public void startUpdate(@NonNull ViewGroup container) {
            mAdapter.startUpdate(container);
        }

        @Override
        public void finishUpdate(@NonNull ViewGroup container) {
            mAdapter.finishUpdate(container);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            int position = mAdapter.getItemPosition(object);
            // Negative values are the POSITION_UNCHANGED and POSITION_NONE markers and must pass
            // through unmirrored.
            return position >= 0 ? mirror(position) : position;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mAdapter.getPageTitle(mirror(position));
        }

        @Override
        public float getPageWidth(int position) {
            return mAdapter.getPageWidth(mirror(position));
        }

        @Override
        public Parcelable saveState() {
            // The saved state is the caller's own and holds adapter positions, so it needs no
            // mirroring.
            return mAdapter.saveState();
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {
            mAdapter.restoreState(state, loader);
        }
    }

    /**
     * Reports adapter positions to the caller's listener. Between two mirrored slots the
     * scroll runs the other way, so the offset is turned round as well.
     */
    private class MirroringListener implements OnPageChangeListener {

        private final OnPageChangeListener mListener;

        MirroringListener(OnPageChangeListener listener) {
            mListener = listener;
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // In LTR slots and positions coincide, so values pass through.
            if (!mRtl) {
                mListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            } else if (positionOffset == 0f) {
                // At rest there is no neighbouring page, so only the slot is mapped.
                mListener.onPageScrolled(mirror(position), 0f, 0);
            } else {
                // With 5 pages, width 1000, slot 1 at offset 0.25 lies between item 3 (slot 1) and
                // item 2 (slot 2). The caller gets position 2, offset 0.75 and 750 px.
                mListener.onPageScrolled(mirror(position + 1), 1f - positionOffset,
                        getWidth() - positionOffsetPixels);
            }
        }

        @Override
        public void onPageSelected(int position) {
            mListener.onPageSelected(mirror(position));
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // The state carries no position, so it passes unchanged.
            mListener.onPageScrollStateChanged(state);
        }
    }
}
