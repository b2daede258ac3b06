/*
 * Marks a routing module named app for the activity router annotations.
 */
package com.taltetro.zhendehuan.rinit;

@com.github.mzule.activityrouter.annotation.Module("app")
public class AppModule {
}
