/*
 * Builds ready-made bottom pickers from the Android-PickerView library: a one-column text picker,
 * date and time pickers with different visible wheels, and a three-level province, city and area
 * picker. Each factory returns a built picker that is not yet shown, so the caller must still call
 * show(). All of them use a dark grey body and title bar with white buttons, and none closes on an
 * outside tap. The address picker loads a JSON asset through getAddressData and flattens it into
 * three index-aligned lists. It then maps the chosen indices back to names for
 * OnAddressSelectedListener.
 */
package com.example.fanyu.view.picker;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ResourceUtils;
import com.example.fanyu.R;
import com.example.fanyu.utills.ResourcesUtils;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class MyPickview {


  /**
   * Receives the names, not the indices, of the province, city and area picked in
   * loadAddressPicker.
   */
  public interface OnAddressSelectedListener {
    void onSelected(String province, String city, String area);
  }

  public MyPickview() {
  }

  /**
   * Shows optionsItems as one column with the first entry preselected; the listener gets the
   * chosen index, which the caller maps back into optionsItems. The centre text colour is set
   * twice, and the later value, 0xFFCCCCCC, is the one the builder keeps.
   */
  public OptionsPickerView getSinglePicker(Context context, List<String> optionsItems, String title, String cancle, String submit, OnOptionsSelectListener listener) {
    OptionsPickerView pvOptions = new OptionsPickerBuilder(context, listener)
        .setLineSpacingMultiplier(1.8f)
        .setSelectOptions(0)
        .setTitleText(title)
        .setCancelText(cancle)
        .setSubmitText(submit)
        .setContentTextSize(20)
        .setTitleSize(20)
        .setOutSideCancelable(false)
        .setOutSideColor(Color.TRANSPARENT)
        .setTextColorCenter(Color.WHITE)
        .setTitleColor(ResourcesUtils.getColor(context, R.color.white))
        .setSubmitColor(ResourcesUtils.getColor(context, R.color.white))
        .setCancelColor(ResourcesUtils.getColor(context, R.color.white))
        .setTitleBgColor(0xFF666666)
        .setBgColor(0xFF333333)
        .setDividerColor(ResourcesUtils.getColor(context, R.color.colorDivider))
        .setTextColorCenter(0xFFCCCCCC)
        .build();
    // Passing a single list makes a one-wheel picker; the items are attached after build() and
    // before the caller shows it.
    pvOptions.setPicker(optionsItems);
    return pvOptions;
  }

  /**
   * Shows all six columns. The type flags follow the label order: year, month, day, hour, minute,
   * second. Wheels are cyclic, so scrolling past the last value wraps to the first.
   */
  public TimePickerView getDateTimePicker(Context context, String title, OnTimeSelectListener listener) {
    // The six-element boolean array maps position by position onto the wheels, so all true shows
    // every wheel.
    return new TimePickerBuilder(context, listener)
        .setType(new boolean[]{true, true, true, true, true, true})
        .setCancelText("取消")
        .setSubmitText("完成")
        .setTitleSize(20)
        .setTitleText(title)
        .setContentTextSize(18)
        .setOutSideCancelable(false)
        .isCyclic(true)
        .setTextColorCenter(Color.WHITE)
        .setTitleColor(Color.WHITE)
        .setSubmitColor(Color.WHITE)
        .setCancelColor(Color.WHITE)
        .setTitleBgColor(0xFF666666)
        .setBgColor(0xFF333333)
        .setLabel("年", "月", "日", "时", "分", "秒")
        .isCenterLabel(false)
        .isDialog(false)
        .setGravity(Gravity.BOTTOM)
        .build();
  }

  /**
   * Only the year, month and day wheels are visible; all six labels are still passed because
   * setLabel takes one per wheel position.
   */
  public TimePickerView getDatePicker(Context context, String title, OnTimeSelectListener listener) {
    return new TimePickerBuilder(context, listener)
        .setType(new boolean[]{true, true, true, false, false, false})
        .setCancelText("取消")
        .setSubmitText("完成")
        .setTitleSize(20)
        .setTitleText(title)
        .setContentTextSize(18)
        .setOutSideCancelable(false)
        .isCyclic(true)
        .setTitleColor(Color.WHITE)
        .setTextColorCenter(Color.WHITE)
        .setSubmitColor(Color.WHITE)
        .setCancelColor(Color.WHITE)
        .setTitleBgColor(0xFF666666)
        .setBgColor(0xFF333333)
        .setLabel("年", "月", "日", "时", "分", "秒")
        .isCenterLabel(false)
        .isDialog(false)
        .build();
  }

  /**
   * Uses the same date-only wheels as the other overload, but limits selection to the range
   * between startDate and endDate.
   */
  public TimePickerView getDatePicker(Context context, String title, boolean flag, OnTimeSelectListener listener) {
    Calendar startDate = Calendar.getInstance();
    // Calendar months are zero-based, so this start is 1 February 1921; hour, minute and second
    // keep the current time's values because set(y, m, d) leaves them alone.
    startDate.set(1921, 1, 1);// 年、月、日
    // The end bound is the moment this method runs, so no later date can be picked.
    Calendar endDate = Calendar.getInstance();

    return new TimePickerBuilder(context, listener)
        .setType(new boolean[]{true, true, true, false, false, false})
        .setCancelText("取消")
        .setSubmitText("完成")
        .setTitleSize(20)
        .setTitleText(title)
        .setContentTextSize(18)
        .setOutSideCancelable(false)
        .isCyclic(true)
        .setTitleColor(Color.WHITE)
        .setTextColorCenter(Color.WHITE)
        .setRangDate(startDate, endDate)
        .setSubmitColor(Color.WHITE)
        .setCancelColor(Color.WHITE)
        .setTitleBgColor(0xFF666666)
        .setBgColor(0xFF333333)
        .setLabel("年", "月", "日", "时", "分", "秒")
        .isCenterLabel(false)
        .isDialog(false)
        .build();
  }

  /**
   * Only the year and month wheels are shown, so the user picks a whole month.
   */
  public TimePickerView getMonthPicker(Context context, String title, OnTimeSelectListener listener) {
    return new TimePickerBuilder(context, listener)
        .setType(new boolean[]{true, true, false, false, false, false})
        .setCancelText("取消")
        .setSubmitText("完成")
        .setTitleSize(20)
        .setTitleText(title)
        .setContentTextSize(18)
        .setOutSideCancelable(false)
        .isCyclic(true)
        .setTitleColor(Color.WHITE)
        .setTextColorCenter(Color.WHITE)
        .setSubmitColor(Color.WHITE)
        .setCancelColor(Color.WHITE)
        .setTitleBgColor(0xFF666666)
        .setBgColor(0xFF333333)
        .setLabel("年", "月", "日", "时", "分", "秒")
        .isCenterLabel(false)
        .isDialog(false)
        .build();
  }

  /**
   * Three nested lists are built so that index i in options1Items, options2Items.get(i) and
   * options3Items.get(i) all describe the same province, as the cascading picker requires. For
   * example, indices (2, 0, 5) report the third province, its first city and that city's sixth
   * area.
   */
  public OptionsPickerView<PickerAddressItem> loadAddressPicker(Context context, OnAddressSelectedListener onAddressSelectedListener) {

    List<PickerJson2Address> list = getAddressData();

    List<PickerAddressItem> options1Items = new ArrayList<>();
    List<List<PickerAddressItem>> options2Items = new ArrayList<>();
    List<List<List<PickerAddressItem>>> options3Items = new ArrayList<>();

    for (PickerJson2Address province : list) {
      List<PickerAddressItem> cityList = new ArrayList<>();
      List<List<PickerAddressItem>> areaList = new ArrayList<>();
      //省份
      options1Items.add(new PickerAddressItem(province.name));

      // A null child list in the JSON throws NullPointerException here or in the area loop; an
      // empty list leaves that province with no cities.
      for (PickerJson2Address.CityDTO city : province.child) {
        //地区
        List<PickerAddressItem> cityAreaList = new ArrayList<>();
        cityList.add(new PickerAddressItem(city.name));
        for (PickerJson2Address.AreaDTO area : city.child) {
          cityAreaList.add(new PickerAddressItem(area.name));
        }
        areaList.add(cityAreaList);
      }

      // cityList and areaList are added in the same step, so both outer lists stay the same length
      // as options1Items.
      options2Items.add(cityList);
      options3Items.add(areaList);
    }

    // The lambda closes over the three lists and turns the picker's indices into display names
    // before calling onAddressSelectedListener.
    OptionsPickerView<PickerAddressItem> pickerAddress = getAddressPicker(context, (options1, options2, options3, v) -> {
      onAddressSelectedListener.onSelected(options1Items.get(options1).getPickerViewText(), options2Items.get(options1).get(options2).getPickerViewText(), options3Items.get(options1).get(options2).get(options3).getPickerViewText());
    });
    pickerAddress.setPicker(options1Items, options2Items, options3Items);
    return pickerAddress;
  }

  /**
   * Styled like getSinglePicker but with a fixed title and button text; it is only reached through
   * loadAddressPicker, whose listener indexes the lists built there.
   */
  private OptionsPickerView<PickerAddressItem> getAddressPicker(Context context, OnOptionsSelectListener listener) {
    return new OptionsPickerBuilder(context, listener)
        .setLineSpacingMultiplier(1.8f)
        .setSelectOptions(0)
        .setTitleText("选择地址")
        .setCancelText("取消")
        .setSubmitText("确定")
        .setContentTextSize(20)
        .setTitleSize(20)
        .setOutSideCancelable(false)
        .setOutSideColor(Color.TRANSPARENT)
        .setTextColorCenter(Color.WHITE)
        .setTitleColor(ResourcesUtils.getColor(context, R.color.white))
        .setSubmitColor(ResourcesUtils.getColor(context, R.color.white))
        .setCancelColor(ResourcesUtils.getColor(context, R.color.white))
        .setTitleBgColor(0xFF666666)
        .setBgColor(0xFF333333)
        .setDividerColor(ResourcesUtils.getColor(context, R.color.colorDivider))
        .setTextColorCenter(0xFFCCCCCC)
        .build();
  }


  /**
   * Reads json/province.json from the app's assets and parses it with Gson; the TypeToken keeps
   * the generic element type, so Gson builds PickerJson2Address objects with nested city and area
   * lists.
   */
  public List<PickerJson2Address> getAddressData() {
    String json = ResourceUtils.readAssets2String("json/province.json");
    Type listType = new TypeToken<List<PickerJson2Address>>() {
    }.getType();
    return GsonUtils.fromJson(json, listType);
  }


}
