/*
 * Holds one node of a category tree, where each node nests further nodes of the same type in
 * children, and every other field is kept as a String.
 */
package net.dorrenia.mysmartcampus.data

import java.io.Serializable

/**
 * Because the class is Serializable, Java serialization of a node also writes its whole nested
 * children tree.
 */
data class FiveTeachCategory(
    val children: List<FiveTeachCategory>,
    val create_user_id: String,
    val id: String,
    val kcf_id: String,
    val kcf_name: String,
    val kzz_grade: String,
    val kzz_grade_name: String,
    val kzz_id: String,
    val kzz_img: String,
    val kzz_lll: String,
    val kzz_ly: String,
    val kzz_path: String,
    val kzz_pid: String,
    val kzz_zyfzmc: String,
    val label: String,
    val num_zy: String,
    val pid: String,
    val resource_num: String,
    val sm_id: String,
    val value: String
) : Serializable
