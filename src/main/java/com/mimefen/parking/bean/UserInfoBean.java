/*
 * Member profile from the user query: every login field plus the member id under its own key.
 */
package com.mimefen.parking.bean;

/**
 * 用户信息 (selectUserInformation 的 data). Same member record as the login data, except that the
 * member id comes under the key b_member_id.
 */
public class UserInfoBean extends LoginBean {

    private String b_member_id;

    public String getB_member_id() {
        return b_member_id;
    }
}
