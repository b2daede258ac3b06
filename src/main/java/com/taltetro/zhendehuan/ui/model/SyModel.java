/*
 * Bean for the home page reply, holding four lists of cards. Java does not allow new as a field
 * name, so that list is stored as newX and mapped back to "new". Each getter returns null when the
 * reply lacks its key.
 */
package com.taltetro.zhendehuan.ui.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The home page data (welcome/index): banners, liked goods, new goods and hot goods.
 */
public class SyModel {

    private List<BannerBean> banner;
    private List<LikeBean> like;
    /**
     * Without this annotation Gson would look for the key "newX" and leave the list null.
     */
    @SerializedName("new")
    private List<NewBean> newX;
    private List<HotBean> hot;

    public List<BannerBean> getBanner() {
        return banner;
    }

    public List<LikeBean> getLike() {
        return like;
    }

    public List<NewBean> getNewX() {
        return newX;
    }

    public List<HotBean> getHot() {
        return hot;
    }

    public static class BannerBean {
        private String photo;
        private String link;

        public String getPhoto() {
            return photo;
        }

        public String getLink() {
            return link;
        }
    }

    /**
     * Repeats HotBean's fields instead of extending it, so a NewBean cannot be passed where a
     * HotBean is expected.
     */
    public static class NewBean {
        private String photo;
        private String pid;
        private String title;
        private String title_intro;

        public String getPhoto() {
            return photo;
        }

        public String getPid() {
            return pid;
        }

        public String getTitle() {
            return title;
        }

        public String getTitle_intro() {
            return title_intro;
        }
    }

    /**
     * A goods card of the hot row.
     */
    public static class HotBean {
        private String pid;
        private String title;
        private String title_intro;
        private String photo;

        public String getPid() {
            return pid;
        }

        public String getTitle() {
            return title;
        }

        public String getTitle_intro() {
            return title_intro;
        }

        public String getPhoto() {
            return photo;
        }
    }

    /**
     * A goods card of the two-column list.
     */
    public static class LikeBean extends HotBean {
        /**
         * Gson also fills the private fields inherited from HotBean, so a like card carries pid,
         * title, title_intro and photo together with this price.
         */
        private String price;

        public String getPrice() {
            return price;
        }
    }
}
