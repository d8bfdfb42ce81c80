/*
 * Carries three string fields plus a checked flag. The flag starts false and lives only in this
 * object, with no link to the other fields.
 */
package net.dorrenia.mysmartcampus.entity;

import java.io.Serializable;

public class RoomBean implements Serializable {
    private String ykg_id;
    private String ze_id;
    private String ykg_name;
    private boolean isChecked;

    /**
     * Follows the JavaBeans boolean convention, so bean introspection names this property checked
     * rather than isChecked.
     */
    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public String getZe_id() {
        return ze_id;
    }

    public void setZe_id(String ze_id) {
        this.ze_id = ze_id;
    }

    public String getYkg_name() {
        return ykg_name;
    }

    public void setYkg_name(String ykg_name) {
        this.ykg_name = ykg_name;
    }

    public String getYkg_id() {
        return ykg_id;
    }

    public void setYkg_id(String ykg_id) {
        this.ykg_id = ykg_id;
    }
}
