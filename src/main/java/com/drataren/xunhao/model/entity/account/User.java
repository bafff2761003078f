/*
 * Serializable user profile that holds account data and turns some codes into display text.
 * getGenderStr and getTypeStr look up string resources through MyApplication's app context, so
 * they need that context to exist when called. The subMoney and subNums getters treat -1 as "no
 * value": they write 0 back into the field before returning it. The three order-count setters
 * clamp negative input to 0.
 */
package com.drataren.xunhao.model.entity.account;

import com.drataren.xunhao.MyApplication;
import com.drataren.xunhao.cloud.R;
import com.drataren.xunhao.util.StringUtil;

import java.io.Serializable;

/**
 * 用户信息
 */

public class User implements Serializable {
    /**
     * 登录来源取值
     */
    public static final int SIGN_ACCOUNT = 1;
    public static final int SIGN_WX = 2;
    /**
     * 用户id
     */
    private String sid;
    /**
     * 用户名字
     */
    private String username;
    /**
     * 用户类型
     */
    private int type = 1;
    /**
     * 待付款总数
     */
    private int oState1 = 0;
    /**
     * 待发货总数
     */
    private int oState2 = 0;
    /**
     * 待收货总数
     */
    private int oState3 = 0;
    /**
     * 用户头像
     */
    private String userLogo;
    /**
     * 出生日期
     */
    private long birthdate = 0;
    /**
     * 用户性别
     */
    private int gender = 1;
    /**
     * 邮箱
     */
    private String email;
    /**
     * 公司
     */
    private String company;
    private String ap;
    /**
     * 地址
     */
    private String caddress;
    /**
     * 手机号码
     */
    private String phone;
    /**
     * An int flag that this class stores and returns without ever interpreting its values.
     */
    private int isSetBank;

    public int getIsSetBank() {
        return isSetBank;
    }

    public void setIsSetBank(int isSetBank) {
        this.isSetBank = isSetBank;
    }

    /**
     * 下线数目
     */
    private int subNums = 0;
    /**
     * 下线贡献(元)
     */
    private double subMoney = 0.00;

    /**
     * The sign field is declared below its accessors and defaults to 0, which matches neither
     * SIGN_ACCOUNT nor SIGN_WX until it is set.
     */
    public int getSign() {
        return sign;
    }

    public void setSign(int sign) {
        this.sign = sign;
    }

    /**
     * 登录来源,1：账号登录; 2：WX登录
     */
    private int sign;

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    private String openId;

    /**
     * Leaves every field at its declared default: type 1, gender 1, order counts and money 0, and
     * all strings null.
     */
    public User() {

    }

    /**
     * Sets only six fields. phone is the third argument and userLogo the fourth, so call sites
     * must keep that order; all other fields keep their defaults.
     */
    public User(String sid, String username, String phone, String userLogo, int type, long birthdate) {
        this.sid = sid;
        this.username = username;
        this.userLogo = userLogo;
        this.phone = phone;
        this.type = type;
        this.birthdate = birthdate;
    }

    public String getAp() {
        return ap;
    }

    public long getBirthdate() {
        return birthdate;
    }

    public String getCaddress() {
        return caddress;
    }

    public String getCompany() {
        return company;
    }

    public String getEmail() {
        return email;
    }

    public int getGender() {
        return gender;
    }

    public String getGenderStr() {
        String gStr;
        // Example: gender 1 gives the male string and 2 the female string; any other value,
        // including 0, gives the secrecy string.
        switch (gender){
            case 1:
                gStr = MyApplication.getAppContext().getString(R.string.male);
                break;
            case 2:
                gStr = MyApplication.getAppContext().getString(R.string.female);
                break;
            default:
                gStr = MyApplication.getAppContext().getString(R.string.secrecy);
                break;
        }
        return gStr;
    }

    /**
     * The integral field is declared just below this getter and defaults to 0.
     */
    public int getIntegral() {
        return integral;
    }
    /**
     * 积分
     */
    private int integral;

    public String getPhone() {
        return phone;
    }

    public double getSubMoney() {
        // A stored -1 is replaced with 0.00 and kept, so after this read the field no longer holds
        // -1 even though no setter ran.
        if(subMoney == -1) subMoney = 0.00;
        return subMoney;
    }

    public String getSubMoneyStr() {
        // Applies the same -1 normalization first, then formats the amount with
        // StringUtil.double2Price and puts the full-width yen sign in front of it.
        if(subMoney == -1) subMoney = 0.00;
        return "￥"+ StringUtil.double2Price(subMoney);
    }

    public int getSubNums() {
        // A stored -1 is replaced with 0 and kept, mirroring getSubMoney.
        if(subNums == -1) subNums = 0;
        return subNums;
    }

    public String getSid() {
        return sid;
    }

    /**
     * Returns the raw int without the -1 normalization, so it can return -1 where getSubNums would
     * return 0.
     */
    public int getSubNumsStr() {
        return subNums;
    }

    /**
     * 待付款总数
     */
    public int getoState1() {
        return oState1;
    }

    /**
     * 待发货总数
     */
    public int getoState2() {
        return oState2;
    }

    /**
     * 待收货总数
     */
    public int getoState3() {
        return oState3;
    }
    /**
     * 设置待付款总数
     */
    public void setoState1(int oState1) {
        // A negative count is stored as 0; for example, -3 becomes 0, so the setters can never
        // leave a count below zero.
        this.oState1 = oState1<0?0:oState1;
    }

    /**
     * 设置待发货总数
     */
    public void setoState2(int oState2) {
        this.oState2 = oState2<0?0:oState2;
    }

    /**
     * 设置待收货总数
     */
    public void setoState3(int oState3) {
        this.oState3 = oState3<0?0:oState3;
    }

    public int getType() {
        return type;
    }

    public String getTypeStr() {
        String typeStr ="";
        // Only 1 and 2 map to resource text; any other type returns an empty string.
        switch (type){
            case 1:
                typeStr = MyApplication.getAppContext().getString(R.string.personal);
                break;
            case 2:
                typeStr = MyApplication.getAppContext().getString(R.string.merchants);
                break;
        }
        return typeStr;
    }

    public String getUserLogo() {
        return userLogo;
    }

    public String getUsername() {
        return username;
    }
    /**
     * The waitMoney field is declared below this getter, defaults to 0.0, and gets none of the -1
     * handling that subMoney has.
     */
    public double getWaitMoney() {
        return waitMoney;
    }
    /**
     * 我的待收益
     */
    private double waitMoney;


    public void setAp(String ap) {
        this.ap = ap;
    }

    public void setBirthdate(long birthdate) {
        this.birthdate = birthdate;
    }

    public void setCaddress(String caddress) {
        this.caddress = caddress;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setIntegral(int integral) {
        this.integral = integral;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    /**
     * Stores the value exactly as given, including -1; the getters turn -1 into 0 only when the
     * value is read.
     */
    public void setSubMoney(double subMoney) {
        this.subMoney = subMoney;
    }

    public void setSubNums(int subNums) {
        this.subNums = subNums;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUserLogo(String userLogo) {
        this.userLogo = userLogo;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setWaitMoney(double waitMoney) {
        this.waitMoney = waitMoney;
    }



    @Override
    public String toString() {
        // Leaves out sign, openId, isSetBank, integral and waitMoney, and prints subMoney and
        // subNums raw, so a -1 can show here.
        return "User{" +
                "sid='" + sid + '\'' +
                ", username='" + username + '\'' +
                ", type=" + type +
                ", oState1=" + oState1 +
                ", oState2=" + oState2 +
                ", oState3=" + oState3 +
                ", userLogo='" + userLogo + '\'' +
                ", birthdate=" + birthdate +
                ", gender=" + gender +
                ", phone='" + phone + '\'' +
                ", email='" + email + '\'' +
                ", ap='" + ap + '\'' +
                ", company='" + company + '\'' +
                ", caddress='" + caddress + '\'' +
                ", subNums=" + subNums +
                ", subMoney=" + subMoney +
                '}';
    }
}
