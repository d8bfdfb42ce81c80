/*
 * Shows the app's update settings and checks for a newer version. Each onStart asks the view model
 * for update data, and the observer fills in the release notes and version and shows the update
 * button only when the server's version number is higher than the build's. The button opens a
 * download dialog that writes the package to a fixed file and installs it when the download
 * completes.
 */
package net.dorrenia.mysmartcampus.ui.my

import android.os.Bundle
import android.view.View
import com.blankj.utilcode.util.AppUtils
import com.dorrenia.libcommon.base.BaseActivity
import com.lxj.xpopup.XPopup
import java.io.File
import me.hgj.jetpackmvvm.ext.parseState
import me.hgj.jetpackmvvm.ext.view.clickNoRepeat
import net.dorrenia.mysmartcampus.BuildConfig
import net.dorrenia.mysmartcampus.Config.Config
import net.dorrenia.mysmartcampus.data.UpdateBean
import net.dorrenia.mysmartcampus.databinding.ActivityUpdateBinding
import net.dorrenia.mysmartcampus.ui.my.dialog.DownLoadDialog
import net.dorrenia.mysmartcampus.utils.CacheUtil
import net.dorrenia.mysmartcampus.viewmodel.UpDateViewModel

class UpdateActivity : BaseActivity<UpDateViewModel, ActivityUpdateBinding>() {
    override fun initView(savedInstanceState: Bundle?) {
        // Runs before the listener is attached, so showing the saved state does not write it back.
        showAutoUpdateInfo()
        // Saves the new choice, then refreshes the label to match it.
        mViewBind.autoUpdateSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            CacheUtil.setAutoUpdate(isChecked)
            showAutoUpdateInfo()
        }
        mViewBind.currentVersionTv.text = "当前版本:V${BuildConfig.VERSION_NAME}"
        mViewBind.updateBtn.clickNoRepeat {
            openDownLoadDialog()
        }
    }

    private fun showAutoUpdateInfo() {
        if (CacheUtil.isAutoUpdate()) {
            mViewBind.autoUpdateSwitch.isChecked = true
            mViewBind.autoUpdateTv.text = "已打开"
        } else {
            mViewBind.autoUpdateSwitch.isChecked = false
            mViewBind.autoUpdateTv.text = "已关闭"
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs in onStart, so the check repeats each time the screen comes back to the foreground.
        mViewModel.update()
    }

    override fun createObserver() {
        mViewModel.updateResponse.observe(this) {
            parseState(it, { updateBean ->
                mUrl = updateBean.url
                var contentText = ""
                // Each line gets a trailing newline, so ["a","b"] becomes "a\nb\n".
                updateBean.content.forEach { contentText += "$it\n" }
                with(mViewBind) {
                    contentTv.text = contentText
                    nerVersionTv.text = updateBean.version_num
                    // A non-numeric version counts as 0. For example, with VERSION_CODE 5, a
                    // version of "7" shows the button, while "abc" hides it.
                    if (BuildConfig.VERSION_CODE < (updateBean.version.toIntOrNull() ?: 0)) {
                        //发现新版本
                        tipsTv.text = "发现新版本！"
                        updateBtn.visibility = View.VISIBLE
                    } else {
                        //没有新版本
                        tipsTv.text = "已是最新版本！"
                        updateBtn.visibility = View.GONE
                    }
                }
            })
        }
    }

    /**
     * Written by the update observer and read when the download dialog opens.
     */
    var mUrl = ""

    private fun openDownLoadDialog() {
        // The name is fixed, so every download goes to the same path.
        val mApkFile = File(Config.BASE_DIR, "update.apk")
        XPopup.Builder(this)
            .dismissOnTouchOutside(false)
            .dismissOnBackPressed(false)
            .asCustom(
                DownLoadDialog(
                    this,
                    mUrl,
                    mApkFile.path,
                )
                    .apply {
                        setOnDownLoadListener(object : DownLoadDialog.OnDownLoadListener {
                            override fun onComplete() {
                                // Installs the same file path that was handed to the dialog.
                                AppUtils.installApp(mApkFile)
                            }
                        })
                    }
            ).show()
    }


}
