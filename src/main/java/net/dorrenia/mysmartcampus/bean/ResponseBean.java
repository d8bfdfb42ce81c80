package net.dorrenia.mysmartcampus.bean;

/**
 * The old API's name for entity.ResponseBean (one envelope: code, msg and the data).
 */
public class ResponseBean<T> extends net.dorrenia.mysmartcampus.entity.ResponseBean<T> {
}
