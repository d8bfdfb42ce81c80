/*
 * Shows two share-code images for the user to share or save to the album. The view model fetches
 * them in the chosen style, and the observer stores their URLs and loads both into their views. A
 * tab selects which image is visible, and getCurrentBitmap downloads the selected image on the IO
 * dispatcher for sharing or saving. checkStatus reads the view model's last response and, when the
 * selected image's status is 2, shows a dialog that either opens a web page or closes the screen.
 */
package net.dorrenia.mysmartcampus.ui.share.activity

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.ToastUtils
import com.dorrenia.libcommon.base.BaseActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.hgj.jetpackmvvm.ext.parseState
import me.hgj.jetpackmvvm.ext.view.clickNoRepeat
import net.dorrenia.mysmartcampus.databinding.ActivityShareBinding
import net.dorrenia.mysmartcampus.ui.web.WebActivity
import net.dorrenia.mysmartcampus.utils.checkExternalStoragePermission
import net.dorrenia.mysmartcampus.utils.showConfirm
import net.dorrenia.mysmartcampus.utils.ShareUtil
import net.dorrenia.mysmartcampus.viewmodel.ShareViewModel
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.net.URL

class ShareActivity : BaseActivity<ShareViewModel, ActivityShareBinding>() {


    /**
     * Null until the first successful share-code response arrives; the same applies to
     * mKHImageUrl.
     */
    var mDLSImageUrl: String? = null
    var mKHImageUrl: String? = null
    /**
     * Only "1" or "2" is sent to getShareCode; the style button toggles between them.
     */
    var mStyle: String = "1"

    override fun initView(savedInstanceState: Bundle?) {
        BarUtils.setStatusBarColor(this, Color.TRANSPARENT)
        //跳转记录页面
        mViewBind.titleView.rightTitle.setOnClickListener(){
            ActivityUtils.startActivity(ShareHistoryActivity::class.java)
        }

        //分享
        mViewBind.shareWechatLayout.clickNoRepeat () {
            // checkStatus only shows a dialog, so the share below still runs while it is open.
            checkStatus()
            shareImage()
        }

        //保存相册
        mViewBind.saveLayout.clickNoRepeat () {
            checkStatus()
            save2album()
        }

        mViewBind.dslTabLayout.observeIndexChange { fromIndex, toIndex, reselect, fromUser ->
            checkStatus()
            // Tab 0 shows the khImage view and tab 1 shows the dlsImage view; any other index
            // leaves visibility unchanged.
            when(toIndex){
                0->{
                    mViewBind.khImage.visibility = View.VISIBLE
                    mViewBind.dlsImage.visibility = View.GONE
                }
                1->{
                    mViewBind.khImage.visibility = View.GONE
                    mViewBind.dlsImage.visibility = View.VISIBLE

                }
            }
        }

        //切换分享图风格
        mViewBind.changeStyleLayout.clickNoRepeat {
            // Any value other than "1", including "2", switches the style back to "1".
            if (mStyle == "1"){
                mStyle = "2"
            }else{
                mStyle = "1"
            }

            mViewModel.getShareCode( mStyle)
        }

    }

    override fun onResume() {
        super.onResume()
        showLoading()
        // Refetches on every resume, so returning from the registration web page reloads the
        // images and their status.
        mViewModel.getShareCode(mStyle)

    }

    /**
     * 分享图片
     */
    fun shareImage(){
        lifecycleScope.launch(Dispatchers.Main) {
            showLoading()//这里显示加载进度条
            var bitmap: Bitmap? = null
            withContext(Dispatchers.IO) {//这里调用异步网络请求获得图片
                bitmap = getCurrentBitmap()
            }
            dismissLoading()//这里隐藏进度条
            // A failed download leaves bitmap null, and then nothing is shared and no message is
            // shown.
            bitmap?.let {
                ShareUtil.shareImage(this@ShareActivity, it)
            }

        }

    }




    override fun createObserver() {
        //分享码数据
        mViewModel.shareCodeResponse.observe(this,{
            // Runs only on success; both images are loaded even though only one is visible at a
            // time.
            parseState(it, {
                checkStatus()
                mKHImageUrl = it.khxxdj_img.share_img
                mDLSImageUrl = it.xxbbdj_img.share_img
                Glide.with(this)
                    .asBitmap()
                    .load(mKHImageUrl)
                    .into(mViewBind.khImage);

                Glide.with(this)
                    .asBitmap()
                    .load(mDLSImageUrl)
                    .into(mViewBind.dlsImage);

            })
        })
    }

    override fun onDestroy() {
        super.onDestroy()

    }

    fun checkStatus(){
        // Does nothing if no response has been received yet.
        mViewModel.shareCodeResponse.value?.run {
            parseState(this, {shareCode ->
                when(mViewBind.dslTabLayout.currentItemIndex){
                    0->{
                        if(shareCode.khxxdj_img.status==2){
                            showConfirm(
                                this@ShareActivity,"提示",shareCode.khxxdj_img.error_tip,
                                confirmBtnText = "去登记",
                                onConfirm = {
                                    WebActivity.actionStart(this@ShareActivity,"https://campus.example/app/xxbbdj/index.html?isApp=1", false)
                                },
                                onCancel = {
                                    finish()
                                })
                        }
                    }
                    1->{
                        if(shareCode.xxbbdj_img.status==2){
                            showConfirm(
                                this@ShareActivity,"提示",shareCode.xxbbdj_img.error_tip2,
                                confirmBtnText = "去登记",
                                onConfirm = {
                                    WebActivity.actionStart(this@ShareActivity,"https://campus.example/app/xxbbdj/index.html?isApp=1", false)
                                },
                                onCancel = {
                                    finish()
                                })
                        }
                    }
                }
            })
        }

    }

    /**
     * Blocks on network I/O, so both callers run it inside Dispatchers.IO.
     */
    fun netToLoacalBitmap(imgUrl: String?): Bitmap? {
        var bitmap: Bitmap? = null
        var inputStream: InputStream? = null

        try {
            //java.net.URL
            inputStream = BufferedInputStream(URL(imgUrl).openStream(), 1024)
            val byteArrayOutputStream = ByteArrayOutputStream()

            val out = BufferedOutputStream(byteArrayOutputStream, 1024)
            copy(inputStream, out);

            // Pushes any bytes still held in the 1 KB buffer into byteArrayOutputStream; without
            // it, toByteArray could miss the tail of the image.
            out.flush();

            val data = byteArrayOutputStream.toByteArray()
            // Returns null when the bytes are not a decodable image.
            bitmap = BitmapFactory.decodeByteArray(data, 0, data.size)

        } catch (e: IOException) {
            e.printStackTrace()
            return null
        } finally {
            try {
                inputStream?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        return bitmap
    }

    @Throws(IOException::class)
    private fun copy( input: InputStream,  out: OutputStream) {
        val b = ByteArray(1024)
        var read: Int = -1

        // The read count limits each write to the bytes actually read; for example, 2500 bytes are
        // copied as 1024, 1024, then 452.
        while ((input.read(b).also { read = it }) != -1) {
            out.write(b, 0, read);
        }
    }


    /**
     * 保存相册
     */
    private fun save2album() {
        lifecycleScope.launch {
            showLoading()//这里显示加载进度条
            var bitmap: Bitmap? = null
            withContext(Dispatchers.IO) {//这里调用异步网络请求获得图片
                bitmap = getCurrentBitmap()
            }
            dismissLoading()//这里隐藏进度条
            // Below Android Q, saving waits for the storage-permission callback; from Q on, it
            // saves directly.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {//低于Android Q的时候需要申请存储权限
                checkExternalStoragePermission(this@ShareActivity) {
                    // A null result from save2Album shows the failure toast.
                    val saved = ImageUtils.save2Album(bitmap, Bitmap.CompressFormat.JPEG)
                    ToastUtils.showShort(if (saved != null) "保存成功" else "保存失败")
                }
            } else {//Android Q及以上直接保存
                val saved = ImageUtils.save2Album(bitmap, Bitmap.CompressFormat.JPEG)
                ToastUtils.showShort(if (saved != null) "保存成功" else "保存失败")
            }
        }
    }

    fun getCurrentBitmap(): Bitmap? {
        // Picks the URL matching the visible tab; any unexpected index falls back to the khImage
        // URL.
        return when(mViewBind.dslTabLayout.currentItemIndex){
            0->{
                netToLoacalBitmap(mKHImageUrl)
            }
            1->{
                netToLoacalBitmap(mDLSImageUrl)
            }
            else-> netToLoacalBitmap(mKHImageUrl)
        }



    }


}
