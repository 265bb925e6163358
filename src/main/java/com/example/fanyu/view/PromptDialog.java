/*
 * Two-button prompt dialog built from string resource IDs for the title, body and button labels,
 * with an optional literal body string in place of the body ID. The constructors only store
 * values. init, called from onCreate, inflates dialog_prompt, fills in the text, sizes the window
 * and attaches clickListener. clickListener forwards taps to the ClickListenerInterface given
 * through setClickListener.
 */
package com.example.fanyu.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.example.fanyu.R;

public class PromptDialog extends Dialog {
    private Context context;
    TextView tvConfirm, tvCancel;
    TextView title_tv, content_tv;
    private PromptDialog.ClickListenerInterface clickListenerInterface;
    /**
     * When not empty, init shows this text instead of the content resource.
     */
    private String content_str = "";
    /**
     * Resource IDs, looked up with getString when init or setText runs.
     */
    private int title, content, confirm_text, cancel_text;

    public interface ClickListenerInterface {
        void doConfirm();

        void doCancel();
    }

    public PromptDialog(Context context, int title, int content, int confirm_text, int cancel_text) {
        super(context, R.style.PermissionDialog);
        this.context = context;
        this.title = title;
        this.content = content;
        this.confirm_text = confirm_text;
        this.cancel_text = cancel_text;

    }

    public PromptDialog(Context context, int title, String content, int confirm_text, int cancel_text) {
        super(context, R.style.PermissionDialog);
        this.context = context;
        this.title = title;
        this.content_str = content;
        this.confirm_text = confirm_text;
        this.cancel_text = cancel_text;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();

    }

    public void init() {
        // No parent is passed, so the inflated view becomes the dialog's entire content.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_prompt, null);
        setContentView(view);
        title_tv = view.findViewById(R.id.title);
        content_tv = view.findViewById(R.id.content);
        tvConfirm = view.findViewById(R.id.confirm_action);
        tvCancel = view.findViewById(R.id.cancel_action);
        title_tv.setText(context.getResources().getString(title));
        if (!content_str.equals("")) {
            content_tv.setText(content_str);
        } else {
            content_tv.setText(context.getResources().getString(content));
        }
        tvConfirm.setText(context.getResources().getString(confirm_text));
        tvCancel.setText(context.getResources().getString(cancel_text));
        tvConfirm.setOnClickListener(new PromptDialog.clickListener());
        tvCancel.setOnClickListener(new PromptDialog.clickListener());
        // Applied after setContentView; for example, a 720 px wide display yields a 576 px wide
        // dialog.
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        DisplayMetrics d = context.getResources().getDisplayMetrics(); // 获取屏幕尺寸
        lp.width = (int) (d.widthPixels * 0.8); // 宽度为屏幕的80%
        dialogWindow.setAttributes(lp);

    }

    /**
     * Works only once init has assigned the TextViews during onCreate, so call it only after the
     * dialog has been created.
     */
    public void setText(int title, int content, int confirm_text, int cancel_text) {
        title_tv.setText(context.getResources().getString(title));
        content_tv.setText(context.getResources().getString(content));
        tvConfirm.setText(context.getResources().getString(confirm_text));
        tvCancel.setText(context.getResources().getString(cancel_text));
    }

    /**
     * Chooses the callback from the tapped view's ID. The dialog stays open unless the callback
     * dismisses it, and a listener must be registered before the first tap.
     */
    private class clickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.cancel_action:
                    clickListenerInterface.doCancel();
                    break;
                case R.id.confirm_action:
                    clickListenerInterface.doConfirm();
                    break;
            }
        }
    }

    public void setClickListener(PromptDialog.ClickListenerInterface clickListenerInterface) {
        this.clickListenerInterface = clickListenerInterface;
    }

    /**
     * Replaces only the body text, leaving the title and buttons as they are; the same timing rule
     * as setText applies.
     */
    public void setTextContent(String content) {
        content_tv.setText(content);
    }
}
