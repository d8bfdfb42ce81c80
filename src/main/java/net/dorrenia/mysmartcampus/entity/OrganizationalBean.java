/*
 * Holds the user's unit and two phone strings. UserMainBean has fields with the same three names,
 * so the values can be copied across one to one.
 */
package net.dorrenia.mysmartcampus.entity;

import java.io.Serializable;

/**
 * The user's unit and office phones.
 */
public class OrganizationalBean implements Serializable {
    private String org;
    private String telephone;
    private String telephone_short;

    public String getOrg() { return org; }
    public void setOrg(String org) { this.org = org; }
    public String getTelephone() { return telephone; }
    public void setTelephone(String telephone) { this.telephone = telephone; }
    public String getTelephone_short() { return telephone_short; }
    public void setTelephone_short(String telephone_short) { this.telephone_short = telephone_short; }
}
