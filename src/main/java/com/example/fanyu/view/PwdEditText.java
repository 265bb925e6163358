/*
 * Turns an EditText into a boxed code field: the constructor fixes the box count from
 * android:maxLength, caps the text at that length and hides the cursor, background and long-press
 * menu. onDraw paints boxes and digits itself in place of the normal text, and a TextWatcher
 * reports the code whenever the text reaches the full count.
 */
package com.example.fanyu.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Code entry field drawn as a row of boxes, one digit per box. The box count is the layout's
 * android:maxLength (6 when unset); filling every box reports the code to the listener.
 */
public class PwdEditText extends AppCompatEditText {
    /**
     * Fixed at construction; later maxLength changes do not alter it.
     */
    private final int count;
    private final Paint boxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF box = new RectF();
    private OnInputFinishListener onInputFinishListener;

    public interface OnInputFinishListener {
        void onInputFinish(String code);
    }

    public PwdEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The attribute is read straight from the XML attribute set, in the android namespace; a
        // missing attribute or null attrs gives 6.
        count = attrs == null ? 6 : attrs.getAttributeIntValue(
                "http://schemas.android.com/apk/res/android", "maxLength", 6);
        // setFilters replaces any filters set before, so the length filter is the only one, and
        // the text can never exceed count.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(count)});
        setInputType(InputType.TYPE_CLASS_NUMBER);
        setCursorVisible(false);
        setLongClickable(false);
        // With no background and onDraw drawing the boxes, nothing of the stock EditText frame
        // shows.
        setBackground(null);
        float density = getResources().getDisplayMetrics().density;
        boxPaint.setStyle(Paint.Style.STROKE);
        // Stroke one dp wide, in pixels.
        boxPaint.setStrokeWidth(density);
        textPaint.setColor(Color.parseColor("#333333"));
        textPaint.setTextSize(20 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // count here is the field; the parameters named count belong only to the other
                // callbacks. The listener fires each time the length reaches count, so deleting
                // one digit and typing it again reports the code again.
                if (s.length() == count && onInputFinishListener != null) {
                    onInputFinishListener.onInputFinish(s.toString());
                }
            }
        });
    }

    public void setOnInputFinishListener(OnInputFinishListener onInputFinishListener) {
        this.onInputFinishListener = onInputFinishListener;
    }

    /**
     * Draws the boxes instead of the text: square-ish boxes spread evenly over the width, the
     * next empty box highlighted.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        // super.onDraw is not called, so the EditText's own text is never drawn.
        float density = getResources().getDisplayMetrics().density;
        float gap = 8 * density;
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        // Box side is the smaller of the per-box width share and the inner height; e.g. density 2
        // (gap 16), width 360, count 6: (360 - 80) / 6 = 46.7, height 40, so size 40.
        float size = Math.min((width - gap * (count - 1)) / count, height);
        // Centres the row horizontally; with the numbers above left = padding + (360 - 240 - 80) /
        // 2 = padding + 20.
        float left = getPaddingLeft() + (width - size * count - gap * (count - 1)) / 2;
        float top = getPaddingTop() + (height - size) / 2;
        String text = getText() == null ? "" : getText().toString();
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        for (int i = 0; i < count; i++) {
            box.set(left, top, left + size, top + size);
            // Insetting by half the stroke keeps the stroke inside the box's bounds.
            box.inset(density / 2, density / 2);
            // The box at index text.length() is the next to fill; once every box is filled no
            // index matches, so none is highlighted.
            boxPaint.setColor(Color.parseColor(i == text.length() ? "#FF5A3C" : "#CCCCCC"));
            canvas.drawRoundRect(box, 4 * density, 4 * density, boxPaint);
            if (i < text.length()) {
                // ascent is negative, so subtracting (ascent + descent) / 2 from centerY puts the
                // baseline where the glyph is vertically centred.
                canvas.drawText(text.substring(i, i + 1), box.centerX(),
                        box.centerY() - (fm.ascent + fm.descent) / 2, textPaint);
            }
            left += size + gap;
        }
    }
}
