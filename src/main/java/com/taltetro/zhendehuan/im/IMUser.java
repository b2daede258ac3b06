/*
 * Holds an id, name and picture url, each set once by the constructor. Only the id can be read
 * back, through getId().
 */
package com.taltetro.zhendehuan.im;

/**
 * A chat partner as IM command messages carry it (Gson JSON of id, name and picture url).
 */
public class IMUser {

    private String id;
    private String name;
    private String url;

    public IMUser(String id, String name, String url) {
        this.id = id;
        this.name = name;
        this.url = url;
    }

    public String getId() {
        return id;
    }
}
