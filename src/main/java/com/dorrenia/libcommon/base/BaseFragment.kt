/*
 * Fragment base class that routes the view model's loading calls to the shared showLoadingExt and
 * dismissLoadingExt popup helpers. Observers, lazy loading and data setup are left as empty hooks,
 * and subclasses must supply initView.
 */
package com.dorrenia.libcommon.base

import android.os.Bundle
import androidx.viewbinding.ViewBinding
import com.dorrenia.libcommon.ext.dismissLoadingExt
import com.dorrenia.libcommon.ext.showLoadingExt
import me.hgj.jetpackmvvm.base.fragment.BaseVmVbFragment
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/**
 * 描述 :项目中的Fragment的基类,在这里实现加载框
 */
abstract class BaseFragment<VM : BaseViewModel, DB : ViewBinding> : BaseVmVbFragment<VM, DB>() {

    override fun dismissLoading() {
        dismissLoadingExt()
    }

    /**
     * Goes through the shared extension, so it replaces a dialog that belongs to another context.
     */
    override fun showLoading(message: String) {
        showLoadingExt(message)
    }

    /**
     * 懒加载时间
     */
    override fun lazyLoadTime(): Long {
        return 300
    }

    override fun lazyLoadData() {
    }

    override fun createObserver() {
    }

    abstract override fun initView(savedInstanceState: Bundle?)

    override fun initData() {

    }

    override fun onPause() {
        super.onPause()
    }

}
