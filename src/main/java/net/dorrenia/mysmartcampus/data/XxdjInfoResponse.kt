/*
 * Holds one nullable string record whose fields all start as null. The var fields can be changed
 * by callers after the object is built. The val fields keep whatever value they were populated
 * with.
 */
package net.dorrenia.mysmartcampus.data

class XxdjInfoResponse {
    val sx_id: String? = null
    val dept_id: String? = null
    var sx_djr_sfz: String? = null
    var sx_djr_city: String? = null
    var sx_djr_district: String? = null
    var sx_djr_province: String? = null
    val sx_keyword: String? = null
    val szg_id: String? = null
    val modify_dateline: String? = null
    val area_id4: String? = null
    val sx_djr_birthday: String? = null
    val area_id2: String? = null
    var sx_djr_xm: String? = null
    /**
     * 升学初升高
     */
    var sx_sscsjxstd: String? = null
    /**
     * Each id can be set without its matching name field, and nothing here keeps the two in step.
     */
    var sx_djr_city_id: String? = null
    var sx_djr_district_id: String? = null
    var sx_djr_province_id: String? = null
    val area_id3: String? = null
    val create_dateline: String? = null
    val area_id1: String? = null
    val create_user_id: String? = null
    val user_id: String? = null
    val sm_id: String? = null
    /**
     * 升学初升高-推荐人姓名
     */
    var sx_tjr_xm: String? = null
    /**
     * 升学初升高-推荐人电话
     */
    var sx_tjr_phone: String? = null

    /**
     * 登记人电话
     */
    var sx_djr_phone: String? = null
    val szg_name: String? = null
    val modify_user_id: String? = null
    /**
     * Held as a nullable String rather than a Boolean, so callers must compare it as text.
     */
    val isdelete: String? = null
    val sx_djr_sex: String? = null
}
