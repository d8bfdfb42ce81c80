/*
 * Holds one record as a flat set of string fields and implements java.io.Serializable, so the
 * whole object can be written to a Java object stream and read back.
 */
package net.dorrenia.mysmartcampus.data

import java.io.Serializable

/**
 * The generated equals, hashCode and copy cover every constructor property. So changing is_zan,
 * kzy_zan or num_zan, the only var fields, changes the hash of an instance already stored in a
 * hash-based collection.
 */
data class FiveTeach(
    val area_id1: String,
    val area_id2: String,
    val area_id3: String,
    val area_id4: String,
    val create_dateline: String,
    val create_user_id: String,
    val dept_id: String,
    var is_zan: String,
    val isdelete: String,
    val kcf_id: String,
    val kcf_name: String,
    val kzy_desc: String,
    val kzy_id: String,
    val kzy_lll: String,
    val kzy_ly: String,
    val kzy_order: String,
    val kzy_scr: String,
    var kzy_zan: String,
    val kzy_zyfm: String,
    val kzy_zyfm_origin: String,
    val kzy_zylj: String,
    val kzy_zymc: String,
    val kzz_id_1: String,
    val kzz_id: String,
    val kzz_zyfzmc: String,
    val modify_dateline: String,
    val modify_user_id: String,
    var num_zan: String,
    val sm_id: String,
    val user_id: String,
    val kzy_pt_time: String,
    val kzvl_view_time: String,
    val kzy_total_time: String,
    val kzy_sk_time: String
): Serializable
