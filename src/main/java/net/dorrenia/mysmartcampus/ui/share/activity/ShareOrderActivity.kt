/*
 * Shows one registered person's orders from a ShareHistory passed in the intent. actionStart puts
 * the history in as an extra, and initView reads it back, fills in the name and phone, and sets up
 * the paged list with load-more and pull-to-refresh. Each page is requested from ShareViewModel by
 * the person's create_user_id and mPageInfo's page. createObserver fills the list, the total and
 * the footer.
 */
package net.dorrenia.mysmartcampus.ui.share.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.content.ContextCompat
import com.chad.library.adapter4.QuickAdapterHelper
import com.chad.library.adapter4.loadState.LoadState
import com.chad.library.adapter4.loadState.trailing.TrailingLoadStateAdapter
import com.dorrenia.libcommon.adapter.PageInfo
import com.dorrenia.libcommon.base.BaseActivity
import me.hgj.jetpackmvvm.ext.parseState
import me.hgj.jetpackmvvm.ext.view.clickNoRepeat
import net.dorrenia.mysmartcampus.data.ShareHistory
import net.dorrenia.mysmartcampus.databinding.ActivityShareOrderBinding
import net.dorrenia.mysmartcampus.ui.share.adapter.ShareOrderAdapter
import net.dorrenia.mysmartcampus.utils.ApkUtils
import net.dorrenia.mysmartcampus.viewmodel.ShareViewModel

/**
 * The orders of one registered person from the share history: name and phone on top, then a paged order list
 * with pull-to-refresh and trailing "load more".
 */
class ShareOrderActivity : BaseActivity<ShareViewModel, ActivityShareOrderBinding>() {

    companion object {
        fun actionStart(context: Context, shareHistory: ShareHistory) {
            val intent = Intent(context, ShareOrderActivity::class.java)
            // Passed as a Serializable, matching the getSerializableExtra cast in initView.
            intent.putExtra("shareHistory", shareHistory)
            context.startActivity(intent)
        }
    }

    private lateinit var mShareHistory: ShareHistory

    private val mAdapter: ShareOrderAdapter by lazy { ShareOrderAdapter() }

    private var mAdapterHelper: QuickAdapterHelper? = null

    private val mPageInfo = PageInfo()

    override fun initView(savedInstanceState: Bundle?) {
        // The cast throws if the extra is absent, so the activity is started through actionStart.
        mShareHistory = intent.getSerializableExtra("shareHistory") as ShareHistory

        mViewBind.userNameTv.text = mShareHistory.zs_name
        mViewBind.phoneBtn.text = mShareHistory.zs_phone
        // Tapping the number hands it to ApkUtils.call.
        mViewBind.phoneBtn.clickNoRepeat { ApkUtils.call(mShareHistory.zs_phone) }

        mViewBind.recyclerView.itemAnimator = null
        mAdapterHelper = QuickAdapterHelper.Builder(mAdapter)
            .setTrailingLoadStateAdapter(object : TrailingLoadStateAdapter.OnTrailingListener {
                override fun onLoad() = loadData()

                override fun onFailRetry() = loadData()

                // No load-more while a refresh runs, so the two never ask for pages at the same
                // time.
                override fun isAllowLoading(): Boolean = !mViewBind.refreshLayout.isRefreshing
            }).build()
        mViewBind.recyclerView.adapter = mAdapterHelper?.adapter
        mViewBind.refreshLayout.setColorSchemeColors(
            ContextCompat.getColor(this, com.dorrenia.libcommon.R.color.colorAccent)
        )
        mViewBind.refreshLayout.setOnRefreshListener { refreshData() }
        refreshData()
    }

    private fun refreshData() {
        mPageInfo.reset()
        // Clears an earlier end or error footer while the first page reloads.
        mAdapterHelper?.trailingLoadState = LoadState.None
        loadData()
    }

    private fun loadData() {
        mViewModel.getShareOrder(mShareHistory.create_user_id, mPageInfo.page)
    }

    override fun createObserver() {
        mViewModel.shareOrderResponse.observe(this) { resultState ->
            parseState(resultState, {
                // The total is rewritten with every page, so it shows the latest response's count.
                mViewBind.totalTv.text = it.total_rows
                mViewBind.refreshLayout.isRefreshing = false
                // After a reset the first page replaces the rows; later pages are appended.
                if (mPageInfo.isFirstPage) mAdapter.submitList(it.page_data) else mAdapter.addAll(it.page_data)
                // With total_page 2, the response for page 2 turns the footer to its end state.
                mAdapterHelper?.trailingLoadState = LoadState.NotLoading(mPageInfo.page >= it.total_page)
                // Only a success moves to the next page.
                mPageInfo.nextPage()
            }, {
                mViewBind.refreshLayout.isRefreshing = false
                // On failure the page is kept, so retrying asks for the same page.
                mAdapterHelper?.trailingLoadState = LoadState.Error(it)
            })
        }
    }
}
