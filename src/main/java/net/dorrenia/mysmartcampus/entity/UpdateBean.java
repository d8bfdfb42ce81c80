/*
 * Describes one release from the update centre. It gives two version forms (the int version and
 * the string version_num), a force flag, a vcode, a whitelist string, two download addresses and
 * lines of notes.
 */
package net.dorrenia.mysmartcampus.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A release on the update centre: force 1 means it can't be skipped.
 */
public class UpdateBean implements Serializable {
    /**
     * version is an int and can be compared directly against the app's own version code.
     * version_num is text kept for display.
     */
    private int version;
    /**
     * An int, so a missing flag reads as 0, which by the class comment means the update can be
     * skipped.
     */
    private int force;
    private String version_num;
    private String vcode;
    private String whitelist;
    private String url;
    private String url_appstore;
    /**
     * The notes, one line per entry. This may be null.
     */
    private List<String> content;

    public int getVersion() { return version; }
    public void setVersion(int version) { this.version = version; }
    public int getForce() { return force; }
    public void setForce(int force) { this.force = force; }
    public String getVersion_num() { return version_num; }
    public void setVersion_num(String version_num) { this.version_num = version_num; }
    public String getVcode() { return vcode; }
    public void setVcode(String vcode) { this.vcode = vcode; }
    public String getWhitelist() { return whitelist; }
    public void setWhitelist(String whitelist) { this.whitelist = whitelist; }
    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
    public String getUrl_appstore() { return url_appstore; }
    public void setUrl_appstore(String url_appstore) { this.url_appstore = url_appstore; }
    public List<String> getContent() { return content; }
    public void setContent(List<String> content) { this.content = content; }
}
