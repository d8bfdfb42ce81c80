/*
 * Holds one record as a flat set of string properties, with no behaviour beyond what a Kotlin data
 * class generates.
 */
package net.dorrenia.mysmartcampus.data

/**
 * All thirty-one properties are non-null Strings, so each must be passed at construction; only the
 * var ones can be reassigned afterwards, and equals, hashCode, toString and copy cover every
 * property.
 */
data class KHXXInfo (
    val area_id1: String,
    val area_id2: String,
    val area_id3: String,
    val area_id4: String,
    val create_dateline: String,
    var create_user_id: String,
    val dept_id: String,
    val isdelete: String,
    val modify_dateline: String,
    val modify_user_id: String,
    var sk_address: String,
    var sk_area_id1: String,
    var sk_area_id1_name: String,
    var sk_area_id2: String,
    var sk_area_id2_name: String,
    var sk_area_id3: String,
    var sk_area_id3_name: String,
    val sk_gender: String,
    val sk_id: String,
    val sk_keyword: String,
    var sk_phone: String,
    val sk_pk: String,
    var sk_realname: String,
    val sk_sfykd: String,
    val sk_sfysq: String,
    var sk_sfz: String,
    var sk_sscsjxstd: String,
    var sk_yyr_phone: String,
    var sk_yyr_xm: String,
    val sm_id: String,
    var user_id: String
)
