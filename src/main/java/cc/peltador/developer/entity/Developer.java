/*
 * Holds one user profile: contact and personal details, external login ids, a login token, type
 * and status codes, registration and update times, industry, GitHub id, coin balance and a QQ
 * login flag. Most fields are strings; id, user_type and user_status are ints that read 0 until
 * set. Every field has a plain getter and setter with no validation.
 */
package cc.peltador.developer.entity;

public class Developer extends BaseEntity {
    private static final long serialVersionUID = -5999796456840860195L;
    /**
     * id is a primitive int, so an unset id reads as 0, not null.
     */
    private int id;					//用户ID
	private    String user_nickname;		//昵称
	private    String user_pass;  //密码
	private    String user_telephone	;	//电话
	private    String user_email	;	//邮箱
	private    String user_description	;	//简介
	private    String user_company;	//公司
	private    String user_position;	//个人职位
	private    String user_city;		//城市
	private    String user_address;	//地址
	private    String user_sex;      //用户性别
	private    String user_avatar;	//头像
	private    String user_wx_openid;//微信openid
	private    String user_qq_openid;//QQopenid
	private    String user_token	;	//后台登录标识

	/**
	 * user_type and user_status are ints whose meaning is not defined in this class; both start at
	 * 0.
	 */
	private    int user_type;		//用户类型
	/**
	 * Registration and update times are stored as given, without parsing.
	 */
	private    String user_registered;//用户注册时间
	private    String user_update;	//用户信息最后更新时间

	private    int user_status;      //用户状态
    /**
     * user_industry, user_githubid and user_devcoin are plain strings; the coin balance must be
     * parsed before arithmetic, turning "120" into 120.
     */
    private String user_industry;
	private String user_githubid;
	private	String	user_devcoin;
	/**
	 * isQQAlreadyLogin starts as "0" and is the only field with a non-null default; any other
	 * string may be set.
	 */
	private String isQQAlreadyLogin = "0";

    public int getId() {
        return id;
    }

    /**
     * Returns "0" until setIsQQAlreadyLogin changes it.
     */
    public String getIsQQAlreadyLogin() {
        return isQQAlreadyLogin;
    }

    @Override
    public String getTableName() {
        return "";
    }

    public String getUser_address() {
        return user_address;
    }

    public String getUser_avatar() {
        return user_avatar;
    }

    public String getUser_city() {
        return user_city;
    }

    public String getUser_company() {
        return user_company;
    }

    public String getUser_description() {
        return user_description;
    }

    public String getUser_devcoin() {
        return user_devcoin;
    }

    public String getUser_email() {
        return user_email;
    }

    public String getUser_githubid() {
        return user_githubid;
    }

    public String getUser_industry() {
        return user_industry;
    }

    public String getUser_nickname() {
        return user_nickname;
    }

    public String getUser_pass() {
        return user_pass;
    }

    public String getUser_position() {
        return user_position;
    }

    public String getUser_qq_openid() {
        return user_qq_openid;
    }

    public String getUser_registered() {
        return user_registered;
    }

    public String getUser_sex() {
        return user_sex;
    }

    /**
     * Returns 0 for a profile whose status was never set, which cannot be told apart from a real
     * status of 0.
     */
    public int getUser_status() {
        return user_status;
    }

    public String getUser_telephone() {
        return user_telephone;
    }

    public String getUser_token() {
        return user_token;
    }

    /**
     * Like status, an unset type reads as 0.
     */
    public int getUser_type() {
        return user_type;
    }

    public String getUser_update() {
        return user_update;
    }

    public String getUser_wx_openid() {
        return user_wx_openid;
    }

    /**
     * Setters store their argument directly, so null clears a string field and no range check
     * applies to the int fields.
     */
    public void setId(int id) {
        this.id = id;
    }

    /**
     * Passing null here replaces the "0" default with null, so readers of the flag must handle
     * null.
     */
    public void setIsQQAlreadyLogin(String isQQAlreadyLogin) {
        this.isQQAlreadyLogin = isQQAlreadyLogin;
    }

    public void setUser_address(String user_address) {
        this.user_address = user_address;
    }

    public void setUser_avatar(String user_avatar) {
        this.user_avatar = user_avatar;
    }

    public void setUser_city(String user_city) {
        this.user_city = user_city;
    }

    public void setUser_company(String user_company) {
        this.user_company = user_company;
    }

    public void setUser_description(String user_description) {
        this.user_description = user_description;
    }

    /**
     * The coin balance is stored as text; no numeric check is made.
     */
    public void setUser_devcoin(String user_devcoin) {
        this.user_devcoin = user_devcoin;
    }

    public void setUser_email(String user_email) {
        this.user_email = user_email;
    }

    /**
     * Stores the GitHub id string as given; no format or emptiness check is done.
     */
    public void setUser_githubid(String user_githubid) {
        this.user_githubid = user_githubid;
    }

    public void setUser_industry(String user_industry) {
        this.user_industry = user_industry;
    }

    public void setUser_nickname(String user_nickname) {
        this.user_nickname = user_nickname;
    }

    public void setUser_pass(String user_pass) {
        this.user_pass = user_pass;
    }

    public void setUser_position(String user_position) {
        this.user_position = user_position;
    }

    public void setUser_qq_openid(String user_qq_openid) {
        this.user_qq_openid = user_qq_openid;
    }

    public void setUser_registered(String user_registered) {
        this.user_registered = user_registered;
    }

    public void setUser_sex(String user_sex) {
        this.user_sex = user_sex;
    }

    public void setUser_status(int user_status) {
        this.user_status = user_status;
    }

    public void setUser_telephone(String user_telephone) {
        this.user_telephone = user_telephone;
    }

    public void setUser_token(String user_token) {
        this.user_token = user_token;
    }

    public void setUser_type(int user_type) {
        this.user_type = user_type;
    }

    public void setUser_update(String user_update) {
        this.user_update = user_update;
    }

    public void setUser_wx_openid(String user_wx_openid) {
        this.user_wx_openid = user_wx_openid;
    }

}
