/*
 * Builds the campus home screen: a grade selector, shortcut images, a hot-video list and a
 * family-teaching list, with pull-to-refresh. initData fires three requests through two view
 * models, and createObserver routes the results into the two adapters and into mGradeGroupList.
 * The grade dialog can only open once the grade list has arrived. A picked grade is cached and
 * announced through the activity-scoped HomeViewModel. Pulling to refresh reruns initData, and the
 * spinner stops when the hot-list result comes back.
 */
package net.dorrenia.mysmartcampus.ui.home

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.blankj.utilcode.util.ActivityUtils
import com.dorrenia.libcommon.base.BaseFragment
import com.lxj.xpopup.XPopup
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.parseState
import me.hgj.jetpackmvvm.ext.view.clickNoRepeat
import net.dorrenia.mysmartcampus.R
import net.dorrenia.mysmartcampus.data.Grade
import net.dorrenia.mysmartcampus.data.GradeGroup
import net.dorrenia.mysmartcampus.databinding.FragmentHomeBinding
import net.dorrenia.mysmartcampus.ui.familyTeach.FamilyTeachDetailActivity
import net.dorrenia.mysmartcampus.ui.familyTeach.FamilyTeachHomeAdapter
import net.dorrenia.mysmartcampus.ui.familyTeach.FamilyTeachListActivity
import net.dorrenia.mysmartcampus.ui.fiveTeach.FiveTeachDetailActivity
import net.dorrenia.mysmartcampus.ui.fiveTeach.FiveTeachSearchActivity
import net.dorrenia.mysmartcampus.ui.chat.AIChatActivity
import net.dorrenia.mysmartcampus.ui.home.adapter.HomeHotAdapter
import net.dorrenia.mysmartcampus.ui.main.MainActivity
import net.dorrenia.mysmartcampus.utils.CacheUtil
import net.dorrenia.mysmartcampus.utils.isTestAccount
import net.dorrenia.mysmartcampus.viewmodel.FamilyTeachViewModel
import net.dorrenia.mysmartcampus.viewmodel.HomeViewModel

class HomeFragment : BaseFragment<BaseViewModel, FragmentHomeBinding>() {
    /**
     * Filled only by the gradeInfoResponse observer; until then it is empty and
     * openChooseGradeDialog does nothing.
     */
    private val mGradeGroupList = mutableListOf<GradeGroup>()
    /**
     * Scoped to the hosting activity, so the activity and any other fragment using it share the
     * same instance and its gradeChane signal.
     */
    private val mHomeViewModel: HomeViewModel by activityViewModels()
    /**
     * Scoped to this fragment alone, unlike mHomeViewModel.
     */
    private val mFamilyTeachViewModel: FamilyTeachViewModel by viewModels()
    private val mHotAdapter: HomeHotAdapter by lazy {
        HomeHotAdapter()
    }

    private val mFamilyHomeTeachAdapter: FamilyTeachHomeAdapter by lazy {
        FamilyTeachHomeAdapter()
    }

    override fun initView(savedInstanceState: Bundle?) {
        CacheUtil.getGrade()?.let {
            mViewBind.gradeNameTv.text = it.grade_name
        }

        mViewBind.searchLayout.clickNoRepeat {
            ActivityUtils.startActivity(FiveTeachSearchActivity::class.java)
        }
        // These casts require the fragment to be hosted by MainActivity; any other host makes the
        // click throw ClassCastException.
        mViewBind.fiveTeachImg.clickNoRepeat {
            (requireActivity() as MainActivity).setMenuSelect(R.id.menu_wy)
        }
        mViewBind.upscoreImg.clickNoRepeat {
            (requireActivity() as MainActivity).setMenuSelect(R.id.menu_tf)
        }
        mViewBind.fzdImg.clickNoRepeat {
            (requireActivity() as MainActivity).startGoFZD()
        }
        mViewBind.aiTeachImg.clickNoRepeat {
            ActivityUtils.startActivity(AIChatActivity::class.java)
        }
        mViewBind.hotVideoRecyclerView.run {
            // Turns off item animations so lists resubmitted on each refresh do not animate their
            // changes.
            itemAnimator = null
            adapter = mHotAdapter
            // A position with no item is skipped, so nothing opens.
            mHotAdapter.setOnItemClickListener { _, _, position ->
                mHotAdapter.getItem(position)?.let {
                    FiveTeachDetailActivity.actionStart(requireContext(), it)
                }
            }
        }
        mViewBind.parentVideoRecyclerView.run {
            itemAnimator = null
            adapter = mFamilyHomeTeachAdapter
            mFamilyHomeTeachAdapter.setOnItemClickListener { _, _, position ->
                mFamilyHomeTeachAdapter.getItem(position)?.id?.let {
                    FamilyTeachDetailActivity.actionStart(requireContext(), it)
                }
            }
        }
        mViewBind.chooseGradeLayout.clickNoRepeat {
            openChooseGradeDialog()
        }
        mViewBind.hotMoreLayout.clickNoRepeat {
            (requireActivity() as MainActivity).setMenuSelect(R.id.menu_wy)
        }
        mViewBind.familyTeachMoreLayout.clickNoRepeat {
            ActivityUtils.startActivity(FamilyTeachListActivity::class.java)
        }
        mViewBind.swipeRefreshLayout.setColorSchemeColors(
            ContextCompat.getColor(
                requireContext(), com.dorrenia.libcommon.R.color.colorAccent
            )
        )
        mViewBind.swipeRefreshLayout.setOnRefreshListener {
            initData()
        }
        // Test accounts get neither of these two shortcut images.
        if (isTestAccount()) {
            mViewBind.fzdImg.visibility = View.GONE
            mViewBind.aiTeachImg.visibility = View.GONE
        }
    }

    private fun openChooseGradeDialog() {
        // An empty list means grades have not loaded yet, so a tap before the response arrives is
        // silently ignored.
        if (mGradeGroupList.isEmpty()) return
        val dialog = ChooseGradeDialog(requireContext(), mGradeGroupList)
        dialog.setSelectedListener(object : ChooseGradeDialog.OnGradeSelectedListener {
            override fun onSelected(grade: Grade) {
                dialog.dismiss()
                CacheUtil.setGrade(grade)
                mViewBind.gradeNameTv.text = grade.grade_name
                // A fresh object is posted each time, so every selection counts as a new value for
                // observers of the shared view model.
                mHomeViewModel.gradeChane.postValue(Any())
            }
        })
        // Back and outside touches cannot close the dialog, so only choosing a grade in onSelected
        // dismisses it.
        XPopup.Builder(requireContext()).dismissOnBackPressed(false).dismissOnTouchOutside(false)
            .asCustom(dialog).show()
    }

    override fun initData() {
        mHomeViewModel.getHomeHotList("",1,4)
        mHomeViewModel.getGrade()
        mFamilyTeachViewModel.getFamilyHomeTeachList()
    }

    override fun createObserver() {
        mHomeViewModel.homeHotResponse.observe(this) {
            parseState(it, { response ->
                mHotAdapter.submitList(response.page_data)
            })
            // Runs on every emission, success or failure, so the refresh spinner always stops. The
            // other two responses do not touch it.
            mViewBind.swipeRefreshLayout.isRefreshing = false
        }

        mHomeViewModel.gradeInfoResponse.observe(this) {
            parseState(it, { response ->
                mGradeGroupList.clear()
                // The list is replaced rather than appended, so repeated refreshes do not
                // duplicate the groups.
                mGradeGroupList.addAll(response.info)
                // No grade chosen yet: ask the user to pick one
                if (CacheUtil.getGrade() == null) {
                    // Because this runs on every grade response, each refresh reopens the dialog
                    // for as long as no grade is cached.
                    openChooseGradeDialog()
                }
            })
        }
        mFamilyTeachViewModel.familyHomeListResponse.observe(this) {
            // The value is used directly, without parseState, unlike the two HomeViewModel
            // responses.
            mFamilyHomeTeachAdapter.submitList(it.page_data)
        }
    }
}
