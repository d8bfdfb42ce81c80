/*
 * Groups a lesson's stream addresses by role. The students get three quality levels, each a
 * UrlBean with a desktop address and an mp4 address, and the teacher gets one desktop address. Any
 * level or address may be null.
 */
package net.dorrenia.mysmartcampus.entity;

import java.io.Serializable;

/**
 * A live lesson's stream addresses: the students' in three qualities, the teacher's push address.
 */
public class LiveUrlBean implements Serializable {
    /**
     * These simple names refer to the nested classes below. Within this class they hide the
     * top-level StudentBean and TeacherBean of the same package, so code outside must write
     * LiveUrlBean.StudentBean to mean these.
     */
    private StudentBean student;
    private TeacherBean teacher;

    public StudentBean getStudent() { return student; }
    public void setStudent(StudentBean student) { this.student = student; }
    public TeacherBean getTeacher() { return teacher; }
    public void setTeacher(TeacherBean teacher) { this.teacher = teacher; }

    /**
     * Three separate quality slots rather than a list, so a picker has to read high, medium and
     * low by name and skip any that are null.
     */
    public static class StudentBean implements Serializable {
        private UrlBean high;
        private UrlBean medium;
        private UrlBean low;

        public UrlBean getHigh() { return high; }
        public void setHigh(UrlBean high) { this.high = high; }
        public UrlBean getMedium() { return medium; }
        public void setMedium(UrlBean medium) { this.medium = medium; }
        public UrlBean getLow() { return low; }
        public void setLow(UrlBean low) { this.low = low; }
    }

    public static class TeacherBean implements Serializable {
        private String desktop;

        public String getDesktop() { return desktop; }
        public void setDesktop(String desktop) { this.desktop = desktop; }
    }

    /**
     * One quality level, given as two address strings. A caller chooses whichever one its player
     * can open.
     */
    public static class UrlBean implements Serializable {
        private String desktop;
        private String mp4;

        public String getDesktop() { return desktop; }
        public void setDesktop(String desktop) { this.desktop = desktop; }
        public String getMp4() { return mp4; }
        public void setMp4(String mp4) { this.mp4 = mp4; }
    }
}
