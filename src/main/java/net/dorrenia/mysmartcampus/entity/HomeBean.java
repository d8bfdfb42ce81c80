/*
 * Models the whole home reply as one tree. The outer bean holds lists of small nested beans
 * (slides, entries, news), two lists of LetterBean cards, a course list, two titled course blocks
 * and one page url. Every field is a plain reference that stays null when the reply leaves it out,
 * so a screen must null-check each block before drawing it. The nested classes are static and
 * Serializable, so the whole tree can be put into a Bundle or Intent along with the outer bean.
 */
package net.dorrenia.mysmartcampus.entity;

import java.io.Serializable;
import java.util.List;

/**
 * The home page: slider, entries, news, recommendations and statistics.
 */
public class HomeBean implements Serializable {
    private List<TopSliderBean> top_slider;
    private List<ModBean> mod;
    private List<TopNewsBean> top_news;
    /**
     * The teacher cards and stat_info below share the LetterBean shape, so one card layout can
     * draw both lists.
     */
    private List<LetterBean> recommend_teacher;
    private List<CourseBean> recommend_course;
    private List<LetterBean> stat_info;
    /**
     * Two titled course blocks, each carrying its own title, subtitle and course list instead of a
     * bare list.
     */
    private CourseListWithTitleBean recommend_zbkt;
    private CourseListWithTitleBean best_zbkt;
    private String url;

    public List<TopSliderBean> getTop_slider() { return top_slider; }
    public void setTop_slider(List<TopSliderBean> top_slider) { this.top_slider = top_slider; }
    public List<ModBean> getMod() { return mod; }
    public void setMod(List<ModBean> mod) { this.mod = mod; }
    public List<TopNewsBean> getTop_news() { return top_news; }
    public void setTop_news(List<TopNewsBean> top_news) { this.top_news = top_news; }
    public List<LetterBean> getRecommend_teacher() { return recommend_teacher; }
    public void setRecommend_teacher(List<LetterBean> recommend_teacher) { this.recommend_teacher = recommend_teacher; }
    public List<CourseBean> getRecommend_course() { return recommend_course; }
    public void setRecommend_course(List<CourseBean> recommend_course) { this.recommend_course = recommend_course; }
    public List<LetterBean> getStat_info() { return stat_info; }
    public void setStat_info(List<LetterBean> stat_info) { this.stat_info = stat_info; }
    public CourseListWithTitleBean getRecommend_zbkt() { return recommend_zbkt; }
    public void setRecommend_zbkt(CourseListWithTitleBean recommend_zbkt) { this.recommend_zbkt = recommend_zbkt; }
    public CourseListWithTitleBean getBest_zbkt() { return best_zbkt; }
    public void setBest_zbkt(CourseListWithTitleBean best_zbkt) { this.best_zbkt = best_zbkt; }
    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }

    /**
     * One slide: an image address and the address opened when it is tapped.
     */
    public static class TopSliderBean implements Serializable {
        private String img;
        private String url;

        public String getImg() { return img; }
        public void setImg(String img) { this.img = img; }
        public String getUrl() { return url; }
        public void setUrl(String url) { this.url = url; }
    }

    /**
     * One entry on the home grid: its name, icon, target url and brief. The three fast_ strings
     * are kept exactly as sent, and nothing here parses or checks them.
     */
    public static class ModBean implements Serializable {
        private String name;
        private String icon;
        private String url;
        private String brief;
        private String fast_bg;
        private String fast_color;
        private String fast_bottom;

        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public String getIcon() { return icon; }
        public void setIcon(String icon) { this.icon = icon; }
        public String getUrl() { return url; }
        public void setUrl(String url) { this.url = url; }
        public String getBrief() { return brief; }
        public void setBrief(String brief) { this.brief = brief; }
        public String getFast_bg() { return fast_bg; }
        public void setFast_bg(String fast_bg) { this.fast_bg = fast_bg; }
        public String getFast_color() { return fast_color; }
        public void setFast_color(String fast_color) { this.fast_color = fast_color; }
        public String getFast_bottom() { return fast_bottom; }
        public void setFast_bottom(String fast_bottom) { this.fast_bottom = fast_bottom; }
    }

    /**
     * One headline: the name of its category, the headline text and the address it opens.
     */
    public static class TopNewsBean implements Serializable {
        private String cate_name;
        private String name;
        private String url;

        public String getCate_name() { return cate_name; }
        public void setCate_name(String cate_name) { this.cate_name = cate_name; }
        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public String getUrl() { return url; }
        public void setUrl(String url) { this.url = url; }
    }
}
