// Stand-in for JetpackMvvm's ResultState: the loading, success or error state of one request.
package me.hgj.jetpackmvvm.state

import me.hgj.jetpackmvvm.network.AppException

sealed class ResultState<out T> {
    data class Loading(val loadingMessage: String) : ResultState<Nothing>()
    data class Success<out R>(val data: R) : ResultState<R>()
    data class Error(val error: AppException) : ResultState<Nothing>()
}
