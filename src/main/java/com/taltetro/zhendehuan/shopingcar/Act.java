/*
 * Declares an empty class with no fields or methods.
 */
package com.taltetro.zhendehuan.shopingcar;

public class Act {

}
