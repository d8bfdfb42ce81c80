package net.dorrenia.mysmartcampus.data

import java.io.Serializable

/**
 * Every field defaults to empty, so an empty request can be built and filled in. Each area level
 * carries both its id and its name.
 */
data class AddAddressRequest(
    var xm: String ="",//	收货人
    var tel: String ="",//	手机号码
    var area_id1: String ="",//	省
    var area_id1_name: String ="",//	省
    var area_id2: String ="",//	市
    var area_id2_name: String ="",//	市
    var area_id3: String ="",//	区
    var area_id3_name: String ="",//	区
    var area_id4: String ="",//	街道
    var area_id4_name: String ="",//	街道
    var detail: String ="",//	详细地址
    var default: String =""//	是否设置为默认
): Serializable
