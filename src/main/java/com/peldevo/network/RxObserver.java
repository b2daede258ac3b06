/*
 * Shared RxJava subscriber for ApiService calls. It clears loading and refresh UI on both
 * completion and error, and reports errors to the crash service with a toast. In onNext it
 * branches on the envelope's returnNo: "0000" turns content into a string and calls the result
 * callback, "-99" and "9997" end the session, and any other code only shows returnInfo.
 */
package com.peldevo.network;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.widget.Button;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.bs.baselib.base.BaseActivity;
import com.bs.baselib.flux.dispatcher.Dispatcher;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.mzule.activityrouter.router.Routers;
import com.google.gson.Gson;
import com.ta.utdid2.android.utils.NetworkUtils;
import com.tencent.bugly.crashreport.CrashReport;

import rx.Observer;

/**
 * The Context must be a BaseActivity, because onNext casts it for hideWaitDialog and finish.
 */
public class RxObserver<T> implements Observer<T> {
    public String start = "{\"content\":";
    public String end = "}";

    private final Context mContext;
    private final RxResult<T> mResult;

    SwipeRefreshLayout mSr;
    Button mBtn;
    LRecyclerView mRc;

    private Dispatcher dispatcher;
    private boolean isNeedError;


    /**
     * Called only for returnNo "0000" responses, after content has been turned into a string.
     */
    public interface RxResult<T> {
        void onResult(T value);
    }

    public RxObserver(Context context, RxResult<T> result) {
        mContext = context;
        mResult = result;
    }

    public RxObserver(Context context, RxResult<T> result, SwipeRefreshLayout sr) {
        mContext = context;
        mResult = result;
        mSr = sr;
    }

    public RxObserver(Context context, RxResult<T> result, LRecyclerView rc) {
        mContext = context;
        mResult = result;
        mRc = rc;
    }

    public RxObserver(Context context, RxResult<T> result, Button btn) {
        mContext = context;
        mResult = result;
        mBtn = btn;
    }

    /**
     * Stores the flag; the methods shown never read it.
     */
    public RxObserver(Context context, RxResult<T> result, boolean isNeedError) {
        mContext = context;
        mResult = result;

        this.isNeedError = isNeedError;
    }

    /**
     * Each optional widget is reset only if the matching constructor supplied it.
     */
    @Override
    public void onCompleted() {
        Loading.dismiss();
        if (mSr != null)
            mSr.setRefreshing(false);
        if (mRc != null)
            mRc.refreshComplete();
        if (mBtn != null)
            mBtn.setEnabled(true);
    }

    @Override
    public void onError(Throwable e) {
        Loading.dismiss();
        e.printStackTrace();
        Log.e("errors", "" + e.getMessage());
        if (mSr != null)
            mSr.setRefreshing(false);
        if (mRc != null)
            mRc.setRefreshing(false);
        if (mBtn != null)
            mBtn.setEnabled(true);
        // Posts the failure together with connectivity and Wi-Fi state, so crash reports show
        // whether the device was offline.
        CrashReport.postCatchedException(new Throwable("网络链接错误信息" + e.getMessage() + "错误详情" + e.getLocalizedMessage() + "网络链接是否通畅:" + NetworkUtils.isConnected(mContext) + "是否Wi-Fi链接:" + NetworkUtils.isWifi(mContext)));
        Toast.makeText(mContext, "网络异常", Toast.LENGTH_SHORT).show();
    }

    /**
     * The wait dialog is hidden before any branching, so it closes even when the callback is not
     * called.
     */
    @Override
    public void onNext(T t) {
        Loading.dismiss();

        ((BaseActivity) mContext).hideWaitDialog();
        Log.e("errors", new Gson().toJson(t));
        // Non-BaseResponse values fall through silently and never reach the callback.
        if (t instanceof BaseResponse) {
            if ("0000".equals(((BaseResponse) t).getReturnNo())) {

                // Either way, content ends up as a String: decrypted text when secure is non-zero,
                // or Gson's re-serialized JSON when it is 0.
                if (((BaseResponse) t).getSecure() != 0) {
                    String datas = AES256Util.decrypt(String.valueOf(((BaseResponse) t).getContent()));
                    ((BaseResponse) t).setContent(datas);
                } else {
                    ((BaseResponse) t).setContent(new Gson().toJson(((BaseResponse) t).getContent()));
                }
                // Runs only on "0000", after content has been converted.
                mResult.onResult(t);


            } else if ("-99".equals(((BaseResponse) t).getReturnNo())) {
                // "-99" and "9997" are handled the same way: show the message, open the login
                // route, remove the push alias and finish the current activity.
                Toast.makeText(mContext, ((BaseResponse) t).getReturnInfo(), Toast.LENGTH_SHORT).show();
                Routers.open(mContext, "jiashang://LoginActs/1");
                JPushInterface.deleteAlias(mContext, 1003);
                ((BaseActivity) mContext).finish();
            }else if ("9997".equals(((BaseResponse) t).getReturnNo())) {
                Toast.makeText(mContext, ((BaseResponse) t).getReturnInfo(), Toast.LENGTH_SHORT).show();
                Routers.open(mContext, "jiashang://LoginActs/1");
                JPushInterface.deleteAlias(mContext, 1003);
                ((BaseActivity) mContext).finish();
            } else {
                // Any other status code only shows the server's message, and the callback is not
                // called.
                Toast.makeText(mContext, ((BaseResponse) t).getReturnInfo(), Toast.LENGTH_SHORT).show();
            }
        }


    }
}
