/*
 * Wraps a single list of PlanBean entries under the mstp_zffa name, with a plain getter and setter
 * and no other logic.
 */
package net.dorrenia.mysmartcampus.bean;

import java.io.Serializable;
import java.util.List;

public class MstpBean implements Serializable {

    private List<PlanBean> mstp_zffa;

    public List<PlanBean> getMstp_zffa() {
        return mstp_zffa;
    }

    public void setMstp_zffa(List<PlanBean> mstp_zffa) {
        this.mstp_zffa = mstp_zffa;
    }
}
