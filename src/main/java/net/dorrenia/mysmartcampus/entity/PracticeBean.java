/*
 * Holds seven values, six Strings and the int is_dati, with is_dati paired by name with
 * is_dati_name and ze_xueke with ze_xueke_name, each with a plain getter and setter.
 */
package net.dorrenia.mysmartcampus.entity;

import java.io.Serializable;

public class PracticeBean implements Serializable {

    private String url;
    /**
     * date_app is kept as text, with no date parsing or validation in this class.
     */
    private String date_app;
    /**
     * is_dati is an int that defaults to 0 when unset, while is_dati_name is a separate String;
     * nothing keeps the two consistent, so updating one leaves the other stale.
     */
    private int is_dati;
    private String ze_name;
    private String ze_xueke;
    private String is_dati_name;
    private String ze_xueke_name;

    public String getZe_xueke_name() {
        return ze_xueke_name;
    }

    public void setZe_xueke_name(String ze_xueke_name) {
        this.ze_xueke_name = ze_xueke_name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getDate_app() {
        return date_app;
    }

    public void setDate_app(String date_app) {
        this.date_app = date_app;
    }

    public String getZe_name() {
        return ze_name;
    }

    public void setZe_name(String ze_name) {
        this.ze_name = ze_name;
    }

    public String getZe_xueke() {
        return ze_xueke;
    }

    public void setZe_xueke(String ze_xueke) {
        this.ze_xueke = ze_xueke;
    }

    public int getIs_dati() {
        return is_dati;
    }

    public void setIs_dati(int is_dati) {
        this.is_dati = is_dati;
    }

    public String getIs_dati_name() {
        return is_dati_name;
    }

    public void setIs_dati_name(String is_dati_name) {
        this.is_dati_name = is_dati_name;
    }
}
