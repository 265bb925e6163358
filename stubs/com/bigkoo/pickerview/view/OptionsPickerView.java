// Stand-in for Android-PickerView (not served by any registry): one to three linked option wheels; confirm reports the chosen indexes.
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {
    private final NumberPicker[] wheels = new NumberPicker[3];
    private final int[] sel = new int[3];
    private List<T> items1;
    private List<List<T>> items2;
    private List<List<List<T>>> items3;

    public OptionsPickerView(PickerOptions options) {
        super(options);
        sel[0] = options.option1;
    }

    public void setPicker(List<T> optionsItems) {
        setPicker(optionsItems, null, null);
    }

    /** options2Items.get(i) are the second-level items under item i; options3Items likewise under both. */
    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        items1 = options1Items;
        items2 = options2Items;
        items3 = options3Items;
        int levels = options3Items != null ? 3 : options2Items != null ? 2 : 1;
        for (int i = 0; i < levels; i++) {
            final int level = i;
            wheels[i] = addWheel(null);
            wheels[i].setOnValueChangedListener((picker, oldVal, newVal) -> {
                sel[level] = newVal;
                for (int j = level + 1; j < 3; j++) sel[j] = 0;
                update();
            });
        }
        update();
    }

    @Override
    public void show() {
        update();
        super.show();
    }

    private void update() {
        for (int i = 0; i < 3 && wheels[i] != null; i++) {
            List<?> items = i == 0 ? items1 : i == 1 ? items2.get(sel[0]) : items3.get(sel[0]).get(sel[1]);
            String[] texts = new String[Math.max(1, items.size())];
            texts[0] = "";
            for (int j = 0; j < items.size(); j++) {
                Object item = items.get(j);
                texts[j] = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
            }
            sel[i] = Math.min(sel[i], texts.length - 1);
            fill(wheels[i], 0, texts, sel[i]);
        }
    }

    @Override
    protected void onSubmit(View v) {
        o.optionsSelectListener.onOptionsSelect(sel[0], sel[1], sel[2], v);
    }
}
