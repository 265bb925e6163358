// Stand-in for Android-PickerView (not served by any registry): wheels for the chosen date/time fields, kept within the range; confirm reports the date.
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;

public class TimePickerView extends BasePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private final NumberPicker[] wheels = new NumberPicker[6];
    private final int[] sel = new int[6];
    private final Calendar date = Calendar.getInstance();

    public TimePickerView(PickerOptions options) {
        super(options);
        if (o.startDate == null) {
            o.startDate = Calendar.getInstance();
            o.startDate.set(1900, 0, 1, 0, 0, 0);
        }
        if (o.endDate == null) {
            o.endDate = Calendar.getInstance();
            o.endDate.set(2100, 11, 31, 23, 59, 59);
        }
        for (int i = 0; i < 6; i++) {
            sel[i] = date.get(FIELDS[i]);
            if (!o.type[i]) continue;
            final int field = i;
            wheels[i] = addWheel(o.labels != null && o.centerLabel ? o.labels[i] : null);
            wheels[i].setOnValueChangedListener((picker, oldVal, newVal) -> {
                sel[field] = newVal;
                update();
            });
        }
        update();
    }

    /** Clamps each field, from year down, to what the range and the higher fields allow, and refills the wheels. */
    private void update() {
        date.clear();
        boolean atStart = true, atEnd = true;
        for (int i = 0; i < 6; i++) {
            int f = FIELDS[i];
            int lo = atStart ? o.startDate.get(f) : date.getActualMinimum(f);
            int hi = atEnd ? o.endDate.get(f) : date.getActualMaximum(f);
            sel[i] = Math.max(lo, Math.min(hi, sel[i]));
            date.set(f, sel[i]);
            atStart &= sel[i] == o.startDate.get(f);
            atEnd &= sel[i] == o.endDate.get(f);
            if (wheels[i] == null) continue;
            String suffix = o.labels != null && !o.centerLabel ? o.labels[i] : "";
            String[] texts = new String[hi - lo + 1];
            for (int j = 0; j < texts.length; j++) {
                texts[j] = (f == Calendar.MONTH ? lo + j + 1 : lo + j) + suffix;
            }
            fill(wheels[i], lo, texts, sel[i]);
        }
    }

    @Override
    protected void onSubmit(View v) {
        o.timeSelectListener.onTimeSelect(date.getTime(), v);
    }
}
