/*
 * Base activity for Compose screens that share one loading popup. onCreate gets the view model
 * typed by the subclass's generic argument, links its loading LiveData to the popup, runs the
 * createObserver hook, then shows InitView inside the app theme. parseState routes a ResultState
 * to the caller's callbacks and shows or hides the same popup.
 */
package net.dorrenia.mysmartcampus.ui.base

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.lifecycle.ViewModelProvider
import com.dorrenia.libcommon.ui.dialog.LoadingDialog
import com.lxj.xpopup.XPopup
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.getVmClazz
import me.hgj.jetpackmvvm.network.AppException
import me.hgj.jetpackmvvm.state.ResultState
import net.dorrenia.mysmartcampus.ui.base.theme.MyApplicationTheme

/**
 *@description BaseComposeActivity
 *
 */
abstract class BaseComposeActivity<VM : BaseViewModel> : ComponentActivity() {
    /**
     * Set at the start of onCreate, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mViewModel : VM
    private var loadingDialog: LoadingDialog? = null
    open fun createObserver(){}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before registerUiChange and createObserver, because both read mViewModel.
        mViewModel = createViewModel()
        registerUiChange()

        createObserver()

        setContent {
            MyApplicationTheme {
                // A surface container using the 'background' color from the theme
                Surface(
                    modifier = Modifier.fillMaxSize(), color = MaterialTheme.colorScheme.background
                ) {
                    InitView()
                }
            }
        }
    }

    /**
     * 创建viewModel
     */
    private fun createViewModel(): VM {
        // getVmClazz reads VM from this activity's generic type. ViewModelProvider keeps the
        // instance across configuration changes.
        return ViewModelProvider(this).get(getVmClazz(this))
    }

    /**
     * 设置View
     */
    @Composable
    abstract fun InitView()

    /**
     * 显示加载框
     */
    fun showLoading(message: String) {
        // Skipped while the activity is finishing, so no popup is attached to a closing window.
        if (!isFinishing) {
            // The dialog is built once and reused, so the message only takes effect on the first
            // call.
            if (loadingDialog == null) {
                loadingDialog = LoadingDialog(this, message)
            }
            XPopup.Builder(this)
                .isViewMode(true)
                .hasStatusBar(false)
                .dismissOnBackPressed(true)
                .dismissOnTouchOutside(false)
                .asCustom(loadingDialog!!)
                .show()
        }
    }

    /**
     * 关闭加载框
     */
    fun dismissLoading() {
        // Does nothing if showLoading never created the dialog.
        loadingDialog?.dismiss()
    }

    /**
     * 创建liveData观察者
     */
    private fun registerUiChange() {
        //显示弹窗
        mViewModel.loadingChange.showDialog.observe(this) { message ->
            showLoading(message)
        }
        //关闭弹窗
        mViewModel.loadingChange.dismissDialog.observe(this) {
            dismissLoading()
        }
    }

    /**
     * 为传入的 ViewModel 自动添加 loading 的显示和关闭
     */
    protected fun addLoadingObserve(vararg viewModels: BaseViewModel) {
        // Observers follow the activity lifecycle. Passing mViewModel here would add a second
        // observer to the one set in registerUiChange.
        viewModels.forEach { viewModel ->
            viewModel.loadingChange.showDialog.observe(this) { message ->
                showLoading(message)
            }
            viewModel.loadingChange.dismissDialog.observe(this) {
                dismissLoading()

            }
        }
    }

    /**
     * 解析 ResultState
     */
    fun <T> parseState(
        resultState: ResultState<T>?,
        onSuccess: (T) -> Unit,
        onError: ((AppException) -> Unit)? = null,
        onLoading: (() -> Unit)? = null
    ) {
        when (resultState) {
            is ResultState.Loading -> {
                // A given onLoading replaces the popup entirely.
                if (onLoading != null) onLoading() else showLoading(resultState.loadingMessage)
            }
            is ResultState.Success -> {
                dismissLoading()
                onSuccess(resultState.data)
            }
            is ResultState.Error -> {
                dismissLoading()
                // Without onError, the error is dropped once the popup is hidden.
                onError?.run {
                    this(resultState.error)
                }
            }
            else ->{
                // Null or any other state only hides the popup.
                dismissLoading()
            }
        }

    }
}
