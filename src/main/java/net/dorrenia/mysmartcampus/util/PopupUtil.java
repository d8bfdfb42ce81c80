/*
 * Empty utility class with no members and no behavior.
 */
package net.dorrenia.mysmartcampus.util;

public class PopupUtil {
}
