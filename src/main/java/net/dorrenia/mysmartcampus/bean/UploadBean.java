package net.dorrenia.mysmartcampus.bean;

import java.io.Serializable;

/**
 * An uploaded file's address.
 */
public class UploadBean implements Serializable {
    private String url;

    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
}
