/*
 * Gson target for the city reply; defaultX and its code stay null when the reply lacks them.
 */
package com.bs.baselib.model;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of welcome/get_city: {"default": {"code": ...}}.
 */
public class CityModel {
    /**
     * default is a Java keyword, so the field is renamed and the annotation keeps the JSON key.
     */
    @SerializedName("default")
    private DefaultBean defaultX;

    public DefaultBean getDefaultX() {
        return defaultX;
    }

    public static class DefaultBean {
        private String code;

        public String getCode() {
            return code;
        }
    }
}
