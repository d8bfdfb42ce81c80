/*
 * Shows a paged list of items for a category passed in the launching intent, with a row of
 * sub-categories that switches which id is listed. Each refresh (screen start, swipe, or
 * sub-category tap) resets pageInfo and the trailing footer state, then requests a page. Later
 * pages are requested by the trailing footer when the list is scrolled to its end. The observer in
 * createObserver replaces or appends data and advances pageInfo, so pageInfo is shared between
 * requests and responses and moves only after a successful reply.
 */
package net.dorrenia.mysmartcampus.ui.fiveTeach

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.core.content.ContextCompat

import com.dorrenia.libcommon.adapter.PageInfo
import com.dorrenia.libcommon.base.BaseActivity
import com.chad.library.adapter4.QuickAdapterHelper
import com.chad.library.adapter4.loadState.LoadState
import com.chad.library.adapter4.loadState.trailing.TrailingLoadStateAdapter

import me.hgj.jetpackmvvm.ext.parseState

import net.dorrenia.mysmartcampus.data.FiveTeachCategory
import net.dorrenia.mysmartcampus.databinding.ActivityFiveTeachListBinding
import net.dorrenia.mysmartcampus.viewmodel.FiveTeachViewModel

class FiveTeachListActivity : BaseActivity<FiveTeachViewModel, ActivityFiveTeachListBinding>() {

    companion object {
        /**
         * initView reads the category back with getSerializableExtra under the same "category"
         * key, so the two keys must match.
         */
        fun actionStart(context: Context, category: FiveTeachCategory) {
            context.startActivity(
                Intent(context, FiveTeachListActivity::class.java).apply {
                    putExtra("category", category)
                }
            )
        }
    }

    var mAdapterHelper: QuickAdapterHelper? = null

    var mCategory: FiveTeachCategory? = null

    val mCategoryAdapter by lazy { FiveTeachCategoryAdapter() }

    val mAdapter by lazy { FiveTeachAdapter() }

    /**
     * Id sent with every list request; it starts as the category's own id and is replaced by a
     * child's id when a sub-category is tapped.
     */
    var mId = ""

    override fun initView(savedInstanceState: Bundle?) {
        // With no extra, mCategory stays null, the title is empty, no sub-categories are shown,
        // and mId stays as initialised.
        intent.getSerializableExtra("category")?.let {
            mCategory = it as FiveTeachCategory
            mId = mCategory!!.id
        }
        mViewBind.run {
            titleView.setTitleText(mCategory?.label.orEmpty())
            recyclerView.itemAnimator = null
            mAdapterHelper = QuickAdapterHelper.Builder(mAdapter)
                .setTrailingLoadStateAdapter(
                    object :
                        TrailingLoadStateAdapter.OnTrailingListener {
                        override fun onLoad() {
                            loadData()
                        }

                        override fun onFailRetry() {
                            loadData()
                        }

                        // Blocks trailing loads while a pull-to-refresh runs, so a next-page
                        // request cannot overlap the reset to the first page.
                        override fun isAllowLoading(): Boolean {
                            return !refreshLayout.isRefreshing
                        }
                    })
                .build()
            recyclerView.adapter = mAdapterHelper?.adapter
            mAdapter.setOnItemClickListener { _, _, position ->
                mAdapter.getItem(position)?.let {
                    FiveTeachDetailActivity.actionStart(this@FiveTeachListActivity, it)
                }
            }

            refreshLayout.setColorSchemeColors(ContextCompat.getColor(this@FiveTeachListActivity,
                com.dorrenia.libcommon.R.color.colorAccent))
            refreshLayout.setOnRefreshListener {
                refreshData()
            }

            groupRecyclerView.adapter = mCategoryAdapter
            mCategoryAdapter.submitList(mCategory?.children)
            mCategoryAdapter.setOnItemClickListener { _, _, position ->
                mCategoryAdapter.setCurrent(position)
                // Switches the list to the tapped child's id and reloads it from the first page.
                mId = mCategoryAdapter.getItem(position)?.id.toString()
                refreshData()
            }
        }
    }

    /**
     * Runs each time the screen becomes visible again, for example after returning from the detail
     * screen, so the list restarts from the first page.
     */
    override fun onStart() {
        super.onStart()
        refreshData()
    }

    /**
     * Resetting the page before loading makes the observer take its first-page branch and replace
     * the list instead of appending.
     */
    private fun refreshData() {
        pageInfo.reset()
        mAdapterHelper?.trailingLoadState = LoadState.None
        loadData()
    }

    fun loadData() {
        // Requests whatever page pageInfo currently holds; the page advances only in the observer,
        // after a successful response.
        mId?.let { mViewModel.getFiveTeachList(it, pageInfo.page) }
    }

    val pageInfo = PageInfo()

    override fun createObserver() {
        mViewModel.run {
            listResponse.observe(this@FiveTeachListActivity) { resultState ->
                parseState(resultState, { pageData ->
                    mViewBind.refreshLayout.isRefreshing = false
                    // The first page replaces the adapter contents, and later pages are appended
                    // after them.
                    if (pageInfo.isFirstPage()) {
                        mAdapter.submitList(pageData.page_data)
                    } else {
                        mAdapter.addAll(pageData.page_data)
                    }
                    // Example: with total_page 3, a response received while page is 3 sets
                    // NotLoading(true) and the footer shows the end, while page 2 sets
                    // NotLoading(false), so onLoad can fire again.
                    if (pageInfo.page >= pageData.total_page) {
                        mAdapterHelper?.trailingLoadState = LoadState.NotLoading(true)
                    } else {
                        mAdapterHelper?.trailingLoadState = LoadState.NotLoading(false)
                    }
                    // Advancing only on success means onFailRetry requests the same page again
                    // after an error.
                    pageInfo.nextPage()
                }, {
                    mViewBind.refreshLayout.isRefreshing = false
                    mAdapterHelper?.trailingLoadState = LoadState.Error(it)
                })
            }
        }
    }
}
