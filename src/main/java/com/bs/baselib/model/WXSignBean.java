/*
 * Gson target for the signed WeChat Pay parameters; every field, timestamp included, stays a
 * string as received, and absent keys become null.
 */
package com.bs.baselib.model;

import com.google.gson.annotations.SerializedName;

/**
 * The signed WeChat Pay request the server returns, under the WeChat APP-pay parameter names.
 */
public class WXSignBean {
    private String appid;
    private String partnerid;
    private String prepayid;
    /**
     * package is a Java keyword, so the field is renamed and the annotation keeps the JSON key.
     */
    @SerializedName("package")
    private String packageX;
    private String noncestr;
    private String timestamp;
    private String sign;

    public String getAppid() {
        return appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getPackageX() {
        return packageX;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }
}
