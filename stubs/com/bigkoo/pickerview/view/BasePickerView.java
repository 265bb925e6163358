// Stand-in for Android-PickerView (not served by any registry): a dialog with a title bar (cancel, title, submit) over a row of NumberPicker wheels.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.configure.PickerOptions;

public abstract class BasePickerView {
    private static final int MATCH = ViewGroup.LayoutParams.MATCH_PARENT, WRAP = ViewGroup.LayoutParams.WRAP_CONTENT;

    protected final PickerOptions o;
    private final Dialog dialog;
    private final LinearLayout wheelRow;

    protected BasePickerView(PickerOptions options) {
        o = options;
        Context c = o.context;
        float dp = c.getResources().getDisplayMetrics().density;
        LinearLayout bar = new LinearLayout(c);
        bar.setBackgroundColor(o.titleBgColor);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        TextView cancel = text(o.cancelText, 16, o.cancelColor);
        TextView submit = text(o.submitText, 16, o.submitColor);
        cancel.setPadding((int) (16 * dp), 0, (int) (16 * dp), 0);
        submit.setPadding((int) (16 * dp), 0, (int) (16 * dp), 0);
        bar.addView(cancel, new LinearLayout.LayoutParams(WRAP, MATCH));
        bar.addView(text(o.titleText, o.titleSize, o.titleColor), new LinearLayout.LayoutParams(0, WRAP, 1));
        bar.addView(submit, new LinearLayout.LayoutParams(WRAP, MATCH));
        wheelRow = new LinearLayout(c) {
            private final Paint paint = new Paint();

            @Override
            protected void dispatchDraw(Canvas canvas) {
                super.dispatchDraw(canvas);
                paint.setColor(o.dividerColor);
                float h = getHeight() / 3f;
                canvas.drawRect(0, h - dp / 2, getWidth(), h + dp / 2, paint);
                canvas.drawRect(0, 2 * h - dp / 2, getWidth(), 2 * h + dp / 2, paint);
            }
        };
        wheelRow.setBackgroundColor(o.bgColor);
        LinearLayout panel = new LinearLayout(c);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setClickable(true);
        panel.addView(bar, new LinearLayout.LayoutParams(MATCH, (int) (48 * dp)));
        float rowHeight = o.contentSize * c.getResources().getDisplayMetrics().scaledDensity * o.lineSpacingMultiplier;
        panel.addView(wheelRow, new LinearLayout.LayoutParams(MATCH, (int) (3 * rowHeight)));
        FrameLayout root = new FrameLayout(c);
        root.setBackgroundColor(o.outSideColor);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(MATCH, WRAP, o.gravity);
        if (o.isDialog) lp.leftMargin = lp.rightMargin = (int) (24 * dp);
        root.addView(panel, lp);

        // This stub always opens the picker in a Dialog, even when isDialog is false. The library
        // adds a non-dialog picker to the activity's decor view instead.
        dialog = new Dialog(c);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setLayout(MATCH, MATCH);
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        root.setOnClickListener(v -> {
            if (o.outSideCancelable) dismiss();
        });
        cancel.setOnClickListener(v -> dismiss());
        submit.setOnClickListener(v -> {
            onSubmit(v);
            dismiss();
        });
    }

    /** Reports the current choice to the builder's listener. */
    protected abstract void onSubmit(View v);

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    /** Adds a wheel to the row, with a fixed label beside it when label is not null. */
    protected NumberPicker addWheel(String label) {
        NumberPicker wheel = new NumberPicker(o.context);
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        // Below API 29 this stub keeps NumberPicker's own text size and color and ignores
        // contentSize and textColorCenter. The library's wheels apply them on every version.
        if (Build.VERSION.SDK_INT >= 29) {
            wheel.setTextSize(o.contentSize * o.context.getResources().getDisplayMetrics().scaledDensity);
            wheel.setTextColor(o.textColorCenter);
            wheel.setSelectionDividerHeight(0);
        }
        wheelRow.addView(wheel, new LinearLayout.LayoutParams(0, MATCH, 1));
        if (label != null) wheelRow.addView(text(label, o.contentSize, o.textColorCenter), new LinearLayout.LayoutParams(WRAP, MATCH));
        return wheel;
    }

    /** Gives the wheel the values min.. with the given texts and selects value. */
    protected void fill(NumberPicker wheel, int min, String[] texts, int value) {
        wheel.setDisplayedValues(null);
        wheel.setMinValue(min);
        wheel.setMaxValue(min + texts.length - 1);
        wheel.setDisplayedValues(texts);
        wheel.setValue(value);
        wheel.setWrapSelectorWheel(o.cyclic);
    }

    private TextView text(String s, int sp, int color) {
        TextView t = new TextView(o.context);
        t.setText(s);
        t.setTextSize(sp);
        t.setTextColor(color);
        t.setGravity(Gravity.CENTER);
        return t;
    }
}
