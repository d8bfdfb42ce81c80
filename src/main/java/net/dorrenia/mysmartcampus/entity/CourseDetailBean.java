/*
 * Declares no fields or methods; it only provides an empty Serializable type.
 */
package net.dorrenia.mysmartcampus.entity;

import java.io.Serializable;

public class CourseDetailBean implements Serializable {
}
