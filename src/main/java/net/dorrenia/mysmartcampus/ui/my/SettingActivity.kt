/*
 * Settings screen that opens related screens from its rows and shows whether a newer app build is
 * available. initView wires each row to start its target activity and keeps the tablet-control row
 * hidden. Each onStart asks UpDateViewModel for update info. The observer registered in
 * createObserver then toggles a red dot and shows the version text.
 */
package net.dorrenia.mysmartcampus.ui.my

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import com.blankj.utilcode.util.ActivityUtils
import com.dorrenia.libcommon.base.BaseActivity
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.parseState
import me.hgj.jetpackmvvm.ext.view.clickNoRepeat
import net.dorrenia.mysmartcampus.BuildConfig
import net.dorrenia.mysmartcampus.databinding.ActivitySettingBinding
import net.dorrenia.mysmartcampus.ui.order.AddressManageActivity
import net.dorrenia.mysmartcampus.viewmodel.UpDateViewModel

class SettingActivity : BaseActivity<BaseViewModel, ActivitySettingBinding>() {

    /**
     * Activity-scoped view model, so the onStart request and the observer share one instance.
     */
    private val mUpDateViewModel: UpDateViewModel by viewModels()

    override fun initView(savedInstanceState: Bundle?) {
        mViewBind.apply {
            userInfoLayout.setOnClickListener {
                ActivityUtils.startActivity(UserInfoActivity::class.java)
            }
            addressManageLayout.clickNoRepeat {
                //地址管理
                ActivityUtils.startActivity(AddressManageActivity::class.java)
            }
            safeAndAccountLayout.clickNoRepeat {
                //安全与账号
                ActivityUtils.startActivity(SafeAndAccountActivity::class.java)
            }
            updateLayout.clickNoRepeat {
                //应用更新
                ActivityUtils.startActivity(UpdateActivity::class.java)
            }
            aboutUsLayout.clickNoRepeat {
                //关于我们
                ActivityUtils.startActivity(AboutUsActivity::class.java)
            }
            padControlLayout.clickNoRepeat {
                //平板控制
                ActivityUtils.startActivity(ControlActivity::class.java)
            }
        }
        // Set after the click listener, so the row stays wired but is not shown.
        mViewBind.padControlLayout.visibility = View.GONE
    }

    override fun onStart() {
        super.onStart()
        // Runs on every return to the screen, not only on creation, so the red dot follows the
        // latest answer.
        mUpDateViewModel.update()
    }

    override fun createObserver() {
        // Bound to this activity's lifecycle; only a success handler is passed to parseState.
        mUpDateViewModel.updateResponse.observe(this) { resultState ->
            parseState(resultState, { updateBean ->
                //需要更新
                if (BuildConfig.VERSION_CODE < (updateBean.version.toIntOrNull() ?: 0)) {
                    // A non-numeric version parses to 0, which keeps the dot hidden for any
                    // positive build code; e.g. build 5 against "7" shows it, against "abc" hides
                    // it.
                    mViewBind.redPointView.visibility=View.VISIBLE
                }else{
                    mViewBind.redPointView.visibility=View.GONE
                }
                // version_num is shown as-is, separate from the numeric version used in the
                // comparison.
                mViewBind.versionTv.text = updateBean.version_num
            })
        }
    }
}
