/*
 * Shows a full-width share sheet with four tappable targets and a close icon. All four targets
 * send their clicks to one caller-supplied listener, so that listener has to check which view was
 * clicked. Dismissal by any route resets the host window's alpha to 1 through backgroundalpha.
 */
package com.example.fanyu.view.popup;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.example.fanyu.R;

public class SharePopwindow extends PopupWindow {
    private View mview;

    public SharePopwindow(Activity mCOntext, View.OnClickListener onItemListener) {
        super(mCOntext);
        initview(mCOntext, onItemListener );

    }
    private void initview(Activity mContext, View.OnClickListener onItemListener) {
        LayoutInflater mLayoutInflater = (LayoutInflater) mContext.getSystemService(mContext.LAYOUT_INFLATER_SERVICE);
        mview=mLayoutInflater.inflate(R.layout.popwindow_share,null);
        LinearLayout weixinghaoyou=mview.findViewById(R.id.weixinghaoyou);
        LinearLayout pengyouquan=mview.findViewById(R.id.pengyouquan);
        LinearLayout qq=mview.findViewById(R.id.qq);
        LinearLayout sina=mview.findViewById(R.id.sina);
        ImageView mIvCancel=(ImageView)mview.findViewById(R.id.share_cancle);


        mIvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing also triggers the OnDismissListener below, so the alpha reset runs
                // twice, which is harmless.
                SharePopwindow.this.dismiss();
                backgroundalpha(mContext, 1f);
            }
        });
        // Nothing here dismisses the popup after a target is tapped; that is left to the listener.
        weixinghaoyou.setOnClickListener(onItemListener);
        pengyouquan.setOnClickListener(onItemListener);
        qq.setOnClickListener(onItemListener);
        sina.setOnClickListener(onItemListener);
        this.setContentView(mview);
        //设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置弹出窗体可点击
        this.setFocusable(true);
        // With both touchable and focusable set, the popup takes taps and key events such as Back
        // while it is showing.
        this.setTouchable(true);
        this.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundalpha(mContext, 1f);
            }
        });

    }

    /**
     * 控制窗口背景的透明度 1f 到 0f 变暗
     * @param bgAlpha
     */
    public void backgroundalpha(Activity mContext, float bgAlpha) {
        // Sets the activity window's alpha and the dim-behind flag; 1f is fully opaque, and lower
        // values fade the activity.
        WindowManager.LayoutParams lp = mContext.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        mContext.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        mContext.getWindow().setAttributes(lp);
    }
}
