/*
 * Shows a form that adds a new delivery address or edits an existing one, then sends it to the
 * server. actionStart packs a mode and an optional JSON address into the extras, and
 * getBundleExtras parses that JSON only in edit mode. initView pre-fills the form from the parsed
 * address. Region values reach the province/city/district fields only through setRegion, whether
 * from pre-filling or from the picker. save checks the inputs in order and posts either the add or
 * the update request; a success broadcasts ADDRESS_EDIT so the address list reloads.
 */
package com.example.fanyu.activitys.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.collection.ArrayMap;

import butterknife.BindView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.example.fanyu.Constants;
import com.example.fanyu.R;
import com.example.fanyu.base.BaseActivity;
import com.example.fanyu.base.BaseEvent;
import com.example.fanyu.bean.api.ApiAddress;
import com.example.fanyu.http.Api;
import com.example.fanyu.http.JsonUtils;
import com.example.fanyu.http.RequestHandler;
import com.example.fanyu.view.picker.MyPickview;

/**
 * Adds an address (type 0) or edits the one given as JSON (type 1). Saving posts event 3 and
 * closes the screen.
 */
public class AddressAddActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_mobile)
    EditText etMobile;
    @BindView(R.id.tv_region)
    TextView tvRegion;
    @BindView(R.id.et_address)
    EditText etAddress;
    @BindView(R.id.iv_default)
    ImageView ivDefault;

    /**
     * Read only in getBundleExtras. After that, the screen chooses between add and edit by whether
     * address is null, not by this value.
     */
    int type;
    /**
     * Stays null in add mode. In edit mode its address_id is sent so the server updates this
     * record.
     */
    ApiAddress address;
    /**
     * The three region parts are written only by setRegion. save checks that province is not empty
     * before allowing a submit.
     */
    String province;
    String city;
    String district;

    /**
     * For type 1, json must be a serialized ApiAddress. For any other type it is ignored, so
     * AddressManageActivity passes "".
     */
    public static void actionStart(Context context, int type, String json) {
        Intent intent = new Intent(context, AddressAddActivity.class);
        Bundle b = new Bundle();
        b.putInt("INTENT_KEY", type);
        b.putString("INTENT_KEY_VALUES1", json);
        intent.putExtras(b);
        context.startActivity(intent);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // getInt returns 0 when the key is missing, which leaves the screen in add mode.
        type = extras.getInt("INTENT_KEY");
        if (type == 1) {
            address = JsonUtils.getParser().fromJson(extras.getString("INTENT_KEY_VALUES1"), ApiAddress.class);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_address_add;
    }

    @Override
    protected boolean isEventBusRegisterHere() {
        // This screen only posts events and never subscribes, so it stays off the bus.
        return false;
    }

    @Override
    protected boolean useLoadingProcess() {
        return true;
    }

    @Override
    public boolean changeStatusBar() {
        return true;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tvTitle.setText(address == null ? "新增地址" : "编辑地址");
        if (address != null) {
            etName.setText(address.getName());
            etMobile.setText(address.getMobile());
            etAddress.setText(address.getAddress());
            // Pre-filling through setRegion also sets the region fields, so an edit that leaves
            // the region unchanged still passes the region check and resends the old values.
            setRegion(address.getProvince(), address.getCity(), address.getDistrict());
            // Any value other than "0" shows as default. For example, "1" selects the icon and "0"
            // clears it; a null value would also select it.
            ivDefault.setSelected(!"0".equals(address.getIs_default()));
        }
    }

    @Override
    protected void start() {
    }

    /**
     * Also passed to the picker as the callback this::setRegion, so its three-String signature
     * must match what loadAddressPicker expects. The label joins the parts with single spaces, for
     * example "A B C".
     */
    void setRegion(String province, String city, String district) {
        this.province = province;
        this.city = city;
        this.district = district;
        tvRegion.setText(province + " " + city + " " + district);
    }

    /**
     * Called by AddressAddActivity_ViewBinding for the back, region, default and submit views.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_region:
                // Hides the soft keyboard first so it does not stay over the picker.
                KeyboardUtils.hideSoftInput(activity);
                new MyPickview().loadAddressPicker(activity, this::setRegion).show();
                break;
            case R.id.iv_default:
                // The toggle only changes the icon state. save reads that state as is_default.
                ivDefault.setSelected(!ivDefault.isSelected());
                break;
            case R.id.tv_submit:
                save();
                break;
        }
    }

    /**
     * Checks run in a fixed order: name, mobile, region, then detail. The first empty one shows
     * its toast and returns before any request is sent. Name, mobile and detail are trimmed, so
     * input made only of spaces counts as empty.
     */
    void save() {
        String name = etName.getText().toString().trim();
        String mobile = etMobile.getText().toString().trim();
        String detail = etAddress.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            showToast("请填写收货人");
            return;
        }
        if (TextUtils.isEmpty(mobile)) {
            showToast("请填写手机号码");
            return;
        }
        // Only province is checked. City and district are taken as filled whenever a province was
        // picked.
        if (TextUtils.isEmpty(province)) {
            showToast("请选择所在地区");
            return;
        }
        if (TextUtils.isEmpty(detail)) {
            showToast("请填写详细地址");
            return;
        }
        showLoadingDialog();
        ArrayMap<String, String> params = new ArrayMap<>();
        if (address != null) {
            // address_id is sent only in edit mode, and it goes to the update endpoint.
            params.put("address_id", address.getAddress_id().toString());
        }
        params.put("name", name);
        params.put("mobile", mobile);
        params.put("province", province);
        params.put("city", city);
        params.put("district", district);
        params.put("address", detail);
        params.put("is_default", ivDefault.isSelected() ? "1" : "0");
        // The endpoint is picked the same way as the title: add when there is no address, update
        // otherwise.
        String url = Constants.API_HOST + (address == null ? Constants.ADD_ADDRESS : Constants.UPDATE_ADDRESS);
        Api.getApi().post(url, activity, params, new RequestHandler<Object>(Object.class) {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(Object result) {
                // AddressManageActivity reloads its list when it sees ADDRESS_EDIT. The form then
                // closes.
                postEvent(new BaseEvent<>(BaseEvent.EVENT_BUS_CODE.ADDRESS_EDIT));
                finish();
            }

            @Override
            public void onFailed(int code, String msg, String detail) {
                // On failure the default handler runs and the screen stays open with the user's
                // input intact.
                super.onFailed(code, msg, detail);
            }

            @Override
            public void onCompleted() {
                dismissProgressDialog();
            }
        });
    }
}
