/*
 * Registers the "newslib" module with ActivityRouter through its Module annotation.
 */
package com.taltetro.zhendehuan.newslib;

import com.github.mzule.activityrouter.annotation.Module;

@Module("newslib")
public class NewsModule {

    public NewsModule() {
    }

}
