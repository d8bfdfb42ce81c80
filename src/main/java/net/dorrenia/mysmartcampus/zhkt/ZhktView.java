/*
 * View callback that receives the loaded list of ZhktBean items for display.
 */
package net.dorrenia.mysmartcampus.zhkt;

import java.util.List;

import net.dorrenia.mysmartcampus.base.BaseView;
import net.dorrenia.mysmartcampus.bean.ZhktBean;

public interface ZhktView extends BaseView{

    void setZhktData(List<ZhktBean> dataList);

}
