/*
 * Wraps a single string field; as a plain class it compares by reference.
 */
package net.dorrenia.mysmartcampus.data

class JXSInfoResponse(val sscsjxstd:String)
