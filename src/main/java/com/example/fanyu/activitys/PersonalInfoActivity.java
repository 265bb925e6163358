/*
 * Lets the signed-in user edit avatar, nickname, gender and birthday and save them to the server.
 * initData fills the form from Global.user, and the avatar view opens the image picker. The picker
 * result arrives in onActivityResult, which stores a compressed copy of the file in avatarFiles
 * and its path in avatarPath. Saving branches on avatarPath: with a picked image, uploadImg posts
 * the file first and passes the first returned path to submit; without one, submit runs directly.
 * A successful edit triggers getUserInfoByToken, which reloads the user, replaces the global copy
 * and closes the screen.
 */
package com.example.fanyu.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.collection.ArrayMap;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.KeyboardUtils;
import com.example.fanyu.Constants;
import com.example.fanyu.Global;
import com.example.fanyu.R;
import com.example.fanyu.base.BaseActivity;
import com.example.fanyu.base.BaseEvent;
import com.example.fanyu.bean.api.ApiLogin;
import com.example.fanyu.bean.api.User;
import com.example.fanyu.http.Api;
import com.example.fanyu.http.RequestHandler;
import com.example.fanyu.http.RequestPathResult;
import com.example.fanyu.utills.DateUtils;
import com.example.fanyu.utills.ImagePickUtils;
import com.example.fanyu.http.JsonUtils;
import com.example.fanyu.utills.ListUtils;
import com.example.fanyu.utills.SharePreferenceUtils;
import com.example.fanyu.utills.image.ImageLoader;
import com.example.fanyu.view.picker.MyPickview;
import com.google.gson.JsonArray;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.ruffian.library.widget.RImageView;

import id.zelory.compressor.Compressor;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Implements PermissionCallbacks so that EasyPermissions can report the outcome of
 * requestPermission back to this screen.
 */
public class PersonalInfoActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.rl_toolbar)
    RelativeLayout rlToolbar;
    @BindView(R.id.auaui_riv_head)
    RImageView auauiRivHead;
    @BindView(R.id.et_nickname)
    EditText etNickname;
    @BindView(R.id.tv_gender)
    TextView tvGender;
    @BindView(R.id.tv_uniqu_id)
    TextView tvUniquId;
    @BindView(R.id.tv_birthday)
    TextView tvBirthday;

    /**
     * Passed to the picker on each open, and replaced by every non-empty pick result.
     */
    List<LocalMedia> mSelectImageList = new ArrayList<>();
    /**
     * Holds at most one file, because a pick clears it before adding; uploadImg sends its whole
     * contents.
     */
    List<File> avatarFiles = new ArrayList<>();
    /**
     * Stays null until an image is picked; any non-empty value makes the save button upload before
     * submitting.
     */
    String avatarPath;


    /**
     * The bundle is optional; with null, the intent carries no extras, and getBundleExtras reads
     * none anyway.
     */
    public static void actionStart(Context context, Bundle bundle) {
        Intent intent = new Intent(context, PersonalInfoActivity.class);
        if (null != bundle) {
            intent.putExtras(bundle);
        }
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_personal_info;
    }

    @Override
    protected boolean useLoadingProcess() {
        return true;
    }

    @Override
    protected boolean isEventBusRegisterHere() {
        return false;
    }

    @Override
    protected void getBundleExtras(Bundle bundle) {
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tvTitle.setText("个人资料");
        // The right toolbar text acts as the save button; the binding routes its clicks to the
        // no-argument onClick.
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setTextColor(getKColor(R.color.colorAccent));
        tvRight.setText("保存");
    }

    @Override
    protected void start() {
        initData();
    }

    /**
     * With camera and storage access already granted, the picker opens at once; otherwise the
     * system request is made and onPermissionsGranted opens it after approval.
     */
    void requestPermission() {
        String[] permission = {
                "android.permission.CAMERA",
                "android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE",
        };
        if (EasyPermissions.hasPermissions(this, permission)) {
            selectPicture();
        } else {
            EasyPermissions.requestPermissions(this, "拍照需要摄像头权限", 909,
                    permission);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding to EasyPermissions is what makes onPermissionsGranted or onPermissionsDenied
        // fire.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // The request code is not checked, so any granted request opens the picker.
        selectPicture();
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // The dialog built here offers a way to the app settings screen, where denied permissions
        // can still be granted.
        new AppSettingsDialog.Builder(this).setTitle("权限提醒")
                .setRationale("有未授予权限，请到设置中授予").build().show();
    }

    void selectPicture() {
        ImagePickUtils.selectPhoto(activity, mSelectImageList, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only CHOOSE_REQUEST with RESULT_OK is handled; cancelled picks and other results leave
        // the current avatar state unchanged.
        if (PictureConfig.CHOOSE_REQUEST == requestCode && RESULT_OK == resultCode) {
            // 图片选择结果回调
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            // An empty result leaves the previous preview, files and path untouched.
            if (ListUtils.isNotEmpty(selectList)) {
                mSelectImageList.clear();
                mSelectImageList.addAll(selectList);
                // The preview loads from getPath, while the file to upload is built from
                // getRealPath.
                ImageLoader.getLoader().loadAd(activity, selectList.get(0).getPath(), auauiRivHead);
                avatarFiles.clear();
                File file = new File(selectList.get(0).getRealPath());
                try {
                    // If compression throws, the original uncompressed file is uploaded instead,
                    // so a pick never leaves avatarFiles empty.
                    avatarFiles.add(new Compressor(activity).compressToFile(file));
                } catch (IOException e) {
                    e.printStackTrace();
                    avatarFiles.add(file);
                }
                avatarPath = selectList.get(0).getPath();
            }
        }
    }

    /**
     * Each branch that opens a picker first hides the soft keyboard, which the nickname field may
     * have raised.
     */
    @OnClick({R.id.iv_left, R.id.auaui_riv_head, R.id.ll_gender, R.id.ll_birthday})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.auaui_riv_head:
                KeyboardUtils.hideSoftInput(activity);
                selectPicture();
                break;
            case R.id.ll_gender:
                KeyboardUtils.hideSoftInput(activity);
                showGenderView();
                break;
            case R.id.ll_birthday:
                KeyboardUtils.hideSoftInput(activity);
                showDatePicker();
                break;
        }
    }

    /**
     * Example: with no new avatar, avatarPath is empty and submit(false, "") sends only nickname,
     * sex and birthday. After a pick, uploadImg runs and its first returned path becomes head_img.
     */
    @OnClick(R.id.tv_right)
    public void onClick() {
        if (TextUtils.isEmpty(avatarPath)) {
            submit(false, "");
        } else {
            uploadImg();
        }
    }

    OptionsPickerView<String> mGenderPickerView;
    List<String> genders = new ArrayList<>();
    /**
     * options1 indexes genders, so 0 shows 男 and 1 shows 女.
     */
    OnOptionsSelectListener optionsSelectListener = new OnOptionsSelectListener() {
        @Override
        public void onOptionsSelect(int options1, int options2, int options3, View v) {
            tvGender.setText(genders.get(options1));

        }
    };

    public void showGenderView() {
        // Both picker builders are lazy, so the two gender entries are added only once and later
        // taps reuse the same picker.
        if (null == mGenderPickerView) {
            genders.add("男");
            genders.add("女");
            mGenderPickerView = new MyPickview().getSinglePicker(activity, genders, "选择性别", "取消", "完成", optionsSelectListener);
        }
        mGenderPickerView.show();

    }

    TimePickerView timePickerView;

    public void showDatePicker() {
        if (null == timePickerView) {
            timePickerView = new MyPickview().getDatePicker(activity, "选择生日", true, new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    // Uses the same yyyy-MM-dd text that submit later sends as birthday.
                    tvBirthday.setText(DateUtils.dateToString(date, "yyyy-MM-dd"));

                }
            });
        }
        timePickerView.show();

    }

    void initData() {
        ImageLoader.getLoader().loadAd(activity, Global.user.getHead_img(), auauiRivHead);
        etNickname.setText(Global.user.getUser_nickname());
        // A sex of 0 maps to 女 and any other value to 男; submit reverses this, sending "0" for 女
        // and "1" for anything else.
        tvGender.setText(Global.user.getSex() == 0 ? "女" : "男");
        tvBirthday.setText(DateUtils.timestampToDateStr(Global.user.getBirthday(), "yyyy-MM-dd"));
        // Concatenating with "" turns the mobile value into text before display.
        tvUniquId.setText("" + Global.user.get_mobile());

    }

    /**
     * withHeadImg says whether headImg is sent. With withHeadImg false, headImg is ignored and the
     * server avatar is left out of the request.
     */
    public void submit(boolean withHeadImg, String headImg) {
        // The dialog is shown before validation, which is why the empty-nickname branch has to
        // dismiss it itself.
        showLoadingDialog();
        if (TextUtils.isEmpty(etNickname.getText().toString().trim())) {
            dismissProgressDialog();
            showToast("请正确填写昵称");
            return;
        }
        ArrayMap<String, String> arrayMap = new ArrayMap<>();
        // The head_img key is present only when an upload has supplied a path.
        if (withHeadImg) {
            arrayMap.put("head_img", headImg);


        }
        arrayMap.put("user_nickname", etNickname.getText().toString().trim());
        arrayMap.put("sex", tvGender.getText().toString().equals("女") ?
                "0" : "1");
        // An empty birthday label leaves the key out of the request entirely.
        if (!TextUtils.isEmpty(tvBirthday.getText())) {
            arrayMap.put("birthday", tvBirthday.getText().toString().trim());
        }
        Api.getApi().post(Constants.API_HOST + Constants.EDIT_INFO, activity, arrayMap,
                new RequestHandler<ApiLogin>(ApiLogin.class) {
                    @Override
                    public void onSuccess(ApiLogin returndata) {
                        // A successful edit does not update the local user directly; it reloads
                        // the record from the server instead.
                        getUserInfoByToken();

                    }

                    @Override
                    public void onFailed(int errorCode, String msg, String errorData) {
                        super.onFailed(errorCode, msg, errorData);
                    }

                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onCompleted() {
                        // Runs after either outcome, so the loading dialog closes even when the
                        // edit fails.
                        dismissProgressDialog();

                    }
                });

    }

    /**
     * Fetches the current user, replaces Global.user, persists it, posts UPDATE_USER and closes the
     * screen.
     */
    void getUserInfoByToken() {
        showLoadingDialog();
        Api.getApi().post(Constants.API_HOST + Constants.GET_USER_INFO, activity,
                new RequestHandler<User>(User.class) {
                    @Override
                    public void onSuccess(User data) {
                        // The freshly fetched user takes over the token held by the previous
                        // Global.user object before replacing it.
                        data.setUser_token(Global.user.getUser_token());
                        Global.user = data;
                        SharePreferenceUtils.editUser(activity);
                        // Posts UPDATE_USER so that other screens subscribed to it can refresh
                        // with the new user data.
                        postEvent(new BaseEvent<>(BaseEvent.EVENT_BUS_CODE.UPDATE_USER));
                        showToast("修改成功");
                        finish();

                    }

                    @Override
                    public void onFailed(int errorCode, String msg, String errorData) {
                        super.onFailed(errorCode, msg, errorData);

                    }

                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onCompleted() {
                    }
                });

    }

    void uploadImg() {
        showLoadingDialog();
        // The map is empty, so the upload carries no extra form fields besides the file part.
        ArrayMap<String, String> arrayMap = new ArrayMap<>();
        // Uploads avatarFiles under the "file[]" part name. The first returned path becomes head_img
        // in submit.
        Api.getApi().updateImgFile(Constants.API_HOST + Constants.UPLOAD_PIC, activity, arrayMap, "file[]", avatarFiles,
                new RequestHandler<JsonArray>(JsonArray.class) {
                    @Override
                    public void onSuccess(JsonArray data) {
                        // An empty array means the server gave no path, so nothing is submitted
                        // and the user only sees a toast.
                        if (ListUtils.isNotEmpty(data)) {
                            List<RequestPathResult> results =
                                    JsonUtils.getParser().jsonToArrayList(data, RequestPathResult[].class);

                            // Only the first parsed path is used, which matches avatarFiles
                            // holding a single file.
                            submit(true,results.get(0).getPath());
                        } else {
                            showToast("未返回图片路径");

                        }
                    }

                    @Override
                    public void onFailed(int errorCode, String msg, String errorData) {
                        super.onFailed(errorCode, msg, errorData);
                        // The dialog is dismissed here and again in onCompleted, so a failed
                        // upload ends with no submit and no dialog.
                        dismissProgressDialog();

                    }

                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onCompleted() {
                        dismissProgressDialog();
                    }
                });

    }

    @Override
    public boolean changeStatusBar() {
        return true;
    }
}
