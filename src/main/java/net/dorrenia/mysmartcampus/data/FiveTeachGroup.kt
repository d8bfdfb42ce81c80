/*
 * Pairs kzz_id, label and msp_id strings with an integer img value.
 */
package net.dorrenia.mysmartcampus.data

data class FiveTeachGroup(
    val kzz_id: String,
    val label: String,
    val msp_id: String,
    val img:Int
)
