package com.taltetro.zhendehuan.typelib;

import com.github.mzule.activityrouter.annotation.Module;

/**
 * Declares an empty ActivityRouter module named "typelib" for this library's route registration.
 */
@Module("typelib")
public class TypeModule {
}
