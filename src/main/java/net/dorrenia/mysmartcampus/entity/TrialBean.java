/*
 * Combines ze_id, ze_name and the int is_py_wc with nested data: an ExamBean, a QuestionTypeBean,
 * a list of RoomBean entries and a map from string keys to OriginalBean. Each accessor stores or
 * returns the reference as is, so nested objects are shared with whoever set or read them.
 */
package net.dorrenia.mysmartcampus.entity;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class TrialBean implements Serializable {
    private String ze_id;
    private String ze_name;
    /**
     * Starts at 0 when never set, and the bean does not restrict it to any range.
     */
    private int is_py_wc;
    private ExamBean exam;
    private QuestionTypeBean fp_info;
    private List<RoomBean> kc_info;
    /**
     * kc_info and this map are both null until their setters run, so check for null before
     * iterating or looking up keys.
     */
    private Map<String,OriginalBean> zs_shiti_info;

    public String getZe_id() {
        return ze_id;
    }

    public void setZe_id(String ze_id) {
        this.ze_id = ze_id;
    }

    public String getZe_name() {
        return ze_name;
    }

    public void setZe_name(String ze_name) {
        this.ze_name = ze_name;
    }

    public int getIs_py_wc() {
        return is_py_wc;
    }

    public void setIs_py_wc(int is_py_wc) {
        this.is_py_wc = is_py_wc;
    }

    public ExamBean getExam() {
        return exam;
    }

    public void setExam(ExamBean exam) {
        this.exam = exam;
    }

    public QuestionTypeBean getFp_info() {
        return fp_info;
    }

    public void setFp_info(QuestionTypeBean fp_info) {
        this.fp_info = fp_info;
    }

    public List<RoomBean> getKc_info() {
        return kc_info;
    }

    public void setKc_info(List<RoomBean> kc_info) {
        this.kc_info = kc_info;
    }

    public Map<String, OriginalBean> getZs_shiti_info() {
        return zs_shiti_info;
    }

    public void setZs_shiti_info(Map<String, OriginalBean> zs_shiti_info) {
        this.zs_shiti_info = zs_shiti_info;
    }
}
