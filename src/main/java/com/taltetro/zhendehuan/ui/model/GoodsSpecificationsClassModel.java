/*
 * Mutable bean that pairs a spec class, with its id, name and default value name, with the list of
 * its values. Every field has a setter, so it can be built by hand as well as parsed.
 */
package com.taltetro.zhendehuan.ui.model;

import java.util.List;

/**
 * A spec class of a product (e.g. 颜色) with its values, as the detail page lists them.
 */
public class GoodsSpecificationsClassModel {

    private String classId;
    private String className;
    private String defSpecificationName;
    /**
     * Null until setGoodsSpecifications runs or a parser fills it. Callers get null, not an empty
     * list, before that.
     */
    private List<GoodsSpecification> goodsSpecifications;

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getDefSpecificationName() {
        return defSpecificationName;
    }

    public void setDefSpecificationName(String defSpecificationName) {
        this.defSpecificationName = defSpecificationName;
    }

    public List<GoodsSpecification> getGoodsSpecifications() {
        return goodsSpecifications;
    }

    public void setGoodsSpecifications(List<GoodsSpecification> goodsSpecifications) {
        this.goodsSpecifications = goodsSpecifications;
    }

    /**
     * One value of the class. Its id and name have setters but no getters, so nothing here reads
     * them back.
     */
    public static class GoodsSpecification {
        private String specificationId;
        private String specificationName;

        public void setSpecificationId(String specificationId) {
            this.specificationId = specificationId;
        }

        public void setSpecificationName(String specificationName) {
            this.specificationName = specificationName;
        }
    }
}
