/*
 * Holds one area group. It is Serializable, so a group can travel in a Bundle as long as its
 * DDModel items can too.
 */
package com.taltetro.zhendehuan.minelib.ui.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One group of city.json: the cities of a province or the areas of a city, keyed by the parent's
 * areaid. Equal by pid, so a probe holding only pid finds its group with indexOf.
 */
public class AreaObj implements Serializable {
    private String pid;
    private ArrayList<DDModel> list;

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public ArrayList<DDModel> getList() {
        return list;
    }

    public void setList(ArrayList<DDModel> list) {
        this.list = list;
    }

    @Override
    public boolean equals(Object obj) {
        // Only pid counts: a probe with pid "3" equals the group with pid "3" whatever its list
        // holds, while a null pid matches nothing, not even the same object.
        return obj instanceof AreaObj && pid != null && pid.equals(((AreaObj) obj).pid);
    }

    @Override
    public int hashCode() {
        return pid == null ? 0 : pid.hashCode();
    }
}
