/*
 * Data class holding one nullable string, so sk_id may be null.
 */
package net.dorrenia.mysmartcampus.data

data class KHXXDJ(val sk_id:String?)
