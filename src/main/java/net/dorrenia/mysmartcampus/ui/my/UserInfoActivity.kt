/*
 * Shows the signed-in user's cached profile and lets the user copy their ID, rename themselves or
 * replace their avatar. To replace the avatar, the code checks permissions and offers a chooser.
 * It then takes a camera capture or gallery pick, crops the image and uploads it. The returned URL
 * is sent as a profile change. Name and avatar edits both end in the userInfoResponse observer.
 * That observer applies the pending values held in mNewUserName and mNewUserAvatar to the cached
 * user info and redraws the view. Each pending field is set before its change request is sent,
 * because the observer reads it only when the response arrives.
 */
package net.dorrenia.mysmartcampus.ui.my

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.UriUtils
import com.dorrenia.libcommon.base.BaseActivity
import com.bumptech.glide.Glide
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.interfaces.OnInputConfirmListener
import com.yalantis.ucrop.UCrop
import androidx.activity.viewModels
import me.hgj.jetpackmvvm.ext.parseState
import me.hgj.jetpackmvvm.ext.view.clickNoRepeat
import net.dorrenia.mysmartcampus.databinding.ActivityUserInfoBinding
import net.dorrenia.mysmartcampus.ui.camera.CameraActivity
import net.dorrenia.mysmartcampus.utils.CacheUtil
import net.dorrenia.mysmartcampus.utils.CropUtils
import net.dorrenia.mysmartcampus.utils.checkCameraAndAlbumPermission
import net.dorrenia.mysmartcampus.viewmodel.MyViewModel
import net.dorrenia.mysmartcampus.viewmodel.UpLoadViewModel

class UserInfoActivity : BaseActivity<MyViewModel,ActivityUserInfoBinding>() {

    val mUpLoadViewModel : UpLoadViewModel by viewModels()
    /**
     * Pending nickname; when empty, a successful profile response leaves the cached name
     * untouched.
     */
    private var mNewUserName = ""
    /**
     * Pending avatar URL taken from the upload result; on success it is copied into all three
     * avatar sizes, and any failure clears it.
     */
    internal var mNewUserAvatar  =  ""
    override fun initView(savedInstanceState: Bundle?) {
        addLoadingObserve(mUpLoadViewModel)
        BarUtils.setStatusBarColor(this, Color.TRANSPARENT);
        mViewBind.userHeadLayout.clickNoRepeat {
            startEditHead()
        }
        mViewBind.userNameLayout.clickNoRepeat {
            changeUserName()
        }
        mViewBind.userIdLayout.clickNoRepeat {
            ClipboardUtils.copyText(mViewBind.userIdTv.text)
            ToastUtils.showShort("用户ID已复制")
        }
        showUserInfo()
    }

    private fun startEditHead() {
        // Position 0 opens the in-app camera screen and position 1 the system gallery; the dialog
        // has an empty title.
        fun showChooseDialog( activity: UserInfoActivity){
            XPopup.Builder(activity).asCenterList("", arrayOf("拍照上传", "本地上传"),
                { position, text ->
                    when(position){
                        0 -> {
                            activity.imageCapture()
                        }
                        1 -> activity.imagePick()
                    }
                }).show()
        }
        // The chooser is passed as the callback to checkCameraAndAlbumPermission rather than being
        // shown directly.
        checkCameraAndAlbumPermission(this@UserInfoActivity) {
            showChooseDialog(this)
        }
    }

    fun imageCapture() {
        ActivityUtils.startActivityForResult(this , CameraActivity::class.java , 1001 )
    }

    fun videoCapture() {
        startActivityForResult(Intent(MediaStore.ACTION_VIDEO_CAPTURE), 1002)
    }

    fun imagePick() {
        startActivityForResult(Intent(Intent.ACTION_PICK,  MediaStore.Images.Media.EXTERNAL_CONTENT_URI ), 1003)
    }

    /**
     * Request code 1001 (camera) and 1003 (gallery) both feed CropUtils.crop. The crop result
     * comes back here under UCrop.REQUEST_CROP, which starts the upload. Results other than
     * RESULT_OK are ignored, and code 1002 from videoCapture has no branch.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                1001 -> {
                    // The camera screen returns its image under the extra key "uri"; the !! throws
                    // if that extra is absent.
                    var uri: Uri? = data?.extras?.get("uri") as Uri?
                          CropUtils.crop(this, uri!!)
                }
                1003 ->{
                    var uri: Uri? = data?.data
                    // The path is only logged; the crop works from the URI itself.
                    LogUtils.d(UriUtils.uri2File(uri)?.path)
                    if(uri != null){
                        CropUtils.crop(this, uri)
                    }
                }
                UCrop.REQUEST_CROP ->{
                    var uri: Uri? = data?.let { UCrop.getOutput(it) }
                    // The upload view model takes a file path, so the cropped URI is resolved to a
                    // file first.
                    val filePath =  UriUtils.uri2File(uri).absolutePath
                    mUpLoadViewModel.upLoad(filePath)
                }
            }
        }
    }

    private fun changeUserName() {
        XPopup.Builder(this)
         .asInputConfirm(
             "修改昵称", "",
             "请输入昵称",
             OnInputConfirmListener {
                 // An empty entry only shows a hint; no request is sent and mNewUserName keeps its
                 // previous value.
                 if(it.isNullOrEmpty()){
                     ToastUtils.showShort("请输入昵称")
                     return@OnInputConfirmListener
                 }
                 mNewUserName = it
                 mViewModel.changeUserInfo(it)
             })
         .show()
    }

    fun showUserInfo(){
        val userInfo =  CacheUtil.getUserInfo()
        Glide.with(this).load(userInfo?.user_avatar?.middle).into(mViewBind.userHeadImg)
        mViewBind.userNameTv.text = userInfo?.user_realname
        mViewBind.userIdTv.text = userInfo?.user_id
    }

    override fun createObserver() {
        mViewModel.userInfoResponse.observe(this){
            if(it.isSucces()){
                val userInfo = CacheUtil.getUserInfo()
                // Pending fields are not cleared after success. If the user renames to "A" and
                // later changes the avatar, the avatar response writes "A" again.
                if(mNewUserName.length > 0) userInfo?.user_realname = mNewUserName

                if( mNewUserAvatar.length > 0){
                    userInfo?.user_avatar?.middle = mNewUserAvatar
                    userInfo?.user_avatar?.small = mNewUserAvatar
                    userInfo?.user_avatar?.big = mNewUserAvatar
                }
                CacheUtil.setUserInfo(userInfo)
                showUserInfo()
                ToastUtils.showShort("修改成功！")
            }else{
                mNewUserName = ""
                mNewUserAvatar = ""
                ToastUtils.showShort(it.msg)
            }
        }

        // On success the URL is stored before changeUserInfo is called with only userAvatar. On
        // failure the pending avatar is cleared and no profile request is made.
        mUpLoadViewModel.upLoadResponse.observe(this){
            parseState(it,
                {
                    mNewUserAvatar = it.url
                    mViewModel.changeUserInfo(userAvatar = it.url)
                },
                {
                    mNewUserAvatar = ""
                    ToastUtils.showShort("上传失败")
                }
            )
        }

    }

}
