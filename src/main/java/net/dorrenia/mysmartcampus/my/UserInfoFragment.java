/*
 * Shows the signed-in user's profile, read from the JSON cached under "user_info", and lets the
 * user change the avatar, phone, short phone and organisation unit. init picks which rows are
 * shown from role_id, and initData fills them in. Tapping the avatar runs a permission check and
 * then the album. The picked photo is compressed, previewed and uploaded, and the presenter
 * returns its server path through setUploadData. Save builds a request from the edit fields.
 * changeSuccess then copies the same values into the cached user, stores it, posts "refresh_my"
 * and closes the screen.
 */
package net.dorrenia.mysmartcampus.my;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.api.BasicCallback;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.io.File;
import java.util.ArrayList;

import net.dorrenia.mysmartcampus.R;
import net.dorrenia.mysmartcampus.base.BaseMvpFragment;
import net.dorrenia.mysmartcampus.constant.Const;
import net.dorrenia.mysmartcampus.entity.EventBean;
import net.dorrenia.mysmartcampus.entity.OrganizationalBean;
import net.dorrenia.mysmartcampus.entity.RequestBean;
import net.dorrenia.mysmartcampus.entity.UserBean;
import net.dorrenia.mysmartcampus.entity.UserMainBean;
import net.dorrenia.mysmartcampus.util.BitmapUtil;
import net.dorrenia.mysmartcampus.util.EventBusUtil;
import net.dorrenia.mysmartcampus.util.GlideEngine;
import net.dorrenia.mysmartcampus.util.LogUtil;
import net.dorrenia.mysmartcampus.util.LogoutUtil;
import net.dorrenia.mysmartcampus.util.ObjectUtil;
import net.dorrenia.mysmartcampus.util.SPUtil;
import net.dorrenia.mysmartcampus.util.ToastUtil;
import net.dorrenia.mysmartcampus.util.Utils;

public class UserInfoFragment extends BaseMvpFragment<UserInfoContract.UserInfoView, UserInfoContract.UserInfoPresenter>
    implements UserInfoContract.UserInfoView {

  @BindView(R.id.iv_phone_info_icon)
  ImageView ivIcon;

  @BindView(R.id.tv_phone_info_name)
  TextView tvName;

  @BindView(R.id.et_phone_info_real_name)
  EditText etRealName;

  @BindView(R.id.tv_phone_info_sex)
  TextView tvSex;

  @BindView(R.id.tv_phone_info_address)
  TextView tvAddress;

  @BindView(R.id.et_phone_info_phone)
  EditText etPhone;

  @BindView(R.id.btn_phone_user_save)
  Button btnChange;

  @BindView(R.id.tv_phone_info_school_title)
  TextView tvSchoolTitle;

  @BindView(R.id.et_org_unit)
  EditText etOrgUnit;

  @BindView(R.id.tv_org_unit_title)
  TextView tvOrgUnitTitle;

  @BindView(R.id.tv_phone_info_school)
  TextView tvSchool;

  @BindView(R.id.tv_phone_info_class_title)
  TextView tvClassTitle;

  @BindView(R.id.tv_phone_info_class)
  TextView tvClass;

  @BindView(R.id.et_phone_info_student_id)
  EditText etStudentId;

  @BindView(R.id.tv_phone_info_student_id_title)
  TextView tvStudentIdTitle;

  @BindView(R.id.tv_phone_info_phone_title)
  TextView tvPhoneTitle;

  @BindView(R.id.et_phone_short)
  EditText etPhoneShort;

  @BindView(R.id.tv_phone_short_title)
  TextView tvPhoneShortTitle;

  @BindView(R.id.v_school)
  View vSchool;

  @BindView(R.id.v_unit)
  View vUnit;

  @BindView(R.id.v_class)
  View vClass;

  @BindView(R.id.v_student_id)
  View vStudentId;

  @BindView(R.id.v_short)
  View vShort;

  @BindView(R.id.v_phone)
  View vPhone;

  /**
   * Local path of the compressed avatar picked in this session; null until a photo is picked, and
   * changeSuccess acts on the avatar only when it is set.
   */
  private String mSeletPicUrl;
  private UserBean mUserBean;
  /**
   * Server path from setUploadData; it stays null until the upload reports back, and a save made
   * before that sends no avatar.
   */
  private String mIconUrl;
  /**
   * These three hold the trimmed values that checkParams sent, so changeSuccess writes back
   * exactly what was submitted.
   */
  private String mOrgUnit;
  private String mPhone;
  private String mPhoneShort;

  @Override
  public int getContentView() {
    if (Utils.isPad(getContext())) {
      return R.layout.fragment_pad_user_info;
    }
    return R.layout.fragment_phone_user_info;
  }

  @Override
  protected void init() {
    setTitle("个人信息");

    // role_id is compared as a string; an absent value matches none of the cases, so the layout
    // defaults stay.
    String role_id = SPUtil.getString(getActivity(), "role_id");
    // Roles "72", "75" and "76" show the school row and hide the organisation unit row.
    if (TextUtils.equals("72", role_id)
        || TextUtils.equals("75", role_id)
        || TextUtils.equals("76", role_id)) {
      tvSchoolTitle.setVisibility(View.VISIBLE);
      tvSchool.setVisibility(View.VISIBLE);
      vSchool.setVisibility(View.VISIBLE);
      tvOrgUnitTitle.setVisibility(View.GONE);
      etOrgUnit.setVisibility(View.GONE);
      vUnit.setVisibility(View.GONE);
    }
    // Role "76" also shows class and student id and hides both phone rows. For example, role "75"
    // shows the school row but keeps the phone rows from the layout.
    if (TextUtils.equals("76", role_id)) {
      tvClassTitle.setVisibility(View.VISIBLE);
      tvClass.setVisibility(View.VISIBLE);
      vClass.setVisibility(View.VISIBLE);
      tvStudentIdTitle.setVisibility(View.VISIBLE);
      etStudentId.setVisibility(View.VISIBLE);
      vStudentId.setVisibility(View.VISIBLE);
      tvPhoneTitle.setVisibility(View.GONE);
      etPhone.setVisibility(View.GONE);
      vPhone.setVisibility(View.GONE);
      tvPhoneShortTitle.setVisibility(View.GONE);
      etPhoneShort.setVisibility(View.GONE);
      vShort.setVisibility(View.GONE);
    }
  }

  @Override
  protected void initData() {
    // With no cached JSON, nothing is filled and mUserBean stays null, so a later changeSuccess
    // only toasts and finishes.
    String userInfoJson = SPUtil.getString(getActivity(), "user_info");

    if (!ObjectUtil.notNull(userInfoJson)) {
      return;
    }

    mUserBean = new Gson().fromJson(userInfoJson, UserBean.class);

    // 设置头像
    if (ObjectUtil.notNull(mUserBean.getUser_avatar())) {
      // Circle crop with both caches bypassed, so each load fetches the image again rather than
      // reusing a cached copy.
      RequestOptions options = RequestOptions.circleCropTransform()
          .diskCacheStrategy(DiskCacheStrategy.NONE)
          .skipMemoryCache(true);
      Glide.with(getActivity())
          .load(mUserBean.getUser_avatar().getMiddle())
          .apply(options)
          .into(ivIcon);
    }
    if (ObjectUtil.notNull(mUserBean.getUser_name())) {
      tvName.setText(mUserBean.getUser_name());
    }
    if (ObjectUtil.notNull(mUserBean.getUser_realname())) {
      etRealName.setText(mUserBean.getUser_realname());
    }
    if (ObjectUtil.notNull(mUserBean.getGender_char())) {
      tvSex.setText(mUserBean.getGender_char());
    }
    if (ObjectUtil.notNull(mUserBean.getAddress())) {
      tvAddress.setText(mUserBean.getAddress());
    }

    UserBean.SmInfoBean smInfoBean = mUserBean.getSm_info();
    if (ObjectUtil.notNull(smInfoBean)) {
      if (ObjectUtil.notNull(smInfoBean.getSm_name())) {
        tvSchool.setText(smInfoBean.getSm_name());
      }
    }
    if (ObjectUtil.notNull(mUserBean.getFirst_cm_name())) {
      tvClass.setText(mUserBean.getFirst_cm_name());
    }
    if (ObjectUtil.notNull(mUserBean.getUser_no().getNo())) {
      etStudentId.setText(mUserBean.getUser_no().getNo());
    }

    OrganizationalBean organizationalBean = mUserBean.getOrg_info();
    if (ObjectUtil.notNull(organizationalBean.getTelephone())) {
      etPhone.setText(organizationalBean.getTelephone());
    }
    if (ObjectUtil.notNull(organizationalBean.getOrg())) {
      etOrgUnit.setText(organizationalBean.getOrg());
    }
    if (ObjectUtil.notNull(organizationalBean.getTelephone_short())) {
      etPhoneShort.setText(organizationalBean.getTelephone_short());
    }
  }

  @Override
  public UserInfoContract.UserInfoPresenter createPresenter() {
    return new UserInfoPresenterImpl(getActivity());
  }

  @Override
  public void changeSuccess(String data) {
    // The toast shows the message text that the presenter passed in.
    ToastUtil.showSuccess(getActivity(), data, true);
    if (mUserBean == null) {
      finish();
      return;
    }
    // The avatar is handled only when a photo was picked here. The cached avatar becomes the local
    // file path, and the same file is sent to JMessageClient, whose result code is only logged.
    if (ObjectUtil.notNull(mSeletPicUrl)) {
      UserBean.UserAvatarBean userAvatarBean = new UserBean.UserAvatarBean();
      userAvatarBean.setMiddle(mSeletPicUrl);
      mUserBean.setUser_avatar(userAvatarBean);
      JMessageClient.updateUserAvatar(new File(mSeletPicUrl), new BasicCallback() {
        @Override
        public void gotResult(int code, String s) {
          LogUtil.e(code);
        }
      });
    }

    // Empty edit fields leave the cached values unchanged; for example, clearing the phone keeps
    // the old telephone in "user_info".
    if (ObjectUtil.notNull(mPhone)) {
      mUserBean.getOrg_info().setTelephone(mPhone);
    }
    if (ObjectUtil.notNull(mPhoneShort)) {
      mUserBean.getOrg_info().setTelephone_short(mPhoneShort);
    }
    if (ObjectUtil.notNull(mOrgUnit)) {
      mUserBean.getOrg_info().setOrg(mOrgUnit);
    }

    // The updated user is written back as JSON so that other readers of "user_info" see the
    // change.
    SPUtil.putString(getActivity(), "user_info", new Gson().toJson(mUserBean));
    // Posts "refresh_my" through the event bus before finish().
    EventBusUtil.post(new EventBean("refresh_my"));
    finish();
  }

  @Override
  public void setUploadData(String data) {
    // Only stored; checkParams reads it on the next save.
    mIconUrl = data;
  }

  @Override
  public void showLoading() {
    // Save stays disabled until hideLoading, so a second request cannot be started from the button
    // while one is running.
    btnChange.setEnabled(false);
  }

  @Override
  public void hideLoading() {
    btnChange.setEnabled(true);
  }

  /**
   * When needLogout is true the message goes to LogoutUtil.logout. Otherwise it is only shown as
   * a toast.
   */
  @Override
  public void showError(boolean needLogout, String msg) {
    if (needLogout) {
      LogoutUtil.logout(getActivity(), msg);
    } else {
      ToastUtil.show(mContext, msg);
    }
  }

  @OnClick({R.id.btn_phone_user_save, R.id.iv_phone_info_icon}) public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.iv_phone_info_icon:
        // The dispatcher opens the album only once camera and storage permissions are held.
        UserInfoFragmentPermissionsDispatcher.showPopWithPermissionCheck(this);
        break;
      case R.id.btn_phone_user_save:
        checkParams();
        break;
      default:
        break;
    }
  }

  /**
   * Album with the camera enabled. Request code REQUEST_CAMERA_ALBUM must match the check in
   * onActivityResult. The authority must match the app's declared FileProvider.
   */
  public void showPop() {
    EasyPhotos.createAlbum(this, true, GlideEngine.getInstance()).setFileProviderAuthority("net"
        + ".dorrenia.mysmartcampus").start(Const.REQUEST_CAMERA_ALBUM);
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions,
      int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // Forwarded so the dispatcher can open the album after the user grants the request.
    UserInfoFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode,
        grantResults);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only the album's request code REQUEST_CAMERA_ALBUM is handled.
    if (Activity.RESULT_OK == resultCode && requestCode == Const.REQUEST_CAMERA_ALBUM) {
      // Only the first returned photo is used.
      ArrayList<Photo> resultPhotos =
          data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
      String path = resultPhotos.get(0).path;
      if (!ObjectUtil.notNull(path)) {
        return;
      }
      // The file name is fixed, so each pick overwrites the previous compressed copy in the app's
      // external cache.
      mSeletPicUrl = getActivity().getExternalCacheDir().getAbsolutePath() + "/compressPhoto.jpg";
      // The compressed copy written here is what is previewed, uploaded and later sent to
      // JMessageClient, not the original file.
      BitmapUtil.compress(path, mSeletPicUrl, 20);

      RequestOptions options = RequestOptions.circleCropTransform()
          .diskCacheStrategy(DiskCacheStrategy.NONE)
          .skipMemoryCache(true);
      // The new avatar is previewed at once, before the upload has finished.
      Glide.with(this).load(mSeletPicUrl).apply(options).into(ivIcon);

      // The upload result arrives later through setUploadData.
      presenter.uploadPic(mSeletPicUrl);
    }
  }

  private void checkParams() {
    // Hidden rows are read as well; for role "76" the phone fields still hold whatever initData
    // put in them.
    mPhoneShort = etPhoneShort.getText().toString().trim();
    mPhone = etPhone.getText().toString().trim();
    mOrgUnit = etOrgUnit.getText().toString().trim();

    // Only non-empty values are set on UserMainBean; the others are left unset.
    RequestBean requestBean = new RequestBean();
    UserMainBean userMainBean = new UserMainBean();
    if (ObjectUtil.notNull(mIconUrl)) {
      userMainBean.setUser_avatar(mIconUrl);
    }
    if (ObjectUtil.notNull(mPhoneShort)) {
      userMainBean.setTelephone_short(mPhoneShort);
    }
    if (ObjectUtil.notNull(mPhone)) {
      userMainBean.setTelephone(mPhone);
    }
    if (ObjectUtil.notNull(mOrgUnit)) {
      userMainBean.setOrg(mOrgUnit);
    }

    requestBean.setUser_main(userMainBean);

    presenter.changeInfo(requestBean);
  }

}
