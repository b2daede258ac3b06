/*
 * Application subclass that publishes itself through getInstance and starts IM. Its public fields
 * are shared mutable state that other classes read and write directly, with no synchronization.
 */
package com.taltetro.zhendehuan;

import com.bs.baselib.base.BaseApplication;
import com.taltetro.zhendehuan.im.IMController;
import com.taltetro.zhendehuan.ui.model.TestModel;

import java.util.List;
import java.util.Map;

/**
 * The application: IM, and the spec-sheet state the goods adapters share.
 */
public class App extends BaseApplication {

    private static App instance;

    public TestModel testModel;
    public String testModelStr;
    public List<String> soldOutIds;
    public Map<Integer, String> maps;
    public Map<Integer, String> listModelToSize;
    public int checkPos;
    public List<?> mList;

    /**
     * Null until onCreate has run.
     */
    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        // Assigned before super.onCreate and IMController.init, so code they reach can already use
        // getInstance.
        instance = this;
        super.onCreate();
        IMController.init(this);
    }
}
