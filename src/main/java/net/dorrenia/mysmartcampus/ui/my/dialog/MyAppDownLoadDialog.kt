/*
 * Download-with-progress popup whose code matches DownLoadDialog except for its own layout, a
 * fixed tip text and the default width. It starts fetching url into savePath in onCreate and
 * mirrors progress in the bar and percent text. On completion it dismisses and then notifies the
 * listener; on failure it dismisses and shows a network-error toast.
 */
package net.dorrenia.mysmartcampus.ui.my.dialog

import android.content.Context
import android.widget.ProgressBar
import android.widget.TextView

import com.blankj.utilcode.util.ToastUtils
import com.dorrenia.libcommon.util.download.DownloadUtil
import com.lxj.xpopup.core.CenterPopupView

import java.io.File

import me.hgj.jetpackmvvm.ext.view.clickNoRepeat

import net.dorrenia.mysmartcampus.R

class MyAppDownLoadDialog(context: Context, val url: String, val savePath: String) :
    CenterPopupView(context) {
    private val progressBar by lazy { findViewById<ProgressBar>(R.id.progressBar) }
    private val progressTv by lazy { findViewById<TextView>(R.id.progressTv) }
    private val cancelTv by lazy { findViewById<TextView>(R.id.cancelTv) }
    private val tipsTv by lazy { findViewById<TextView>(R.id.tipsTv) }

    override fun getImplLayoutId(): Int = R.layout.dialog_my_app_download

    override fun onCreate() {
        super.onCreate()

        // The tip says that once the new app is installed, no separate registration is needed and
        // it can be opened from the icon on this screen.
        tipsTv.text = "下载安装完成后，无需在新应用内重新注册，从此界面点击图标即可进入使用"

        // Cancel is handled by DownloadUtil, then the popup closes.
        cancelTv.clickNoRepeat {
            DownloadUtil.cancel()
            dismiss()
        }

        // Percent is cur divided by total as a float, times 100, truncated: 300 of 1200 gives 25,
        // shown as "25%".
        DownloadUtil.download(
            url,
            File(savePath),
            start = {
                // 开始下载
            },
            progress = { cur, total ->
                // 更新进度
                val progress = (cur.toFloat() / total * 100).toInt()
                progressBar.progress = progress
                progressTv.text = "$progress%"
            },
            complete = {
                // 下载完成
                dismiss()
                mListener?.onComplete()
            },
            fail = {
                // 下载失败
                dismiss()

                ToastUtils.showShort("下载出错，请检查网络连接后重试！")
            }
        )
    }

    /**
     * Null until setOnDownLoadListener runs; it must be set before the download completes for
     * onComplete to be called.
     */
    private var mListener: OnDownLoadListener? = null

    fun setOnDownLoadListener(listener: OnDownLoadListener) {
        this.mListener = listener

    }

    fun interface OnDownLoadListener {
        fun onComplete()
    }
}
