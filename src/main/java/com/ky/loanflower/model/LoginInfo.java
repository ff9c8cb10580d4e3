/*
 * Carries the user id, token and phone number of a login as strings, with getters only; it is
 * Serializable, so it can be passed in an Intent or Bundle.
 */
package com.ky.loanflower.model;

import java.io.Serializable;

public class LoginInfo implements Serializable {
    /**
     * userId : 用户 id
     * userToken : 登录凭证
     * phone : 手机号
     */
    private String userId;
    private String userToken;
    private String phone;

    public String getUserId() {
        return userId;
    }

    public String getUserToken() {
        return userToken;
    }

    public String getPhone() {
        return phone;
    }
}
