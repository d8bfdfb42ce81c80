/*
 * Centered popup that starts downloading url into savePath as soon as it is created and shows the
 * progress. DownloadUtil drives it through callbacks. Progress updates the bar and the percent
 * text. Completion closes the popup and then notifies the OnDownLoadListener. Failure closes it
 * with a network-error toast. Tapping the cancel text asks DownloadUtil to cancel and closes the
 * popup.
 */
package net.dorrenia.mysmartcampus.ui.my.dialog

import android.content.Context
import android.widget.ProgressBar
import android.widget.TextView

import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.ToastUtils
import com.dorrenia.libcommon.util.download.DownloadUtil
import com.lxj.xpopup.core.CenterPopupView

import java.io.File

import me.hgj.jetpackmvvm.ext.view.clickNoRepeat

import net.dorrenia.mysmartcampus.R

class DownLoadDialog(context: Context, val url: String, val savePath: String) :
    CenterPopupView(context) {
    private val progressBar by lazy { findViewById<ProgressBar>(R.id.progressBar) }
    private val progressTv by lazy { findViewById<TextView>(R.id.progressTv) }
    private val cancelTv by lazy { findViewById<TextView>(R.id.cancelTv) }

    override fun getImplLayoutId(): Int = R.layout.dialog_download

    override fun onCreate() {
        super.onCreate()

        cancelTv.clickNoRepeat {
            DownloadUtil.cancel()
            dismiss()
        }

        // Percent is cur divided by total as a float, times 100, then truncated: 512 of 2048 gives
        // 25.0, shown as "25%". The float conversion keeps the value from staying 0 until the last
        // byte.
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

    override fun getMaxWidth(): Int {
        // Caps the width at 70% of the screen width, e.g. 1080 px gives 756.
        return (ScreenUtils.getScreenWidth() * 0.7).toInt()
    }

    /**
     * Read only when complete fires, so it must be set before the download finishes; if it is
     * still null, completion only dismisses.
     */
    private var mListener: OnDownLoadListener? = null

    fun setOnDownLoadListener(listener: OnDownLoadListener) {
        this.mListener = listener

    }

    fun interface OnDownLoadListener {
        fun onComplete()
    }
}
