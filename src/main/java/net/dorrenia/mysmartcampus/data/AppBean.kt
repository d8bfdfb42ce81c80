package net.dorrenia.mysmartcampus.data

/**
 * Groups eight required String properties, none with a default, into one read-only data class with
 * generated equality.
 */
data class AppBean(
    val allow_install: String,
    val allow_install_tip: String,
    val icon: String,
    val link: String,
    val link_m: String,
    val name: String,
    val package_name: String,
    val url: String
)
