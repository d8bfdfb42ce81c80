/*
 * Holds the reply of getCourseDetail in SmartApi: one CourseDetailBean plus a list of
 * ClickInfoBean entries, each with a name, two links and a ResourceBean list.
 */
package net.dorrenia.mysmartcampus.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 课程详情数据
 */

public class CourseInfoBean implements Serializable {

    /**
     * Both fields stay null until their setters run, and getClick_info returns the held list
     * itself, not a copy.
     */
    private CourseDetailBean course_info;
    private List<ClickInfoBean> click_info;

    public void setCourse_info(CourseDetailBean course_info) {
        this.course_info = course_info;
    }

    public CourseDetailBean getCourse_info() {
        return course_info;
    }

    public List<ClickInfoBean> getClick_info() {
        return click_info;
    }

    public void setClick_info(List<ClickInfoBean> click_info) {
        this.click_info = click_info;
    }

    /**
     * 选项数据
     */
    public static class ClickInfoBean implements Serializable {
        /**
         * link and link_android are independent Strings; nothing here falls back from one to the
         * other when one is null.
         */
        private String name;
        private String link;
        private List<ResourceBean> source;
        private String link_android;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public List<ResourceBean> getSource() {
            return source;
        }

        public void setSource(List<ResourceBean> source) {
            this.source = source;
        }

        public String getLink_android() {
            return link_android;
        }

        public void setLink_android(String link_android) {
            this.link_android = link_android;
        }
    }
}
