/*
 * Stores and reads user account values, each under a fixed key, through the static get and put
 * methods of SP using the caller's Context. Getters pass an empty string as the default and cast
 * the result to String, so a non-String value stored under a key throws ClassCastException. save
 * copies the non-null fields of a UserModel, and clear empties everything through SP.clear. The
 * static block sets SP.FILE_NAME before any of these calls run.
 */
package com.bs.baselib.base;

import android.content.Context;

import com.zhy.autolayout.utils.L;

public class SPUserInfo {

    private static final String RONG_CLOUD_TOKEN = "RONGCloudToken";

    private static String TOKEN = "token";
    private static String UID = "uid";
    private static String UNAME = "uname";
    private static String PHONE = "phone";
    private static String PHOTO = "photo";
    private static String BL = "bl";
    private static String IDCARD = "idcard";
    private static String SEX = "sex";
    private static String R_TOKEN = "r_token";

    static {
        // SP.FILE_NAME is shared static state, so this value stays in place only until other code
        // reassigns it.
        SP.FILE_NAME = "Member";
    }

    public static String getRongCloudToken(Context context) {
        return (String) SP.get(context, RONG_CLOUD_TOKEN, "");
    }

    public static void setRongCloudToken(Context context, String rongCloudToken) {
        SP.put(context, RONG_CLOUD_TOKEN, rongCloudToken);
    }

    public static String getToken(Context context) {
        return (String) SP.get(context, TOKEN, "");
    }

    public static void setToken(Context context, String logintoken) {
        SP.put(context, TOKEN, logintoken);
    }

    public static String getUid(Context context) {
        return (String) SP.get(context, UID, "");
    }

    public static void setUid(Context context, String id) {
        SP.put(context, UID, id);
    }

    public static void setUname(Context context, String name) {
        // Concatenating with an empty string means a null name is stored as the text null rather
        // than as null.
        SP.put(context, UNAME, name + "");
    }

    public static String getUname(Context context) {
        return (String) SP.get(context, UNAME, "");
    }

    public static String getPhone(Context context) {
        return (String) SP.get(context, PHONE, "");
    }

    public static void setPhone(Context context, String phone) {
        SP.put(context, PHONE, phone);
    }

    public static String getPhoto(Context context) {
        return (String) SP.get(context, PHOTO, "");
    }

    public static void setPhoto(Context context, String photo) {
        SP.put(context, PHOTO, photo);
    }

    public static String getBl(Context context) {
        return (String) SP.get(context, BL, "");
    }

    public static void setBl(Context context, String bl) {
        SP.put(context, BL, bl);
    }

    public static String getIdCard(Context context) {
        return (String) SP.get(context, IDCARD, "");
    }

    public static void setIdCard(Context context, String idcard) {
        SP.put(context, IDCARD, idcard);
    }

    public static String getSex(Context context) {
        return (String) SP.get(context, SEX, "");
    }


    public static void setRtoken(Context context, String r_token) {
        SP.put(context, R_TOKEN, r_token);
    }

    public static String getRtoken(Context context) {
        return (String) SP.get(context, R_TOKEN, "");
    }

    public static void setSex(Context context, String sex) {
        SP.put(context, SEX, sex);
    }

    /**
     * Only non-null fields are written, so a null in userModel keeps the stored value instead of
     * erasing it. For example, a model with only a token set updates the token and leaves uid,
     * phone and the rest unchanged. The id card is not among the copied fields.
     */
    public static void save(Context context, UserModel userModel) {
        if (userModel.getToken() != null)
            SPUserInfo.setToken(context, userModel.getToken());
        if (userModel.getUid() != null)
            SPUserInfo.setUid(context, userModel.getUid());
        if (userModel.getPhone() != null)
            SPUserInfo.setPhone(context, userModel.getPhone());
        if (userModel.getUname() != null)
            SPUserInfo.setUname(context, userModel.getUname());
        if (userModel.getR_token() != null)
            SPUserInfo.setRtoken(context, userModel.getR_token());
        if (userModel.getPhoto() != null)
            SPUserInfo.setPhoto(context, userModel.getPhoto());
        if (userModel.getBl() != null)
            SPUserInfo.setBl(context, userModel.getBl());
        if (userModel.getSex() != null)
            SPUserInfo.setSex(context, userModel.getSex());
        // The same r_token value is written a second time under the RONGCloudToken key, so
        // getRongCloudToken and getRtoken return it alike after save.
        if (userModel.getR_token() != null)
            SPUserInfo.setRongCloudToken(context, userModel.getR_token());
    }

    /**
     * Passes the current SP.FILE_NAME to L.e, then calls SP.clear with the context; nothing here
     * resets the static key names or SP.FILE_NAME.
     */
    public static void clear(Context context) {
        L.e(SP.FILE_NAME);
        SP.clear(context);
    }
}
