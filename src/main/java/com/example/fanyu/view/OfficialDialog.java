/*
 * Dialog showing an official account's WeChat QR code, WeChat ID and customer-service phone number
 * from an ApiOfficial item. init, run from onCreate, binds these fields and wires the close, dial,
 * copy and save buttons. The save button hands the QR image URL to ImageLoader.saveImgToLocal.
 */
package com.example.fanyu.view;

import android.app.Dialog;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ClipboardUtils;
import com.blankj.utilcode.util.PhoneUtils;
import com.example.fanyu.R;
import com.example.fanyu.base.BaseActivity;
import com.example.fanyu.bean.api.ApiOfficial;
import com.example.fanyu.utills.image.ImageLoader;

public class OfficialDialog extends Dialog {

    /**
     * Kept as BaseActivity because the copy action needs its showToast.
     */
    private BaseActivity context;
    ApiOfficial mApiOfficial;

    public OfficialDialog(BaseActivity context, ApiOfficial item) {
        super(context, R.style.PermissionDialog);
        this.context = context;
        this.mApiOfficial = item;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();

    }

    public void init() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_official, null);
        setContentView(view);
        ImageView ivQr = view.findViewById(R.id.iv_qr);
        TextView tvWechat = view.findViewById(R.id.tv_wechat);
        TextView tvWechatCopy = view.findViewById(R.id.tv_wechat_copy);
        TextView tvCallNum = view.findViewById(R.id.tv_call_num);
        TextView tvCall = view.findViewById(R.id.tv_call);
        TextView tvSave = view.findViewById(R.id.tv_save);

        // loadAd keeps the placeholder visible while the QR code loads, on failure, or for a null
        // URL.
        ImageLoader.getLoader().loadAd(context, mApiOfficial.wechat_qr_code, ivQr);
        tvWechat.setText(mApiOfficial.wechat);
        tvCallNum.setText(mApiOfficial.customer_service_tel);

        view.findViewById(R.id.iv_close).setOnClickListener(v -> dismiss());

        tvCall.setOnClickListener(v -> {
            // PhoneUtils.dial opens the dialer with the number filled in, without placing the
            // call.
            PhoneUtils.dial(mApiOfficial.customer_service_tel);
        });

        tvWechatCopy.setOnClickListener(v -> {
            ClipboardUtils.copyText(mApiOfficial.wechat);
            context.showToast("已复制微信号");
        });

        // Saving runs asynchronously through Glide, whose toasts report the download and the copy
        // to the album separately.
        tvSave.setOnClickListener(v -> {
            ImageLoader.getLoader().saveImgToLocal(context, mApiOfficial.wechat_qr_code);
        });

        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        DisplayMetrics d = context.getResources().getDisplayMetrics(); // 获取屏幕尺寸
        lp.width = (int) (d.widthPixels * 0.8); // 宽度为屏幕的80%
        dialogWindow.setAttributes(lp);
    }

    public interface ListenerInterface {
        void doConfirm();

        void doCancel();
    }
}
