/*
 * Pairs the profile screen's presenter and view. The fragment calls uploadPic and changeInfo. The
 * presenter answers through setUploadData and changeSuccess, plus the inherited BaseView
 * callbacks.
 */
package net.dorrenia.mysmartcampus.my;

import com.hannesdorfmann.mosby3.mvp.MvpPresenter;

import net.dorrenia.mysmartcampus.base.BaseView;
import net.dorrenia.mysmartcampus.entity.RequestBean;

public interface UserInfoContract {

  interface UserInfoPresenter extends MvpPresenter<UserInfoView> {

    /**
     * 上传修改后的个人信息
     */
    void changeInfo(RequestBean requestBean);

    /**
     * 上传图片
     */
    void uploadPic(String pic);

  }

  interface UserInfoView extends BaseView {
    // 修改成功
    void changeSuccess(String data);

    // 上传成功后返回的图片路径
    void setUploadData(String data);

  }

}
