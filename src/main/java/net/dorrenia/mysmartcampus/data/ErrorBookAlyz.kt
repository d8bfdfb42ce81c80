/*
 * Carries cover, num, subject_id and subject_name, all as non-null Strings with value equality.
 */
package net.dorrenia.mysmartcampus.data

data class ErrorBookAlyz(
    val cover: String,
    val num: String,
    val subject_id: String,
    val subject_name: String
)
