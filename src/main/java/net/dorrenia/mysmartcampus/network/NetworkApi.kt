/*
 * Holds the app's one Retrofit setup. It is a lazily created singleton that configures OkHttp with
 * the header interceptor, logging and 20-second timeouts, and Retrofit with a Gson converter. The
 * ApiService proxy is built on first access against Config.baseUrl and then cached until
 * clearApiService drops it.
 */
package net.dorrenia.mysmartcampus.network

import com.franmontiel.persistentcookiejar.PersistentCookieJar
import com.franmontiel.persistentcookiejar.cache.SetCookieCache
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor
import com.google.gson.GsonBuilder

import java.util.concurrent.TimeUnit

import me.hgj.jetpackmvvm.base.appContext
import me.hgj.jetpackmvvm.network.BaseNetworkApi
import me.hgj.jetpackmvvm.network.interceptor.logging.LogInterceptor

import net.dorrenia.mysmartcampus.Config.Config

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class NetworkApi : BaseNetworkApi() {

    companion object {
        /**
         * With SYNCHRONIZED, the first thread to touch INSTANCE creates it, and every later access
         * gets that same object.
         */
        val INSTANCE: NetworkApi by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { NetworkApi() }
    }

    var mApiService: ApiService? = null


    val apiService: ApiService
        get() {
            if (mApiService == null) {
                // Config.baseUrl is read only here, so after clearApiService the next access
                // builds a proxy with its current value.
                mApiService = NetworkApi.INSTANCE.getApi(ApiService::class.java, Config.baseUrl)
            }
            return mApiService!!
        }
    fun clearApiService() {
        mApiService=null
    }

    /**
     * 全局 cookieJar
     */
    val cookieJar by lazy {
        // The cookie jar keeps cookies in an in-memory SetCookieCache and persists them through
        // SharedPreferences, so they survive restarts.
        PersistentCookieJar(
            SetCookieCache(),
            SharedPrefsCookiePersistor(appContext)
        )
    }


    /**
     * 配置Ok
     */
    override fun setHttpClientBuilder(builder: OkHttpClient.Builder): OkHttpClient.Builder {
        // OkHttp runs interceptors in the order they are added. MyHeadInterceptor comes first, so
        // LogInterceptor logs the URL with the added query parameters and token.
        builder.addInterceptor(MyHeadInterceptor())
                .addInterceptor(LogInterceptor())
                .connectTimeout(20, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
        return builder

    }

    /**
     * 配置Retrofit
     */
    override fun setRetrofitBuilder(builder: Retrofit.Builder): Retrofit.Builder {
        // All responses, including the ApiResponse envelope, are parsed by a default Gson instance
        // with no custom adapters.
        builder.addConverterFactory(GsonConverterFactory.create(GsonBuilder().create()))


        return builder

    }


}
