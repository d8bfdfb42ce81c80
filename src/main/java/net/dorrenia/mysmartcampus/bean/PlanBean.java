/*
 * Two strings, n and v, read back by getN and getV; both stay null when the reply omits them.
 */
package net.dorrenia.mysmartcampus.bean;

import java.io.Serializable;

/**
 * A payment plan (name, value).
 */
public class PlanBean implements Serializable {
    private String n;
    private String v;

    public String getN() { return n; }
    public void setN(String n) { this.n = n; }
    public String getV() { return v; }
    public void setV(String v) { this.v = v; }
}
