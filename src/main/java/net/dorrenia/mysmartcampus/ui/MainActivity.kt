/*
 * Hosts the app's main screen: a four-page ViewPager2 driven only by a bottom navigation bar, plus
 * handling of a paid add-on entry, a startup version check, double-press exit and image pick/crop
 * results. initView sets up the status bar, the pager and the menu, then starts the update check.
 * createObserver reacts to the view models: the add-on entry runs a VIP check, then possibly a
 * one-time notice, then a token fetch and an app launch. Picked images arrive in onActivityResult,
 * go to CropUtils, and cropped results are uploaded through mUpLoadViewModel.
 */
package net.dorrenia.mysmartcampus.ui

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.SystemClock
import android.view.Gravity
import androidx.activity.viewModels
import androidx.annotation.IdRes
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.UriUtils
import com.dorrenia.libcommon.base.BaseActivity
import com.hjq.window.EasyWindow
import com.lxj.xpopup.XPopup
import com.yalantis.ucrop.UCrop
import me.hgj.jetpackmvvm.ext.parseState
import net.dorrenia.mysmartcampus.Config.Config
import net.dorrenia.mysmartcampus.R
import net.dorrenia.mysmartcampus.databinding.ActivityMainBinding
import net.dorrenia.mysmartcampus.ui.fiveTeach.FiveTeachFragment
import net.dorrenia.mysmartcampus.ui.home.HomeFragment
import net.dorrenia.mysmartcampus.ui.my.MyFragment
import net.dorrenia.mysmartcampus.ui.my.UpdateDialog
import net.dorrenia.mysmartcampus.ui.upScore.UpScoreFragment
import net.dorrenia.mysmartcampus.ui.web.WebActivity
import net.dorrenia.mysmartcampus.utils.APKUtils
import net.dorrenia.mysmartcampus.utils.CacheUtil
import net.dorrenia.mysmartcampus.utils.CropUtils
import net.dorrenia.mysmartcampus.utils.ShopUtils
import net.dorrenia.mysmartcampus.utils.isTestAccount
import net.dorrenia.mysmartcampus.utils.showConfirm
import net.dorrenia.mysmartcampus.viewmodel.HomeViewModel
import net.dorrenia.mysmartcampus.viewmodel.UpDateViewModel
import net.dorrenia.mysmartcampus.viewmodel.UpLoadViewModel

class MainActivity : BaseActivity<HomeViewModel, ActivityMainBinding>() {

    /**
     * Activity-scoped; its loading state is hooked to the page's loading UI in initView, and it
     * receives cropped image paths.
     */
    val mUpLoadViewModel by viewModels<UpLoadViewModel>()

    val mUpDateViewModel by viewModels<UpDateViewModel>()

    /**
     * Read from CacheUtil on first access only, then kept for the activity's lifetime.
     */
    val userInfo by lazy { CacheUtil.getUserInfo() }

    /**
     * Index 0 holds the time of the last back press that showed the toast, and index 1 holds the
     * current press; both start at 0.
     */
    private val mHits = LongArray(2)

    override fun initView(savedInstanceState: Bundle?) {
        mViewBind.run {
            BarUtils.setStatusBarColor(this@MainActivity, Color.TRANSPARENT)
            BarUtils.setStatusBarLightMode(this@MainActivity, true)

            // Must run before any upload starts, so that the upload's loading state is shown.
            addLoadingObserve(mUpLoadViewModel)

            initViewPager()

            // Test accounts lose the add-on menu entry, so goFZD cannot be reached from the bar.
            if (isTestAccount()) {
                navigationView.menu.removeItem(R.id.menu_fzd)
            }

            //检查版本
            mUpDateViewModel.update()
        }
    }

    /**
     * Only starts the check; the outcome arrives through fzdVipCheckResponse in createObserver.
     */
    fun goFZD() {
        mViewModel.fzdVipCheck()
    }

    /**
     * Assigning selectedItemId goes through the same item-selected listener as a tap, so the page
     * and status bar change with it.
     */
    fun setSelect(@IdRes id: Int) {
        mViewBind.navigationView.selectedItemId = id
    }

    private fun initViewPager() {
        mViewBind.run {
            // Instances are built once and handed out by position, so page order must match the
            // indexes used in the menu listener.
            val fragments = arrayListOf<androidx.fragment.app.Fragment>(
                HomeFragment(),
                UpScoreFragment(),
                FiveTeachFragment(),
                MyFragment()
            )

            // Swiping is off, so only the bottom bar changes pages; with four pages, a limit of 3
            // keeps every page alive off screen.
            viewPager.isUserInputEnabled = false
            viewPager.offscreenPageLimit = 3
            viewPager.adapter = object : FragmentStateAdapter(this@MainActivity) {
                override fun createFragment(position: Int): androidx.fragment.app.Fragment {
                    return fragments[position]
                }

                override fun getItemCount(): Int {
                    return fragments.size
                }
            }

            // Returning true marks the tapped item as selected for every id, including the add-on
            // entry, which changes no page.
            navigationView.setOnItemSelectedListener {
                when (it.itemId) {
                    R.id.menu_home -> {
                        BarUtils.setStatusBarLightMode(this@MainActivity, true)
                        viewPager.setCurrentItem(0, false)
                    }
                    R.id.menu_tf -> {
                        BarUtils.setStatusBarLightMode(this@MainActivity, true)
                        viewPager.setCurrentItem(1, false)
                    }
                    R.id.menu_wy -> {
                        BarUtils.setStatusBarLightMode(this@MainActivity, true)
                        viewPager.setCurrentItem(2, false)
                    }

                    R.id.menu_fzd -> {
                        goFZD()
                    }

                    R.id.menu_me -> {
                        // Only the "me" page uses light status bar icons; the other pages use dark
                        // icons.
                        BarUtils.setStatusBarLightMode(this@MainActivity, false)
                        viewPager.setCurrentItem(3, false)
                    }
                }
                true
            }
        }
    }

    override fun createObserver() {
        mViewModel.apply {
            fzdVipCheckResponse.observe(this@MainActivity, {
                parseState(it, { bean ->
                    val status = ShopUtils.checkShopStatus(bean)
                    val url = when (status) {
                        // Status 0 or 1 sends the user to the purchase page, status 2 to the
                        // registration page, and status 3 goes on to the token flow below.
                        0, 1 -> Config.MY_BUY() + "?msp_id=1"
                        2 -> "https://campus.example/app/xxbbdj/khxxdj.html?isApp=1"
                        else -> Config.MY_BUY() + "?msp_id=1"
                    }

                    // The cancel action is empty, so declining simply closes the dialog.
                    if (status != 3) {
                        val title =
                            if (status == 2) "您还未登记，请先登记后再来使用" else "您还未购买分之道，请先购买后再使用"
                        val rightText = if (status == 2) "去登记" else "去购买"
                        showConfirm(
                            this@MainActivity, "提示", title, null, rightText, false, {
                                WebActivity.actionStart(this@MainActivity, url, false)
                            }, {})

                    } else {
                        // 如果之前24小时提示过，不需要再提示
                        if (CacheUtil.isFzdShowTip()) {
                            // The flag is already set, so the token is fetched at once without
                            // showing the notice.
                            mViewModel.getFZDToken()
                        } else {
                            showConfirm(
                                this@MainActivity,
                                "提示",
                                "分之道APP账号需24小时后生效可用",
                                null,
                                "知道了",
                                false,
                                {
                                    // The flag is set only on confirm, so the notice keeps coming
                                    // back until the user accepts it once.
                                    mViewModel.getFZDToken()
                                    CacheUtil.setFzdShowTip(true)
                                },
                                {})
                        }
                    }
                })
            })

            fzdTokenResponse.observe(this@MainActivity, {
                // Only code 200 launches the other app with the access token; any other code shows
                // the server message.
                if (it.code == 200) {
                    APKUtils.goFenzhidao(this@MainActivity, it.data.accessToken)
                } else {
                    ToastUtils.showShort(it.message)
                }
            })
        }

        mUpDateViewModel.run {
            updateResponse.observe(this@MainActivity, {
                parseState(it, { updateBean ->
                    if (CacheUtil.isAutoUpdate()) {
                        // The dialog appears only when auto update is on and the server version is
                        // above 142; for example, version 143 shows it and 142 does not.
                        if (142 < updateBean.version.toInt()) {
                            val updateDialog = UpdateDialog(this@MainActivity, updateBean)
                            // Touching outside cannot dismiss it, so the user has to act through
                            // the dialog itself.
                            XPopup.Builder(this@MainActivity)
                                .dismissOnTouchOutside(false)
                                .asCustom(updateDialog)
                                .show()
                        }
                    }
                })
            })
        }
    }

    override fun onBackPressed() {
        // Example: first press at 5000 ms gives 5000 - 0 > 2000, so the toast shows and index 0
        // becomes 5000; a press at 6200 gives 1200 ≤ 2000, and the activity exits.
        mHits[mHits.size - 1] = SystemClock.uptimeMillis()
        if (mHits[mHits.size - 1] - mHits[0] <= 2000) { //两秒内退出
            super.onBackPressed()
        } else {
            mHits[0] = mHits[mHits.size - 1]
            ToastUtils.showShort("请再次点击退出！")
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Cancelled or failed results are ignored for every request code.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                // The cropped output is turned into a file path and uploaded with false as the
                // second argument.
                UCrop.REQUEST_CROP -> {
                    val resultUri = if ((data != null)) {
                        UCrop.getOutput(data)
                    } else {
                        null
                    }
                    val path = UriUtils.uri2File(resultUri).absolutePath
                    mUpLoadViewModel.upLoad(path, false)
                }

                // Both 1001 and 1003 pass the picked image to CropUtils.crop; 1001 reads the Uri
                // from the "uri" extra, and 1003 reads it from the intent data.
                1001 -> {
                    val uri = if ((data != null)) {
                        data.getExtras()?.get("uri")
                    } else {
                        null
                    }
                    CropUtils.crop(this, uri as Uri)
                }

                1003 -> {
                    val uri = if ((data != null)) {
                        data.getData()
                    } else {
                        null
                    }
                    LogUtils.d(UriUtils.uri2File(uri)?.path)
                    if (uri != null) {
                        CropUtils.crop(this, uri)
                    }
                }
            }
        }
    }

    /**
     * Shows a floating layout above the navigation bar, aligned bottom-end and offset 200 on the y
     * axis.
     */
    private fun showAIFloat() {
        val window = EasyWindow.with(this)
        window.setContentView(R.layout.float_ai_layout)
        window.setGravity(Gravity.BOTTOM or Gravity.END)
        window.setYOffset(200)
        window.showAsDropDown(mViewBind.navigationView, Gravity.TOP)
    }
}
