/*
 * Callbacks that BasicPresenterImpl calls: the uploaded picture URL with its isFront flag, the
 * loaded profile, the save message, and the school and grade lists.
 */
package net.dorrenia.mysmartcampus.my;

import java.util.List;

import net.dorrenia.mysmartcampus.base.BaseView;
import net.dorrenia.mysmartcampus.bean.BasicBean;
import net.dorrenia.mysmartcampus.bean.GradeBean;
import net.dorrenia.mysmartcampus.bean.SchoolBean;

/**
 * 修改基本信息v接口
 */

public interface BasicView extends BaseView {
    void setUploadPicData(String path, boolean isFront);

    void setBasicData(BasicBean basicBean);

    void uploadSuccess(String msg);

    void setSchoolData(List<SchoolBean> schoolList);

    void setGradeData(List<GradeBean> gradeList);
}
