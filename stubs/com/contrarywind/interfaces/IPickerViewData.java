// Stand-in for Android-PickerView (not served by any registry): an option item that gives its own wheel text.
package com.contrarywind.interfaces;

public interface IPickerViewData {
    String getPickerViewText();
}
