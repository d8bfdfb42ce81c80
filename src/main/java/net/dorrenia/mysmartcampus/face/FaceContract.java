/*
 * MVP contract for the account security screen. The presenter sends requests and the view receives
 * their results through the callbacks below.
 */
package net.dorrenia.mysmartcampus.face;

import com.hannesdorfmann.mosby3.mvp.MvpPresenter;

import net.dorrenia.mysmartcampus.base.BaseView;
import net.dorrenia.mysmartcampus.entity.RequestBean;
import net.dorrenia.mysmartcampus.entity.UserBean;

public interface FaceContract
{
    /**
     * Passed as collectType to loadFace; on a code "1" response the returned UserBean goes to
     * setFaceTokenData.
     */
    int COLLECT_TOKEN=1;
    /**
     * Any collectType other than COLLECT_TOKEN, this one included, sends only the server message
     * to setCollectSuccess.
     */
    int NOTIFY_COLLECT_SUCCESS=2;
    interface FaceView extends BaseView
    {
        void setFaceTokenData(UserBean data);
        void setCollectSuccess(String msg);
        void setFaceStatusData(boolean hasFaceInfo);
        void setBindVxData(String msg);
        void setUnbindVxData(String msg);
    }
    interface FacePresenter extends MvpPresenter<FaceContract.FaceView>
    {
        void loadFace(int collectType,RequestBean bean);
        void loadFaceStatus();
        void vxLogin(String appId);
        void unbindVx();
    }
}
