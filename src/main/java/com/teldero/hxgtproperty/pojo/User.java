/*
 * Holds the signed-in account together with the chosen community and phase. The UserBean
 * constructor fills the account part, and setICInfo and setPhaseInfo fill the other two from IC
 * and Phase objects. Until those are called, a new User has icid and phaseid 0 and null names.
 */
package com.teldero.hxgtproperty.pojo;

/**
 * The signed-in user as stored by UserUtil: the account from the login answer plus the chosen
 * community (icid, icname) and phase (phaseid, phasename).
 */
public class User {
    private int userid;
    private String phone;
    private String realname;
    private String icon;//头像
    private String platappkey;
    private String plattoken;
    private int icid;//当前小区
    private String icname;
    private int phaseid;//当前分期
    private String phasename;

    public User() {
    }

    /**
     * Copies six account fields; the bean's cloudmobile, cloudmobilepwd and iclist are not kept.
     */
    public User(UserBean userBean) {
        this.userid = userBean.getUserid();
        this.phone = userBean.getPhone();
        this.realname = userBean.getRealname();
        this.icon = userBean.getIcon();
        this.platappkey = userBean.getPlatappkey();
        this.plattoken = userBean.getPlattoken();
    }

    /**
     * Sets the community only and leaves the phase fields as they were, so changing community does
     * not clear the phase.
     */
    public void setICInfo(IC ic) {
        this.icid = ic.getIcid();
        this.icname = ic.getIcname();
    }

    /**
     * Takes the id and the name from the same Phase, so the two stay in step.
     */
    public void setPhaseInfo(Phase phase) {
        this.phaseid = phase.getPhaseid();
        this.phasename = phase.getPhasename();
    }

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

    public int getIcid() {
        return icid;
    }

    public void setIcid(int icid) {
        this.icid = icid;
    }

    public String getIcname() {
        return icname;
    }

    public void setIcname(String icname) {
        this.icname = icname;
    }

    public int getPhaseid() {
        return phaseid;
    }

    public void setPhaseid(int phaseid) {
        this.phaseid = phaseid;
    }

    public String getPhasename() {
        return phasename;
    }

    public void setPhasename(String phasename) {
        this.phasename = phasename;
    }
}
