/*
 * Holds one detail record as plain strings; FamilyTeachDetailResponse wraps exactly one instance
 * under one_info, and every field is non-null.
 */
package net.dorrenia.mysmartcampus.data

data class FamilyTeachDetail(
        val id:String,
        val img:String,
        val kcjj:String,
        val lll:String,
        val master_teacher:String,
        val name:String,
        val `public`:String,
        val teacher_avatar:String,
        val video:String,
        val kj_sk_time:String                 )
{
}
