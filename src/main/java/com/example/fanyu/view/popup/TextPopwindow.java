/*
 * Shows a full-width popup with a title, a message and a close icon, and offers no other actions.
 * Closing by the icon or by any other dismissal resets the host activity window's alpha to 1,
 * which undoes any dimming set through backgroundalpha.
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

import com.example.fanyu.R;

public class TextPopwindow extends PopupWindow {
    private View mview;

    public TextPopwindow(Activity mContext, String title, String msg) {
        super(mContext);
        initview(mContext, title,msg);
    }

    private void initview(Activity mContext, String title, String msg) {
        LayoutInflater mLayoutInflater = (LayoutInflater) mContext.getSystemService(mContext.LAYOUT_INFLATER_SERVICE);
        // A null parent means the layout's root params are ignored, which is why width and height
        // are set on the popup below.
        mview = mLayoutInflater.inflate(R.layout.popwindow_text, null);
        TextView tvTitle = mview.findViewById(R.id.tv_title);
        TextView tvContent = mview.findViewById(R.id.tv_content);
        ImageView mIvCancel = (ImageView) mview.findViewById(R.id.share_cancle);

        mIvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dismiss() also runs the OnDismissListener, so the alpha is reset twice, with no
                // other effect.
                TextPopwindow.this.dismiss();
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
        tvContent.setText(msg);


    }

    /**
     * 控制窗口背景的透明度 1f 到 0f 变暗
     * @param bgAlpha
     */
    public void backgroundalpha(Activity mContext, float bgAlpha) {
        // Applies bgAlpha to the whole activity window and adds FLAG_DIM_BEHIND; 1f is fully
        // opaque, and lower values fade it.
        WindowManager.LayoutParams lp = mContext.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        mContext.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        mContext.getWindow().setAttributes(lp);
    }

}
