/*
 * Shows a full-width popup with a title, a close icon and a RecyclerView driven by a
 * caller-supplied BaseQuickAdapter. Item clicks are left to that adapter. Closing by the icon or
 * by any other dismissal resets the host activity window's alpha to 1 through backgroundalpha,
 * which undoes a dim applied before showing.
 */
package com.example.fanyu.view.popup;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.fanyu.R;

/**
 * T is the adapter's item type, so any BaseQuickAdapter list can be shown.
 */
public class ListPopwindow<T> extends PopupWindow {
    private View mview;

    public ListPopwindow(Activity mContext, String title, BaseQuickAdapter<T, BaseViewHolder> bindTypeQuickAdapter) {
        super(mContext);
        initview(mContext, title, bindTypeQuickAdapter);
    }

    private void initview(Activity mContext, String title, BaseQuickAdapter<T, BaseViewHolder> bindTypeQuickAdapter) {
        LayoutInflater mLayoutInflater = (LayoutInflater) mContext.getSystemService(mContext.LAYOUT_INFLATER_SERVICE);
        // The layout is inflated with a null parent, so its root layout params are not applied;
        // width and height are set on the popup below instead.
        mview = mLayoutInflater.inflate(R.layout.popwindow_list, null);
        TextView tvTitle = mview.findViewById(R.id.tv_title);
        RecyclerView rcy = mview.findViewById(R.id.rcy);
        ImageView mIvCancel = (ImageView) mview.findViewById(R.id.share_cancle);

        mIvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dismiss() also fires the OnDismissListener set below, so the alpha is reset
                // there as well; the direct call here repeats that reset with no other effect.
                ListPopwindow.this.dismiss();
                backgroundalpha(mContext, 1f);
            }
        });
        this.setContentView(mview);
        //设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置弹出窗体可点击
        this.setFocusable(true);
        this.setTouchable(true);
        this.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundalpha(mContext, 1f);
            }
        });

        tvTitle.setText(title);
        rcy.setLayoutManager(new LinearLayoutManager(mContext));
        rcy.setAdapter(bindTypeQuickAdapter);

    }

    /**
     * 控制窗口背景的透明度 1f 到 0f 变暗
     * @param bgAlpha
     */
    public void backgroundalpha(Activity mContext, float bgAlpha) {
        // Writes bgAlpha to the activity's window attributes and adds FLAG_DIM_BEHIND; values
        // between 0 and 1 fade the whole activity, and 1 restores it.
        WindowManager.LayoutParams lp = mContext.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        mContext.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        mContext.getWindow().setAttributes(lp);
    }

}
