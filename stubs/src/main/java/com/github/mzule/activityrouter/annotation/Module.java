// Stands in for mzule ActivityRouter's @Module: names the module whose RouterMapping_<name> holds its routes.
package com.github.mzule.activityrouter.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
public @interface Module {
    String value();
}
