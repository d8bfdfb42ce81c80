/*
 * Holds three optional avatar strings (big, middle, small), each null unless set.
 */
package net.dorrenia.mysmartcampus.data

data class UserAvatar(
    var big: String? = null,
    var middle: String? = null,
    var small: String? = null
)
