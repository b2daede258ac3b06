/*
 * Application base that tracks whether the app is in the background. In onCreate it registers an
 * ActivityLifecycleCallbacksWrapper and subscribes itself to that wrapper's foreground and
 * background reports, which flip isBackground. Subclasses extend setup through init, which runs
 * after that registration. Message is a plain holder for a code, a text and an optional object.
 */
package com.bs.baselib.base;

import android.app.Application;

import com.bs.baselib.utils.BaseTabUtils;

public class BaseApplication extends Application implements ApplicationSwitchMonitor {
    private boolean isBackground;
    private ActivityLifecycleCallbacksWrapper activityLifecycleCallbacksWrapper;

    @Override
    public void onCreate() {
        super.onCreate();
        activityLifecycleCallbacksWrapper = new ActivityLifecycleCallbacksWrapper();
        registerActivityLifecycleCallbacks(activityLifecycleCallbacksWrapper);
        activityLifecycleCallbacksWrapper.addApplicationSwitchMonitor(this);
        init();
    }

    /**
     * An override replaces the BaseTabUtils.getInstance() call unless it calls super.init().
     */
    protected void init() {
        BaseTabUtils.getInstance();
    }

    @Override
    public void applicationEnterForeground() {
        isBackground = false;
    }

    @Override
    public void applicationEnterBackground() {
        isBackground = true;
    }

    public boolean isBackground() {
        return isBackground;
    }

    public static class Message {

        public Message(int code, String msg) {
            this.code = code;
            this.msg = msg;
        }

        public Message(int code, String msg, Object obj) {
            this.code = code;
            this.msg = msg;
            this.obj = obj;
        }

        public Object obj;
        public int code;
        public String msg;
    }
}
