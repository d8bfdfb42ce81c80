/*
 * Shows a paged list backed by FamilyTeachViewModel, with pull-to-refresh and a trailing load-more
 * footer driven by QuickAdapterHelper. A refresh resets mPageInfo and the footer state, then
 * requests a page. The footer's onLoad and onFailRetry also request the current page. Results
 * arrive through the familyListResponse observer, which fills the adapter, sets the footer state
 * from total_page and advances the page only on success. Tapping a row opens
 * FamilyTeachDetailActivity with that item's id.
 */
package net.dorrenia.mysmartcampus.ui.familyTeach

import android.os.Bundle
import androidx.core.content.ContextCompat
import com.dorrenia.libcommon.adapter.PageInfo
import com.dorrenia.libcommon.base.BaseActivity
import com.chad.library.adapter4.QuickAdapterHelper
import com.chad.library.adapter4.loadState.LoadState
import com.chad.library.adapter4.loadState.trailing.TrailingLoadStateAdapter
import me.hgj.jetpackmvvm.ext.parseState
import net.dorrenia.mysmartcampus.databinding.ActivityFamilyTeachListBinding
import net.dorrenia.mysmartcampus.viewmodel.FamilyTeachViewModel

class FamilyTeachListActivity : BaseActivity<FamilyTeachViewModel, ActivityFamilyTeachListBinding>() {
    private val mAdapter by lazy { FamilyTeachAdapter() }
    private val mPageInfo = PageInfo()
    var mAdapterHelper: QuickAdapterHelper? = null
    override fun initView(savedInstanceState: Bundle?) {
        with(mViewBind) {
            recyclerView.run {
                itemAnimator = null
                mAdapterHelper = QuickAdapterHelper.Builder(mAdapter).apply {
                    setTrailingLoadStateAdapter(object : TrailingLoadStateAdapter.OnTrailingListener { override fun onLoad() {
                        loadData()
                    }
                        override fun onFailRetry() { loadData() }
                        // Blocks footer loading while a pull-to-refresh is running, so the same
                        // page is not requested twice at once.
                        override fun isAllowLoading(): Boolean { return !refreshLayout.isRefreshing }
                }) }.build()
                adapter = mAdapterHelper?.adapter
            }
            mAdapter.setOnItemClickListener { _, _, position ->
                mAdapter.getItem(position)?.run { FamilyTeachDetailActivity.actionStart(this@FamilyTeachListActivity, id) }
            }
            refreshLayout.run {
                setColorSchemeColors(ContextCompat.getColor(this@FamilyTeachListActivity, com.dorrenia.libcommon.R.color.colorAccent))
                setOnRefreshListener { refreshData() }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs on each onStart, so the list reloads from the start whenever the screen comes back
        // into view, for example on returning from the detail screen.
        refreshData()
    }

    private fun refreshData() {
        mPageInfo.reset()
        // Clears any finished or error footer state left over from the previous list before the
        // first page is requested.
        mAdapterHelper?.trailingLoadState = LoadState.None
        loadData()
    }
    fun loadData() { mViewModel.getFamilyTeachList(mPageInfo.page) }


    override fun createObserver() {
        mViewModel.familyListResponse.observe(this){
            parseState(it, {
                mViewBind.refreshLayout.isRefreshing = false
                // The first page replaces the whole list, so a refresh drops old rows; later pages
                // are appended to what is already shown.
                if (mPageInfo.isFirstPage) mAdapter.submitList(it.page_data) else mAdapter.addAll(it.page_data)
                // Last page reached: no more trailing loads
                if (mPageInfo.page >= it.total_page) {
                    mAdapterHelper?.trailingLoadState = LoadState.NotLoading(true)
                } else mAdapterHelper?.trailingLoadState = LoadState.NotLoading(false)
                // The page advances only here, so a failed request leaves it unchanged and
                // onFailRetry asks for the same page again.
                mPageInfo.nextPage()
            }, {
                mViewBind.refreshLayout.isRefreshing = false
                mAdapterHelper?.trailingLoadState = LoadState.Error(it)
            })
        }
    }
}
