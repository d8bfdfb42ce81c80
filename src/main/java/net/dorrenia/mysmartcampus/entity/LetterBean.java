/*
 * Holds one card as four free-text slots, a to d, plus a name and a link. HomeBean uses it both
 * for teacher cards and for statistics cards.
 */
package net.dorrenia.mysmartcampus.entity;

import java.io.Serializable;

/**
 * A teacher or statistics card (a-d: its lines).
 */
public class LetterBean implements Serializable {
    /**
     * Nothing here checks that any of the four slots is set, so any of them may be null.
     */
    private String a;
    private String b;
    private String c;
    private String d;
    private String name;
    private String url;

    public String getA() { return a; }
    public void setA(String a) { this.a = a; }
    public String getB() { return b; }
    public void setB(String b) { this.b = b; }
    public String getC() { return c; }
    public void setC(String c) { this.c = c; }
    public String getD() { return d; }
    public void setD(String d) { this.d = d; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
}
