/*
 * Shows an editable grid of picked images where an item with an empty path acts as the add button,
 * and keeps it in step with the picker's media list. convert binds each cell: it loads the image
 * or shows the add icon, then wires two clicks. The delete click removes the same index from both
 * imageBeans and localMedia and may put the add button back. The image click opens the picker or
 * previews a remote image. Both lists are shared with the caller and changed in place, so they
 * must hold matching items at matching indexes.
 */
package com.example.fanyu.adapters.pic;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.fanyu.R;
import com.example.fanyu.base.BaseActivity;
import com.example.fanyu.bean.ImageBean;
import com.example.fanyu.utills.ImagePickUtils;
import com.example.fanyu.utills.ResourcesUtils;
import com.example.fanyu.utills.image.ImageLoader;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

/**
 * 图片编辑适配器
 */
public class ImageAdapter extends BaseQuickAdapter<ImageBean, BaseViewHolder> {
    private Context mContext;
    List<ImageBean> imageBeans;
    List<LocalMedia> localMedia;
    /**
     * Caps how many images can be picked, and sets the list size at which the add button is put
     * back after a delete.
     */
    int max = 6;
    public static final int IMAGE = 1;
    public static final int VIDEO = 2;
    int type = IMAGE;

    public ImageAdapter(List<ImageBean> data, Context context, int type, List<LocalMedia> localMedia) {
        super(R.layout.item_image_edit,data);
        mContext=context;
        imageBeans=data;
        this.type = type;
        this.localMedia = localMedia;
    }

    /**
     * Keeps type as IMAGE and max as 6.
     */
    public ImageAdapter(List<ImageBean> data, Context context, List<LocalMedia> localMedia) {
        super(R.layout.item_image_edit,data);
        mContext=context;
        imageBeans=data;
        this.localMedia = localMedia;
    }
    /**
     * Keeps type as IMAGE; the given max reaches both the picker and the add-button check.
     */
    public ImageAdapter(List<ImageBean> data, Context context, List<LocalMedia> localMedia, int max) {
        super(R.layout.item_image_edit,data);
        mContext=context;
        imageBeans=data;
        this.localMedia = localMedia;
        this.max = max;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ImageBean imageBean) {
        // Read once at bind time; the delete listener uses this index for both lists, and the full
        // refresh after each delete rebinds it.
        int curPos = baseViewHolder.getAdapterPosition();
        ImageView imageView = baseViewHolder.getView(R.id.iv_pic);
        // The delete icon is hidden, not gone, on the add cell, so the cell keeps its layout.
        ImageView closeIv = baseViewHolder.getView(R.id.iv_delete);
        if (TextUtils.isEmpty(imageBean.getPath())){
            imageView.setImageDrawable(ResourcesUtils.getDrawable(mContext,R.drawable.icon_common_file_add));
            closeIv.setVisibility(View.INVISIBLE);
        }else {
            ImageLoader.getLoader().loadImageWithCorner(mContext,imageBean.getPath(),imageView);
            closeIv.setVisibility(View.VISIBLE);
        }

        closeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                localMedia.remove(curPos);
                imageBeans.remove(curPos);
                // 删除后列表未满且没有添加按钮时，补回添加按钮
                if (imageBeans.size() == max - 1 && !TextUtils.isEmpty(imageBeans.get(max - 2).getPath())) {
                    // With max 6: six filled images, then delete one leaves size 5 with a path at
                    // index 4, so an empty bean is added as the new last cell; five images plus
                    // the add cell, then delete one leaves the add cell at index 4, so nothing is
                    // added.
                    imageBeans.add(new ImageBean());
                }
                // A full refresh is needed because every later position shifts after a removal.
                notifyDataSetChanged();
            }
        });

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TextUtils.isEmpty(imageBean.getPath())) {
                    // The picker gets localMedia and max, so it starts from the current selection
                    // and is bounded by the same limit; mContext must be an Activity here.
                    ImagePickUtils.selectPhoto((Activity) mContext, localMedia, max);
                } else {
                    // Only paths starting with "http" are previewed, through BaseActivity; local
                    // paths do nothing on click.
                    if (imageBean.getPath().startsWith("http")){
                        ((BaseActivity)(mContext)).loadImagePreview(imageBean.getPath());
                    }
                }
            }

        });
    }
}
