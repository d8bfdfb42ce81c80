/*
 * Wraps a server reply of code, message and data, and exposes them through the BaseResponse
 * accessors the network layer reads.
 */
package com.dorrenia.libcommon.base

import me.hgj.jetpackmvvm.network.BaseResponse

data class ApiResponse<T>(val code: Int, val msg:String, val data : T) : BaseResponse<T>() {
    /**
     * Any code other than 1, including 0, counts as failure.
     */
    override fun isSucces(): Boolean {
        //请将修改为服务器成功对应的code
        return code == 1
    }

    override fun getResponseCode(): Int {
        return code
    }

    override fun getResponseData(): T {
        return data
    }

    override fun getResponseMsg(): String {
        return msg
    }
}
