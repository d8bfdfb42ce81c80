/*
 * Immutable data class of six strings, the Int is_wc and the Float zql, with generated equals,
 * hashCode and copy.
 */
package net.dorrenia.mysmartcampus.data

data class MnksAlyz(
    val create_dateline: String,
    val diff_time: String,
    val hs_time: String,
    val is_wc: Int,
    val ms_name: String,
    val ms_xueke_id: String,
    val ms_xueke_name: String,
    val zql: Float
) {
}
