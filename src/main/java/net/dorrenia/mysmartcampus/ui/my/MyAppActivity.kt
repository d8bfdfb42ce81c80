/*
 * Shows the user's apps in a list, refetching them each time the screen resumes and showing
 * successful results. Tapping an item dispatches on its link_m value to a view-model launch call.
 */
package net.dorrenia.mysmartcampus.ui.my

import android.graphics.Color
import android.os.Bundle
import com.blankj.utilcode.util.BarUtils
import com.dorrenia.libcommon.base.BaseActivity
import net.dorrenia.mysmartcampus.databinding.ActivityMyAppBinding
import net.dorrenia.mysmartcampus.ui.my.adapter.MyAppAdapter
import net.dorrenia.mysmartcampus.viewmodel.MyAppViewModel

class MyAppActivity : BaseActivity<MyAppViewModel, ActivityMyAppBinding>() {
    private val mAdapter by lazy {
        MyAppAdapter()
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Transparent status bar with light mode off, so the status icons suit a dark background.
        BarUtils.setStatusBarColor(this, Color.TRANSPARENT)
        BarUtils.setStatusBarLightMode(this, false)
        mViewBind.recyclerView.adapter = mAdapter
        mAdapter.setOnItemClickListener { _, view, position ->
            val item = mAdapter.getItem(position)
            // Only the two known link_m values act, and any other value or a null item makes the
            // tap do nothing.
            when (item?.link_m) {
                "fzd" -> {
                    mViewModel.startGoFZD()
                }

                "fzdxyb" -> {
                    mViewModel.startGoFZDXYB()
                }

                else -> {
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Fetching here, not once in initView, reloads the list on every return to the screen.
        mViewModel.getMyApps()
    }

    override fun createObserver() {
        mViewModel.run {
            myAppsResponse.observe(this@MyAppActivity) { it ->
                if (it.isSucces()) {
                    mViewBind.recyclerView.apply {
                        mAdapter.submitList(it.data)
                    }
                }
            }
        }
    }


}
