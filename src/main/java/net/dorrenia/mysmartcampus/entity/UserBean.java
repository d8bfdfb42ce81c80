/*
 * Holds one user's account, profile and school-assignment data as a mutable, serializable value
 * object whose code does nothing beyond reading and writing its fields. Each private field has a
 * get/set pair that returns or replaces the stored reference directly, with no validation,
 * defaults or copying. Related records are static nested classes (roles, school, classes, avatar,
 * base URLs, area, number), held singly or in lists, and other bean types such as
 * OrganizationalBean fill the remaining object fields. No setter depends on another being called
 * first, and any field may stay null (gender stays 0) until something sets it.
 */
package net.dorrenia.mysmartcampus.entity;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * The suppression also covers the nested classes, because it applies to everything declared
 * inside. None of them declares serialVersionUID, so Java serialization derives one from the class
 * shape. Adding, removing or retyping a field therefore makes bytes written earlier fail to
 * deserialize with InvalidClassException.
 */
@SuppressWarnings("serial")
public class UserBean implements Serializable {

	private OrganizationalBean org_info;

	private String vcode;//验证码
	private String desc;
	/**
	 * The setter keeps the caller's map and the getter returns that same map, so changing the map
	 * from outside changes this bean's state.
	 */
	private Map<String, String> app_url;
	private BodyBean body;
	private ArgBean args;
	/**
	 * The array is stored and returned by reference, so writing into the array from getProduct()
	 * alters this bean. A null array stays null and is not replaced by an empty one.
	 */
	private String[] product;
	private List<String> safe_tips;
	private WXBean bind3rd;
	private String unionid;
	private String appid;
	private String user_role_name;
	private String related_desc;
	private AreaBean area_info;
	private String first_cm_id;
	private UserNoBean user_no;
	private String idcard; // 身份证
	private String gender_char;
	private String first_cm_name;
	/**
	 * Nothing here keeps first_cm_id, first_cm_name or cm_id consistent with the entries of this
	 * list, because each is set on its own.
	 */
	private List<CmInfoBean> cm_info;
	/**
	 * Its own sm_id is independent of the top-level sm_id field, and setting one leaves the other
	 * unchanged.
	 */
	private SmInfoBean sm_info;
	private String wbtoken;
	private String user_id;
	private String user_name;
	private String user_realname;
	private String user_password;
	private String user_group_id;
	private String user_role_id;
	private String user_level_id;
	private String user_detail_id;
	private String user_score;
	/**
	 * The datelines are kept as raw strings and never parsed into a date or number here, so
	 * callers must handle format, ordering and null checks.
	 */
	private String modify_dateline;
	private String create_dateline;
	/**
	 * This is a String rather than a boolean, as are ischeck and the two validation fields, so any
	 * text or null is accepted. Callers must compare the text themselves.
	 */
	private String isdelete;
	private String user_phone;
	private String user_cardno;
	private String phone_validation;
	private String parent_user_id;
	private String user_nickname;
	private UserAvatarBean user_avatar;
	private String user_email;
	private String email_validation;
	private String email_token;
	private String email_token_exptime;
	private String ischeck;
	private String address;
	/**
	 * Because this is a primitive, an unset bean reports 0 rather than null, unlike the String
	 * gender_char. Code reading it cannot tell an explicit 0 from a value that was never set.
	 */
	private int gender;
	private String about;
	private String qq;
	private String openid;
	private String user_birthday;
	private String last_login;
	private String last_token;
	private String user_eyear;
	private String subjects;

	private String sm_id;
	private String cm_id;

	private String user_grade_num;
	private String user_class_num;
	/**
	 * token, last_token, wbtoken and email_token are four separate fields, and setting one never
	 * updates the others.
	 */
	private String token;
	private String update_center;
	private BaseUrlBean base_url;
	/**
	 * Entries keep whatever order the setter was given, with no sorting, filtering or
	 * de-duplication, and duplicates of a code are allowed.
	 */
	private List<RoleSystemBean> role_system;


	public OrganizationalBean getOrg_info() {
		return org_info;
	}

	public void setOrg_info(OrganizationalBean org_info) {
		this.org_info = org_info;
	}

	public String getVcode() {
		return vcode;
	}

	public void setVcode(String vcode) {
		this.vcode = vcode;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public Map<String, String> getApp_url() {
		return app_url;
	}

	public void setApp_url(Map<String, String> app_url) {
		this.app_url = app_url;
	}

	public BodyBean getBody() {
		return body;
	}

	public void setBody(BodyBean body) {
		this.body = body;
	}

	public ArgBean getArgs() {
		return args;
	}

	public void setArgs(ArgBean args) {
		this.args = args;
	}

	public String[] getProduct() {
		return product;
	}

	public void setProduct(String[] product) {
		this.product = product;
	}

	/**
	 * Returns the stored list or null, with no empty-list default, so callers iterating it must
	 * check for null first.
	 */
	public List<String> getSafe_tips() {
		return safe_tips;
	}

	public void setSafe_tips(List<String> safe_tips) {
		this.safe_tips = safe_tips;
	}

	public WXBean getBind3rd() {
		return bind3rd;
	}

	public void setBind3rd(WXBean bind3rd) {
		this.bind3rd = bind3rd;
	}

	public String getUnionid() {
		return unionid;
	}

	public void setUnionid(String unionid) {
		this.unionid = unionid;
	}

	public String getAppid() {
		return appid;
	}

	public void setAppid(String appid) {
		this.appid = appid;
	}

	public String getUser_role_name() {
		return user_role_name;
	}

	public void setUser_role_name(String user_role_name) {
		this.user_role_name = user_role_name;
	}

	public String getRelated_desc() {
		return related_desc;
	}

	public void setRelated_desc(String related_desc) {
		this.related_desc = related_desc;
	}

	public AreaBean getArea_info() {
		return area_info;
	}

	public void setArea_info(AreaBean area_info) {
		this.area_info = area_info;
	}

	public String getFirst_cm_id() {
		return first_cm_id;
	}

	public void setFirst_cm_id(String first_cm_id) {
		this.first_cm_id = first_cm_id;
	}

	public UserNoBean getUser_no() {
		return user_no;
	}

	public void setUser_no(UserNoBean user_no) {
		this.user_no = user_no;
	}

	public String getIdcard() {
		return idcard;
	}

	public void setIdcard(String idcard) {
		this.idcard = idcard;
	}

	public String getGender_char() {
		return gender_char;
	}

	public void setGender_char(String gender_char) {
		this.gender_char = gender_char;
	}

	public String getFirst_cm_name() {
		return first_cm_name;
	}

	public void setFirst_cm_name(String first_cm_name) {
		this.first_cm_name = first_cm_name;
	}

	/**
	 * Returns the same list the bean holds, so adding or removing entries through it changes both
	 * what this bean exposes and what it serializes.
	 */
	public List<CmInfoBean> getCm_info() {
		return cm_info;
	}

	public void setCm_info(List<CmInfoBean> cm_info) {
		this.cm_info = cm_info;
	}

	public SmInfoBean getSm_info() {
		return sm_info;
	}

	public void setSm_info(SmInfoBean sm_info) {
		this.sm_info = sm_info;
	}

	public String getWbtoken() {
		return wbtoken;
	}

	public void setWbtoken(String wbtoken) {
		this.wbtoken = wbtoken;
	}

	public String getUser_id() {
		return user_id;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public String getUser_name() {
		return user_name;
	}

	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}

	public String getUser_realname() {
		return user_realname;
	}

	public void setUser_realname(String user_realname) {
		this.user_realname = user_realname;
	}

	public String getUser_password() {
		return user_password;
	}

	public void setUser_password(String user_password) {
		this.user_password = user_password;
	}

	public String getUser_group_id() {
		return user_group_id;
	}

	public void setUser_group_id(String user_group_id) {
		this.user_group_id = user_group_id;
	}

	public String getUser_role_id() {
		return user_role_id;
	}

	public void setUser_role_id(String user_role_id) {
		this.user_role_id = user_role_id;
	}

	public String getUser_level_id() {
		return user_level_id;
	}

	public void setUser_level_id(String user_level_id) {
		this.user_level_id = user_level_id;
	}

	public String getUser_detail_id() {
		return user_detail_id;
	}

	public void setUser_detail_id(String user_detail_id) {
		this.user_detail_id = user_detail_id;
	}

	public String getUser_score() {
		return user_score;
	}

	public void setUser_score(String user_score) {
		this.user_score = user_score;
	}

	public String getModify_dateline() {
		return modify_dateline;
	}

	public void setModify_dateline(String modify_dateline) {
		this.modify_dateline = modify_dateline;
	}

	public String getCreate_dateline() {
		return create_dateline;
	}

	public void setCreate_dateline(String create_dateline) {
		this.create_dateline = create_dateline;
	}

	public String getIsdelete() {
		return isdelete;
	}

	public void setIsdelete(String isdelete) {
		this.isdelete = isdelete;
	}

	public String getUser_phone() {
		return user_phone;
	}

	public void setUser_phone(String user_phone) {
		this.user_phone = user_phone;
	}

	public String getUser_cardno() {
		return user_cardno;
	}

	public void setUser_cardno(String user_cardno) {
		this.user_cardno = user_cardno;
	}

	public String getPhone_validation() {
		return phone_validation;
	}

	public void setPhone_validation(String phone_validation) {
		this.phone_validation = phone_validation;
	}

	public String getParent_user_id() {
		return parent_user_id;
	}

	public void setParent_user_id(String parent_user_id) {
		this.parent_user_id = parent_user_id;
	}

	public String getUser_nickname() {
		return user_nickname;
	}

	public void setUser_nickname(String user_nickname) {
		this.user_nickname = user_nickname;
	}

	public UserAvatarBean getUser_avatar() {
		return user_avatar;
	}

	public void setUser_avatar(UserAvatarBean user_avatar) {
		this.user_avatar = user_avatar;
	}

	public String getUser_email() {
		return user_email;
	}

	public void setUser_email(String user_email) {
		this.user_email = user_email;
	}

	public String getEmail_validation() {
		return email_validation;
	}

	public void setEmail_validation(String email_validation) {
		this.email_validation = email_validation;
	}

	public String getEmail_token() {
		return email_token;
	}

	public void setEmail_token(String email_token) {
		this.email_token = email_token;
	}

	public String getEmail_token_exptime() {
		return email_token_exptime;
	}

	public void setEmail_token_exptime(String email_token_exptime) {
		this.email_token_exptime = email_token_exptime;
	}

	public String getIscheck() {
		return ischeck;
	}

	public void setIscheck(String ischeck) {
		this.ischeck = ischeck;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	/**
	 * An int, so callers get 0, never null, for a user whose gender was not set.
	 */
	public int getGender() {
		return gender;
	}

	public void setGender(int gender) {
		this.gender = gender;
	}

	public String getAbout() {
		return about;
	}

	public void setAbout(String about) {
		this.about = about;
	}

	public String getQq() {
		return qq;
	}

	public void setQq(String qq) {
		this.qq = qq;
	}

	public String getOpenid() {
		return openid;
	}

	public void setOpenid(String openid) {
		this.openid = openid;
	}

	public String getUser_birthday() {
		return user_birthday;
	}

	public void setUser_birthday(String user_birthday) {
		this.user_birthday = user_birthday;
	}

	public String getLast_login() {
		return last_login;
	}

	public void setLast_login(String last_login) {
		this.last_login = last_login;
	}

	public String getLast_token() {
		return last_token;
	}

	public void setLast_token(String last_token) {
		this.last_token = last_token;
	}

	public String getUser_eyear() {
		return user_eyear;
	}

	public void setUser_eyear(String user_eyear) {
		this.user_eyear = user_eyear;
	}

	public String getSubjects() {
		return subjects;
	}

	public void setSubjects(String subjects) {
		this.subjects = subjects;
	}

	public String getSm_id() {
		return sm_id;
	}

	public void setSm_id(String sm_id) {
		this.sm_id = sm_id;
	}

	public String getCm_id() {
		return cm_id;
	}

	public void setCm_id(String cm_id) {
		this.cm_id = cm_id;
	}

	public String getUser_grade_num() {
		return user_grade_num;
	}

	public void setUser_grade_num(String user_grade_num) {
		this.user_grade_num = user_grade_num;
	}

	public String getUser_class_num() {
		return user_class_num;
	}

	public void setUser_class_num(String user_class_num) {
		this.user_class_num = user_class_num;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public String getUpdate_center() {
		return update_center;
	}

	public void setUpdate_center(String update_center) {
		this.update_center = update_center;
	}



	/**
	 * Returns the nested BaseUrlBean itself, so setting fields on the result changes this bean
	 * without calling setBase_url.
	 */
	public BaseUrlBean getBase_url() {
		return base_url;
	}

	public void setBase_url(BaseUrlBean base_url) {
		this.base_url = base_url;
	}

	public List<RoleSystemBean> getRole_system() {
		return role_system;
	}

	public void setRole_system(List<RoleSystemBean> role_system) {
		this.role_system = role_system;
	}

	/**
	 * Being static, an entry needs no enclosing UserBean and holds no hidden reference to one.
	 * Serializing a list of entries therefore does not pull in the whole outer bean. All six
	 * fields are plain strings stored without checks.
	 */
	public static class RoleSystemBean implements Serializable {

		private String code;
		private String name;
		private String icon;
		private String cate;
		private String type;
		private String url;

		public String getCode() {
			return code;
		}

		public void setCode(String code) {
			this.code = code;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public String getIcon() {
			return icon;
		}

		public void setIcon(String icon) {
			this.icon = icon;
		}

		public String getCate() {
			return cate;
		}

		public void setCate(String cate) {
			this.cate = cate;
		}

		public String getType() {
			return type;
		}

		public void setType(String type) {
			this.type = type;
		}

		public String getUrl() {
			return url;
		}

		public void setUrl(String url) {
			this.url = url;
		}
	}


	/**
	 * This type carries three area levels while CmInfoBean carries four. Its area_id1 to area_id3
	 * are not tied to area_info or to any class entry's area ids.
	 */
	public static class SmInfoBean implements Serializable {
		private String sm_id;
		private String sm_name;
		private String sm_code;
		private String sm_name_hy;
		private String sm_code_hy;
		private String sm_score;
		private String glevel_2_id;
		private String cm_type;
		private String create_dateline;
		private String modify_dateline;
		private String isdelete;
		private String area_id1;
		private String area_id2;
		private String area_id3;

		public String getSm_id() {
			return sm_id;
		}

		public void setSm_id(String sm_id) {
			this.sm_id = sm_id;
		}

		public String getSm_name() {
			return sm_name;
		}

		public void setSm_name(String sm_name) {
			this.sm_name = sm_name;
		}

		public String getSm_code() {
			return sm_code;
		}

		public void setSm_code(String sm_code) {
			this.sm_code = sm_code;
		}

		public String getSm_name_hy() {
			return sm_name_hy;
		}

		public void setSm_name_hy(String sm_name_hy) {
			this.sm_name_hy = sm_name_hy;
		}

		public String getSm_code_hy() {
			return sm_code_hy;
		}

		public void setSm_code_hy(String sm_code_hy) {
			this.sm_code_hy = sm_code_hy;
		}

		/**
		 * Returned as stored text with no numeric conversion, so a caller that parses it must cope
		 * with null or non-numeric values.
		 */
		public String getSm_score() {
			return sm_score;
		}

		public void setSm_score(String sm_score) {
			this.sm_score = sm_score;
		}

		public String getGlevel_2_id() {
			return glevel_2_id;
		}

		public void setGlevel_2_id(String glevel_2_id) {
			this.glevel_2_id = glevel_2_id;
		}

		public String getCm_type() {
			return cm_type;
		}

		public void setCm_type(String cm_type) {
			this.cm_type = cm_type;
		}

		public String getCreate_dateline() {
			return create_dateline;
		}

		public void setCreate_dateline(String create_dateline) {
			this.create_dateline = create_dateline;
		}

		public String getModify_dateline() {
			return modify_dateline;
		}

		public void setModify_dateline(String modify_dateline) {
			this.modify_dateline = modify_dateline;
		}

		public String getIsdelete() {
			return isdelete;
		}

		public void setIsdelete(String isdelete) {
			this.isdelete = isdelete;
		}

		public String getArea_id1() {
			return area_id1;
		}

		public void setArea_id1(String area_id1) {
			this.area_id1 = area_id1;
		}

		public String getArea_id2() {
			return area_id2;
		}

		public void setArea_id2(String area_id2) {
			this.area_id2 = area_id2;
		}

		public String getArea_id3() {
			return area_id3;
		}

		public void setArea_id3(String area_id3) {
			this.area_id3 = area_id3;
		}
	}

	/**
	 * Each instance is one element of cm_info. Its sm_id is stored separately from the enclosing
	 * user's sm_id and sm_info, so a mismatch between them goes undetected.
	 */
	public static class CmInfoBean implements Serializable {


		private String cm_id;
		private String sm_id;
		private String cm_name;
		private String cm_code;
		private String create_dateline;
		private String modify_dateline;
		private String isdelete;
		private String cm_grade;
		private String cm_class;
		private String cm_bzr_user_id;
		private String cm_bzr_user_realname;
		private String area_id1;
		private String area_id2;
		private String area_id3;
		private String area_id4;

		public String getCm_id() {
			return cm_id;
		}

		public void setCm_id(String cm_id) {
			this.cm_id = cm_id;
		}

		public String getSm_id() {
			return sm_id;
		}

		public void setSm_id(String sm_id) {
			this.sm_id = sm_id;
		}

		public String getCm_name() {
			return cm_name;
		}

		public void setCm_name(String cm_name) {
			this.cm_name = cm_name;
		}

		public String getCm_code() {
			return cm_code;
		}

		public void setCm_code(String cm_code) {
			this.cm_code = cm_code;
		}

		public String getCreate_dateline() {
			return create_dateline;
		}

		public void setCreate_dateline(String create_dateline) {
			this.create_dateline = create_dateline;
		}

		public String getModify_dateline() {
			return modify_dateline;
		}

		public void setModify_dateline(String modify_dateline) {
			this.modify_dateline = modify_dateline;
		}

		public String getIsdelete() {
			return isdelete;
		}

		public void setIsdelete(String isdelete) {
			this.isdelete = isdelete;
		}

		public String getCm_grade() {
			return cm_grade;
		}

		public void setCm_grade(String cm_grade) {
			this.cm_grade = cm_grade;
		}

		public String getCm_class() {
			return cm_class;
		}

		public void setCm_class(String cm_class) {
			this.cm_class = cm_class;
		}

		/**
		 * Held separately from cm_bzr_user_realname, and nothing checks it against the enclosing
		 * bean's user_id.
		 */
		public String getCm_bzr_user_id() {
			return cm_bzr_user_id;
		}

		public void setCm_bzr_user_id(String cm_bzr_user_id) {
			this.cm_bzr_user_id = cm_bzr_user_id;
		}

		public String getCm_bzr_user_realname() {
			return cm_bzr_user_realname;
		}

		public void setCm_bzr_user_realname(String cm_bzr_user_realname) {
			this.cm_bzr_user_realname = cm_bzr_user_realname;
		}

		public String getArea_id1() {
			return area_id1;
		}

		public void setArea_id1(String area_id1) {
			this.area_id1 = area_id1;
		}

		public String getArea_id2() {
			return area_id2;
		}

		public void setArea_id2(String area_id2) {
			this.area_id2 = area_id2;
		}

		public String getArea_id3() {
			return area_id3;
		}

		public void setArea_id3(String area_id3) {
			this.area_id3 = area_id3;
		}

		public String getArea_id4() {
			return area_id4;
		}

		public void setArea_id4(String area_id4) {
			this.area_id4 = area_id4;
		}
	}

	/**
	 * The three strings are independent slots, and nothing checks that they are set together, so
	 * any one may be null while the others hold values.
	 */
	public static class UserAvatarBean implements Serializable {
		private String big;
		private String middle;
		private String small;

		public String getBig() {
			return big;
		}

		public void setBig(String big) {
			this.big = big;
		}

		public String getMiddle() {
			return middle;
		}

		public void setMiddle(String middle) {
			this.middle = middle;
		}

		public String getSmall() {
			return small;
		}

		public void setSmall(String small) {
			this.small = small;
		}
	}

	/**
	 * The five strings are stored as given and never parsed or validated as URLs here, so
	 * malformed values pass through unchanged.
	 */
	public static class BaseUrlBean implements Serializable{
		private String yxxt;
		private String uc;
		private String file;
		private String aboutus;
		private String startad;

		public String getYxxt() {
			return yxxt;
		}

		public void setYxxt(String yxxt) {
			this.yxxt = yxxt;
		}

		public String getUc() {
			return uc;
		}

		public void setUc(String uc) {
			this.uc = uc;
		}

		public String getFile() {
			return file;
		}

		public void setFile(String file) {
			this.file = file;
		}

		public String getAboutus() {
			return aboutus;
		}

		public void setAboutus(String aboutus) {
			this.aboutus = aboutus;
		}

		public String getStartad() {
			return startad;
		}

		public void setStartad(String startad) {
			this.startad = startad;
		}
	}

	/**
	 * It has the same three area_id fields as SmInfoBean but is a separate type, so copying
	 * between the two must be done field by field.
	 */
	public static class AreaBean implements Serializable{
		private String area_id1;
		private String area_id2;
		private String area_id3;

		public String getArea_id1() {
			return area_id1;
		}

		public void setArea_id1(String area_id1) {
			this.area_id1 = area_id1;
		}

		public String getArea_id2() {
			return area_id2;
		}

		public void setArea_id2(String area_id2) {
			this.area_id2 = area_id2;
		}

		public String getArea_id3() {
			return area_id3;
		}

		public void setArea_id3(String area_id3) {
			this.area_id3 = area_id3;
		}
	}

	/**
	 * The number string and its no_title are both optional and set independently, so either may be
	 * null alone.
	 */
	public static class UserNoBean implements Serializable{
		private String no_title;
		private String no;

		public String getNo_title() {
			return no_title;
		}

		public void setNo_title(String no_title) {
			this.no_title = no_title;
		}

		public String getNo() {
			return no;
		}

		public void setNo(String no) {
			this.no = no;
		}
	}
}
