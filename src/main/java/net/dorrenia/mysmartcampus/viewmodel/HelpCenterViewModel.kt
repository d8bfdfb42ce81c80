/*
 * Fetches help-center questions filtered by keyword and category, and publishes the resulting
 * PageData of HelpQuestionBean to questionsResponse.
 */
package net.dorrenia.mysmartcampus.viewmodel

import android.util.ArrayMap
import androidx.lifecycle.MutableLiveData
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.request
import me.hgj.jetpackmvvm.state.ResultState
import net.dorrenia.mysmartcampus.data.HelpQuestionBean
import net.dorrenia.mysmartcampus.data.PageData
import net.dorrenia.mysmartcampus.network.NetworkApi

class HelpCenterViewModel: BaseViewModel() {
    val questionsResponse = MutableLiveData<ResultState<PageData<HelpQuestionBean>>>()
    /**
     * Both defaults are empty strings, so a bare call still sends the keyword and shc_cate keys,
     * just with empty values.
     */
    fun getQuestion(keyword: String = "",cate: String = ""){
        request({
            val requestMap = ArrayMap<String,String>().apply {
                // Page 0 with a limit of 1000 takes everything in one response, so nothing here
                // pages; questions beyond the first 1000 are not requested.
                put("page","0")
                put("limit","1000")
                put("shc_cate",cate)
                put("keyword",keyword)
            }
            NetworkApi.INSTANCE.apiService.getHelpQuestion(requestMap)
        },questionsResponse,false)
    }
}
