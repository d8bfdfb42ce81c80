package net.dorrenia.mysmartcampus.data

import java.io.Serializable

// 用户地址
data class AddressBean(var area_id1: String = "",
                       var area_id2: String = "",
                       var area_id3: String = "",
                       var area_id4: String = "",
                       var create_dateline: String = "",
                       var create_user_id: String = "",
                       var dept_id: String = "",
                       var isdelete: String = "",
                       var modify_dateline: String = "",
                       var modify_user_id: String = "",
                       var sm_id: String = "",
                       var ua_default: String = "",
                       var ua_default_option_k: String = "",
                       var ua_default_option_n: String = "",
                       var ua_id: String = "",
                       var ua_keyword: String = "",
                       var ua_shr_area_id1: String = "",
                       var ua_shr_area_id1_name: String = "",
                       var ua_shr_area_id2: String = "",
                       var ua_shr_area_id2_name: String = "",
                       var ua_shr_area_id3: String = "",
                       var ua_shr_area_id3_name: String = "",
                       var ua_shr_area_id4: String = "",
                       var ua_shr_area_id4_name: String = "",
                       var ua_shr_detail: String = "",
                       var ua_shr_tel: String = "",
                       var ua_shr_xm: String = "",
                       var user_id: String = "") : Serializable {
}
