/*
 * One release: version and version_num both as strings, url, and content as a list of strings.
 * version_num is text, so comparing it with a build number needs parsing first, since "10" sorts
 * before "9" as strings.
 */
package net.dorrenia.mysmartcampus.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A release as the old update endpoint gives it.
 */
public class UpdateBean implements Serializable {
    private String version;
    private String version_num;
    private String url;
    private List<String> content;

    public String getVersion() { return version; }
    public void setVersion(String version) { this.version = version; }
    public String getVersion_num() { return version_num; }
    public void setVersion_num(String version_num) { this.version_num = version_num; }
    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
    public List<String> getContent() { return content; }
    public void setContent(List<String> content) { this.content = content; }
}
