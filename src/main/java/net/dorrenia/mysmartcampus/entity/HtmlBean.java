/*
 * Carries a page title and its HTML body as two mutable strings. Either one stays null until it is
 * set.
 */
package net.dorrenia.mysmartcampus.entity;

import java.io.Serializable;

/**
 * A page of text (title and HTML content).
 */
public class HtmlBean implements Serializable {
    private String title;
    private String content;

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
}
