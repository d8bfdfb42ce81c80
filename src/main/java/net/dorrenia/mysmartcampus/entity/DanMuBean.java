/*
 * Gson's SerializedName fills danMuMap from the JSON key page_data, so the Java field can be
 * renamed freely; each Integer key maps to a list of strings.
 */
package net.dorrenia.mysmartcampus.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class DanMuBean implements Serializable {

    @SerializedName("page_data")
    private Map<Integer, List<String>> danMuMap;

    public Map<Integer, List<String>> getDanMuMap() {
        return danMuMap;
    }

    public void setDanMuMap(Map<Integer, List<String>> danMuMap) {
        this.danMuMap = danMuMap;
    }
}
