/*
 * Shows a full-width popup over a product list with one of two panels: a sort list when setData
 * gets type 0, or a grid of one filter's option chips for any other type. setData must run before
 * any click handler fires, because the chip and sort click paths read data and curFilterData,
 * which it sets. Chip taps toggle selected flags stored on the ChildrenBean objects and notify the
 * listener through onChangeFilterCount. Reset clears those flags, and apply only dismisses.
 * Tapping a sort row marks that one entry selected, remembers its position and dismisses, so
 * callers read the choice from the beans afterwards.
 */
package com.pelvalin.vv.ui.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.android.flexbox.FlexboxLayoutManager;
import com.pelvalin.recycler.adapter.CommonAdapter;
import com.pelvalin.recycler.adapter.MultiItemTypeAdapter;
import com.pelvalin.recycler.base.ViewHolder;
import com.pelvalin.vv.R;
import com.pelvalin.vv.bean.ChildrenBean;
import com.pelvalin.vv.bean.Filter;
import com.pelvalin.vv.bean.ProductListBean;
import com.pelvalin.vv.google.Analytics;
import com.pelvalin.vv.google.EventData;

import java.util.ArrayList;
import java.util.List;

public class FilterPopupWindow extends PopupWindow implements View.OnClickListener {
    /**
     * Product list from the last setData; sort clicks write selected flags into its orderBySort
     * entries.
     */
    private ProductListBean data;
    private View mMenuView;
    private RecyclerView mHotRecyclerView;
    private RecyclerView mSortRecyclerView;
    private HotAttrAdapter mHotAdapter;
    private SortAttrAdapter mSortAdapter;
    private static final int APP_SIZE = 8;
    public OnSelectListener mListener;
    /**
     * Filter matched by the last setData, or null before the first call or when no id matched;
     * chip toggles and reset write into its children.
     */
    private Filter curFilterData;
    private int curType;
    /**
     * -1 means no sort row chosen yet, so the first tap on any row, including row 0, passes the
     * check in the click handler. setData never resets it, so after reopening, tapping the row
     * chosen last time does nothing.
     */
    private int curSortPosition = -1;

    public FilterPopupWindow(Context context) {
        super(context);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.pop_attribute_layout, null);
        mHotRecyclerView = mMenuView.findViewById(R.id.rv_hot_attr);
        mSortRecyclerView = mMenuView.findViewById(R.id.rv_attribute);
        List<ChildrenBean> apps = new ArrayList<>();

        mSortAdapter = new SortAttrAdapter(context);
        mSortRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mSortRecyclerView.setAdapter(mSortAdapter);


        mHotAdapter = new HotAttrAdapter(context);
        // Flexbox wraps the chips into as many rows as their widths need.
        mHotRecyclerView.setLayoutManager(new FlexboxLayoutManager(context));
        mHotRecyclerView.setAdapter(mHotAdapter);

        // Must come after mHotAdapter is created, since it registers the chip click listener on
        // that adapter.
        initEvent();

        this.setContentView(mMenuView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        this.setOutsideTouchable(false);
        this.setInputMethodMode(INPUT_METHOD_NEEDED);
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        this.setAnimationStyle(R.style.circleDialog);
        // The colour int has alpha 0, so the popup background is fully transparent.
        ColorDrawable dw = new ColorDrawable(0xFFFFFF);
        this.setBackgroundDrawable(dw);
    }


    private void initEvent() {
        mMenuView.findViewById(R.id.tv_hot_reset).setOnClickListener(this);
        mMenuView.findViewById(R.id.tv_hot_apply).setOnClickListener(this);

        mHotAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener<ChildrenBean>() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, ChildrenBean o, int position) {
                // The event is logged before the toggle, with the child's id as its label.
                Analytics.Event.push(EventData.Companion.getEventType().getFILTER_ATTR(), () -> {
                    EventData eventData = new EventData();
                    eventData.put(EventData.Companion.getParam().getEVENT_LABEL(), o.getId() + "");
                    return eventData.done(true);
                });

                // The flag is an int: only 1 counts as selected, and any other value is treated as
                // unselected and becomes 1. The flag is set both on the filter's child at this
                // position and on the clicked item.
                if (o.isSelected() == 1) {
                    curFilterData.getChildren().get(position).setSelected(0);
                    o.setSelected(0);
                } else {
                    curFilterData.getChildren().get(position).setSelected(1);
                    o.setSelected(1);
                }

                // A full refresh redraws the chip colours and check marks from the new flags.
                mHotAdapter.notifyDataSetChanged();

                if (mListener != null) {
                    mListener.onChangeFilterCount();
                }

            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, ChildrenBean o, int position) {
                return false;
            }
        });
    }

    /**
     * Type 0 shows the sort list; any other value is used as a filter id in data.getFilters(). For
     * example, type 5 with a filter whose id is 5 shows that filter's children, while type 7 with
     * no match shows an empty grid. data must be non-null.
     */
    public void setData(int type, ProductListBean data) {
        this.data = data;
        this.curType = type;
        if (type == 0) {
            mMenuView.findViewById(R.id.cl_hot_container).setVisibility(View.GONE);
            mMenuView.findViewById(R.id.rv_attribute).setVisibility(View.VISIBLE);
            mSortAdapter.clearData();
            mSortAdapter.addDataAll(data.getOrderBySort());
            mSortAdapter.notifyDataSetChanged();
        } else {
            mMenuView.findViewById(R.id.cl_hot_container).setVisibility(View.VISIBLE);
            mMenuView.findViewById(R.id.rv_attribute).setVisibility(View.GONE);
            TextView tvTitle = mMenuView.findViewById(R.id.tv_hot_title);
            TextView tvProduct = mMenuView.findViewById(R.id.tv_hot_product);
            mHotAdapter.clearData();
            // getHotData has to run before the null check below because it is what sets
            // curFilterData.
            mHotAdapter.addDataAll(getHotData(type));
            mHotAdapter.notifyDataSetChanged();
            // curFilterData is null when no id matches. Then the chip list is empty, and the
            // title and count keep their previous text, or stay unset on first use.
            if (curFilterData != null) {
                tvTitle.setText(curFilterData.getName());

                // Shows the list's total product count as plain text.
                tvProduct.setText(data.getTotalNum() + "");


            }
        }
    }

    /**
     * Has a side effect: it records the matched filter in curFilterData, or null when none
     * matches. Returns an empty list when no filter has this id.
     */
    private List getHotData(int id) {
        curFilterData = null;
        // Linear scan; with duplicate ids the first matching filter wins.
        for (int i = 0; i < data.getFilters().size(); i++) {
            if (data.getFilters().get(i).getId() == id) {
                curFilterData = data.getFilters().get(i);
                return data.getFilters().get(i).getChildren();
            }
        }
        return new ArrayList();
    }

    /**
     * Converts dp to pixels by screen density and adds 0.5 so the int cast rounds halves up for
     * positive values. For example, 5dp at density 1.5 gives 7.5 + 0.5 = 8.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    @Override
    public void onClick(View v) {
        // Apply only closes the popup, because chip taps already changed the selection flags in
        // place.
        switch (v.getId()) {
            case R.id.tv_hot_apply:
                this.dismiss();
                break;
            case R.id.tv_hot_reset:
                // curFilterData is null when setData has not matched a filter; nothing to clear.
                if (curFilterData != null) {
                    for (ChildrenBean childrenBean : curFilterData.getChildren()) {
                        childrenBean.setSelected(0);
                    }
                }
                // The refresh and the listener call happen even when curFilterData is null and
                // nothing was cleared.
                mHotAdapter.notifyDataSetChanged();

                if (mListener != null) {
                    mListener.onChangeFilterCount();
                }

                break;
        }
    }

    public void setOnSelectListener(OnSelectListener listener) {
        this.mListener = listener;
    }

    /**
     * Within this class, only onChangeFilterCount is called, once after each chip toggle and once
     * after each reset.
     */
    public interface OnSelectListener {
        void onSelected(String type);

        void onChangeFilterCount();
    }

    /**
     * Inner class, so its rows read and write the outer data and curSortPosition directly.
     */
    public class SortAttrAdapter extends CommonAdapter<ChildrenBean> {

        public SortAttrAdapter(Context context) {
            super(context, R.layout.item_sort_sub_layout);
        }

        @Override
        protected void convert(ViewHolder holder, final ChildrenBean s, final int position) {
            holder.setText(R.id.tv_sort_title, s.getName());
            if (s.isSelected() == 1) {
                holder.setVisible(R.id.iv_selected, true);
            } else {
                holder.setVisible(R.id.iv_selected, false);
            }

            // The listener is attached on every bind, so it captures that row's current bean and
            // position.
            holder.setOnClickListener(R.id.fl_sort, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Analytics.Event.push(EventData.Companion.getEventType().getFILTER_SORT(), () -> {
                                EventData eventData = new EventData();
                                eventData.put(EventData.Companion.getParam().getEVENT_LABEL(), s.getUrl());
                                return eventData.done(true);
                            }
                    );

                    // Tapping the row that is already chosen does nothing, and the popup stays
                    // open.
                    if (position != curSortPosition) {
                        // Writes flags into data's orderBySort list so that exactly one entry ends
                        // with 1. For example, with three rows, tapping index 2 leaves the flags
                        // 0, 0, 1 and sets curSortPosition to 2.
                        for (int i = 0; i < data.getOrderBySort().size(); i++) {
                            if (i == position) {
                                data.getOrderBySort().get(i).setSelected(1);
                            } else {
                                data.getOrderBySort().get(i).setSelected(0);
                            }

                        }
                        curSortPosition = position;
                        notifyDataSetChanged();
                        // The popup closes right after a new sort is chosen; no listener method is
                        // called on this path.
                        dismiss();
                    }
                }
            });
        }
    }

    /**
     * Chips with flag 0 get the gray border, default text colour and no check mark; any other flag
     * value gets the selected look.
     */
    public class HotAttrAdapter extends CommonAdapter<ChildrenBean> {


        public HotAttrAdapter(Context context) {
            super(context, R.layout.item_filter_sub_layout);
        }

        @Override
        protected void convert(ViewHolder holder, final ChildrenBean s, final int position) {
            holder.setText(R.id.tv_text, s.getName());
            if (s.isSelected() == 0) {
                holder.setBackgroundRes(R.id.tv_text, R.drawable.bg_border_gray);
                holder.setTextColor(R.id.tv_text, mContext.getResources().getColor(R.color.text_color_g1));
                holder.setVisible(R.id.iv_select, false);
            } else {
                holder.setBackgroundRes(R.id.tv_text, R.drawable.bg_border_e5e5);
                holder.setTextColor(R.id.tv_text, mContext.getResources().getColor(R.color.text_default_Color));
                holder.setVisible(R.id.iv_select, true);
            }
        }
    }

}
