package net.dorrenia.mysmartcampus.entity;

/**
 * An entry of a filter list: a grade (id, name, grade), a subject (id, name, subject_id) or a plain
 * title, and whether it is selected.
 */
public class SelectBean {
    private String id;
    private String name;
    private String grade;
    private String subject_id;
    private String title;
    private boolean select;

    public SelectBean(String id, String name, String grade, boolean select) {
        this.id = id;
        this.name = name;
        this.grade = grade;
        this.select = select;
    }

    public SelectBean(String id, String name, boolean select, String subject_id) {
        this.id = id;
        this.name = name;
        this.select = select;
        this.subject_id = subject_id;
    }

    public SelectBean(String title, boolean select) {
        this.title = title;
        this.name = title;
        this.select = select;
    }

    public String getId() { return id; }
    public String getName() { return name; }
    public String getGrade() { return grade; }
    public String getSubject_id() { return subject_id; }
    public String getTitle() { return title; }
    public boolean isSelect() { return select; }
    public void setSelect(boolean select) { this.select = select; }
}
