/*
 * Wraps a list of ZhktBean entries under the single field zhkt_icon, with plain accessors and no
 * checks.
 */
package net.dorrenia.mysmartcampus.bean;

import java.io.Serializable;
import java.util.List;

public class ZhktIconBean implements Serializable {
    private List<ZhktBean> zhkt_icon;

    public List<ZhktBean> getZhkt_icon() {
        return zhkt_icon;
    }

    public void setZhkt_icon(List<ZhktBean> zhkt_icon) {
        this.zhkt_icon = zhkt_icon;
    }
}
