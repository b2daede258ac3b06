/*
 * Holds the signed-in user's values as strings; there are only getters, so the fields are filled
 * by Gson deserialisation alone.
 */
package com.bs.baselib.base;

/**
 * The signed-in user as the login reply gives it (Gson bean; field names are the JSON keys).
 */
public class UserModel {

    private String token;
    private String uid;
    private String phone;
    private String uname;
    private String r_token;
    private String photo;
    private String bl;
    private String sex;

    public String getToken() {
        return token;
    }

    public String getUid() {
        return uid;
    }

    public String getPhone() {
        return phone;
    }

    public String getUname() {
        return uname;
    }

    public String getR_token() {
        return r_token;
    }

    public String getPhoto() {
        return photo;
    }

    public String getBl() {
        return bl;
    }

    public String getSex() {
        return sex;
    }
}
