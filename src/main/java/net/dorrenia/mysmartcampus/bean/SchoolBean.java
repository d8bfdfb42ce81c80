package net.dorrenia.mysmartcampus.bean;

import java.io.Serializable;

/**
 * A school.
 */
public class SchoolBean implements Serializable {
    private String sm_id;
    private String sm_name;

    public String getSm_id() { return sm_id; }
    public void setSm_id(String sm_id) { this.sm_id = sm_id; }
    public String getSm_name() { return sm_name; }
    public void setSm_name(String sm_name) { this.sm_name = sm_name; }
}
