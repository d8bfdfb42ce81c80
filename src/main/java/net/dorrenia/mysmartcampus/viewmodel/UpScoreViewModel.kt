/*
 * Loads the subject list for the cached grade and submits a wrong-question photo entry. Each call
 * goes through request, which posts the call's loading, success or error state into the matching
 * LiveData for the screen to observe.
 */
package net.dorrenia.mysmartcampus.viewmodel

import android.util.ArrayMap
import androidx.lifecycle.MutableLiveData
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.request
import me.hgj.jetpackmvvm.state.ResultState
import net.dorrenia.mysmartcampus.data.Grade
import net.dorrenia.mysmartcampus.data.Subject
import net.dorrenia.mysmartcampus.data.SubjectResponse
import net.dorrenia.mysmartcampus.network.NetworkApi
import net.dorrenia.mysmartcampus.network.NetworkUcApi
import net.dorrenia.mysmartcampus.utils.CacheUtil

class UpScoreViewModel : BaseViewModel() {

    /**
     * Holds the state of each getSubject call, which uses the user-center API client rather than
     * the main NetworkApi client.
     */
    val subjectInfoResponse = MutableLiveData<ResultState<SubjectResponse>>()

    val addWrongResponse = MutableLiveData<ResultState<Any>>()

    fun getSubject() {
        // With no cached grade an empty grade id is sent.
        request(
            { NetworkUcApi.INSTANCE.apiService.getSubject(CacheUtil.getGrade()?.grade_id?.toString().orEmpty()) },
            subjectInfoResponse
        )
    }

    fun addWrong(subject: Subject, grade: Grade, imgUrl: String) {
        request({
            NetworkApi.INSTANCE.apiService.addWrong(ArrayMap<String, String>().apply {
                put("issubmit", "1")
                // Keyword and name both join grade name and subject name with no separator, so
                // grade "Grade 3" with subject "Math" gives "Grade 3Math"; the ids are sent as
                // strings.
                put("yzy_tpctb[yt_keyword]", "${grade.grade_name}${subject.subject_name}")
                put("yzy_tpctb[yt_name]", "${grade.grade_name}${subject.subject_name}")
                put("yzy_tpctb[grade_id]", grade.grade_id.toString())
                put("yzy_tpctb[grade_name]", grade.grade_name)
                put("yzy_tpctb[subject_id]", subject.subject_id.toString())
                put("yzy_tpctb[subject_name]", subject.subject_name)
                put("yzy_tpctb[yt_img_big]", imgUrl)
            })
        }, addWrongResponse)
    }

}
