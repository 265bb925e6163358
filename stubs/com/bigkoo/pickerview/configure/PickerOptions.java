// Stand-in for Android-PickerView (not served by any registry): the settings a builder collects for its picker.
package com.bigkoo.pickerview.configure;

import android.content.Context;
import android.view.Gravity;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class PickerOptions {
    public final Context context;
    public OnOptionsSelectListener optionsSelectListener;
    public OnTimeSelectListener timeSelectListener;
    public String titleText = "", cancelText = "取消", submitText = "确定";
    public int titleSize = 18, contentSize = 18;
    public int titleColor = 0xFF000000, submitColor = 0xFF057DFF, cancelColor = 0xFF057DFF;
    public int titleBgColor = 0xFFF5F5F5, bgColor = 0xFFFFFFFF, textColorCenter = 0xFF2A2A2A;
    public int dividerColor = 0xFFD5D5D5, outSideColor = 0x60000000;
    public float lineSpacingMultiplier = 1.6f;
    public boolean outSideCancelable = true, cyclic, centerLabel = true, isDialog;
    public int gravity = Gravity.BOTTOM;
    public int option1;
    public boolean[] type = {true, true, true, false, false, false};
    public String[] labels;
    public Calendar startDate, endDate;

    public PickerOptions(Context context) {
        this.context = context;
    }
}
