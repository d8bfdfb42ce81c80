/*
 * Holds an integer status together with a text tip and an image string.
 */
package net.dorrenia.mysmartcampus.data

data class XxbbdjImg (
        val error_tip2: String ,
        val status: Int,
        val share_img: String
        )
