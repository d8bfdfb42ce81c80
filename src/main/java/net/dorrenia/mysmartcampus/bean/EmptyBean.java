/*
 * Has no fields; SmartApi uses it for createdChild, feelback and changePwd.
 */
package net.dorrenia.mysmartcampus.bean;

import java.io.Serializable;

public class EmptyBean implements Serializable {
    /**
     * 用于没有数据实体的响应
     */
}
