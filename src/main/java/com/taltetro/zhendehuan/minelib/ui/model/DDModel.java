/*
 * Represents one area entry by id and name, with a selection flag and an equality test that
 * prefers the name.
 */
package com.taltetro.zhendehuan.minelib.ui.model;

import java.io.Serializable;

public class DDModel implements Serializable {
    private String areaid;
    private String areaname;

    private boolean select;
    public String getAreaid() {
        return areaid;
    }
    public void setAreaid(String areaid) {
        this.areaid = areaid;
    }
    public String getAreaname() {
        return areaname;
    }
    public void setAreaname(String areaname) {
        this.areaname = areaname;
    }
    public boolean isSelect() {
        return select;
    }
    public void setSelect(boolean select) {
        this.select = select;
    }
    public String getPickerViewText(){
        return this.areaname;
    }

    /**
     * Matches by name when both sides have one, else by id when both have ids, else reports
     * unequal. So entries with ids "1" and "2" but the same name count as equal.
     */
    @Override
    public boolean equals(Object obj) {


        DDModel o = (DDModel)obj;
        if (o.getAreaname()!=null&&areaname!=null){
            return areaname.equals(o.getAreaname());
        }else if (o.getAreaid()!=null&&areaid!=null) {

            return areaid.equals(o.getAreaid());
        }else {
            return false;
        }

    }
}
