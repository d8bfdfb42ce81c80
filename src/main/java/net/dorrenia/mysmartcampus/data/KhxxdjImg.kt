/*
 * Holds an Int status alongside an error_tip string and a share_img string.
 */
package net.dorrenia.mysmartcampus.data

data class KhxxdjImg(
    val error_tip: String,
    val status: Int,
    val share_img: String
) {
}
