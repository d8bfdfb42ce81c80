/*
 * Wraps the about text one level deep, under one_info and then content.
 */
package net.dorrenia.mysmartcampus.data

data class AboutResponse(val one_info: AboutInfo)

data class AboutInfo(val content: String)
