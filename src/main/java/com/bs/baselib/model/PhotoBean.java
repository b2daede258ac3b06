/*
 * Gson target holding the uploaded photo string; null when absent.
 */
package com.bs.baselib.model;

/**
 * Reply of the head-photo upload.
 */
public class PhotoBean {
    private String photo;

    public String getPhoto() {
        return photo;
    }
}
