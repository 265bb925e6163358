/*
 * Lists a user's saved addresses in one of two modes set by type. In mode 0 each row shows a
 * bottom bar for managing the address. In any other mode the bar is hidden, a second edit link is
 * shown, and tapping a row posts the chosen address on the EventBus and closes the activity. The
 * default marker, the edit links and delete all call the server or open the edit page. After a
 * successful request the adapter posts ADDRESS_EDIT instead of changing its own list, so any
 * refresh has to come from whoever handles that event.
 */
package com.example.fanyu.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.collection.ArrayMap;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.fanyu.Constants;
import com.example.fanyu.R;
import com.example.fanyu.activitys.user.AddressAddActivity;
import com.example.fanyu.base.BaseActivity;
import com.example.fanyu.base.BaseEvent;
import com.example.fanyu.bean.api.ApiAddress;
import com.example.fanyu.http.Api;
import com.example.fanyu.http.JsonUtils;
import com.example.fanyu.http.RequestHandler;
import com.ruffian.library.widget.RTextView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AddressAdapter extends BaseQuickAdapter<ApiAddress, BaseViewHolder> {
    /**
     * This activity owns the loading dialog, opens the edit page and is closed when an address is
     * chosen.
     */
    private BaseActivity mContext;

    int type = 0;//0 显示底部操作栏   非0 点击条目选择地址


    public AddressAdapter(List<ApiAddress> data, BaseActivity mContext, int type) {
        super(R.layout.item_address_manage, data);
        this.mContext = mContext;
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, ApiAddress item) {
        helper.setText(R.id.asiam_tv_name, item.getName());
        // The parts are joined with no separator, giving province, city, district and street as
        // one run of text.
        helper.setText(R.id.asiam_tv_address, item.getProvince() + item.getCity() + item.getDistrict() + item.getAddress());


        RTextView defult = helper.getView(R.id.asiam_rtv_default);
        RelativeLayout rlBottom = helper.getView(R.id.asiadm_rl_bottom);
        RTextView rtvUncheck = helper.getView(R.id.asiam_rtv_loction_unselected);
        ImageView ivCheck = helper.getView(R.id.asiam_iv_loction_selected);
        TextView tvEdit = helper.getView(R.id.asiam_tv_location_edit);
        TextView tvEdit2 = helper.getView(R.id.asiam_tv_location_edit2);
        TextView tvDelete = helper.getView(R.id.asiam_tv_location_delete);

        // Only "0" counts as not default; any other value shows the check mark and the default
        // badge. The field must not be null, or equals throws.
        if (item.getIs_default().equals("0")) {
            rtvUncheck.setVisibility(View.VISIBLE);
            ivCheck.setVisibility(View.GONE);
            defult.setVisibility(View.GONE);

        } else {
            rtvUncheck.setVisibility(View.GONE);
            ivCheck.setVisibility(View.VISIBLE);
            defult.setVisibility(View.VISIBLE);
        }

        if (type == 0) {
            tvEdit2.setVisibility(View.GONE);
            rlBottom.setVisibility(View.VISIBLE);
        } else {
            tvEdit2.setVisibility(View.VISIBLE);
            rlBottom.setVisibility(View.GONE);
        }


        // Listeners are set again on every bind, because recycled rows would otherwise keep the
        // callback of an earlier address.
        rtvUncheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setDefallt(item);
            }
        });
        // Tapping the check mark of a row that is already the default still sends the set-default
        // request again.
        ivCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setDefallt(item);
            }
        });
        helper.getView(R.id.asiam_tv_location_select_msg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setDefallt(item);
            }
        });

        // The address is passed to the edit page as JSON with mode 1; both edit links open the
        // same page.
        tvEdit.setOnClickListener(v -> AddressAddActivity.actionStart(mContext, 1, JsonUtils.getParser().toJson(item)));
        tvEdit2.setOnClickListener(v -> AddressAddActivity.actionStart(mContext, 1, JsonUtils.getParser().toJson(item)));

        tvDelete.setOnClickListener((v) -> detele(item));

        // In mode 0 a tap on the row does nothing; only in the other modes does it pick an
        // address.
        helper.itemView.setOnClickListener((v) -> {
            if (mContext instanceof BaseActivity) {
                if (type != 0) {
                    //进行地址选择
                    EventBus.getDefault().post(new BaseEvent<>(BaseEvent.EVENT_BUS_CODE.ADDRESS_CHOOSED, item));
                    mContext.finish();
                }

            }
        });


    }


    /**
     * Sends one address id under address_ids, and the id must not be null.
     */
    void detele(ApiAddress address) {
        mContext.showLoadingDialog();
        ArrayMap<String, String> maps = new ArrayMap<>();
        maps.put("address_ids", address.getAddress_id().toString());

        Api.getApi().post(Constants.API_HOST + Constants.DELETE_ADDRESS, mContext, maps, new RequestHandler<Object>(Object.class) {
            @Override
            public void onSuccess(Object result) {
                // The row is not removed here; the list depends on the ADDRESS_EDIT event to
                // update.
                EventBus.getDefault().post(new BaseEvent<>(BaseEvent.EVENT_BUS_CODE.ADDRESS_EDIT));
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onFailed(int code, String message, String source) {
                super.onFailed(code, message, source);
            }

            @Override
            public void onCompleted() {
                mContext.dismissProgressDialog();

            }

        });
    }

    /**
     * Marks one address as the default on the server; the local is_default values are not changed
     * here.
     */
    void setDefallt(ApiAddress address) {
        mContext.showLoadingDialog();
        ArrayMap<String, String> maps = new ArrayMap<>();
        maps.put("address_id", address.getAddress_id().toString());

        Api.getApi().post(Constants.API_HOST + Constants.DEFAULT_ADDRESS, mContext, maps, new RequestHandler<Object>(Object.class) {
            @Override
            public void onSuccess(Object result) {
                EventBus.getDefault().post(new BaseEvent<>(BaseEvent.EVENT_BUS_CODE.ADDRESS_EDIT));
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onFailed(int code, String message, String source) {
                super.onFailed(code, message, source);
            }

            @Override
            public void onCompleted() {
                mContext.dismissProgressDialog();

            }

        });
    }


}
