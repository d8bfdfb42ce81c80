package net.dorrenia.mysmartcampus.data

/**
 * 亲情名师
 */
data class FamilyTeach (
        val create_dateline_format:String,
        val id:String,
        val img:String,
        val lll:String,
        val master_teacher:String,
        val name:String,
        val teacher_avatar:String
                       ){

}
