/*
 * Fetches the sell page from the network service and dispatches the parsed result as a
 * "getSellPage" action. The request runs on the IO scheduler, is delivered on the main thread, and
 * is dropped once the given activity is destroyed.
 */
package com.taltetro.zhendehuan.newslib.ui.actions;

import android.util.Log;

import com.bs.baselib.flux.actions.ActionsCreator;
import com.bs.baselib.flux.dispatcher.Dispatcher;
import com.taltetro.zhendehuan.newslib.ui.model.SellPageModel;
import com.peldevo.network.BaseResponse;
import com.peldevo.network.Net;
import com.peldevo.network.RxObserver;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.google.gson.Gson;
import com.trello.rxlifecycle.ActivityEvent;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NewsListAction extends ActionsCreator {
    public NewsListAction(Dispatcher dispatcher) {
        super(dispatcher);
    }

    public void getSellPage(final RxAppCompatActivity context, LRecyclerView recyclerView) {
        // The subscription is bound to the activity's DESTROY event, so a result arriving after
        // teardown is never dispatched. The list view is handed to RxObserver along with the
        // context.
        Net.getService().getSellPage()
                .subscribeOn(Schedulers.io())
                .compose(context.<BaseResponse>bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver<BaseResponse>(context,
                        new RxObserver.RxResult<BaseResponse>() {
                            @Override
                            public void onResult(BaseResponse data) {
                                Log.e("getSellPage", String.valueOf(data.getContent()));
                                // The response content is converted to a string and parsed as
                                // JSON, so its string form must be the SellPageModel JSON. The
                                // model goes out under the "data" key.
                                SellPageModel model = new Gson().fromJson(String.valueOf(data.getContent()), SellPageModel.class);
                                dispatcher.dispatch("getSellPage", "data", model);
                            }
                        }, recyclerView));
    }
}
