/*
 * Rewrites every outgoing request's URL to carry fixed site and api query parameters and a client
 * value chosen by device type. It also adds the cached token whenever one exists.
 */
package net.dorrenia.mysmartcampus.network

import com.dorrenia.libcommon.util.utils

import net.dorrenia.mysmartcampus.App
import net.dorrenia.mysmartcampus.utils.CacheUtil

import okhttp3.Interceptor
import okhttp3.Response

class MyHeadInterceptor : Interceptor{
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val urlBuilder = request.url.newBuilder()
            .addQueryParameter("site", "qqyxt")
            .addQueryParameter("api", "json")
            .addQueryParameter("client", if (utils.isPad(App.instance)) "apad" else "aphone")

            // The token is read again on every request, so a newly saved or cleared token applies
            // to the next call without rebuilding the client.
            val token = CacheUtil.getToken()
            if (!token.isNullOrEmpty()) {
                urlBuilder.addQueryParameter("token", token)
            }
        return chain.proceed(request.newBuilder().url(urlBuilder.build()).build())
    }

}
