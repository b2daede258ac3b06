/*
 * Declares a second ActivityRouter module in the same package, named "shopingcar".
 */
package com.taltetro.zhendehuan.minelib;

import com.github.mzule.activityrouter.annotation.Module;

@Module("shopingcar")
public class ShopingCarModule {
}
