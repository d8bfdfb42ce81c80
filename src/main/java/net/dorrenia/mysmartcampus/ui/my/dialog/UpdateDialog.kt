/*
 * Shows a centered popup listing an UpdateBean's notes and, once the user confirms, downloads its
 * url into a fixed local file and hands that file to the installer. The views resolve lazily with
 * findViewById, so they work only after the layout from getImplLayoutId is inflated, as in
 * onCreate. The update button swaps the buttons for a progress bar and starts
 * DownloadUtil.download. Its progress callback drives the bar and label. Completion dismisses the
 * popup and then installs; failure dismisses it and shows a toast.
 */
package net.dorrenia.mysmartcampus.ui.my.dialog

import android.content.Context
import android.widget.ProgressBar
import android.widget.TextView
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.ToastUtils
import com.dorrenia.libcommon.util.download.DownloadUtil
import com.google.android.material.button.MaterialButton
import com.lxj.xpopup.core.CenterPopupView
import me.hgj.jetpackmvvm.ext.view.clickNoRepeat
import net.dorrenia.mysmartcampus.Config.Config
import net.dorrenia.mysmartcampus.R
import net.dorrenia.mysmartcampus.data.UpdateBean
import java.io.File

/**
 * Des 版本更新提示
 */
class UpdateDialog(context: Context,
                   val updateBean: UpdateBean)  :
    CenterPopupView(context) {

    private val contentTv: TextView by lazy { findViewById(R.id.contentTv) }
    private val noUpdateBtn: TextView by lazy { findViewById(R.id.noUpdateBtn) }
    private val updateBtn: MaterialButton by lazy { findViewById(R.id.updateBtn) }
    private val progressBar: ProgressBar by lazy { findViewById(R.id.progressBar) }
    private val progressTv: TextView by lazy { findViewById(R.id.progressTv) }
    /**
     * Every download targets the same update.apk path under Config.BASE_DIR.
     */
    private val apkFile by lazy { File(Config.BASE_DIR, "update.apk") }

    override fun getImplLayoutId(): Int = R.layout.dialog_update

    override fun onCreate() {
        super.onCreate()

        // Each note gets a trailing newline, so ["a", "b"] becomes "a\nb\n" and an empty list
        // leaves the text empty.
        var updateContent = ""
        for (content in updateBean.content) {
            updateContent += "$content\n"
        }

        contentTv.text = updateContent

        noUpdateBtn.clickNoRepeat {
            dismiss()
        }

        updateBtn.clickNoRepeat {

            // With both buttons hidden, no second download can be started from this popup, and it
            // cannot be closed by button while one runs.
            updateBtn.visibility = GONE
            noUpdateBtn.visibility = GONE
            progressBar.visibility = VISIBLE
            progressTv.visibility = VISIBLE

            // The progress callback turns curr into a Float before dividing, which avoids integer
            // division; 512 of 2048 gives 25.
            DownloadUtil.download(
                updateBean.url, apkFile,
                start = {

                },
                progress = { curr, total ->
                    val progress = (curr.toFloat() / total * 100).toInt()
                    progressBar.progress = progress
                    progressTv.text = progress.toString() + "%"
                },
                complete = {
                    dismiss()

                    // 安装更新
                    AppUtils.installApp(apkFile)
                },
                fail = {
                    dismiss()
                    ToastUtils.showShort("下载出错，请检查网络连接后重试！")
                }
            )
        }
    }

    /**
     * This limits the popup to 70% of screen width, so a 1080-pixel-wide screen gives 756.
     */
    override fun getMaxWidth(): Int = (ScreenUtils.getScreenWidth() * 0.7).toInt()
}
