/*
 * Shows the comments on a video or article with the author's name, content, time and avatar. It
 * gives each row one action link: "delete" on the viewer's own comments and "report" on other
 * people's. Deleting goes through a confirmation dialog and then a POST request, and the comment
 * is removed from the shared list only when the request succeeds. Reporting opens ReportActivity
 * with articleId, the comment id and type. Callers must set articleId before a report tap for the
 * right target to be sent.
 */
package com.example.fanyu.adapters;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.collection.ArrayMap;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.fanyu.Constants;
import com.example.fanyu.Global;
import com.example.fanyu.R;
import com.example.fanyu.activitys.msg.ReportActivity;
import com.example.fanyu.base.BaseActivity;
import com.example.fanyu.bean.api.ApiVideoComment;
import com.example.fanyu.http.Api;
import com.example.fanyu.http.RequestHandler;
import com.example.fanyu.utills.image.ImageLoader;
import com.example.fanyu.view.FollowDialog;

import java.util.List;

public class VideoCommentAdapter extends BaseQuickAdapter<ApiVideoComment, BaseViewHolder> {

    private BaseActivity mContext;

    /**
     * Public and never set here, so the owner must assign it before report taps happen.
     */
    public int articleId;

    /**
     * Sent both as the "type" delete parameter and as the report screen's type argument, so both
     * actions use the same kind of content.
     */
    int type;
    /**
     * Holds the same list given to the base adapter, so removing an item here changes the
     * displayed data directly.
     */
    List<ApiVideoComment> mData;

    public VideoCommentAdapter(List<ApiVideoComment> data, BaseActivity mContext, int type) {
        super(R.layout.item_video_comment, data);
        this.mContext = mContext;
        this.type = type;
        mData = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, ApiVideoComment item) {
        helper.setText(R.id.tv_name, item.getUser_nickname())
                .setText( R.id.tv_content,item.getContent())
                .setText( R.id.tv_time,item.getCreate_time());

        ImageView ivAvatar = helper.getView(R.id.iv_avatar);
        ImageLoader.getLoader().loadAvatar(mContext, item.getHead_img(), ivAvatar);

        TextView tvReport = helper.getView(R.id.tv_report);
        // A comment counts as the viewer's own when its user id equals Global.user's id. That
        // check sets both the label and the colour, and the click handler below repeats it.
        if (item.getUser_id() == Global.user.getUser_id()) {
            tvReport.setText("删除");
            tvReport.setTextColor(mContext.getKColor(R.color.colorRedOringe));
        } else {
            tvReport.setText("举报");
            tvReport.setTextColor(mContext.getKColor(R.color.blue_39f));
        }
        // The ownership check is done again at click time rather than captured at bind time, so
        // the action matches the current Global.user.
        tvReport.setOnClickListener(view -> {
            if (item.getUser_id() == Global.user.getUser_id()) {
                showDeleteDialog(item);
            } else {
                ReportActivity.actionStart(mContext, articleId, item.getId(), type);
            }
        });
    }

    /**
     * Posts the comment id and type to the comment-delete endpoint. The list changes only in
     * onSuccess, so a failed request leaves the comment visible.
     */
    public void delete(ApiVideoComment apiVideoComment) {
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("type", type + "");
        params.put("id", apiVideoComment.getId() + "");
        Api.getApi().post(Constants.API_HOST + Constants.COMMENT_DELETE, mContext, params, new RequestHandler<Object>(Object.class) {
            @Override
            public void onStart() {
            }

            @Override
            public void onFailed(int errorCode, String message, String content) {
                super.onFailed(errorCode, message, content);
            }

            @Override
            public void onCompleted() {
            }

            // Removes the comment by object identity or equality from the shared list, then
            // redraws the whole list, after showing a confirmation toast.
            @Override
            public void onSuccess(Object wrapper) {
                mContext.showToast("删除成功");
                mData.remove(apiVideoComment);
                notifyDataSetChanged();
            }
        });
    }
    /**
     * Holds only the most recently shown dialog. Its listener callbacks cancel whichever dialog
     * this field points to at that moment.
     */
    FollowDialog deleteDialog;


    /**
     * Builds a new confirmation dialog each time it is called. Confirming starts the delete
     * request and then closes the dialog at once, without waiting for the server's answer.
     */
    public void showDeleteDialog(ApiVideoComment item) {
        deleteDialog = new FollowDialog(mContext, R.string.tip, "您确定要删除当前评论吗？ ", R.string.sure, R.string.cancle);
        deleteDialog.setClickListener(new FollowDialog.ClickListenerInterface() {
            @Override
            public void doConfirm() {
                delete(item);
                deleteDialog.cancel();
            }

            @Override
            public void doCancel() {
                deleteDialog.cancel();
            }
        });
        deleteDialog.show();
    }
}
