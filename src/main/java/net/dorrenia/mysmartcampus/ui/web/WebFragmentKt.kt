/*
 * Bundle keys shared by WebFragment's newInstance and initView.
 */
@file:JvmName("WebFragmentKt")

package net.dorrenia.mysmartcampus.ui.web

const val ARG_URL = "url"
const val ARG_TITLE = "title"
const val ARG_IS_NEED_TITLE = "isNeedTitle"
