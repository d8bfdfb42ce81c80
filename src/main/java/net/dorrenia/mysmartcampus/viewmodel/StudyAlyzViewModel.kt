/*
 * Fetches four kinds of study analysis data. Each method hands a network block to request, which
 * posts the outcome as a ResultState to the LiveData field that belongs to that method. The two
 * sequence methods call the same endpoint and differ only in their type argument, so an observer
 * must watch the field that matches the method it calls.
 */
package net.dorrenia.mysmartcampus.viewmodel

import android.util.ArrayMap
import androidx.lifecycle.MutableLiveData
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.request
import me.hgj.jetpackmvvm.state.ResultState
import net.dorrenia.mysmartcampus.Config.Config
import net.dorrenia.mysmartcampus.data.ErrorBookAlyzResponse
import net.dorrenia.mysmartcampus.data.MnksAlyz
import net.dorrenia.mysmartcampus.data.PageData
import net.dorrenia.mysmartcampus.data.ZnlxAlyzResponse
import net.dorrenia.mysmartcampus.network.NetworkApi

class StudyAlyzViewModel : BaseViewModel() {
    /**
     * Uses ZnlxAlyzResponse, like znlxAlyzResponse, because both results come from the same
     * endpoint.
     */
    val gglxAlyzResponse = MutableLiveData<ResultState<ZnlxAlyzResponse>>()
    val znlxAlyzResponse = MutableLiveData<ResultState<ZnlxAlyzResponse>>()
    val errorBookAlyzResponse = MutableLiveData<ResultState<ErrorBookAlyzResponse>>()
    val mnksAlyzResponse = MutableLiveData<ResultState<PageData<MnksAlyz>>>()

    fun getGglxSituation() {
        request({
            // Matches getZnlxAlyz except for the second argument, "gglx".
            NetworkApi.INSTANCE.apiService.getSituation("${Config.yzyBaseUrl}/homework/question/sequence_alyz_day","gglx")
        }, gglxAlyzResponse)
    }

    fun getZnlxAlyz() {
        request({
            NetworkApi.INSTANCE.apiService.getSituation("${Config.yzyBaseUrl}/homework/question/sequence_alyz_day","znlx")
        }, znlxAlyzResponse)
    }

    fun getErrorBookAlyz() {
        request({
            NetworkApi.INSTANCE.apiService.getErrorBookAlyz("${Config.yzyBaseUrl}/errors/book/by_subject")
        }, errorBookAlyzResponse)
    }

    /**
     * With the defaults this asks for page 1 with 12 items, and both values are sent as strings;
     * for example, getMnksAlyz(2) sends page=2 and limit=12.
     */
    fun getMnksAlyz(page:Int=1,limit:Int=12){
        request({
            val map=ArrayMap<String,String>()
            map["page"]=page.toString()
            map["limit"]=limit.toString()
            NetworkApi.INSTANCE.apiService.getMoniExamAlyz(map)
        },mnksAlyzResponse)
    }
}
