package net.dorrenia.mysmartcampus

import com.iflytek.sparkchain.core.SparkChainConfig
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tencent.mmkv.MMKV
import net.dorrenia.mysmartcampus.base.AirClassApplication

/** The app; its start-up begins with the Java half's (AirClassApplication), so one start-up serves both halves. */
class App : AirClassApplication() {

    companion object {
        const val WX_APP_ID = "YOUR_WECHAT_APP_ID"

        lateinit var instance: App

        lateinit var weChatApi: IWXAPI

        val sparkChainConfig: SparkChainConfig by lazy {
            SparkChainConfig.builder()
                .appID("YOUR_SPARK_APP_ID")
                .apiKey("YOUR_SPARK_API_KEY")
                .apiSecret("YOUR_SPARK_API_SECRET")
        }
    }

    override fun onCreate() {
        super.onCreate()
        instance = this
        // CacheUtil reads MMKV before anything else, the privacy consent first.
        MMKV.initialize(this)
    }

    /**
     * The SDK setup that may only run once the user agreed to the privacy policy.
     */
    fun initSDK() {
        weChatApi = WXAPIFactory.createWXAPI(this, WX_APP_ID, true)
        weChatApi.registerApp(WX_APP_ID)
    }
}
