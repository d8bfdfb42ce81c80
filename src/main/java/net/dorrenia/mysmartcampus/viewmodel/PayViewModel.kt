/*
 * Loads VIP products and KHXX info and places WeChat pay orders through NetworkApi, with the
 * library's request helper posting each outcome into one of three LiveData fields that screens
 * observe. askForWeChatRequest takes a WXPayBean, such as the one payOrderResponse carries, and
 * sends it to WeChat as a PayReq.
 */
package net.dorrenia.mysmartcampus.viewmodel

import android.util.ArrayMap
import androidx.lifecycle.MutableLiveData
import com.tencent.mm.opensdk.modelpay.PayReq
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.request
import me.hgj.jetpackmvvm.state.ResultState
import net.dorrenia.mysmartcampus.App
import net.dorrenia.mysmartcampus.data.KHXXInfoResponse
import net.dorrenia.mysmartcampus.data.VipProduct
import net.dorrenia.mysmartcampus.data.WXPayBean
import net.dorrenia.mysmartcampus.network.NetworkApi

class PayViewModel:BaseViewModel() {

    /**
     * Each field holds a ResultState, so observers get success or error wrapped around the
     * payload.
     */
    val vipProductResponse = MutableLiveData<ResultState<List<VipProduct>>>()
    val khxxInfoResponse = MutableLiveData<ResultState<KHXXInfoResponse>>()
    val payOrderResponse = MutableLiveData<ResultState<WXPayBean>>()

    fun getVipProducts() {
        request({
            NetworkApi.INSTANCE.apiService.getVipProducts()
        }, vipProductResponse, false)
    }

    /**
     * Both order methods call the same payOrder endpoint and fill the same LiveData with mst_type
     * "2"; a new order sends shop ids, while payOrderContinue sends an existing mst_id.
     */
    fun payOrder(mspIds: String) {
        request({
            val arrayMap = ArrayMap<String, String>().apply {
                put("mall_shop_trade[msp_ids]", mspIds)
                put("mst_type", "2")
            }
            NetworkApi.INSTANCE.apiService.payOrder(arrayMap)
        }, payOrderResponse, true)
    }

    fun payOrderContinue(mstId: String) {
        request({
            val arrayMap = ArrayMap<String, String>().apply {
                put("mst_type", "2")
                put("mst_id", mstId)
            }
            NetworkApi.INSTANCE.apiService.payOrder(arrayMap)
        }, payOrderResponse, true)
    }

    fun getXXDJInfo() {
        request({
            NetworkApi.INSTANCE.apiService.getKHXX()
        }, khxxInfoResponse, true)
    }

    fun askForWeChatRequest(wechatPay: WXPayBean) {
        val req = PayReq()
        req.appId = wechatPay.appId
        req.nonceStr = wechatPay.nonceStr
        //固定值
        req.packageValue = "Sign=WXPay"
        //填 mch_id 字段
        req.partnerId = wechatPay.partnerId
        //填从微信服务器获取的 prepay_id 字段
        req.prepayId = wechatPay.prepayId
        //填写生成的时间
        req.timeStamp = wechatPay.timeStamp
        //填写自定义签名
        req.sign = wechatPay.sign

        // sendReq only hands the request to WeChat, and this method receives no payment result.
        App.weChatApi.sendReq(req)
    }
}
