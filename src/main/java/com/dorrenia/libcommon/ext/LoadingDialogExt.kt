/*
 * Loading popup helpers for activities and fragments that share one file-level LoadingDialog. The
 * show functions create a new dialog when none exists, the last one was dismissed, or it belongs
 * to another context, then display it through XPopup. The dismiss functions hide it and drop the
 * reference so the next show starts fresh.
 */
package com.dorrenia.libcommon.ext

import android.app.Activity
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.ToastUtils
import com.dorrenia.libcommon.ui.dialog.LoadingDialog
import com.lxj.xpopup.XPopup

private var loadingDialog: LoadingDialog? = null

fun AppCompatActivity.showLoadingExt(message: String = "请求网络中") {
    if (!this.isFinishing) {
        // A second call before dismissal, on the same screen, reuses the first dialog and its message.
        if (loadingDialog == null || loadingDialog?.isDismiss == true || loadingDialog?.context !== this) {
            loadingDialog = LoadingDialog(this,message)
        }
        XPopup.Builder(this)
            .isViewMode(true)
            .hasStatusBar(false)
            .dismissOnBackPressed(true)
            .dismissOnTouchOutside(false)
            .asCustom(loadingDialog)
            .show()
    }
}


fun Fragment.showLoadingExt(message: String = "请求网络中") {
    // Checks activity first because requireActivity throws when the fragment is detached.
    if (this.activity != null && !this.requireActivity().isFinishing) {
        if (loadingDialog == null || loadingDialog?.isDismiss == true || loadingDialog?.context !== requireContext()) {
            loadingDialog = LoadingDialog(requireContext(),message)
        }
        XPopup.Builder(requireContext())
            .isViewMode(true)
            .hasStatusBar(false)
            .dismissOnBackPressed(true)
            .dismissOnTouchOutside(false)
            .asCustom(loadingDialog)
            .show()
    }
}

fun Activity.dismissLoadingExt() {
    loadingDialog?.dismiss()
    // Clearing the shared reference lets the next show build a dialog with its new message.
    loadingDialog = null
}

fun Fragment.dismissLoadingExt() {
    loadingDialog?.dismiss()
    loadingDialog = null
}

/**
 * Toast 弹窗
 */
fun String.toast(){
    // Shows the receiver's text as a short-duration toast.
    ToastUtils.showShort(this)
}
