/*
 * Two strings per class, class_name and class_num; GradeBean keeps a list of these in its classes
 * field, so this type must stay Serializable for a grade to serialize.
 */
package net.dorrenia.mysmartcampus.bean;

import java.io.Serializable;

/**
 * A class of a grade.
 */
public class ClassBean implements Serializable {
    private String class_name;
    private String class_num;

    public String getClass_name() { return class_name; }
    public void setClass_name(String class_name) { this.class_name = class_name; }
    public String getClass_num() { return class_num; }
    public void setClass_num(String class_num) { this.class_num = class_num; }
}
