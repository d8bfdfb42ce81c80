/*
 * Holds a teacher's id, name and image address as three mutable strings.
 */
package net.dorrenia.mysmartcampus.entity;

import java.io.Serializable;

/**
 * A teacher.
 */
public class TeacherBean implements Serializable {
    private String id;
    private String name;
    private String img;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getImg() { return img; }
    public void setImg(String img) { this.img = img; }
}
