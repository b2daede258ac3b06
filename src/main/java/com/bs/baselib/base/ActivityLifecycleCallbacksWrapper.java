package com.bs.baselib.base;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Tracks how many activities are started but not yet stopped, to tell when the app as a whole
 * moves between foreground and background.
 */
public class ActivityLifecycleCallbacksWrapper implements Application.ActivityLifecycleCallbacks {
    private List<ApplicationSwitchMonitor> mApplicationSwitchMonitors = new ArrayList<>();
    private short switchCount = 0;
    private boolean changingConfigurations;// the last stop was of an activity being recreated

    public void addApplicationSwitchMonitor(ApplicationSwitchMonitor callback) {
        if (callback != null) {
            mApplicationSwitchMonitors.add(callback);
        }
    }

    public void removeApplicationSwitchMonitor(ApplicationSwitchMonitor callback) {
        if (callback != null) {
            mApplicationSwitchMonitors.remove(callback);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Foreground fires only on the start that lifts the count from zero, unless a recreated
        // activity starts. Resetting to zero first undoes any negative count left by unmatched stops.
        if (switchCount <= 0 && !changingConfigurations) {
            switchCount = 0;
            for (ApplicationSwitchMonitor callback : mApplicationSwitchMonitors) {
                callback.applicationEnterForeground();
            }
        }
        switchCount++;
        changingConfigurations = false;
    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {
        // When the last started activity stops, background fires, unless it stops to be recreated
        // (its new instance starts next). Clamping at zero means the next start still reports foreground.
        switchCount--;
        changingConfigurations = activity.isChangingConfigurations();
        if (switchCount <= 0 && !changingConfigurations) {
            switchCount = 0;
            for (ApplicationSwitchMonitor callback : mApplicationSwitchMonitors) {
                callback.applicationEnterBackground();
            }
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }
}
