/*
 * Wraps one address name so a picker wheel can display it through getPickerViewText.
 */
package com.example.fanyu.view.picker;

import com.contrarywind.interfaces.IPickerViewData;

public class PickerAddressItem implements IPickerViewData {

    public String item;

    public PickerAddressItem(String item) {
        this.item = item;
    }

    @Override
    public String getPickerViewText() {
        return item;
    }
}
