package net.dorrenia.mysmartcampus.bean;

/**
 * The old API's name for entity.UploadBean (one thing: an uploaded file's address).
 */
public class UploadBean extends net.dorrenia.mysmartcampus.entity.UploadBean {
}
