/*
 * Wraps a single FiveTeach record under the one_info field.
 */
package net.dorrenia.mysmartcampus.data

data class FiveTeachDetailResponse(
    val one_info: FiveTeach
)
