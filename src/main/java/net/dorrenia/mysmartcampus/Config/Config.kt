package net.dorrenia.mysmartcampus.Config

import me.hgj.jetpackmvvm.base.appContext
import net.dorrenia.mysmartcampus.R
import net.dorrenia.mysmartcampus.data.FiveTeachGroup
import net.dorrenia.mysmartcampus.utils.CacheUtil
import java.io.File

/**
 * The platform's addresses. The system property "dorrenia.server" (e.g. http://127.0.0.1:8080/) points every
 * base URL at one server; without it they name the platform's hosts, the test ones when AboutUs switched
 * CacheUtil.isRelease() off.
 */
object Config {

    private val server: String? get() = System.getProperty("dorrenia.server")

    private val host: String get() = if (CacheUtil.isRelease()) "school-portal.example" else "test.school-portal.example"

    val baseUrl: String get() = server ?: "https://www.$host/"

    val ucBaseUrl: String get() = server ?: "https://uc.$host/"

    val fzdBaseUrl: String get() = server ?: "https://fzd.$host/"

    val yzyBaseUrl: String get() = (server ?: "https://yzy.$host/").trimEnd('/')

    /** The outside OCR service the Java half's camera page asks (AirClassApi.loadOcr). */
    val ocrUrl: String get() = (server ?: "http://tysbgpu.market.alicloudapi.com/") + "api/predict/ocr_general"

    val BASE_DIR: File get() = File(appContext.getExternalFilesDir(null) ?: appContext.filesDir, "download").apply { mkdirs() }

    fun MY_BUY() = "${baseUrl}app/vip/buy.html"
    fun MY_ORDER() = "${baseUrl}app/vip/order.html"
    fun MY_INVOICE() = "${baseUrl}app/vip/invoice.html"
    fun MNKS_URL() = "${baseUrl}app/tfsq/mnks.html"
    fun GGLX_URL() = "${baseUrl}app/tfsq/gglx.html"
    fun ZNLX_URL() = "${baseUrl}app/tfsq/znlx.html"
    fun CTSC_URL() = "${baseUrl}app/tfsq/ctsc.html"

    /** The five-teach categories (kzz_id) and the VIP product (msp_id) that opens each. */
    val fiveTeachList = listOf(
        FiveTeachGroup("1", "五音六律", "101", R.mipmap.five_teach_wyll),
        FiveTeachGroup("2", "人文历史", "102", R.mipmap.five_teach_rwls),
        FiveTeachGroup("3", "创意美术", "103", R.mipmap.five_teach_cyms),
        FiveTeachGroup("4", "国学经典", "104", R.mipmap.five_teach_gxjd),
        FiveTeachGroup("5", "安全教育", "105", R.mipmap.five_teach_aqjy),
        FiveTeachGroup("6", "手工制作", "106", R.mipmap.five_teach_sgzz),
        FiveTeachGroup("7", "潜能激发", "107", R.mipmap.five_teach_qnjf),
        FiveTeachGroup("8", "故事世界", "108", R.mipmap.five_teach_gssj),
        FiveTeachGroup("9", "笔墨文化", "109", R.mipmap.five_teach_bmwh),
        FiveTeachGroup("10", "语言魅力", "110", R.mipmap.five_teach_yyml),
        FiveTeachGroup("11", "舞蹈艺术", "111", R.mipmap.five_teach_wdys),
    )
}
