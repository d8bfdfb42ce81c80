/*
 * Hosts the app's main screen, where a bottom navigation view drives a ViewPager2 of four tab
 * fragments and only menu taps change pages. On first launch, a second pager of full-screen tip
 * images is laid over it until the user finishes or skips it. initView registers loading
 * observers, builds both pagers and requests an update check, whose result reaches createObserver.
 * onResume reloads the user's apps every time the screen returns. Image results come back through
 * onActivityResult, where a picked image is sent to cropping and the cropped file is handed to the
 * upload view model.
 */
package net.dorrenia.mysmartcampus.ui.main

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.SystemClock
import android.view.View
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.UriUtils
import com.dorrenia.libcommon.base.BaseActivity
import com.lxj.xpopup.XPopup
import com.yalantis.ucrop.UCrop
import me.hgj.jetpackmvvm.ext.parseState
import net.dorrenia.mysmartcampus.BuildConfig
import net.dorrenia.mysmartcampus.R
import net.dorrenia.mysmartcampus.databinding.ActivityMainBinding
import net.dorrenia.mysmartcampus.ui.fiveTeach.FiveTeachFragment
import net.dorrenia.mysmartcampus.ui.home.HomeFragment
import net.dorrenia.mysmartcampus.ui.login.LoginActivity
import net.dorrenia.mysmartcampus.ui.my.MyFragment
import net.dorrenia.mysmartcampus.ui.my.dialog.UpdateDialog
import net.dorrenia.mysmartcampus.ui.upScore.UpScoreFragment
import net.dorrenia.mysmartcampus.utils.CacheUtil
import net.dorrenia.mysmartcampus.utils.CropUtils
import net.dorrenia.mysmartcampus.utils.isTestAccount
import net.dorrenia.mysmartcampus.utils.showConfirm
import net.dorrenia.mysmartcampus.viewmodel.HomeViewModel
import net.dorrenia.mysmartcampus.viewmodel.MyAppViewModel
import net.dorrenia.mysmartcampus.viewmodel.UpDateViewModel
import net.dorrenia.mysmartcampus.viewmodel.UpLoadViewModel

class MainActivity : BaseActivity<HomeViewModel, ActivityMainBinding>() {

    /**
     * These three view models are scoped to this activity, and each is registered with
     * addLoadingObserve in initView.
     */
    val mUpLoadViewModel: UpLoadViewModel by viewModels()
    val mUpDateViewModel: UpDateViewModel by viewModels()
    val mMyAppViewModel: MyAppViewModel by viewModels()

    /**
     * Read from the cache once, on first access, and then kept for the life of the activity.
     */
    val userInfo by lazy {
        CacheUtil.getUserInfo()
    }

    override fun initView(savedInstanceState: Bundle?) {
        BarUtils.setStatusBarColor(this, Color.TRANSPARENT)
        BarUtils.setStatusBarLightMode(this, true)

        addLoadingObserve(mUpLoadViewModel)
        addLoadingObserve(mMyAppViewModel)
        addLoadingObserve(mUpDateViewModel)
        initViewPager()
        // For a test account the menu_fzd item is removed from the bar, so that entry cannot be
        // tapped.
        if (isTestAccount()) {
            mViewBind.navigationView.menu.removeItem(R.id.menu_fzd)
        }
        initGuide()
        // The result arrives through updateResponse, which is observed in createObserver.
        mUpDateViewModel.update()

    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to the foreground, not only the first, so the app list is fetched
        // again each time.
        mMyAppViewModel.getMyApps()
    }

    /**
     * Setting selectedItemId runs the item-selected listener set in initViewPager, so it switches
     * the page and status bar mode just as a tap would.
     */
    fun setMenuSelect(id: Int) {
        mViewBind.navigationView.selectedItemId = id
    }

    private fun initGuide() {
        // The flag is cleared before the pager is built, so the guide appears only once even if
        // the user leaves it partway through.
        if (CacheUtil.isShowGuide()) {
            CacheUtil.setShowGuide(false)
            val imgRes =
                arrayListOf(
                    R.drawable.tip1,
                    R.drawable.tip2,
                    R.drawable.tip3,
                    R.drawable.tip4,
                    R.drawable.tip5,
                    R.drawable.tip6,
                    R.drawable.tip7,
                    R.drawable.tip8,
                    R.drawable.tip9,
                    R.drawable.tip10,
                    R.drawable.tip11,
                    R.drawable.tip12,
                    R.drawable.tip13,
                    R.drawable.tip14,
                    R.drawable.tip15,
                    R.drawable.tip16,
                    R.drawable.tip17,
                    R.drawable.tip18,
                )
            mViewBind.guideViewPager.visibility = View.VISIBLE
            val fragments = ArrayList<Fragment>()
            // Each page's listener captures its own index i. A tap on pages 0 to 16 moves to i + 1
            // with animation, a tap on the last page (i = 17 of 18) hides the pager, and skip
            // hides it from any page.
            imgRes.forEachIndexed { i, res ->
                val fragment = GuideFragment.newInstance(i, res)
                fragment.onClickListener(object : GuideFragment.GuideListener {
                    override fun onImageClick() {
                        if (i == imgRes.size - 1) {
                            mViewBind.guideViewPager.visibility = View.GONE
                        } else {
                            mViewBind.guideViewPager.setCurrentItem(i + 1, true)
                        }
                    }

                    override fun onSkip() {
                        mViewBind.guideViewPager.visibility = View.GONE
                    }

                })
                fragments.add(fragment)
            }
            mViewBind.guideViewPager.isUserInputEnabled = true
            // Keeps up to three pages on each side of the current one created.
            mViewBind.guideViewPager.offscreenPageLimit = 3
            // createFragment returns the prebuilt instances by position instead of making new
            // fragments.
            mViewBind.guideViewPager.adapter = object : FragmentStateAdapter(this) {
                override fun getItemCount(): Int {
                    return fragments.size
                }

                override fun createFragment(position: Int): Fragment {
                    return fragments[position]
                }
            }
        }

    }

    private fun initViewPager() {
        //ViewPager填充Fragment
        val fragments = arrayListOf<Fragment>()
        fragments.add(HomeFragment())
        fragments.add(UpScoreFragment())
        fragments.add(FiveTeachFragment())
        fragments.add(MyFragment())

        mViewBind.viewPager.isUserInputEnabled = false //去掉滑动
        // With four pages and a limit of 3, every tab is within range of any current page, so none
        // is torn down while switching.
        mViewBind.viewPager.offscreenPageLimit = 3
        mViewBind.viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int {
                return fragments.size
            }

            override fun createFragment(position: Int): Fragment {
                return fragments[position]
            }
        }
        // Returning true lets the bar mark the tapped item selected. Returning false leaves the
        // previous item highlighted, which happens for menu_fzd and for guests tapping menu_me.
        mViewBind.navigationView.setOnItemSelectedListener {
            when (it.itemId) {
                R.id.menu_home -> {
                    // The first three tabs use light status bar mode, and menu_me turns it off.
                    BarUtils.setStatusBarLightMode(this, true)
                    mViewBind.viewPager.setCurrentItem(0, false)
                    true
                }
                R.id.menu_tf -> {
                    BarUtils.setStatusBarLightMode(this, true)
                    mViewBind.viewPager.setCurrentItem(1, false)
                    true
                }
                R.id.menu_wy -> {
                    BarUtils.setStatusBarLightMode(this, true)
                    mViewBind.viewPager.setCurrentItem(2, false)
                    true
                }
                R.id.menu_fzd -> {
                    startGoFZD()
                    false
                }
                R.id.menu_me -> {
                    // A guest gets a login prompt instead of the page, and the selection is
                    // refused.
                    if (CacheUtil.isGuest()) {
                        showConfirm(this, "提示", "请先登录后使用", "取消", "登录", onConfirm = {
                            ActivityUtils.startActivity(LoginActivity::class.java)
                        })
                        return@setOnItemSelectedListener false
                    }
                    BarUtils.setStatusBarLightMode(this, false)
                    mViewBind.viewPager.setCurrentItem(3, false)
                    true
                }
                else -> true
            }
        }
    }

    fun startGoFZD() {
        mMyAppViewModel.startGoFZD()
    }

    override fun createObserver() {
        mUpDateViewModel.updateResponse.observe(this, Observer {
            // version is a string, and a value that is not a number counts as 0, which never
            // passes the check. For example, with VERSION_CODE 11, version "12" shows the dialog
            // while "11" or "abc" does not.
            parseState(it, { data ->
                if (CacheUtil.isAutoUpdate() && BuildConfig.VERSION_CODE < (data.version.toIntOrNull() ?: 0)) {
                    //展示自动更新
                    val dialog = UpdateDialog(this, data)
                    // The update dialog appears only when auto-update is on and the reported
                    // version number is above this build's version code. Tapping outside does not close it.
                    XPopup.Builder(this).dismissOnTouchOutside(false).asCustom(dialog).show()
                }
            })
        })
    }


    override fun onBackPressed() {
        // Back from any tab other than the first returns to the home tab instead of closing.
        // Setting selectedItemId keeps the bar highlight matching the page.
        if (mViewBind.viewPager.currentItem != 0) {
            mViewBind.viewPager.setCurrentItem(0, false)
            mViewBind.navigationView.selectedItemId = R.id.menu_home
        } else {
            // Two-press exit, where mHits[0] holds the time of the last press that only showed the
            // toast. A press at 10000 ms stores 10000 and shows the toast. A press at 11500 ms is
            // 1500 ms later, within 2000, so the activity closes. A second press at 12500 ms would
            // instead start a new window.
            mHits[mHits.size - 1] = SystemClock.uptimeMillis()
            if (mHits[mHits.size - 1] - mHits[0] <= 2000) {
                super.onBackPressed()
            } else {
                mHits[0] = mHits[mHits.size - 1]
                ToastUtils.showShort("请再次点击退出！")
            }
        }
    }

    /**
     * Although declared after onBackPressed, it is initialized with the instance, before any back
     * press can occur, and starts as two zeros.
     */
    private val mHits = LongArray(2)

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only successful results are handled, so cancelled picks or crops are ignored.
        if (resultCode == RESULT_OK) {
            // This is the final step of the flow: the absolute path of the cropped file is passed
            // to upLoad with false.
            if (requestCode == UCrop.REQUEST_CROP) {
                val resultUri = data?.let { UCrop.getOutput(it) }
                val file = UriUtils.uri2File(resultUri).absolutePath
                mUpLoadViewModel.upLoad(file, false)
            } else if (requestCode == 1001) {
                val uri = data?.extras?.get("uri") as Uri
                CropUtils.crop(this, uri)
            } else if (requestCode == 1003) {
                val uri = data?.data
                LogUtils.d(uri?.let { UriUtils.uri2File(it)?.path })
                uri?.let {
                    CropUtils.crop(this, it)
                }
            }
        }
    }
}
