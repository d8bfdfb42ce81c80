/*
 * Wraps a list of StatisticalBean; the block field is package-private, so same-package code can
 * bypass the accessors.
 */
package net.dorrenia.mysmartcampus.entity;

import java.io.Serializable;
import java.util.List;

public class BlockBean implements Serializable {

    List<StatisticalBean> block;

    public List<StatisticalBean> getBlock() {
        return block;
    }

    public void setBlock(List<StatisticalBean> block) {
        this.block = block;
    }
}
