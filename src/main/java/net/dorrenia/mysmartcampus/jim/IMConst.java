/*
 * Names the event-type strings and the alert_type key; as interface fields they are implicitly
 * public, static and final.
 */
package net.dorrenia.mysmartcampus.jim;

public interface IMConst {

    String ALERT_TYPE = "alert_type";
    String EVENT_DAN_MU = "biubiu";//弹幕
    String EVENT_SIGN = "sign";//签到
    String EVENT_VOTE = "vote";//投票
    String EVENT_EXAM = "exam";//考试
    String EVENT_KICK_OUT = "kickout";//踢出教室
    String EVENT_FROM_STUDENT_HANDSUP = "handsup";//学生举手（申请连麦）
    String EVENT_FROM_TEACHER_HANDSUP = "handsup_agree";//老师同意举手（是否能连麦）


}
