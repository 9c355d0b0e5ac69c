/*
 * Carries the account returned by the login and community-change answers, plus a second account
 * and password pair and the community list. It has plain getters and setters with no checks, and
 * any field never set stays 0 or null.
 */
package com.teldero.hxgtproperty.pojo;

import java.util.List;

/**
 * Answer of pd/login and ic/change. User(UserBean) copies the account fields; iclist goes to
 * ICDAO.
 */
public class UserBean {
    private int userid;
    private String phone;
    private String realname;
    private String icon;//头像
    private String platappkey;
    private String plattoken;
    /**
     * Not copied by User(UserBean), so these two exist only on this answer object.
     */
    private String cloudmobile;//环信账号
    private String cloudmobilepwd;//环信密码
    /**
     * Stored and returned as the same list object, not a copy; it is null when never set.
     */
    private List<IC> iclist;

    public int getUserid() {
        return userid;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getPlatappkey() {
        return platappkey;
    }

    public void setPlatappkey(String platappkey) {
        this.platappkey = platappkey;
    }

    public String getPlattoken() {
        return plattoken;
    }

    public void setPlattoken(String plattoken) {
        this.plattoken = plattoken;
    }

    public String getCloudmobile() {
        return cloudmobile;
    }

    public void setCloudmobile(String cloudmobile) {
        this.cloudmobile = cloudmobile;
    }

    public String getCloudmobilepwd() {
        return cloudmobilepwd;
    }

    public void setCloudmobilepwd(String cloudmobilepwd) {
        this.cloudmobilepwd = cloudmobilepwd;
    }

    public List<IC> getIclist() {
        return iclist;
    }

    public void setIclist(List<IC> iclist) {
        this.iclist = iclist;
    }
}
