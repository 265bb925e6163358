/*
 * Collects a feedback submission: a type chosen from a grid loaded from the server, a note, a
 * contact, and up to six picked images. On submit, any picked images are compressed and uploaded
 * first. The ids the server returns are joined into the "thumb" field, and add() posts the whole
 * form and closes the screen on success. imageBeans is the list the image grid adapter renders.
 * After start() and after each selection of fewer than six images, it ends with one empty-path
 * placeholder slot. The permission callbacks lead to the picture selector, and its result in
 * onActivityResult rebuilds imageBeans.
 */
package com.example.fanyu.activitys.user;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.fanyu.Constants;
import com.example.fanyu.R;
import com.example.fanyu.adapters.FeedbackTypeAdapter;
import com.example.fanyu.adapters.pic.ImageAdapter;
import com.example.fanyu.base.BaseActivity;
import com.example.fanyu.bean.ImageBean;
import com.example.fanyu.bean.api.ApiFeedbackType;
import com.example.fanyu.bean.api.ApiFeedbackTypeWrapper;
import com.example.fanyu.http.Api;
import com.example.fanyu.http.RequestHandler;
import com.example.fanyu.utills.ImagePickUtils;
import com.example.fanyu.http.JsonUtils;
import com.example.fanyu.utills.ListUtils;
import com.example.fanyu.utills.ResourcesUtils;
import com.google.gson.JsonArray;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import id.zelory.compressor.Compressor;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class FeedbackActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {

    /**
     * Starts this screen; a null bundle just means no extras are attached to the intent.
     */
    public static void actionStart(Context context, Bundle bundle) {
        Intent intent = new Intent(context, FeedbackActivity.class);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        context.startActivity(intent);
    }

    @BindView(R.id.rcy_type)
    RecyclerView rcyType;
    @BindView(R.id.et_note)
    EditText etNote;
    @BindView(R.id.rcy_img)
    RecyclerView rcyImg;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    /**
     * Built on the same imageBeans and mSelectImageList instances, so those lists must be changed
     * in place and followed by notifyDataSetChanged, never reassigned.
     */
    private ImageAdapter imageAdapter;
    /**
     * Grid adapter over types; add() reads its pos field as the index of the chosen type.
     */
    FeedbackTypeAdapter feedbackTypeAdapter;
    /**
     * Filled by getType(); it starts empty, so add() refuses to submit until the type request has
     * delivered at least one entry.
     */
    List<ApiFeedbackType> types = new ArrayList<>();

    @Override
    protected void getBundleExtras(Bundle bundle) {
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tvRight.setText("反馈记录");
        tvRight.setVisibility(View.VISIBLE);
        tvTitle.setText("我要反馈");
        tvRight.setTextColor(ResourcesUtils.getColor(activity, R.color.colorRedOringe));
        initTypeRecy();
        initImageRecy();
    }

    @Override
    protected void start() {
        // Seeds the image grid with one empty-path bean, the placeholder slot; the submit logic
        // treats a lone empty-path bean as having no images.
        imageBeans.add(new ImageBean());
        imageAdapter.notifyDataSetChanged();
        // Fetched after initView because its success callback notifies feedbackTypeAdapter, which
        // initTypeRecy creates.
        getType();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected boolean isEventBusRegisterHere() {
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

    @OnClick({R.id.iv_left, R.id.tv_right, R.id.rtv_summit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_right:
                // A null bundle opens the record screen with no extras.
                FeedbackRecordActivity.actionStart(activity, null);
                break;
            case R.id.rtv_summit:
                // Only the empty "add" slot means there are no images to upload
                if (imageBeans.size() == 1) {
                    if (TextUtils.isEmpty(imageBeans.get(0).getPath())) {
                        // No images were picked, so the form is posted directly with an empty
                        // thumb string.
                        add();
                    } else {
                        uploadImg();
                    }
                } else {
                    // With images present, the upload runs first, and add() is reached only from
                    // its success callback with the returned ids.
                    uploadImg();
                }
                break;
            default:
                break;
        }
    }

    void initTypeRecy() {
        feedbackTypeAdapter = new FeedbackTypeAdapter(types, activity);
        // Types are laid out three per row.
        rcyType.setLayoutManager(new GridLayoutManager(activity, 3));
        rcyType.setAdapter(feedbackTypeAdapter);
    }

    void requestPermission() {
        // The camera and both storage permissions must all be held before the picker opens; 909 is
        // the request code EasyPermissions reports back to the callbacks below.
        String[] perms = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(this, perms)) {
            selectPicture();
        } else {
            EasyPermissions.requestPermissions(this, "拍照需要摄像头权限", 909, perms);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding the result to EasyPermissions is what makes it call onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        selectPicture();
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // After a denial the picker is not opened; this dialog sends the user to system settings
        // to grant the permissions instead.
        new AppSettingsDialog.Builder(this)
                .setTitle("权限提醒")
                .setRationale("有未授予权限，请到设置中授予")
                .build()
                .show();
    }

    //图片选择的list
    List<LocalMedia> mSelectImageList = new ArrayList<>();

    /**
     * Hands over the current selection list and a limit of 6, the same cap that onActivityResult
     * uses when deciding on the placeholder slot.
     */
    void selectPicture() {
        ImagePickUtils.selectPhoto(activity, mSelectImageList, 6);
    }

    /**
     * Files sent in the latest upload, compressed where possible; rebuilt on each uploadImg call.
     */
    List<File> uploadFiles = new ArrayList<>();
    List<ImageBean> imageBeans = new ArrayList<>();
    /**
     * Server-side ImageBean records for the uploaded images; their ids become the comma-separated
     * "thumb" value in add().
     */
    List<ImageBean> imageBeansResult = new ArrayList<>();
    String picHttpPath = "";

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        switch (requestCode) {
            case PictureConfig.CHOOSE_REQUEST:
                if (resultCode == Activity.RESULT_OK) {
                    // 图片选择结果回调
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(intent);
                    if (ListUtils.isNotEmpty(selectList)) {
                        // The selector's result replaces the previous selection entirely, both
                        // here and in imageBeans below.
                        mSelectImageList.clear();
                        mSelectImageList.addAll(selectList);

                        //新增到图片集合
                        imageBeans.clear();
                        imageBeans.addAll(ImagePickUtils.getImagebeans(selectList));
                        // The placeholder is appended only below the limit: picking 4 images gives
                        // 5 beans (4 plus the add slot), while picking 6 gives exactly 6 and no
                        // add slot.
                        if (imageBeans.size() < 6) {
                            imageBeans.add(new ImageBean());
                        }
                        imageAdapter.notifyDataSetChanged();

                    }
                }
                break;
            default:
                break;
        }
    }

    void initImageRecy() {
        rcyImg.setLayoutManager(new GridLayoutManager(activity, 3));
        rcyImg.setNestedScrollingEnabled(true);
        imageAdapter = new ImageAdapter(imageBeans, activity, mSelectImageList);
        rcyImg.setAdapter(imageAdapter);
    }

    void uploadImg() {
        showLoadingDialog();
        // Both lists are cleared so a repeated submit does not resend files or reuse ids from an
        // earlier attempt.
        uploadFiles.clear();
        imageBeansResult.clear();
        for (ImageBean bean : imageBeans) {
            // Skips the placeholder slot, which has no path.
            if (!TextUtils.isEmpty(bean.getPath())) {
                File file = new File(bean.getPath());
                try {
                    File newFile = new Compressor(activity).compressToFile(file);
                    uploadFiles.add(newFile);
                } catch (IOException e) {
                    e.printStackTrace();
                    uploadFiles.add(file);
                }
            }
        }
        // No extra form fields are sent; only the files, under the part name "file[]".
        ArrayMap<String, String> arrayMap = new ArrayMap<>();
        Api.getApi().updateImgFile(Constants.API_HOST + Constants.UPLOAD_PIC, activity, arrayMap, "file[]", uploadFiles
                , new RequestHandler<JsonArray>(JsonArray.class) {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(JsonArray data) {
                        // The form is posted only once the returned array parses into ImageBean
                        // records. If the array is empty, add() is not reached and onCompleted
                        // just closes the dialog.
                        if (ListUtils.isNotEmpty(data)) {
                            imageBeansResult.addAll(JsonUtils.getParser().jsonToArrayList(data, ImageBean[].class));
                            add();
                        }

                    }

                    @Override
                    public void onFailed(int code, String message, String totastMessage) {
                        super.onFailed(code, message, totastMessage);
                        dismissProgressDialog();
                    }

                    @Override
                    public void onCompleted() {
                        dismissProgressDialog();
                    }
                });
    }

    void getType() {
        showLoadingDialog();
        Api.getApi().post(Constants.API_HOST + Constants.SUGGESTIONS_TYPE, activity,
                new RequestHandler<ApiFeedbackTypeWrapper>(ApiFeedbackTypeWrapper.class) {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(ApiFeedbackTypeWrapper data) {
                        if (ListUtils.isNotEmpty(data.types)) {
                            // Types are appended without clearing first, and the adapter is
                            // refreshed even when nothing came back.
                            types.addAll(data.types);
                        }
                        feedbackTypeAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailed(int code, String message, String totastMessage) {
                        super.onFailed(code, message, totastMessage);
                    }

                    @Override
                    public void onCompleted() {
                        dismissProgressDialog();
                    }
                });
    }

    void add() {
        // Checks run in order (note, contact, loaded types); the first failing one shows its toast
        // and returns before any request is made.
        if (TextUtils.isEmpty(etNote.getText().toString().trim())) {
            showToast("请填写内容");
            return;
        }
        if (TextUtils.isEmpty(etPhone.getText().toString().trim())) {
            showToast("请填写联系方式");
            return;
        }
        if (types.isEmpty()) {
            showToast("请选择反馈类型");
            return;
        }
        String pic = "";
        // Joins the uploaded ids with commas and no trailing comma: ids 12 and 15 give "12,15", a
        // single id 12 gives "12", and no uploads leave "".
        for (int i = 0; i < imageBeansResult.size(); i++) {
            if (i == imageBeansResult.size() - 1) {
                pic = pic + imageBeansResult.get(i).getId();
            } else {
                pic = pic + imageBeansResult.get(i).getId() + ",";
            }
        }
        showLoadingDialog();
        ArrayMap<String, String> map = new ArrayMap<>();
        // types is loaded here, and the adapter's pos is a valid index into it.
        map.put("type", "" + types.get(feedbackTypeAdapter.pos).id);
        // The checks above trim the text, but body and contact are sent exactly as typed.
        map.put("body", etNote.getText().toString());
        map.put("thumb", pic);
        map.put("contact", etPhone.getText().toString());
        Api.getApi().post(Constants.API_HOST + Constants.ADD_SUGGESTIONS, activity, map,
                new RequestHandler<Object>(Object.class) {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(Object data) {
                        showToast("反馈成功");
                        // Only success closes the screen; this handler does not finish on failure,
                        // so the form stays filled.
                        finish();
                    }

                    @Override
                    public void onFailed(int code, String message, String totastMessage) {
                        super.onFailed(code, message, totastMessage);
                    }

                    @Override
                    public void onCompleted() {
                        dismissProgressDialog();
                    }
                });
    }

}
