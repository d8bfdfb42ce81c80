package net.dorrenia.mysmartcampus.ui.login

import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.blankj.utilcode.util.UtilsFileProvider
import me.hgj.jetpackmvvm.base.Ktx
import org.robolectric.Robolectric
import net.dorrenia.mysmartcampus.data.UserInfo
import net.dorrenia.mysmartcampus.network.NetworkApi
import net.dorrenia.mysmartcampus.network.NetworkUcApi
import net.dorrenia.mysmartcampus.ui.Screens
import net.dorrenia.mysmartcampus.utils.CacheUtil
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.Backend

/** Accounts of these tests on the backend replacement, and the screens the app started. */
object Users {
    private val http = OkHttpClient()

    /** For @Before: the backend replacement, fresh API clients, and the manifest's start-up providers created as
     *  Android creates them (Robolectric does not): JetpackMvvm's appContext, blankj's Utils bound to this test's App. */
    fun setUp() {
        Screens.useBackend()
        NetworkApi.INSTANCE.clearApiService()
        NetworkUcApi.INSTANCE.clearApiService()
        val app = RuntimeEnvironment.getApplication()
        for (provider in listOf(Ktx::class.java, UtilsFileProvider::class.java))
            Robolectric.buildContentProvider(provider).create(app.packageManager.getProviderInfo(ComponentName(app, provider), PackageManager.GET_META_DATA))
    }

    /** The JSON reply of a form POST to the backend replacement; a "token" goes into the query, as the app sends it. */
    fun post(path: String, vararg form: Pair<String, String>): JsonObject {
        val body = FormBody.Builder().apply { form.filter { it.first != "token" }.forEach { add(it.first, it.second) } }.build()
        val query = form.firstOrNull { it.first == "token" }?.let { "?token=" + it.second }.orEmpty()
        http.newCall(Request.Builder().url(Screens.backend.url() + path + query).post(body).build()).execute().use {
            return JsonParser.parseString(it.body!!.string()).asJsonObject
        }
    }

    fun loginCode(phone: String, password: String) =
        post("user/main/login", "user_name" to phone, "user_password" to password)["code"].asInt

    /** A new parent account (password "Test1234") through SMS and registration. */
    fun register(): String {
        while (true) {
            val phone = "1395" + (1000000..9999999).random()
            if (post("openapi/sms/send.php", "PhoneNumbers" to phone, "type" to "bind")["code"].asInt != 1) continue
            post("user/main/reg_parent", "username" to phone, "password" to "Test1234", "phone" to phone, "vcode" to Backend.lastSmsCode(phone))
            return phone
        }
    }

    /** Logs in through the server and stores the user as the login screen does; past consent and the guide. */
    fun login(phone: String, password: String = "Test1234"): UserInfo {
        val reply = post("user/main/login", "user_name" to phone, "user_password" to password)
        check(reply["code"].asInt == 1) { reply.toString() }
        CacheUtil.setAgreePrivacy(true)
        CacheUtil.setShowGuide(false)
        CacheUtil.setUserInfo(Gson().fromJson(reply["data"], UserInfo::class.java))
        return CacheUtil.getUserInfo()!!
    }

    /** The screens started since the last call, in order. */
    fun started(): List<Intent> {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        return generateSequence { app.nextStartedActivity }.toList().reversed()
    }

    /** Scrolls the list to this adapter position and lays it out there (a screen's height). */
    fun scrollTo(list: androidx.recyclerview.widget.RecyclerView, position: Int) {
        Screens.idleUntil {
            list.scrollToPosition(position)
            list.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 1920)
            list.findViewHolderForAdapterPosition(position) != null
        }
    }

    /** Clicks the item at this adapter position, once the list has laid it out. */
    fun clickItem(list: androidx.recyclerview.widget.RecyclerView, position: Int) {
        scrollTo(list, position)
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        Screens.idleUntil { true }
    }

    fun startedClass(): List<String> = started().map { it.component!!.className }
}
