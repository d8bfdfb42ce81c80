/*
 * Decides the first screen at launch. Without recorded privacy consent it shows a consent dialog
 * that back press and outside touches cannot close. With consent it initialises the SDKs and then
 * either opens login or re-logs in with cached credentials. The view model's login result,
 * observed in createObserver, leads to the main screen on success or to login with a toast on
 * failure.
 */
package net.dorrenia.mysmartcampus.ui.splash

import android.os.Bundle
import androidx.lifecycle.Observer
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ToastUtils
import com.dorrenia.libcommon.base.BaseActivity
import com.lxj.xpopup.XPopup
import net.dorrenia.mysmartcampus.App
import net.dorrenia.mysmartcampus.databinding.ActivitySplashBinding
import net.dorrenia.mysmartcampus.ui.login.LoginActivity
import net.dorrenia.mysmartcampus.ui.login.PrivacyProtocolDialog
import net.dorrenia.mysmartcampus.ui.main.MainActivity
import net.dorrenia.mysmartcampus.utils.CacheUtil
import net.dorrenia.mysmartcampus.utils.showConfirm
import net.dorrenia.mysmartcampus.viewmodel.LoginViewModel

class SplashActivity : BaseActivity<LoginViewModel, ActivitySplashBinding>() {

    override fun initView(savedInstanceState: Bundle?) {
        if (CacheUtil.isAgreePrivacy()) {
            initAPP()
        } else {
            openPrivacyDialog()
        }
    }

    /**
     * Reached from initView when consent is already stored, or from the agree button; SDK setup
     * sits here so it never runs before consent. A missing user name or a missing password alone
     * is enough to send the user to the login screen.
     */
    fun initAPP() {
        App.instance.initSDK()
        val userName = CacheUtil.getUserInfo()?.user_name
        val password = CacheUtil.getPassword()
        if (userName.isNullOrEmpty() || password.isNullOrEmpty()) {
            ActivityUtils.startActivity(this, LoginActivity::class.java)
            finish()
        } else {
            // The outcome is not returned here; it arrives later through loginResponse, handled in
            // createObserver.
            mViewModel.login(userName, password, false)
        }
    }

    override fun createObserver() {
        mViewModel.loginResponse.observe(this, Observer {
            if (it.isSucces()) {
                // Cached user info is replaced with the fresh login data before the main screen
                // opens.
                CacheUtil.setUserInfo(it.data)
                ActivityUtils.startActivity(MainActivity::class.java)
            } else {
                ActivityUtils.startActivity(this@SplashActivity, LoginActivity::class.java)
                ToastUtils.showShort(it.msg)
            }
            // Finishing in both branches removes the splash from the back stack, so pressing back
            // on the next screen never returns here.
            finish()
        })
    }

    fun openPrivacyDialog() {
        val dialog = PrivacyProtocolDialog(this)
        dialog.setClickListener(object : PrivacyProtocolDialog.ClickListener {
            // Declining closes the dialog and shows a reminder whose confirm button reopens it, so
            // initAPP is reached only through agreement.
            override fun onDisagreeClick() {
                dialog.dismiss()
                showConfirm(
                    context = this@SplashActivity,
                    title = "温馨提示",
                    content = "请同意并接受《用户协议》、《隐私政策》和《儿童隐私政策》全部条款后再开始使用我们的服务。",
                    confirmBtnText = "下一步",
                    onConfirm = {
                        openPrivacyDialog()
                    }
                )
            }

            override fun onAgreeClick() {
                // Storing the version and the flag before initAPP makes initView skip the dialog
                // on later launches.
                CacheUtil.setPrivacyVersion("1.0")
                CacheUtil.setAgreePrivacy(true)
                dialog.dismiss()
                initAPP()
            }

        })
        XPopup.Builder(this)
            .dismissOnBackPressed(false)
            .dismissOnTouchOutside(false)
            .asCustom(dialog)
            .show()
    }
}
