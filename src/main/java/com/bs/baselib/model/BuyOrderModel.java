/*
 * Collects the order's choices on one screen and passes them to the next as a Serializable extra.
 * Every value is a string, and only those given through setters are carried.
 */
package com.bs.baselib.model;

import java.io.Serializable;
import java.util.List;

/**
 * What the confirm-order screen hands to the pay screen. plist is sent as JSON (pid, aid, num).
 */
public class BuyOrderModel implements Serializable {
    private String carId;
    private String isScore;
    private String address_id;
    private String coupon_id;
    private String comment;
    /**
     * Each entry holds the pid, aid and num of one product line.
     */
    private List<PlistBean> plist;

    public String getCarId() {
        return carId;
    }

    public void setCarId(String carId) {
        this.carId = carId;
    }

    public String getIsScore() {
        return isScore;
    }

    public void setIsScore(String isScore) {
        this.isScore = isScore;
    }

    public String getAddress_id() {
        return address_id;
    }

    public void setAddress_id(String address_id) {
        this.address_id = address_id;
    }

    public String getCoupon_id() {
        return coupon_id;
    }

    public void setCoupon_id(String coupon_id) {
        this.coupon_id = coupon_id;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public List<PlistBean> getPlist() {
        return plist;
    }

    public void setPlist(List<PlistBean> plist) {
        this.plist = plist;
    }

    /**
     * Setters only: its values leave the object through serialisation, not through getters.
     */
    public static class PlistBean implements Serializable {
        private String pid;
        private String aid;
        private String num;

        public void setPid(String pid) {
            this.pid = pid;
        }

        public void setAid(String aid) {
            this.aid = aid;
        }

        public void setNum(String num) {
            this.num = num;
        }
    }
}
