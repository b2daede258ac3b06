// Stands in for mzule ActivityRouter's ExtraTypes: renames route parameters to extra keys.
package com.github.mzule.activityrouter.router;

import java.util.Map;

public class ExtraTypes {
    private Map<String, String> transfer;

    public void setTransfer(Map<String, String> transfer) {
        this.transfer = transfer;
    }

    String keyOf(String name) {
        return transfer != null && transfer.containsKey(name) ? transfer.get(name) : name;
    }
}
