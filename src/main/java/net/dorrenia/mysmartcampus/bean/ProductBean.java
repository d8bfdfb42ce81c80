/*
 * Holds one purchase or trade record for display: product name and image, times, fees, a payment
 * choice and a numeric trade status with its text labels. Accessors only store and return values.
 * No code maps the status number to its name, tip or button label, so whoever fills the bean must
 * keep them consistent.
 */
package net.dorrenia.mysmartcampus.bean;

import java.io.Serializable;

public class ProductBean implements Serializable {

    private String msp_img;
    private String msp_name;
    private String mss_time;
    /**
     * Fees are kept as text, so totals or comparisons need parsing first, and null must be handled
     * when a fee was never set.
     */
    private String mst_total_fee;
    /**
     * A String here, while MstpBean uses the same name for a list of PlanBean, so data read under
     * this name must match the type of the bean it goes into.
     */
    private String mstp_zffa;
    private String mstp_zffa_name;
    private String mst_out_trade_no;
    private String mstp_trade_name;
    private String mstp_trade_total_fee;
    private String mst_id;
    private String msp_id;
    /**
     * The only numeric field; it defaults to 0 when unset, which cannot be told apart from a real
     * status of 0.
     */
    private int mst_trade_status;
    private String mst_trade_status_name;
    private String mst_trade_status_tip;
    /**
     * Label text for a button, filled from outside like the name and tip beside it.
     */
    private String mst_trade_botton_name;

    public String getMst_trade_botton_name() {
        return mst_trade_botton_name;
    }

    public void setMst_trade_botton_name(String mst_trade_botton_name) {
        this.mst_trade_botton_name = mst_trade_botton_name;
    }

    public String getMst_trade_status_tip() {
        return mst_trade_status_tip;
    }

    public void setMst_trade_status_tip(String mst_trade_status_tip) {
        this.mst_trade_status_tip = mst_trade_status_tip;
    }

    public String getMstp_zffa_name() {
        return mstp_zffa_name;
    }

    public void setMstp_zffa_name(String mstp_zffa_name) {
        this.mstp_zffa_name = mstp_zffa_name;
    }

    public String getMstp_zffa() {
        return mstp_zffa;
    }

    public void setMstp_zffa(String mstp_zffa) {
        this.mstp_zffa = mstp_zffa;
    }

    public String getMstp_trade_name() {
        return mstp_trade_name;
    }

    public void setMstp_trade_name(String mstp_trade_name) {
        this.mstp_trade_name = mstp_trade_name;
    }

    public String getMstp_trade_total_fee() {
        return mstp_trade_total_fee;
    }

    public void setMstp_trade_total_fee(String mstp_trade_total_fee) {
        this.mstp_trade_total_fee = mstp_trade_total_fee;
    }

    public String getMst_id() {
        return mst_id;
    }

    public void setMst_id(String mst_id) {
        this.mst_id = mst_id;
    }

    public String getMsp_id() {
        return msp_id;
    }

    public void setMsp_id(String msp_id) {
        this.msp_id = msp_id;
    }

    public String getMsp_img() {
        return msp_img;
    }

    public void setMsp_img(String msp_img) {
        this.msp_img = msp_img;
    }

    public String getMsp_name() {
        return msp_name;
    }

    public void setMsp_name(String msp_name) {
        this.msp_name = msp_name;
    }

    public String getMst_out_trade_no() {
        return mst_out_trade_no;
    }

    public void setMst_out_trade_no(String mst_out_trade_no) {
        this.mst_out_trade_no = mst_out_trade_no;
    }

    public int getMst_trade_status() {
        return mst_trade_status;
    }

    /**
     * Accepts any int; no range is checked.
     */
    public void setMst_trade_status(int mst_trade_status) {
        this.mst_trade_status = mst_trade_status;
    }

    public String getMst_trade_status_name() {
        return mst_trade_status_name;
    }

    public void setMst_trade_status_name(String mst_trade_status_name) {
        this.mst_trade_status_name = mst_trade_status_name;
    }

    public String getMst_total_fee() {
        return mst_total_fee;
    }

    public void setMst_total_fee(String mst_total_fee) {
        this.mst_total_fee = mst_total_fee;
    }

    public String getMss_time() {
        return mss_time;
    }

    public void setMss_time(String mss_time) {
        this.mss_time = mss_time;
    }
}
