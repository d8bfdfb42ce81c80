/*
 * Holds four String values, ze_id, ze_name, shijuan_score and shiti_number, each with a plain
 * getter and setter.
 */
package net.dorrenia.mysmartcampus.entity;

import java.io.Serializable;

public class ExamBean implements Serializable {

    private String ze_id;
    private String ze_name;
    /**
     * shijuan_score and shiti_number are Strings, not numbers, so any arithmetic on them needs
     * parsing first, and Integer.parseInt throws on non-numeric text.
     */
    private String shijuan_score;
    private String shiti_number;

    public String getZe_id() {
        return ze_id;
    }

    public void setZe_id(String ze_id) {
        this.ze_id = ze_id;
    }

    public String getZe_name() {
        return ze_name;
    }

    public void setZe_name(String ze_name) {
        this.ze_name = ze_name;
    }

    public String getShijuan_score() {
        return shijuan_score;
    }

    public void setShijuan_score(String shijuan_score) {
        this.shijuan_score = shijuan_score;
    }

    public String getShiti_number() {
        return shiti_number;
    }

    public void setShiti_number(String shiti_number) {
        this.shiti_number = shiti_number;
    }
}
