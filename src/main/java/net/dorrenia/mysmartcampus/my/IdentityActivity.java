/*
 * Lets a user pick or shoot photos of the front and back of an ID card and submit them for
 * verification. Tapping either image sets isFront and opens a popup offering the camera or the
 * gallery. The chosen photo is compressed into the external cache, and its path is stored in
 * selectMap under that side. Upload sends the front first, setUploadPicData then sends the back,
 * and once both server paths arrive it submits them through uploadBasic. On start it loads the
 * user's basic data, and if both card images are already on record it hides the form behind a
 * success message.
 */
package net.dorrenia.mysmartcampus.my;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.dorrenia.mysmartcampus.R;
import net.dorrenia.mysmartcampus.base.BaseMvpActivity;
import net.dorrenia.mysmartcampus.bean.BasicBean;
import net.dorrenia.mysmartcampus.bean.GradeBean;
import net.dorrenia.mysmartcampus.bean.RequestBean;
import net.dorrenia.mysmartcampus.bean.SchoolBean;
import net.dorrenia.mysmartcampus.bean.UserVerificationBean;
import net.dorrenia.mysmartcampus.util.BitmapUtil;
import net.dorrenia.mysmartcampus.util.LoadDialog;
import net.dorrenia.mysmartcampus.util.NotNullUtil;
import net.dorrenia.mysmartcampus.util.SPUtil;
import net.dorrenia.mysmartcampus.util.ToastUtil;

/**
 * 实名认证
 */

public class IdentityActivity extends BaseMvpActivity<BasicView, BasicPresenter> implements BasicView {

    @BindView(R.id.btn_identity_upload)
    Button btnUpload;
    @BindView(R.id.iv_identity_front)
    ImageView ivFront;
    @BindView(R.id.iv_identity_back)
    ImageView ivBack;
    @BindView(R.id.iv_identity_back_add)
    ImageView ivBackAdd;
    @BindView(R.id.iv_identity_front_add)
    ImageView ivFrontAdd;
    @BindView(R.id.tv_identity_success)
    TextView tvSuccess;
    /**
     * Read from SPUtil once in init and passed with every presenter call.
     */
    private String mToken;
    /**
     * Which side the current photo action targets; it is set by the click before the popup opens
     * and read when the result returns.
     */
    private boolean isFront;

    /**
     * Request codes that tell the camera and gallery results apart in onActivityResult; the
     * permission code is passed to requestPermissions.
     */
    public static final int REQUEST_CAMERA = 1;
    public static final int REQUEST_SELECT = 2;
    public static final int REQUEST_PERMISITION = 3;

    /**
     * Fixed file the camera writes into, set in init; it is deleted before each capture and after
     * compression.
     */
    private String picPath;
    /**
     * Key true is the front side and false is the back. It holds local compressed paths, and
     * setUploadPicData keeps the paths it receives in uploadMap.
     */
    private Map<Boolean, String> selectMap = new HashMap<>();
    private Map<Boolean, String> uploadMap = new HashMap<>();

    /**
     * Asks for both permissions together when either one is not yet granted.
     */
    private void initPermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_PERMISITION);
        }
    }

    @OnClick({R.id.iv_title_back, R.id.btn_identity_upload, R.id.iv_identity_front, R.id.iv_identity_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_title_back:
                finish();
                break;
            case R.id.iv_identity_back:
                isFront = false;
                showPop();
                break;
            case R.id.iv_identity_front:
                isFront = true;
                showPop();
                break;
            case R.id.btn_identity_upload:
                uploadImage();
                break;
        }
    }

    private void uploadImage() {

        // The only keys are true and false, so a size of 2 means both front and back have been
        // chosen.
        if (selectMap.size() != 2) {
            ToastUtil.show(this, "请添加身份证正反面照片！");
            return;
        }
        presenter.uploadPic(mToken, selectMap.get(true), true); // the back follows once the front is up
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode)
        {
            // The camera result is recognised by whether the output file exists rather than by
            // resultCode, so a cancelled capture that left no file is ignored.
            case REQUEST_CAMERA:
                File file = new File(picPath);
                if (file.exists()) {
                    // Front and back compress to separate names, so choosing one side again
                    // overwrites only that side's file.
                    String savePath = getExternalCacheDir().getAbsolutePath() + "/" + (isFront ? "front.jpg" : "back.jpg");
                    BitmapUtil.compress(picPath, savePath, 20);

                    selectMap.put(isFront, savePath);

                    // Memory and disk caching are off, so Glide reloads the file every time; this
                    // matters because each side reuses one file name.
                    Glide.with(this).
                            load(savePath).
                            apply(new RequestOptions().
                                    centerCrop().
                                    skipMemoryCache(true).
                                    diskCacheStrategy(DiskCacheStrategy.NONE)).
                            into(isFront ? ivFront : ivBack);
                    // The raw capture is removed once its compressed copy exists.
                    file.delete();
                }
                break;
            case REQUEST_SELECT:
                if (data == null) return;
                final Uri selectedImage = data.getData();
                // Copied into a final local so the worker thread uses the side chosen when this
                // result arrived, even if isFront changes later.
                final boolean front = isFront;
                new Thread(new Runnable() {
                    @Override
                    public void run() {

                        // Resolves the picked content Uri to a file path through the DATA column;
                        // any step that yields nothing ends the thread without changing the
                        // screen.
                        String[] filePathColumn = {MediaStore.Images.Media.DATA};

                        Cursor cursor = getContentResolver().query(selectedImage,
                                filePathColumn, null, null, null);
                        if (cursor == null) return;
                        final String picPath;
                        try {
                            if (!cursor.moveToFirst()) return;

                            String columnIndex = filePathColumn[0];
                            picPath = cursor.getString(cursor.getColumnIndex(columnIndex));
                        } finally {
                            // Closed in finally so the early return on an empty cursor still
                            // releases it.
                            cursor.close();
                        }
                        if (picPath == null) return;
                        // Gallery picks use their own names, distinct from the camera's front.jpg
                        // and back.jpg.
                        final String newPicPath = getExternalCacheDir().getAbsolutePath() + "/" + (front ? "photoFront.jpg" : "photoBack.jpg");

                        // Compression runs on this worker thread; only the map update and the
                        // image load go back to the UI thread.
                        BitmapUtil.compress(picPath, newPicPath, 20);

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                selectMap.put(front, newPicPath);

                                Glide.with(IdentityActivity.this).
                                        load(newPicPath).
                                        apply(new RequestOptions().
                                                centerCrop().
                                                diskCacheStrategy(DiskCacheStrategy.NONE).
                                                skipMemoryCache(true)).
                                        into(front ? ivFront : ivBack);

                            }
                        });
                    }
                }).start();
                break;
        }

    }

    @Override
    protected void init() {
        setBaseTitleVisible(false);

        picPath = getExternalCacheDir().getAbsolutePath() + "/id.jpg";
        mToken = SPUtil.getString(this, "token");
        // The result comes back through setBasicData and decides whether the form or the success
        // message is shown.
        presenter.loadBasic(mToken);
        initPermission();
    }

    @NonNull
    @Override
    public BasicPresenter createPresenter() {
        return new BasicPresenterImpl();
    }

    /**
     * School and grade data are part of BasicView but are not used on this screen.
     */
    @Override
    public void setSchoolData(List<SchoolBean> mSchoolList) {

    }

    @Override
    public void setGradeData(List<GradeBean> mGradeList) {

    }

    @Override
    public void uploadSuccess(String msg) {
        showSuccess();
        ToastUtil.show(this, msg);
    }

    @Override
    public void showLoading() {
        LoadDialog.show(this);
    }

    @Override
    public void hideLoading() {
        LoadDialog.dismiss(this);
    }

    @Override
    public void showError(boolean needLogout, String msg) {
        ToastUtil.show(this, msg);
    }

    @Override
    public void setBasicData(BasicBean bean) {
        handleEvent(bean);
    }

    /**
     * Called once per uploaded side and stores the returned path. The front's result starts the
     * back's upload, and the back's result sends the verification request with both server paths.
     */
    @Override
    public void setUploadPicData(String path, boolean isFront) {
        uploadMap.put(isFront, path);
        if (isFront) {
            // selectMap holds the back side here because uploadImage only starts once both sides
            // are chosen.
            presenter.uploadPic(mToken, selectMap.get(false), false);
        } else {
            // Both entries exist at this point: true was stored by the front's call, false by this
            // one.
            RequestBean bean = new RequestBean();
            bean.setToken(mToken);
            UserVerificationBean user = new UserVerificationBean();
            user.setUv_idcard_front(uploadMap.get(true));
            user.setUv_idcard_back(uploadMap.get(false));
            bean.setUser_verification(user);

            presenter.uploadBasic(bean);
        }
    }

    /**
     * 如果已实名认证则展示实名认证后提示界面，否则显示认证界面
     *
     * @param bean 基础信息实体类
     */
    private void handleEvent(BasicBean bean) {
        if (bean == null) {
            return;
        }
        // The success view is shown only when NotNullUtil accepts both card image fields;
        // otherwise the form stays as laid out.
        boolean finished = NotNullUtil.notNull(bean.getUv_idcard_front(), bean.getUv_idcard_back());

        if (finished) {
            showSuccess();
        }
    }

    private void showSuccess() {
        // Hides the upload button, both images and both add markers, so no further selection or
        // upload can start.
        tvSuccess.setVisibility(View.VISIBLE);
        btnUpload.setVisibility(View.GONE);
        ivBack.setVisibility(View.GONE);
        ivFront.setVisibility(View.GONE);
        ivFrontAdd.setVisibility(View.GONE);
        ivBackAdd.setVisibility(View.GONE);
    }


    private void showPop() {

        View view = View.inflate(this, R.layout.popup_select_photo, null);
        // A new popup is built on each tap, full width and as tall as its content.
        final PopupWindow popup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        handleSelect(popup, view);

        popup.setAnimationStyle(R.style.popwin_anim_style);
        popup.setOutsideTouchable(true);
        popup.setTouchable(true);
        // A background drawable is set so that touches outside the popup can dismiss it.
        popup.setBackgroundDrawable(new BitmapDrawable());

        // tvSuccess only supplies the window to attach to; Gravity.BOTTOM places the popup at the
        // bottom of the screen.
        popup.showAtLocation(tvSuccess, Gravity.BOTTOM, 0, 0);
        // The window is dimmed while the popup is open; the dismiss listener set in handleSelect
        // restores full opacity.
        setBackgroundAlpha(0.6f);
    }

    private void handleSelect(final PopupWindow popup, View view) {

        view.findViewById(R.id.tv_photo_take).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popup.dismiss();
                // Any earlier capture is removed first, so the exists check in onActivityResult
                // only sees a file from this capture.
                File file = new File(picPath);
                if (file.exists()) {
                    file.delete();
                }
                // The authority string must match a FileProvider declared by the app, or
                // getUriForFile throws.
                Intent take = new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(IdentityActivity.this, "net.dorrenia.mysmartcampus", new File(picPath)));
                startActivityForResult(take, REQUEST_CAMERA);
            }
        });

        view.findViewById(R.id.tv_photo_select).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popup.dismiss();
                Intent select = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(select, REQUEST_SELECT);
            }
        });

        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });
    }

    private void setBackgroundAlpha(float bgAlpha) {
        // Changing the window's alpha fades the whole activity, not only the area behind the
        // popup.
        WindowManager.LayoutParams lp = getWindow().getAttributes();

        lp.alpha = bgAlpha; // 0.0-1.0
        getWindow().setAttributes(lp);
    }

    @Override
    public int getContentView() {
        return R.layout.activity_identity;
    }
}
