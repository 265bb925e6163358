/*
 * Shows a product's spec chooser with price, stock, thumbnail, a spec list drawn by
 * GoodSpecAdapter, a quantity stepper and action buttons. The quantity num starts at 1, and the
 * plus and minus buttons keep it between 1 and the good's stock. Each change recomputes the
 * displayed total as unit price times num. refreshChoosed gathers the selected spec values into a
 * label and an id key and passes them to the host GoodDetailActivity. setSureVisible and
 * setSureINVisible switch between a single confirm button and the ll_spec row.
 */
package com.example.fanyu.view.popup;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.fanyu.R;
import com.example.fanyu.activitys.shop.GoodDetailActivity;
import com.example.fanyu.adapters.GoodSpecAdapter;
import com.example.fanyu.base.BaseActivity;
import com.example.fanyu.bean.api.ApiGood;
import com.example.fanyu.utills.image.ImageLoader;
import com.ruffian.library.widget.RImageView;

import java.math.BigDecimal;
import java.util.List;

public class SpecPopwindow<T> extends PopupWindow {
  private View mview;
  private TextView tvNum;
  private TextView tvRemian;
  private TextView tvPrice;
  private TextView tvChoosed;
  private LinearLayout llSpec;
  private TextView tvSure;
  /**
   * Set by setSureVisible and left unchanged by setSureINVisible.
   */
  public int type = 0;
  ApiGood mApiGood;
  BaseActivity mContext;
  /**
   * Unit price as a decimal string; countPrice parses it, so it must hold a number, and callers
   * that change it must call countPrice to refresh the total.
   */
  public String choosePrice; // 选择的规格价格

  public SpecPopwindow(BaseActivity mContext, ApiGood mApiGood, View.OnClickListener onItemListener) {
    super(mContext);
    this.mApiGood = mApiGood;
    this.mContext = mContext;
    initview(mContext, onItemListener);
  }

  private void initview(BaseActivity mContext, View.OnClickListener onItemListener) {
    LayoutInflater mLayoutInflater = (LayoutInflater) mContext.getSystemService(mContext.LAYOUT_INFLATER_SERVICE);
    mview = mLayoutInflater.inflate(R.layout.popwindow_list_spec, null);
    tvPrice = (TextView) mview.findViewById(R.id.tv_price);
    tvRemian = (TextView) mview.findViewById(R.id.tv_remain);
    tvChoosed = (TextView) mview.findViewById(R.id.tv_choosed);
    RecyclerView rcy = (RecyclerView) mview.findViewById(R.id.rcy);
    RImageView iv_pic = (RImageView) mview.findViewById(R.id.iv_pic);
    TextView tvMin = mview.findViewById(R.id.tv_min);
    TextView tvAdd = mview.findViewById(R.id.tv_add);
    TextView tvAddCart = mview.findViewById(R.id.tv_add_cart);
    TextView tvBuy = mview.findViewById(R.id.tv_buy);
    llSpec = (LinearLayout) mview.findViewById(R.id.ll_spec);
    tvSure = (TextView) mview.findViewById(R.id.tv_sure);
    tvNum = (TextView) mview.findViewById(R.id.tv_num);

    tvPrice.setText(mApiGood.getShop_price());
    // When getIs_vip() returns 0 the shop price is used, otherwise the member price; countPrice
    // then replaces the shop price written just above.
    choosePrice = mApiGood.getIs_vip() == 0 ? mApiGood.getShop_price() : mApiGood.getMember_price();
    countPrice();
    tvRemian.setText("库存：" + mApiGood.getStock());
    ImageLoader.getLoader().loadAd(mContext, mApiGood.getThumb(), iv_pic);

    tvAddCart.setOnClickListener(onItemListener);
    tvBuy.setOnClickListener(onItemListener);
    tvSure.setOnClickListener(onItemListener);

    tvAdd.setOnClickListener(v -> {
      tvMin.setTextColor(mContext.getKColor(R.color.colorTextPrimaryFirst));
      // Capped at the stock from mApiGood, so with a stock of 1 or less the tap does nothing; the
      // plus button greys out once num reaches the stock.
      if (num < mApiGood.getStock()) {
        num++;
        tvNum.setText(num + "");
        if (num == mApiGood.getStock()) {
          tvAdd.setTextColor(mContext.getKColor(R.color.colorTextPrimaryThird));
        }
        countPrice();
      }
    });

    tvMin.setOnClickListener(v -> {
      tvAdd.setTextColor(mContext.getKColor(R.color.colorTextPrimaryFirst));

      // num never drops below 1; reaching 1 greys the minus button, and any plus tap re-enables
      // it.
      if (num > 1) {
        num--;
        tvNum.setText(num + "");
        if (num == 1) {
          tvMin.setTextColor(mContext.getKColor(R.color.colorTextPrimaryThird));
        }
        countPrice();
      }
    });


    this.setContentView(mview);
    //设置弹出窗体的宽
    this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
    //设置弹出窗体的高
    this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    //设置弹出窗体可点击
    this.setFocusable(true);
    this.setTouchable(true);
    this.setOnDismissListener(new OnDismissListener() {
      @Override
      public void onDismiss() {
        backgroundalpha(mContext, 1f);
      }
    });

    rcy.setLayoutManager(new LinearLayoutManager(mContext));
    rcy.setAdapter(new GoodSpecAdapter(mApiGood.getSpec_list(), mContext, this));

  }

  /**
   * 控制窗口背景的透明度 1f 到 0f 变暗
   *
   * @param bgAlpha
   */
  public void backgroundalpha(Activity mContext, float bgAlpha) {
    WindowManager.LayoutParams lp = mContext.getWindow().getAttributes();
    lp.alpha = bgAlpha;
    mContext.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    mContext.getWindow().setAttributes(lp);
  }

  public void setDimiss() {
    this.dismiss();
    backgroundalpha(mContext, 1f);
  }

  /**
   * The quantity being chosen; the stepper buttons keep it between 1 and the stock.
   */
  int num = 1;

  public int getNum() {
    return num;
  }

  /**
   * Only the label changes; the plus button still caps at mApiGood.getStock().
   */
  public void setStock(int num) {
    tvRemian.setText("库存：" + num);
  }

  /**
   * Multiplies the unit price by num, rounds half-up to two places, then shows the result as a
   * double, which drops trailing zeros: "19.9" times 3 gives 59.70, shown as "59.7". A non-numeric
   * choosePrice throws NumberFormatException.
   */
  public void countPrice() {
    BigDecimal price = BigDecimal.valueOf(Double.parseDouble(choosePrice)).multiply(BigDecimal.valueOf(num)).setScale(2, BigDecimal.ROUND_HALF_UP);
    tvPrice.setText("" + price.doubleValue());
  }

  /**
   * Returns the displayed total, not the unit price.
   */
  public String getPrice() {
    return tvPrice.getText().toString();
  }

  /**
   * Overwrites the display only; the next stepper tap recomputes the total from choosePrice.
   */
  public void setPrice(String price) {
    tvPrice.setText(price);
  }

  public void refreshChoosed() {
    // Each selected value's item text is appended with a trailing space, and the ids are joined
    // with underscores in list order, so ids 3 then 7 give "3_7"; with nothing selected the id
    // stays empty.
    String chooseString = "已选： ";
    String chooseId = "";
    for (ApiGood.SpecListBean bean : mApiGood.getSpec_list()) {
      List<ApiGood.SpecListBean.SpecValueBean> valueBeans = bean.getSpec_value();
      for (ApiGood.SpecListBean.SpecValueBean valueBean : valueBeans) {
        if (valueBean.selected) {
          chooseString += (valueBean.getItem() + " ");
          if (TextUtils.isEmpty(chooseId)) {
            chooseId += (valueBean.getId());
          } else {
            chooseId += ("_" + valueBean.getId());
          }
        }
      }

    }
    // The host must be a GoodDetailActivity, or the cast that follows throws ClassCastException.
    tvChoosed.setText(chooseString);
    // 已选规格文本改变方法
    ((GoodDetailActivity) mContext).setSpecChoosed(chooseString, chooseId);
  }

  /**
   * Shows only the confirm button and hides ll_spec; the type argument is kept in the public field
   * for later reads.
   */
  public void setSureVisible(int type) {
    tvSure.setVisibility(View.VISIBLE);
    llSpec.setVisibility(View.GONE);
    this.type = type;

  }

  public void setSureINVisible() {
    tvSure.setVisibility(View.GONE);
    llSpec.setVisibility(View.VISIBLE);

  }
}
