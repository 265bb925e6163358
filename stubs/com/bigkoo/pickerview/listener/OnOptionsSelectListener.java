// Stand-in for Android-PickerView (not served by any registry): told the chosen index of each option wheel on confirm.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
