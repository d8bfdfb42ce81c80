/*
 * Holds the result of one upload: where the file now lives, its name and its extension.
 */
package net.dorrenia.mysmartcampus.entity;

import java.io.Serializable;

/**
 * An uploaded file: its address on the file server.
 */
public class UploadBean implements Serializable {
    private String url;
    private String file_name;
    private String ext;

    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
    public String getFile_name() { return file_name; }
    public void setFile_name(String file_name) { this.file_name = file_name; }
    public String getExt() { return ext; }
    public void setExt(String ext) { this.ext = ext; }
}
