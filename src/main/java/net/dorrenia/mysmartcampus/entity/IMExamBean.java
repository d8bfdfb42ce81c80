/*
 * Describes one question pushed during a live class. It holds the text, an optional file with its
 * pixel size, the answer options and a numeric type with a readable title.
 */
package net.dorrenia.mysmartcampus.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A question the teacher sends in a live class (with its picture's size).
 */
public class IMExamBean implements Serializable {
    private String exam_content;
    private String exam_file;
    /**
     * A nested width and height pair lets a layout reserve the picture's space before the file has
     * loaded. It is null when the reply has no size.
     */
    private FileOptionBean exam_file_size;
    /**
     * The answer options in the order sent. This may be null or empty for questions that have no
     * options.
     */
    private List<String> exam_option;
    /**
     * An int, so a missing type reads as 0. exam_type_title carries the text that goes with it.
     */
    private int exam_type;
    private String exam_type_title;

    public String getExam_content() { return exam_content; }
    public void setExam_content(String exam_content) { this.exam_content = exam_content; }
    public String getExam_file() { return exam_file; }
    public void setExam_file(String exam_file) { this.exam_file = exam_file; }
    public FileOptionBean getExam_file_size() { return exam_file_size; }
    public void setExam_file_size(FileOptionBean exam_file_size) { this.exam_file_size = exam_file_size; }
    public List<String> getExam_option() { return exam_option; }
    public void setExam_option(List<String> exam_option) { this.exam_option = exam_option; }
    public int getExam_type() { return exam_type; }
    public void setExam_type(int exam_type) { this.exam_type = exam_type; }
    public String getExam_type_title() { return exam_type_title; }
    public void setExam_type_title(String exam_type_title) { this.exam_type_title = exam_type_title; }

    /**
     * Both sizes are ints that default to 0. A caller working out a ratio such as 800/600 = 1.33
     * must guard against a zero height first.
     */
    public static class FileOptionBean implements Serializable {
        private int width;
        private int height;

        public int getWidth() { return width; }
        public void setWidth(int width) { this.width = width; }
        public int getHeight() { return height; }
        public void setHeight(int height) { this.height = height; }
    }
}
