package net.dorrenia.mysmartcampus.data

/**
 * Holds an optional KhfwZyglStat, which is null when the constructor omits it.
 */
data class AlyzWyxtResponse(
    val khfw_zygl_stat: KhfwZyglStat? = null
)
