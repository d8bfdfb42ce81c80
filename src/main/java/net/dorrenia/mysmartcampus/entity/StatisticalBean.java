/*
 * Describes one block of statistics: a title, a description and a list of rows. Each row holds a
 * tag and a left and right value, each with its own colour string, plus a link.
 */
package net.dorrenia.mysmartcampus.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A block of the parent's home page: rows of tagged values with their colours.
 */
public class StatisticalBean implements Serializable {
    private String title;
    private String title_desc;
    /**
     * This may be null or empty, so a renderer should allow for a block with only a title.
     */
    private List<ItemBean> items;

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getTitle_desc() { return title_desc; }
    public void setTitle_desc(String title_desc) { this.title_desc = title_desc; }
    public List<ItemBean> getItems() { return items; }
    public void setItems(List<ItemBean> items) { this.items = items; }

    /**
     * The colour strings are kept exactly as sent. Nothing here parses or validates them, so a bad
     * value only fails where it is turned into a colour.
     */
    public static class ItemBean implements Serializable {
        private String tag;
        private String tag_color;
        private String left;
        private String left_color;
        private String right;
        private String right_color;
        private String url;

        public String getTag() { return tag; }
        public void setTag(String tag) { this.tag = tag; }
        public String getTag_color() { return tag_color; }
        public void setTag_color(String tag_color) { this.tag_color = tag_color; }
        public String getLeft() { return left; }
        public void setLeft(String left) { this.left = left; }
        public String getLeft_color() { return left_color; }
        public void setLeft_color(String left_color) { this.left_color = left_color; }
        public String getRight() { return right; }
        public void setRight(String right) { this.right = right; }
        public String getRight_color() { return right_color; }
        public void setRight_color(String right_color) { this.right_color = right_color; }
        public String getUrl() { return url; }
        public void setUrl(String url) { this.url = url; }
    }
}
