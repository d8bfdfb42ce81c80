package net.dorrenia.mysmartcampus.ui.my

import com.blankj.utilcode.util.Utils
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import net.dorrenia.mysmartcampus.data.UserInfo
import net.dorrenia.mysmartcampus.network.NetworkApi
import net.dorrenia.mysmartcampus.network.NetworkUcApi
import net.dorrenia.mysmartcampus.ui.Screens
import net.dorrenia.mysmartcampus.utils.CacheUtil
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import me.hgj.jetpackmvvm.base.Ktx
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import server.Backend

/** Accounts on the backend replacement for these tests: a fresh one through SMS and registration, a login stored as the app stores it. */
object Accounts {
    private val http = OkHttpClient()

    /** Before each test: the app on the backend replacement with fresh clients, and the providers the manifest names
     *  for JetpackMvvm's appContext and blankj's Utils started on this test's Application (Robolectric starts none; blankj
     *  would keep the first test's Application and start screens from its activities). */
    fun setUp() {
        Screens.useBackend()
        NetworkApi.INSTANCE.clearApiService()
        NetworkUcApi.INSTANCE.clearApiService()
        Robolectric.setupContentProvider(Ktx::class.java)
        Utils.init(RuntimeEnvironment.getApplication())
    }

    /** The JSON reply of a form POST to the backend replacement (with the token when given). */
    fun post(path: String, vararg form: Pair<String, String>, token: String? = null): JsonObject {
        val body = FormBody.Builder().apply { form.forEach { add(it.first, it.second) } }.build()
        val url = Screens.backend.url() + path.trimStart('/') + (token?.let { "?token=$it" } ?: "")
        http.newCall(Request.Builder().url(url).post(body).build()).execute().use {
            return JsonParser.parseString(it.body!!.string()).asJsonObject
        }
    }

    /** Registers a new parent account and returns its phone; the password is "Test1234". */
    fun register(): String {
        while (true) {
            val phone = "1391178" + (1000..9999).random()
            if (post("openapi/sms/send.php", "PhoneNumbers" to phone, "type" to "bind")["code"].asInt != 1) continue
            val reply = post("user/main/reg_parent", "username" to phone, "password" to "Test1234", "phone" to phone,
                "vcode" to Backend.lastSmsCode(phone))
            check(reply["code"].asInt == 1) { reply.toString() }
            return phone
        }
    }

    fun loginReply(phone: String, password: String) = post("user/main/login", "user_name" to phone, "user_password" to password)

    /** Logs in and stores the user as the login screen does; past consent and the guide. */
    fun login(phone: String, password: String): UserInfo {
        val reply = loginReply(phone, password)
        check(reply["code"].asInt == 1) { reply.toString() }
        val user = Gson().fromJson(reply["data"], UserInfo::class.java)
        CacheUtil.setAgreePrivacy(true)
        CacheUtil.setShowGuide(false)
        CacheUtil.setPassword(password)
        CacheUtil.setUserInfo(user)
        return user
    }
}
