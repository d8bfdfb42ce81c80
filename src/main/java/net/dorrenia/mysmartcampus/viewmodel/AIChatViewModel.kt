package net.dorrenia.mysmartcampus.viewmodel

import androidx.lifecycle.MutableLiveData
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.request
import me.hgj.jetpackmvvm.state.ResultState
import net.dorrenia.mysmartcampus.data.VipCheckResponse
import net.dorrenia.mysmartcampus.network.NetworkApi
import net.dorrenia.mysmartcampus.utils.CacheUtil

class AIChatViewModel : BaseViewModel() {

    val vipCheckResponse = MutableLiveData<ResultState<VipCheckResponse>>()

    /**
     * With no cached user an empty user_id is sent. The true argument shows the loading dialog.
     */
    fun getVipCheck(){
        request({
            val user_id = CacheUtil.getUserInfo()?.user_id.orEmpty()
            NetworkApi.INSTANCE.apiService.checkInService("2000",user_id)
        }, vipCheckResponse, true)
    }

}
