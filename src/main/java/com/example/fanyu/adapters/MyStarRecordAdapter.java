/*
 * Binds star-task rows: each row shows the task title with its surplus/num counts and one action
 * button. Both the button label and its click action are chosen by keywords found in the title. A
 * click acts only while surplus is below num; otherwise it shows a toast. The actions open the
 * sign-in screen, start a share, open a reward video, or post an event and close the host
 * activity.
 */
package com.example.fanyu.adapters;

import com.blankj.utilcode.util.AppUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.fanyu.R;
import com.example.fanyu.activitys.home.SignActivity;
import com.example.fanyu.activitys.user.MyStarActivity;
import com.example.fanyu.base.BaseActivity;
import com.example.fanyu.base.BaseEvent;
import com.example.fanyu.bean.ShareBean;
import com.example.fanyu.bean.api.ApiTask;
import com.example.fanyu.ttad.AdRewardVideoActivity;
import com.ruffian.library.widget.RTextView;

import java.util.List;

public class MyStarRecordAdapter extends BaseQuickAdapter<ApiTask, BaseViewHolder> {

    /**
     * Host activity used for toasts, starting screens, posting events and finishing itself when a
     * task sends the user back.
     */
    private BaseActivity mContext;

    public MyStarRecordAdapter(List<ApiTask> data, BaseActivity context) {
        super(R.layout.item_my_star_record, data);
        mContext = context;
    }


    @Override
    protected void convert(BaseViewHolder helper, ApiTask item) {
        // For example, title "签到" with surplus 1 and num 3 shows "签到(1/3)".
        helper.setText(R.id.tv_title, item.getTitle() + "(" + item.getSurplus() + "/" + item.getNum() + ")")
                .setText(R.id.tv_type, item.getDescribe());
        RTextView view = helper.getView(R.id.tv_recharge);
        // The first keyword that matches sets the label; a title with none of the four keywords
        // gets the fallback label "去转转".
        if (item.getTitle().contains("签到")) {
            view.setText("去签到");
        } else if (item.getTitle().contains("分享")) {
            view.setText("去分享");
        } else if (item.getTitle().contains("评论")) {
            view.setText("去评论");
        }else if (item.getTitle().contains("观看")) {
            view.setText("去观看");
        } else {
            view.setText("去转转");
        }
        // The listener is re-set on every bind, so it always reads the counts of the item
        // currently bound to this row.
        view.setOnClickListener(v -> {

            if (item.getTitle().contains("签到")) {
                if (item.getSurplus() < item.getNum()) {
                    SignActivity.actionStart(mContext, null);
                } else {
                    mContext.showToast("已签到");
                }
            } else if (item.getTitle().contains("分享")) {
                if (item.getSurplus() < item.getNum()) {


                    ShareBean shareBean = new ShareBean(AppUtils.getAppName(), "", "");
                    // The cast requires the adapter to be hosted by MyStarActivity, or the click
                    // throws ClassCastException; the share carries only the app name, with empty
                    // second and third fields.
                    mContext.getShareUrl(4, 0, ((MyStarActivity) mContext).getLParent(), shareBean);

                } else {
                    mContext.showToast("次数已用完");
                }
            } else if (item.getTitle().contains("观看")) {
                if (item.getSurplus() < item.getNum()) {
                    AdRewardVideoActivity.actionStart(mContext);
                } else {
                    mContext.showToast("次数已用完");
                }
            } else if (item.getTitle().contains("评论")) {
                if (item.getSurplus() < item.getNum()) {
                    // The event is posted before finish() so it is sent while the host activity is
                    // still alive.
                    mContext.postEvent(new BaseEvent<>(BaseEvent.EVENT_BUS_CODE.BACK_MAIN_SECOND));
                    mContext.finish();
                } else {
                    mContext.showToast("次数已用完");
                }
            } else {
                if (item.getSurplus() < item.getNum()) {
                    mContext.postEvent(new BaseEvent<>(BaseEvent.EVENT_BUS_CODE.BACK_MAIN));
                    mContext.finish();
                } else {
                    mContext.showToast("次数已用完");
                }
            }

        });
    }
}
