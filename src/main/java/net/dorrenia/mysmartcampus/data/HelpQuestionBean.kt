/*
 * Immutable record whose properties are all Strings; it implements Serializable so instances can
 * go through Java object serialization.
 */
package net.dorrenia.mysmartcampus.data

import java.io.Serializable

/**
 * All nineteen properties are non-null Strings, including isdelete and the dateline fields, so any
 * parsing to numbers, flags or times happens outside this class.
 */
data class HelpQuestionBean (
        val area_id1:String,
        val area_id2:String,
        val area_id3:String,
        val area_id4:String,
        val create_dateline:String,
        val create_user_id:String,
        val dept_id:String,
        val isdelete:String,
        val modify_dateline:String,
        val modify_user_id:String,
        val shc_cate:String,
        val shc_cate_option_k:String,
        val shc_cate_option_n:String,
        val shc_content:String,
        val shc_id:String,
        val shc_keyword:String,
        val shc_name:String,
        val sm_id:String,
        val user_id:String
) :Serializable
