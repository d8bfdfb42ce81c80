/*
 * A file's name and link as strings; source_link is returned exactly as set, so a relative or
 * empty link reaches its user unchanged.
 */
package net.dorrenia.mysmartcampus.bean;

import java.io.Serializable;

/**
 * A lesson's resource file.
 */
public class ResourceBean implements Serializable {
    private String source_name;
    private String source_link;

    public String getSource_name() { return source_name; }
    public void setSource_name(String source_name) { this.source_name = source_name; }
    public String getSource_link() { return source_link; }
    public void setSource_link(String source_link) { this.source_link = source_link; }
}
