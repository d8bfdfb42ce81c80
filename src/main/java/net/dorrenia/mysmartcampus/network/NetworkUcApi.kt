/*
 * Process-wide client for the user-centre service. The single instance is created on first use
 * under a lock. Its Retrofit service is built from Config.ucBaseUrl through the base class's
 * getApi and cached; clearApiService drops the cache, so the next access rebuilds it and rereads
 * the URL.
 */
package net.dorrenia.mysmartcampus.network

import com.google.gson.GsonBuilder
import me.hgj.jetpackmvvm.network.BaseNetworkApi
import me.hgj.jetpackmvvm.network.interceptor.logging.LogInterceptor
import net.dorrenia.mysmartcampus.Config.Config
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/**
 * The user centre's client, built like NetworkApi on Config.ucBaseUrl.
 */
class NetworkUcApi : BaseNetworkApi() {

    companion object {
        val INSTANCE: NetworkUcApi by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { NetworkUcApi() }
    }

    private var mApiService: ApiUcService? = null

    val apiService: ApiUcService
        get() = mApiService ?: getApi(ApiUcService::class.java, Config.ucBaseUrl).also { mApiService = it }

    fun clearApiService() {
        mApiService = null
    }

    /**
     * Interceptors run in the order they are added, so LogInterceptor sees each request after
     * MyHeadInterceptor has changed it.
     */
    override fun setHttpClientBuilder(builder: OkHttpClient.Builder): OkHttpClient.Builder =
        builder.addInterceptor(MyHeadInterceptor())
            .addInterceptor(LogInterceptor())
            .connectTimeout(20, TimeUnit.SECONDS)
            .readTimeout(20, TimeUnit.SECONDS)
            .writeTimeout(20, TimeUnit.SECONDS)

    override fun setRetrofitBuilder(builder: Retrofit.Builder): Retrofit.Builder =
        builder.addConverterFactory(GsonConverterFactory.create(GsonBuilder().create()))
}
