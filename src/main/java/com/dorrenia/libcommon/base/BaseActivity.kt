/*
 * Activity base class that shows and hides a loading popup for view-model requests. showLoading
 * builds one LoadingDialog on first use and shows that instance again through XPopup on later
 * calls. dismissLoading hides it but keeps the instance.
 */
package com.dorrenia.libcommon.base

import androidx.viewbinding.ViewBinding
import com.dorrenia.libcommon.ui.dialog.LoadingDialog
import com.lxj.xpopup.XPopup
import me.hgj.jetpackmvvm.base.activity.BaseVmVbActivity
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/**
 * 描述 :项目中的Activity的基类,在这里实现加载框
 */
abstract class BaseActivity<VM : BaseViewModel, DB : ViewBinding> : BaseVmVbActivity<VM, DB>() {
    private var loadingDialog: LoadingDialog? = null


    override fun showLoading(message: String) {
        if (!isFinishing) {
            // The message is fixed when the dialog is created, so later calls with another message
            // reuse the first dialog unchanged.
            if (loadingDialog == null) {
                loadingDialog = LoadingDialog(this, message)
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

    override fun dismissLoading() {
        loadingDialog?.let {
            loadingDialog?.dismiss()
        }
    }

    override fun createObserver() {
    }

}
