/*
 * Nests another OneInfoBean in oneInfo next to cm_name, so the same class describes both the
 * wrapper and the inner object.
 */
package net.dorrenia.mysmartcampus.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class OneInfoBean implements Serializable {

    /**
     * Gson fills oneInfo from the JSON key data or the alternate one_info; if both are present,
     * the one read last wins.
     */
    @SerializedName(value = "data", alternate = "one_info")
    private OneInfoBean oneInfo;
    private String cm_name;

    public OneInfoBean getOneInfo() {
        return oneInfo;
    }

    public void setOneInfo(OneInfoBean oneInfo) {
        this.oneInfo = oneInfo;
    }

    public String getCm_name() {
        return cm_name;
    }

    public void setCm_name(String cm_name) {
        this.cm_name = cm_name;
    }
}
