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
 * The FZD auth host's client on Config.fzdBaseUrl. Its JSON body carries what it needs, so it gets none of
 * MyHeadInterceptor's query parameters.
 */
class NetworkFZDkApi : BaseNetworkApi() {

    companion object {
        val INSTANCE: NetworkFZDkApi by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { NetworkFZDkApi() }
    }

    val apiService: ApiFZDService by lazy { getApi(ApiFZDService::class.java, Config.fzdBaseUrl) }

    override fun setHttpClientBuilder(builder: OkHttpClient.Builder): OkHttpClient.Builder =
        builder.addInterceptor(LogInterceptor()).connectTimeout(20, TimeUnit.SECONDS).readTimeout(20, TimeUnit.SECONDS)

    override fun setRetrofitBuilder(builder: Retrofit.Builder): Retrofit.Builder =
        builder.addConverterFactory(GsonConverterFactory.create(GsonBuilder().create()))
}
