/*
 * Callback contract for reports of the app moving between foreground and background.
 */
package com.bs.baselib.base;

public interface ApplicationSwitchMonitor {
    public void applicationEnterForeground();

    public void applicationEnterBackground();
}
