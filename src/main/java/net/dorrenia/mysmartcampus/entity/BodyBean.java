/*
 * Holds only verifyToken, returned unchanged by getVerifyToken; it stays null when the reply omits
 * it.
 */
package net.dorrenia.mysmartcampus.entity;

import java.io.Serializable;

/**
 * The face-verification reply's body.
 */
public class BodyBean implements Serializable {
    private String verifyToken;

    public String getVerifyToken() { return verifyToken; }
    public void setVerifyToken(String verifyToken) { this.verifyToken = verifyToken; }
}
