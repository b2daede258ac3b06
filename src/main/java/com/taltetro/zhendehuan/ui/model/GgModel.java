/*
 * Holds no fields, and its nested ChileList type is empty as well.
 */
package com.taltetro.zhendehuan.ui.model;

/**
 * A spec group of the PopSelectSampleGoods prototype, with its values.
 */
public class GgModel {

    public static class ChileList {
    }
}
