package net.dorrenia.mysmartcampus.bean;

/**
 * The old API's name for entity.SchoolBean (one thing: a school).
 */
public class SchoolBean extends net.dorrenia.mysmartcampus.entity.SchoolBean {
}
