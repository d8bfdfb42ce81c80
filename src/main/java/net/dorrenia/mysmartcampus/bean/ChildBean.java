/*
 * Holds the reply of getChild, getParent and bindChild in SmartApi: a count, a UserBean list and a
 * ChildInfoBean.
 */
package net.dorrenia.mysmartcampus.bean;

import java.io.Serializable;
import java.util.List;

public class ChildBean implements Serializable {

    /**
     * child_count defaults to 0 and is never derived from child, so it can disagree with
     * child.size().
     */
    private int child_count;

    private List<UserBean> child;

    public int getChild_count() {
        return child_count;
    }

    public void setChild_count(int child_count) {
        this.child_count = child_count;
    }
    private ChildInfoBean child_info;

    public ChildInfoBean getChild_info() {
        return child_info;
    }

    public void setChild_info(ChildInfoBean child_info) {
        this.child_info = child_info;
    }

    public List<UserBean> getChild() {
        return child;
    }

    public void setChild(List<UserBean> child) {
        this.child = child;
    }


}
