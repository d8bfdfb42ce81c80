package net.dorrenia.mysmartcampus.ui.jclass

import cn.jpush.im.android.api.JMessageClient
import com.google.gson.Gson
import com.google.gson.JsonObject
import io.agora.rtc.RtcEngine
import net.dorrenia.mysmartcampus.base.AirClassApplication
import net.dorrenia.mysmartcampus.ui.Screens
import net.dorrenia.mysmartcampus.ui.app.Classroom
import okhttp3.FormBody
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.robolectric.RuntimeEnvironment

/** Helpers of the live-class tests: signing in, what the SDK stand-ins were told, and requests other class members make. */
object LiveClass {
    val app get() = RuntimeEnvironment.getApplication() as AirClassApplication

    /** Signs in through the phone login screen, which also signs in to the class chat (IM) as the phone. */
    fun signIn(phone: String, password: String) {
        Classroom.signIn(phone, password)
        Screens.idleUntil { JMessageClient.getMyInfo()?.userName == phone }
    }

    val engine: RtcEngine get() = app.rtcEngine()

    /** A private field of an SDK stand-in: what it was told. */
    @Suppress("UNCHECKED_CAST")
    fun <T> told(of: Any, name: String): T = of.javaClass.getDeclaredField(name).apply { isAccessible = true }.get(of) as T

    private val http = OkHttpClient()

    /** Another member of the class posts an IM event (AirClassApi.imEvent) with their own session. */
    fun imEventAs(phone: String, password: String, vararg fields: Pair<String, Any>): JsonObject {
        val base = System.getProperty("dorrenia.server")!!
        val login = FormBody.Builder().add("user_name", phone).add("user_password", password).add("sm_id", "0").build()
        val token = http.newCall(Request.Builder().url(base + "user/main/login").post(login).build()).execute()
            .use { Gson().fromJson(it.body!!.string(), JsonObject::class.java) }.getAsJsonObject("data").get("token").asString
        val body = Gson().toJson(mapOf("token" to token) + fields).toRequestBody("application/json".toMediaType())
        return http.newCall(Request.Builder().url(base + "openapi/jmessage/bozim/index.php").post(body).build()).execute()
            .use { Gson().fromJson(it.body!!.string(), JsonObject::class.java) }
    }
}
