/*
 * Pairs a subject_id with its subject_name. SelectBean's subject constructor takes a subject_id
 * under the same name.
 */
package net.dorrenia.mysmartcampus.entity;

import java.io.Serializable;

/**
 * A subject.
 */
public class SubjectBean implements Serializable {
    private String subject_id;
    private String subject_name;

    public String getSubject_id() { return subject_id; }
    public void setSubject_id(String subject_id) { this.subject_id = subject_id; }
    public String getSubject_name() { return subject_name; }
    public void setSubject_name(String subject_name) { this.subject_name = subject_name; }
}
