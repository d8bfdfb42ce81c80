/*
 * Holds hq_id and hq_content as Strings and hq_score and hq_type as ints, each with a plain getter
 * and setter.
 */
package net.dorrenia.mysmartcampus.entity;

import java.io.Serializable;

public class OriginalBean implements Serializable {

    private String hq_id;
    private String hq_content;
    /**
     * hq_score and hq_type default to 0 when never set, so a 0 score or type cannot be told apart
     * from a missing value.
     */
    private int hq_score;
    private int hq_type;

    public int getHq_type() {
        return hq_type;
    }

    public void setHq_type(int hq_type) {
        this.hq_type = hq_type;
    }

    public String getHq_id() {
        return hq_id;
    }

    public void setHq_id(String hq_id) {
        this.hq_id = hq_id;
    }

    public String getHq_content() {
        return hq_content;
    }

    public void setHq_content(String hq_content) {
        this.hq_content = hq_content;
    }

    public int getHq_score() {
        return hq_score;
    }

    public void setHq_score(int hq_score) {
        this.hq_score = hq_score;
    }
}
