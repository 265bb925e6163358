/*
 * Builds a one-button dialog lazily: the constructor only stores the ids and the content, and
 * onCreate calls init, which inflates the layout, fills the texts, wires the confirm button to the
 * listener and widens the window. The listener field is read at tap time, so setClickListener may
 * be called before or after the dialog is shown.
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

/**
 * One-button prompt dialog: a title and confirm text from string resource ids, and a literal
 * content string.
 */
public class PromptOneBtnDialog extends Dialog {
    private Context context;
    TextView tvConfirm;
    TextView title_tv, content_tv;
    private ClickListenerInterface clickListenerInterface;
    private String content_str;
    /**
     * Both are string resource ids, not text.
     */
    private int title, confirm_text;

    public interface ClickListenerInterface {
        void doConfirm();
    }

    /**
     * title and confirm_text are string resource ids, resolved only in init() on first show.
     */
    public PromptOneBtnDialog(Context context, int title, String content, int confirm_text) {
        super(context, R.style.PermissionDialog);
        this.context = context;
        this.title = title;
        this.content_str = content;
        this.confirm_text = confirm_text;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs once per Dialog instance, so the texts are bound once; init is public, and
        // calling it again inflates a fresh view and replaces the content.
        init();
    }

    public void init() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_prompt_one_btn, null);
        setContentView(view);
        title_tv = view.findViewById(R.id.title);
        content_tv = view.findViewById(R.id.content);
        tvConfirm = view.findViewById(R.id.confirm_action);
        // getString throws Resources.NotFoundException when the id is not a string resource.
        title_tv.setText(context.getResources().getString(title));
        content_tv.setText(content_str);
        tvConfirm.setText(context.getResources().getString(confirm_text));
        // The dialog does not dismiss itself; the listener decides.
        tvConfirm.setOnClickListener(v -> clickListenerInterface.doConfirm());
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        DisplayMetrics d = context.getResources().getDisplayMetrics(); // 获取屏幕尺寸
        // For example, a 1080-pixel-wide screen gives a 864-pixel dialog; the height is left as
        // the window attributes had it.
        lp.width = (int) (d.widthPixels * 0.8); // 宽度为屏幕的80%
        dialogWindow.setAttributes(lp);
    }

    public void setClickListener(ClickListenerInterface clickListenerInterface) {
        this.clickListenerInterface = clickListenerInterface;
    }
}
