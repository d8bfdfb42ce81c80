/*
 * Builds the about page: links to agreement and policy pages opened in WebActivity, body text
 * loaded through MyViewModel, and a hidden switch between environments. initView wires the clicks
 * and starts the request. createObserver puts the response content into contentTv when parseState
 * reports success. Rapid taps on the icon are counted by checkClick, which calls switchNet on the
 * fifth one. switchNet flips the flag in CacheUtil and, once confirmed, clears both API services
 * and restarts at login.
 */
package net.dorrenia.mysmartcampus.ui.my

import android.os.Bundle
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ToastUtils
import com.dorrenia.libcommon.base.BaseActivity
import me.hgj.jetpackmvvm.ext.parseState
import me.hgj.jetpackmvvm.ext.view.clickNoRepeat
import net.dorrenia.mysmartcampus.network.NetworkApi
import net.dorrenia.mysmartcampus.network.NetworkUcApi
import net.dorrenia.mysmartcampus.ui.login.LoginActivity
import net.dorrenia.mysmartcampus.ui.web.WebActivity
import net.dorrenia.mysmartcampus.utils.CacheUtil
import net.dorrenia.mysmartcampus.utils.showConfirm
import net.dorrenia.mysmartcampus.viewmodel.MyViewModel
import net.dorrenia.mysmartcampus.databinding.ActivityAboutUsBinding

class AboutUsActivity : BaseActivity<MyViewModel, ActivityAboutUsBinding>() {

    override fun initView(savedInstanceState: Bundle?) {
        mViewBind.run {
            userAgreementTv.clickNoRepeat {
                WebActivity.actionStart(
                    this@AboutUsActivity,
                    "https://www.campus.example/use-register-protocol2021.html",
                    title = "用户协议"
                )
            }
            privacyTv.clickNoRepeat {
                WebActivity.actionStart(
                    this@AboutUsActivity,
                    "https://www.campus.example/user-privacy-qqyxt2021.html",
                    title = "隐私政策"
                )
            }
            childPrivacyTv.clickNoRepeat {
                WebActivity.actionStart(
                    this@AboutUsActivity,
                    "https://www.campus.example/children-protocol2021.html",
                    title = "儿童隐私政策"
                )
            }

            // A plain listener, so every quick tap reaches checkClick and is counted.
            iconImg.setOnClickListener {
               checkClick()
            }

            // Long press opens a page bundled in the app assets.
            iconImg.setOnLongClickListener {
                WebActivity.actionStart(
                    this@AboutUsActivity,
                    "file:///android_asset/test/index.html"
                )
                // Returning true consumes the long press, so the click listener is not also
                // triggered.
                return@setOnLongClickListener true
            }

            beianTv.clickNoRepeat {
                WebActivity.actionStart(
                    this@AboutUsActivity,
                    "https://beian.miit.gov.cn/#/home"
                )
            }

        }

        // The result arrives later through aboutResponse, observed in createObserver.
        mViewModel.aboutUs()

    }

    override fun createObserver() {
        mViewModel.aboutResponse.observe(this, {
            parseState(it, {
                // Only a success callback is given; the text comes from one_info.content.
                mViewBind.contentTv.text = it.one_info.content
            })
        })

    }

    /**
     * Taps in the current chain, shown in a toast on each tap.
     */
    private var clickCount = 0
    private var lastClickTime:Long = 0
    /**
     * Maximum gap in milliseconds between taps that keeps a chain going.
     */
    private val TIME_INTERVAL:Long = 1000

    // Five quick taps on the icon toggle between the release and test environments
    fun checkClick(){
        val curClickTime = System.currentTimeMillis()
        // The gap is measured from the previous tap, not the first. For example, taps at 0, 800,
        // 1600 and 2400 ms count 1 to 4, while a tap at 3500 ms (gap 1100) restarts at 1. A gap of
        // exactly 1000 keeps the chain.
        if (curClickTime - lastClickTime > TIME_INTERVAL){
            clickCount = 0
        }
        lastClickTime = curClickTime
        ToastUtils.showShort("${++clickCount}")
        if (clickCount == 5){
            switchNet()
            // Reset so that further taps start a new chain.
            clickCount = 0
        }
    }

    fun switchNet(){
        // The flag is flipped before the message is built, so the message names the new mode.
        CacheUtil.setRelease(!CacheUtil.isRelease())
        val message = "您已经切换到${if (CacheUtil.isRelease()) "正式" else "测试"}环境，点击退出重新登录"
        // The flag is already changed before this dialog appears. Confirming clears the service
        // held by each API singleton, closes all activities and opens login.
        showConfirm(this, content = message, onConfirm = {
            NetworkApi.INSTANCE.clearApiService()
            NetworkUcApi.INSTANCE.clearApiService()
            ActivityUtils.finishAllActivities()
            ActivityUtils.startActivity(LoginActivity::class.java)
        })
    }

}
