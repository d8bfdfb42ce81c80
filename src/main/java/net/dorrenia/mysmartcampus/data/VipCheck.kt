/*
 * Wraps one nullable msp_id string, which callers must pass even when it is null.
 */
package net.dorrenia.mysmartcampus.data

data class VipCheck(
    val msp_id: String?
)
