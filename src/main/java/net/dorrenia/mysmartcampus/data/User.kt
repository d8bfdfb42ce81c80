/*
 * Groups one KzsGkjdJson value and five KzsJr values into one immutable record.
 */
package net.dorrenia.mysmartcampus.data

data class User(
    val kzs_gkjd_json: KzsGkjdJson,
    val kzs_jr_gksc: KzsJr,
    val kzs_jr_gksp: KzsJr,
    val kzs_jr_xxsc: KzsJr,
    val kzs_ljsj_jrsj: KzsJr,
    val kzs_ljsj_zxxsj: KzsJr
)
