/*
 * Wraps the single list that getKzktBanner in SmartApi returns; getLunbo gives back the held list
 * itself, possibly null.
 */
package net.dorrenia.mysmartcampus.bean;

import java.io.Serializable;
import java.util.List;

public class Lunbo implements Serializable {
    private List<LiveBannerBean> lunbo;

    public List<LiveBannerBean> getLunbo() {
        return lunbo;
    }

    public void setLunbo(List<LiveBannerBean> lunbo) {
        this.lunbo = lunbo;
    }
}
