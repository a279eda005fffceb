/*
 * Shows a dialog listing the provinces passed in the fragment arguments and reports which row the
 * user tapped. onCreateView reads the list under "province_list", hands it to a StateSelectAdapter
 * and sizes the dialog window to full width. Each bound row stores its position as its view tag
 * and sends clicks to the dialog's own onClick. That method passes the tag to the registered
 * ItemClickListener and then closes the dialog. Without a listener a tap does nothing and the
 * dialog stays open, so set the listener before the dialog is shown.
 */
package com.pelvalin.vv.ui.dialog;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelvalin.vv.R;
import com.pelvalin.vv.bean.ProvinceDataBean;

import java.util.ArrayList;
import java.util.List;

public class SelectStateDialog extends BaseV4DialogFragment implements View.OnClickListener {

    /**
     * The bundle must carry a Parcelable ArrayList under "province_list", because onCreateView
     * reads it from there.
     */
    public static SelectStateDialog newInstance(Bundle args) {
        SelectStateDialog fragment = new SelectStateDialog();
        fragment.setArguments(args);
        return fragment;
    }

    private StateSelectAdapter mStateSelectAdapter;

    @BindView(R.id.rv_state)
    RecyclerView rvState;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set in onCreate, before the dialog is built, so the title bar is dropped and the
        // BaseDialog theme applies.
        setStyle(STYLE_NO_TITLE, R.style.BaseDialog);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent, so the root's own layout params are ignored and the window
        // attributes set below decide the size.
        View view = inflater.inflate(R.layout.dialog_state_select, null, false);
        ButterKnife.bind(this, view);

        // The adapter keeps this list reference as it is and does not copy it.
        ArrayList<ProvinceDataBean.ProvinceBean> mProvinceBeanList = getArguments().getParcelableArrayList("province_list");
        mStateSelectAdapter = new StateSelectAdapter();
        mStateSelectAdapter.setProvinceList(mProvinceBeanList);

        rvState.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvState.setAdapter(mStateSelectAdapter);

        // The window gets a white background and no decor padding, so the MATCH_PARENT width spans
        // the screen edge to edge. It is centred and only as tall as its content.
        Window window = getDialog().getWindow();
        window.setBackgroundDrawableResource(android.R.color.white);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.CENTER;
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wlp);

        return view;
    }

    public void setStateSelectAdapter(StateSelectAdapter mStateSelectAdapter) {
        this.mStateSelectAdapter = mStateSelectAdapter;
    }

    public void setItemClickListener(ItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    public StateSelectAdapter getStateSelectAdapter() {
        return mStateSelectAdapter;
    }

    /**
     * Receives the tapped row view and its adapter position. While it is null, row taps are
     * ignored.
     */
    private ItemClickListener mItemClickListener;

    public interface ItemClickListener{
        void onClick(View view, int position);
    }

    @Override
    public void onClick(View v) {
        // A tap is reported and the dialog dismissed only when a listener is set.
        if(null != mItemClickListener){
            // The tag is the Integer position stored in onBindViewHolder. For example, tapping the
            // third row passes 2.
            mItemClickListener.onClick(v, (Integer) v.getTag());
            dismiss();
        }
    }

    public class StateSelectAdapter extends RecyclerView.Adapter<StateViewHolder> {

        private List<ProvinceDataBean.ProvinceBean> mProvinceList = new ArrayList<>();

        @NonNull
        @Override
        public StateViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new StateViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_state, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull StateViewHolder holder, int position) {
            ProvinceDataBean.ProvinceBean bean = mProvinceList.get(position);
            holder.tvName.setText(bean.getName());
            // Storing the position on the row lets one shared onClick tell rows apart. It is
            // rewritten on every bind because recycled rows show new positions.
            holder.itemView.setTag(position);
            holder.itemView.setOnClickListener(SelectStateDialog.this);
        }

        @Override
        public int getItemCount() {
            return mProvinceList.size();
        }

        public List<ProvinceDataBean.ProvinceBean> getProvinceList() {
            return mProvinceList;
        }

        /**
         * Only swaps the list reference; no change notification is sent here.
         */
        public void setProvinceList(List<ProvinceDataBean.ProvinceBean> provinceList) {
            mProvinceList = provinceList;
        }
    }

    /**
     * Static, so it holds no reference to the dialog. ButterKnife fills tvName through the
     * matching ViewBinding class.
     */
    static class StateViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_name)
        TextView tvName;

        StateViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
