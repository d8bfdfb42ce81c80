/*
 * Requests the category list from the view model on setup, and the observer caches the successful
 * result. Each image tap looks up a cached category by a fixed label and opens its list screen,
 * while one image opens a separate activity instead. Taps made before a successful load do
 * nothing, because the cache is still null.
 */
package net.dorrenia.mysmartcampus.ui.fiveTeach

import android.os.Bundle
import com.blankj.utilcode.util.ActivityUtils
import com.dorrenia.libcommon.base.BaseFragment
import me.hgj.jetpackmvvm.ext.parseState
import me.hgj.jetpackmvvm.ext.view.clickNoRepeat
import net.dorrenia.mysmartcampus.data.FiveTeachCategory
import net.dorrenia.mysmartcampus.data.PageData
import net.dorrenia.mysmartcampus.databinding.FragmentFiveTeachBinding
import net.dorrenia.mysmartcampus.ui.alyz.AlyzWyxtActivity
import net.dorrenia.mysmartcampus.viewmodel.FiveTeachViewModel

class FiveTeachFragment : BaseFragment<FiveTeachViewModel, FragmentFiveTeachBinding>(){

    /**
     * Null until a successful category response arrives, and only goFiveTeachList reads it.
     */
    private var categoryPageData: PageData<FiveTeachCategory>? = null

    override fun initView(savedInstanceState: Bundle?) {
        mViewModel.getFiveTeachCategory()
        mViewBind.wyllImg.clickNoRepeat {
            // Each label must equal a loaded category's label exactly, or the tap opens nothing.
            goFiveTeachList("五音六律")
        }
        mViewBind.rwlsImg.clickNoRepeat {
            goFiveTeachList("人文历史")
        }
        mViewBind.cymsImg.clickNoRepeat {
            goFiveTeachList("创意美术")
        }
        mViewBind.gxjdImg.clickNoRepeat {
            goFiveTeachList("国学经典")
        }
        mViewBind.aqjyImg.clickNoRepeat {
            goFiveTeachList("安全教育")
        }
        mViewBind.sgzzImg.clickNoRepeat {
            goFiveTeachList("手工制作")
        }
        mViewBind.qnjfImg.clickNoRepeat {
            goFiveTeachList("潜能激发")
        }
        mViewBind.gssjImg.clickNoRepeat {
            goFiveTeachList("故事世界")
        }
        mViewBind.bmwhImg.clickNoRepeat {
            goFiveTeachList("笔墨文化")
        }
        mViewBind.yymlImg.clickNoRepeat {
            goFiveTeachList("语言魅力")
        }
        mViewBind.wdysImg.clickNoRepeat {
            goFiveTeachList("舞蹈艺术")
        }
        mViewBind.alyzImg.clickNoRepeat {
            ActivityUtils.startActivity(AlyzWyxtActivity::class.java)
        }
    }

    // Opens the list screen for every loaded category whose label matches
    fun goFiveTeachList(label:String){
        // If several categories share a label, one list screen opens for each match.
        categoryPageData?.page_data?.forEach {
            if (it.label == label){
                FiveTeachListActivity.actionStart(requireContext(), it)
            }
        }
    }

    override fun createObserver() {
        mViewModel.categoryResponse.observe(this) { resultState ->
            parseState(resultState,{
                categoryPageData = it
            })
        }
    }

}
