/*
 * Holds one recognised line as the single string word. OcrBean keeps a list of these.
 */
package net.dorrenia.mysmartcampus.entity;

import java.io.Serializable;

/**
 * One recognised line of text.
 */
public class RetBean implements Serializable {
    private String word;

    public String getWord() { return word; }
    public void setWord(String word) { this.word = word; }
}
