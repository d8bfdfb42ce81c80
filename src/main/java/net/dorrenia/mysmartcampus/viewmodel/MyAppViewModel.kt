/*
 * Loads the user's app list from the server into LiveData and uses it to open two external apps
 * through custom URI schemes, offering to download and install their APKs when opening fails. For
 * the "fzd" entry, guests go straight to a token request, while other users first have their
 * membership checked, and the status code picks a prompt or the token request; the token is then
 * put into the launch URI. The "fzdxyb" entry is opened with the cached login token and no checks.
 * Both start methods and both download helpers read the current value of myAppsResponse, so
 * getMyApps must have delivered a list first, or they find nothing and do nothing.
 */
package net.dorrenia.mysmartcampus.viewmodel

import android.content.Intent
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ToastUtils
import com.dorrenia.libcommon.base.ApiResponse
import com.google.gson.JsonObject
import com.lxj.xpopup.XPopup
import java.io.File
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.requestNoCheck
import me.hgj.jetpackmvvm.network.AppException
import net.dorrenia.mysmartcampus.Config.Config
import net.dorrenia.mysmartcampus.data.AppBean
import net.dorrenia.mysmartcampus.data.VipCheckResponse
import net.dorrenia.mysmartcampus.network.NetworkApi
import net.dorrenia.mysmartcampus.network.NetworkFZDkApi
import net.dorrenia.mysmartcampus.ui.my.dialog.MyAppDownLoadDialog
import net.dorrenia.mysmartcampus.ui.order.VipActivity
import net.dorrenia.mysmartcampus.ui.xxdj.KHXXDJActivity
import net.dorrenia.mysmartcampus.utils.CacheUtil
import net.dorrenia.mysmartcampus.utils.VipUtils
import net.dorrenia.mysmartcampus.utils.showConfirm
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class MyAppViewModel : BaseViewModel() {
    /**
     * 应用列表
     */
    val myAppsResponse = MutableLiveData<ApiResponse<List<AppBean>>>()


    /**
     * Goes through every loaded entry whose link_m is "fzd"; when allow_install is "1" the launch
     * flow starts, otherwise the server's allow_install_tip is shown in a dialog whose only button
     * just closes it.
     */
    fun startGoFZD() {
        myAppsResponse.value?.data?.forEach {
            if (it.link_m == "fzd") {
                if (it.allow_install == "1") {
                    if (CacheUtil.isGuest()) {
                        //游客直接获取 token
                        getFZDToken()
                    } else {
                        //非游客先校验会员状态
                        getFZDVipCheck()
                    }
                } else {
                    showConfirm(
                        ActivityUtils.getTopActivity(),
                        "提示",
                        it.allow_install_tip,
                        confirmBtnText = "取消",
                        isHideCancel = true,
                        onConfirm = {}
                    )
                }
            }
        }
    }


    /**
     * 获取我的应用列表
     */
    fun getMyApps() {
        // The final false is the isShowDialog flag, so the list loads without a loading dialog;
        // postValue publishes the response from whatever thread the callback runs on.
        requestNoCheck({
            NetworkApi.INSTANCE.apiService.getApps()
        }, { response ->
            myAppsResponse.postValue(response)
        }, { error ->
            ToastUtils.showShort(error.errorMsg)
        }, false)
    }

    private fun getFZDVipCheck() {
        requestNoCheck({
            // The user id falls back to an empty string when no user info is cached; no error
            // callback is passed, so failures go to requestNoCheck's default handling.
            NetworkApi.INSTANCE.apiService.checkInService("1", CacheUtil.getUserInfo()?.user_id.orEmpty())
        }, { response ->
            checkFZDStatus(response.data)
        }, isShowDialog = true)
    }

    private fun checkFZDStatus(vipCheckResponse: VipCheckResponse?) {
        // A null response returns here before any dialog is shown; otherwise the int status
        // chooses the branch below.
        val checkVipStatus = VipUtils.checkVipStatus(vipCheckResponse ?: return)
        val topActivity = ActivityUtils.getTopActivity()
        when (checkVipStatus) {
            // Statuses 0 and 1 call Config.MY_BUY() and then offer to open VipActivity with
            // argument "1".
            0, 1 -> {
                //未购买
                Config.MY_BUY()
                showConfirm(
                    topActivity!!,
                    "提示", "您还未购买动漫学习，请先购买后再使用",
                    confirmBtnText = "去购买",
                    onConfirm = {
                        VipActivity.actionStart(topActivity, "1")
                    },
                    onCancel = {}
                )
            }

            // Status 2 offers to open the registration screen KHXXDJActivity instead of fetching a
            // token.
            2 -> {
                //去登记
                showConfirm(
                    topActivity!!,
                    "提示", "您还未登记，请先登记后再来使用",
                    confirmBtnText = "去登记",
                    onConfirm = {
                        ActivityUtils.startActivity(KHXXDJActivity::class.java)
                    },
                    onCancel = {})
            }

            3 -> {
                // Once the notice has been confirmed, the flag is stored, so later launches skip
                // the dialog and request the token at once; cancelling leaves the flag unset and
                // the notice appears again next time.
                if (CacheUtil.isFzdShowTip()) {
                    getFZDToken()
                } else {
                    showConfirm(
                        topActivity!!, "提示", "动漫学习资源需客服联系通知您后可用",
                        confirmBtnText = "知道了",
                        onConfirm = {
                            getFZDToken()
                            CacheUtil.setFzdShowTip(true)
                        },
                        onCancel = {},
                    )
                }

            }

            else -> Config.MY_BUY()
        }
    }

    /**
     * 获取 FZD token
     */
    private fun getFZDToken() {
        requestNoCheck({
            val json =
                JsonObject()
            // Without a cached mask id there is no phone to ask for, so no request is sent.
            val phone = CacheUtil.getUserInfo()?.mask_id
            // Throwing inside the request block sends this AppException to the error callback
            // below, so the user sees the failure toast carrying the re-login message.
            if (phone.isNullOrEmpty()) throw AppException(-1, "用户信息缺失，请重新登录")
            json.addProperty("grantType", "client_credentials")
            json.addProperty("phone", phone)
            json.addProperty("appId", "YOUR_FZD_APP_ID")
            // The timestamp is the current epoch time in milliseconds, sent as a string.
            json.addProperty("timestamp", System.currentTimeMillis().toString())
            val body: RequestBody = json.toString()
                .toRequestBody("application/json;charset=utf-8".toMediaType())
            NetworkFZDkApi.INSTANCE.apiService.getFZDToken(body)
        }, { response ->
            if (response.code == 200) {
                goFZD(response.data.accessToken)
            } else {
                ToastUtils.showShort(response.message)
            }
        }, { error ->
            ToastUtils.showShort("获取token失败:${error.errorMsg}")
        }, isShowDialog = true)
    }

    /**
     * Puts the access token in the data query parameter of a VIEW intent. If no installed app
     * handles the scheme, startActivity throws, and the catch turns that into the download offer.
     */
    private fun goFZD(token: String) {
        try {
            val url =
                "fzd://platfromapi/startapp?type=1&data=$token"
            val intent = Intent()
            intent.action = Intent.ACTION_VIEW
            intent.data = Uri.parse(url)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            val topActivity = ActivityUtils.getTopActivity()
            topActivity.startActivity(intent)
        } catch (e: Throwable) {
            // 未安装
            goDownloadFzd()
        }
    }


    private fun goDownloadFzd() {
        val topActivity = ActivityUtils.getTopActivity()
        var downloadUrl = ""
        // When several entries match, the url of the last one is used.
        myAppsResponse.value?.data?.forEach {
            if (it.link_m == "fzd") {
                downloadUrl = it.url
            }
        }
        showConfirm(
            topActivity!!,
            "提示",
            "您还未安装动漫学习，是否下载安装？",
            "取消",
            "下载",
            onConfirm = {
                val path = File(Config.BASE_DIR, "fzd.apk")
                val appDownLoadDialog =
                    MyAppDownLoadDialog(topActivity, downloadUrl, path.path)
                appDownLoadDialog.setOnDownLoadListener {
                    // Installation starts only when the download dialog reports through its
                    // listener.
                    AppUtils.installApp(path)
                }
                XPopup.Builder(topActivity)
                    .dismissOnTouchOutside(false)
                    .dismissOnBackPressed(false)
                    .asCustom(appDownLoadDialog).show()
            })
    }

    /**
     * Same lookup as startGoFZD, but for the "fzdxyb" entry, and it launches directly without the
     * guest or membership checks.
     */
    fun startGoFZDXYB() {
        myAppsResponse.value?.data?.forEach {
            if (it.link_m == "fzdxyb") {
                if (it.allow_install == "1") {
                    goFZDXYB()
                } else {
                    showConfirm(
                        ActivityUtils.getTopActivity()!!,
                        "提示",
                        it.allow_install_tip,
                        confirmBtnText = "取消",
                        isHideCancel = true,
                        onConfirm = {}
                    )
                }
            }
        }
    }

    private fun goFZDXYB() {
        try {
            val url =
                "fzdxyb://platfromapi/startapp?appId=YOUR_FZDXYB_APP_ID&token=${CacheUtil.getToken()}&appname=示例应用&appicon=https://downloads.example/static/img/app_logo.png"

            val intent = Intent()
            intent.action = Intent.ACTION_VIEW
            intent.data = Uri.parse(url)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            val topActivity = ActivityUtils.getTopActivity()
            // As in goFZD, a failed start (no handler installed) is caught and leads to the
            // download offer.
            topActivity.startActivity(intent)
        } catch (e: Throwable) {
            // 未安装
            goDownloadFzdXYB()
        }
    }

    private fun goDownloadFzdXYB() {
        val topActivity = ActivityUtils.getTopActivity()
        var downloadUrl = ""
        // The last entry with link_m "fzdxyb" supplies the download URL.
        myAppsResponse.value?.data?.forEach {
            if (it.link_m == "fzdxyb") {
                downloadUrl = it.url
            }
        }
        showConfirm(
            topActivity!!,
            "提示",
            "您还未安装作业助手，是否下载安装？",
            "取消",
            "下载",
            onConfirm = {
                val path = File(Config.BASE_DIR, "fzdxyb.apk")
                val appDownLoadDialog =
                    MyAppDownLoadDialog(topActivity, downloadUrl, path.path)
                appDownLoadDialog.setOnDownLoadListener {
                    AppUtils.installApp(path)
                }
                XPopup.Builder(topActivity)
                    .dismissOnTouchOutside(false)
                    .dismissOnBackPressed(false)
                    .asCustom(appDownLoadDialog).show()
            })
    }
}
