/*
 * Carries three lists, provinces as DDModel entries and cities and areas as AreaObj entries, each
 * through a plain getter and setter; any list is null until it is set.
 */
package com.taltetro.zhendehuan.minelib.ui.model;

import java.io.Serializable;
import java.util.ArrayList;

public class CityObj implements Serializable{
    private ArrayList<DDModel> province;
    public ArrayList<DDModel> getProvince() {
        return province;
    }
    public void setProvince(ArrayList<DDModel> province) {
        this.province = province;
    }

    private ArrayList<AreaObj> city;
    private ArrayList<AreaObj> area;

    public ArrayList<AreaObj> getCity() {
        return city;
    }

    public void setCity(ArrayList<AreaObj> city) {
        this.city = city;
    }

    public ArrayList<AreaObj> getArea() {
        return area;
    }

    public void setArea(ArrayList<AreaObj> area) {
        this.area = area;
    }
}
