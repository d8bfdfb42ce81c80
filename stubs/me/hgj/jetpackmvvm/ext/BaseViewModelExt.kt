// Stand-in for JetpackMvvm's request and parse helpers: run a request in the view model's scope, judge the
// reply by its envelope, and hand the result to a LiveData or to callbacks; parse a ResultState on a screen.
package me.hgj.jetpackmvvm.ext

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.viewbinding.ViewBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import me.hgj.jetpackmvvm.base.activity.BaseVmVbActivity
import me.hgj.jetpackmvvm.base.fragment.BaseVmVbFragment
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.network.AppException
import me.hgj.jetpackmvvm.network.BaseResponse
import me.hgj.jetpackmvvm.state.ResultState
import java.lang.reflect.ParameterizedType

private fun <T> BaseViewModel.launchRequest(
    block: suspend () -> T,
    isShowDialog: Boolean,
    loadingMessage: String,
    onResult: (T) -> Unit,
    onError: (AppException) -> Unit
): Job = viewModelScope.launch {
    if (isShowDialog) loadingChange.showDialog.value = loadingMessage
    val result = runCatching { block() }
    if (isShowDialog) loadingChange.dismissDialog.value = false
    result.fold(onResult) { onError(it as? AppException ?: AppException(it)) }
}

private fun <T> BaseResponse<T>.check(): T =
    if (isSucces()) getResponseData() else throw AppException(getResponseCode(), getResponseMsg())

fun <T> BaseViewModel.request(
    block: suspend () -> BaseResponse<T>,
    resultState: MutableLiveData<ResultState<T>>,
    isShowDialog: Boolean = false,
    loadingMessage: String = "请求网络中..."
): Job {
    if (isShowDialog) resultState.value = ResultState.Loading(loadingMessage)
    return launchRequest({ block().check() }, false, loadingMessage,
        { resultState.value = ResultState.Success(it) }, { resultState.value = ResultState.Error(it) })
}

fun <T> BaseViewModel.request(
    block: suspend () -> BaseResponse<T>,
    success: (T) -> Unit,
    error: (AppException) -> Unit = {},
    isShowDialog: Boolean = false,
    loadingMessage: String = "请求网络中..."
): Job = launchRequest({ block().check() }, isShowDialog, loadingMessage, success, error)

fun <T> BaseViewModel.requestNoCheck(
    block: suspend () -> T,
    resultState: MutableLiveData<ResultState<T>>,
    isShowDialog: Boolean = false,
    loadingMessage: String = "请求网络中..."
): Job {
    if (isShowDialog) resultState.value = ResultState.Loading(loadingMessage)
    return launchRequest(block, false, loadingMessage,
        { resultState.value = ResultState.Success(it) }, { resultState.value = ResultState.Error(it) })
}

fun <T> BaseViewModel.requestNoCheck(
    block: suspend () -> T,
    success: (T) -> Unit,
    error: (AppException) -> Unit = {},
    isShowDialog: Boolean = false,
    loadingMessage: String = "请求网络中..."
): Job = launchRequest(block, isShowDialog, loadingMessage, success, error)

private fun <T> parse(
    state: ResultState<T>, show: (String) -> Unit, dismiss: () -> Unit,
    onSuccess: (T) -> Unit, onError: ((AppException) -> Unit)?, onLoading: (() -> Unit)?
) {
    when (state) {
        is ResultState.Loading -> if (onLoading == null) show(state.loadingMessage) else onLoading()
        is ResultState.Success -> { dismiss(); onSuccess(state.data) }
        is ResultState.Error -> { dismiss(); onError?.invoke(state.error) }
    }
}

fun <T> BaseVmVbActivity<*, *>.parseState(
    resultState: ResultState<T>,
    onSuccess: (T) -> Unit,
    onError: ((AppException) -> Unit)? = null,
    onLoading: (() -> Unit)? = null
) = parse(resultState, { showLoading(it) }, { dismissLoading() }, onSuccess, onError, onLoading)

fun <T> BaseVmVbFragment<*, *>.parseState(
    resultState: ResultState<T>,
    onSuccess: (T) -> Unit,
    onError: ((AppException) -> Unit)? = null,
    onLoading: (() -> Unit)? = null
) = parse(resultState, { showLoading(it) }, { dismissLoading() }, onSuccess, onError, onLoading)

/** The first type argument of [obj]'s generic superclasses that is a [base] class. */
private fun <T> typeArgument(obj: Any, base: Class<*>): Class<T> {
    var type: Class<*>? = obj.javaClass
    while (type != null) {
        val generic = type.genericSuperclass
        if (generic is ParameterizedType) {
            generic.actualTypeArguments.filterIsInstance<Class<*>>().firstOrNull { base.isAssignableFrom(it) }
                ?.let { @Suppress("UNCHECKED_CAST") return it as Class<T> }
        }
        type = type.superclass
    }
    throw IllegalStateException("${obj.javaClass} names no ${base.simpleName}")
}

/**
 * Walks up the superclass chain and takes the first type argument that is a BaseViewModel;
 * JetpackMvvm's getVmClazz takes the direct superclass's first type argument as it is.
 */
fun <VM> getVmClazz(obj: Any): Class<VM> = typeArgument(obj, BaseViewModel::class.java)

internal fun <VB : ViewBinding> inflateBinding(obj: Any, inflater: LayoutInflater, parent: ViewGroup?): VB {
    val clazz = typeArgument<VB>(obj, ViewBinding::class.java)
    @Suppress("UNCHECKED_CAST")
    return clazz.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
        .invoke(null, inflater, parent, false) as VB
}
