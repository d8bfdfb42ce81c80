/*
 * Screen that lists subjects, opens web practice pages and takes a photo to add to the
 * wrong-question book for the chosen subject. initView wires the clicks and requests the subjects,
 * and createObserver handles the responses. A successful upload leads to addWrong, which needs a
 * selected subject and a cached grade. A grade change reloads the subjects.
 */
package net.dorrenia.mysmartcampus.ui.upScore

import android.os.Bundle
import androidx.fragment.app.activityViewModels
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ToastUtils
import com.dorrenia.libcommon.base.BaseFragment
import me.hgj.jetpackmvvm.ext.parseState
import me.hgj.jetpackmvvm.ext.view.clickNoRepeat
import net.dorrenia.mysmartcampus.Config.Config
import net.dorrenia.mysmartcampus.databinding.FragmentUpScoreBinding
import net.dorrenia.mysmartcampus.ui.alyz.AlyzTfsqActivity
import net.dorrenia.mysmartcampus.ui.camera.CameraActivity
import net.dorrenia.mysmartcampus.ui.home.adapter.SubjectAdapter
import net.dorrenia.mysmartcampus.ui.web.WebActivity
import net.dorrenia.mysmartcampus.utils.CacheUtil
import net.dorrenia.mysmartcampus.utils.checkCameraPermission
import net.dorrenia.mysmartcampus.viewmodel.HomeViewModel
import net.dorrenia.mysmartcampus.viewmodel.UpLoadViewModel
import net.dorrenia.mysmartcampus.viewmodel.UpScoreViewModel

class UpScoreFragment : BaseFragment<UpScoreViewModel, FragmentUpScoreBinding>() {

    /**
     * Scoped to the hosting activity, so the upload result and the grade change are shared with it
     * rather than owned by this fragment.
     */
    private val mUpLoadViewModel: UpLoadViewModel by activityViewModels()
    private val mHomeViewModel: HomeViewModel by activityViewModels()
    private val mSubjectAdapter: SubjectAdapter by lazy { SubjectAdapter() }

    override fun initView(savedInstanceState: Bundle?) {
        mViewBind.apply {
            mnksImg.clickNoRepeat { goH5Page(Config.MNKS_URL()) }
            gglxImg.clickNoRepeat { goH5Page(Config.GGLX_URL()) }
            znlxImg.clickNoRepeat { goH5Page(Config.ZNLX_URL()) }
            moreLayout.clickNoRepeat { goH5Page(Config.CTSC_URL()) }
            studySituationImg.clickNoRepeat { ActivityUtils.startActivity(AlyzTfsqActivity::class.java) }
            startPhotoLayout.clickNoRepeat { if (checkSelected()) startPhoto() }
            subjectRecyclerView.apply {
                // Null animator, so item changes from setCurrent redraw without change animations.
                itemAnimator = null
                adapter = mSubjectAdapter
            }
            mSubjectAdapter.setOnItemClickListener { _, _, position ->
                mSubjectAdapter.setCurrent(position)
            }
        }
        // The result arrives through subjectInfoResponse in createObserver.
        mViewModel.getSubject()
    }


    fun goH5Page(url: String) {
        // The web page opens only after the camera permission check passes.
        checkCameraPermission(requireActivity()) {
            WebActivity.actionStart(requireContext(), url, false)
        }
    }

    /**
     * True only when the selected position is a valid index. Otherwise it shows a toast and
     * returns false through let: with 5 items, position 5 or -1 yields false.
     */
    fun checkSelected() =
        mSubjectAdapter.mSelectedPosition in 0 until mSubjectAdapter.items.size ||
                ToastUtils.showShort("请先选择学科").let { false }

    /**
     * 加入错题本
     */
    private fun addWrong(imgUrl: String?) {
        if (checkSelected()) {
            val item = mSubjectAdapter.getItem(mSubjectAdapter.mSelectedPosition)
            val grade = CacheUtil.getGrade()
            // Does nothing if the item or the cached grade is null. A null url is sent as an empty
            // string.
            if (item != null && grade != null) mViewModel.addWrong(item, grade, imgUrl.orEmpty())
        }
    }


    override fun createObserver() {
        mViewModel.subjectInfoResponse.observe(this) {
            parseState(it, { data -> mSubjectAdapter.submitList(data.info) })
        }
        // Upload success chains into addWrong with the returned url, which checks the subject
        // selection again at that moment.
        mUpLoadViewModel.upLoadResponse.observe(this) {
            parseState(
                it,
                { data -> addWrong(data.url) },
                { error -> ToastUtils.showShort(error.errorMsg) })
        }
        mViewModel.addWrongResponse.observe(this) {
            parseState(it, { ToastUtils.showShort("上传成功！") }, { error -> ToastUtils.showShort(error.errorMsg) })
        }

        // Reloads the subjects, and the new list replaces the old one through submitList.
        mHomeViewModel.gradeChane.observe(this) {
            mViewModel.getSubject()
        }
    }

    private fun startPhoto() {
        checkCameraPermission(requireActivity()) {
            // Started on the activity with request code 1001, so the result goes to the activity's
            // result callback, not this fragment's.
            ActivityUtils.startActivityForResult(
                requireActivity(),
                CameraActivity::class.java,
                1001
            )
        }
    }

}
