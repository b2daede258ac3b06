// Stands in for mzule ActivityRouter's MethodInvoker (the mappings only ever pass null).
package com.github.mzule.activityrouter.router;

public interface MethodInvoker {
}
