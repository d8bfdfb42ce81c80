// Stand-in for JetpackMvvm's AppException: a refused reply (its code and message) or a failed request.
package me.hgj.jetpackmvvm.network

import java.io.IOException

class AppException(val errCode: Int, error: String?, val throwable: Throwable? = null) : Exception(error) {

    val errorMsg: String = error ?: "请求失败，请稍后再试"

    constructor(throwable: Throwable) : this(
        -1,
        if (throwable is IOException) "网络连接异常，请稍后重试" else throwable.message,
        throwable
    )
}
