/*
 * Gathers shared constants in one interface: string keys, int request codes and role ids held as
 * strings. Interface fields are implicitly public static final, so any class can read them as
 * Const.NAME or unqualified by implementing the interface. The strings and ints are compile-time
 * constants, so they are inlined into the classes that use them, and a changed value only takes
 * effect once those classes are recompiled.
 */
package net.dorrenia.mysmartcampus.constant;

public interface Const {
    /**
     * Most string keys use their own name in lowercase as the value, which keeps them distinct. A
     * new key should stay unique among keys read from the same map, bundle or store, because two
     * constants with equal values would read and overwrite the same entry.
     */
    String CHECK_UPDATE = "check_update";//检测升级
    String EVENT_TO_MING_SHI = "event_to_ming_shi";
    String EVENT_TO_FAMILY = "event_to_family";
    String EVENT_COURSE_IS_VISIBLE = "event_course_is_visible";
    String URL = "url";
    String REMOTE_VERSION = "remote_version";
    String UPDATE_URL = "update_url";

    String H5_URL = "h5_url";
    String EVENT_SEND_DAN_MU = "event_send_dan_mu";
    String EVENT_RECEIVE_DAN_MU = "event_receive_dan_mu";
    String EVENT_VX_PAY_RESULT = "event_vx_pay_result";
    String EVENT_HAND_UP = "event_hand_up";
    String EVENT_CONNECT_TEACHER = "event_connect_teacher";
    String EVENT_DISCONNECT_TEACHER = "event_disconnect_teacher";
    String EVENT_STUDENT_DISCONNECT_TEACHER = "event_student_disconnect_teacher";
    /**
     * The request codes are written in hex, so 0x001 to 0x009 equal 1 to 9 but 0x010 equals 16.
     * Matching a returned result to its request depends only on each code staying distinct from
     * the others.
     */
    int REQUEST_CAMERA_ALBUM = 0x001;
    int REQUEST_LIVE_DETAIL = 0x002;
    int REFRESH_BACK_WEB = 0x003;
    int REQUEST_OVERLAY_PERMISSION = 0x004;
    int REQUEST_SCREEN_SHARE = 0x005;
    int REQUEST_SCHOOL = 0x006;
    int REQUEST_SCAN = 0x007;
    int REQUEST_EDIT_PIC = 0x008;
    int REQUEST_CAMERA = 0x009;
    int REQUEST_ALBUM = 0x010;
    String REFRESH_MY = "refresh_my";
    String REMEBER_UPDATE = "remeber_update";
    String DATA_JSON = "data_json";
    String ID = "id";
    String TYPE = "type";
    String CM_ID = "cm_id";
    String KZKT = "kzkt";//空中课堂
    String YZY = "yzy";//云助教
    String PRIVACY = "privacy";//隐私协议
    String SM_ID = "sm_id";
    String YXXT = "yxxt";
    String MSG = "msg";
    String CHAT_ID = "chat_id";
    String WX_AUTH = "wx_auth";
    String APP_ID = "YOUR_WECHAT_APP_ID";
    String IM_PASSWORD = "IM_PASSWORD_PLACEHOLDER";//IM账号的统一密码
    String TOKEN = "token";
    String WEB_URL = "web_url";
    String WEB_TITLE = "web_title";
    String IS_BIND_VX = "is_bind_vx";
    String CHILD_TOKEN = "child_token";
    String CHILD_USER_ID = "child_user_id";
    String PARENT_TOKEN = "parent_token";
    String SAFE_TIP = "safe_tip";
    String TITLE = "title";
    String IS_SHOW_TITLE = "is_show_title";
    String TBKT = "tbkt";
    /**
     * Unlike the other keys, these four keep an uppercase value identical to the constant name.
     */
    String A129 = "A129";
    String A130 = "A130";
    String A131 = "A131";
    String A132 = "A132";
    String IS_FIRST_LIVE_GUIDE = "is_first_live_guide";
    String STUDENT_HANDUP = "student_handup";
    String TEACHER_ID = "teacher_id";
    String IS_FIRST_TRIAL_GUIDE = "is_first_trial_guide";
    String USER_ID = "user_id";
    /**
     * Role ids are strings, so comparisons against them need string equality, not numeric
     * comparison.
     */
    String ROLE_SCHOOLMASTER = "72";//校长
    String ROLE_STUDENT = "76";     //学生
    String ROLE_TEACHER = "75";     //教师
    String CHILD_USER_INFO = "child_user_info";
    String USER_NAME = "user_name";
    String REAL_NAME = "real_name";
    String UNREAD_MSG = "unread_msg";
    String USER_PWD = "user_pwd";
    String FORGET_PWD = "forget_pwd";
    String IS_REMEMBER_PWD = "is_remember_pwd";
    String ROLE_ID = "role_id";
    String ROLE_NAME = "role_name";
    String USER_INFO = "user_info";
    String PAY_PRODUCT = "pay_product";
    String ABOUT_URL = "about_url";
    String PUSH_URL = "push_url";
    String LOCALHOST = "localhost";
    String WHITE_URL = "white_url";
    String FILTER_URL = "filter_url";
    String UC_URL = "uc_url";
    String VERSION_CHANGE_CODE = "version_change_code";
    String UPLOAD_FILE_URL = "upload_file_url";
    String PRE_UC_URL = "pre_uc_url";
    String SEARCH_URL = "search_url";
    String GRADE_CLASS = "grade_class";

    String JPUSH_RECEIVER = "jpush_receiver";
}
