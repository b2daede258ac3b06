/*
 * Fetches the message list and marks a message as seen, dispatching each reply under the method's
 * name with the key "data". getNewsList parses the content into a NewsListModel and ties the
 * LRecyclerView to the request. seeNews forwards the reply object itself.
 */
package com.taltetro.zhendehuan.ui.actions;

import com.bs.baselib.flux.actions.ActionsCreator;
import com.bs.baselib.flux.dispatcher.Dispatcher;
import com.taltetro.zhendehuan.ui.model.NewsListModel;
import com.peldevo.network.BaseResponse;
import com.peldevo.network.Net;
import com.peldevo.network.RxObserver;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.google.gson.Gson;
import com.trello.rxlifecycle.ActivityEvent;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NewAction extends ActionsCreator {
    public NewAction(Dispatcher dispatcher) {
        super(dispatcher);
    }

    /**
     * 消息列表
     */
    public void getNewsList(final RxAppCompatActivity context, Map<String,String> map, LRecyclerView rc){
        // rc's refresh and load-more end with the request, failed or refused too.
        Net.getService().getNewsList(map)
                .subscribeOn(Schedulers.io())
                .compose(context.<BaseResponse>bindUntilEvent(ActivityEvent.STOP))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver<BaseResponse>(context, new RxObserver.RxResult<BaseResponse>() {
                    @Override
                    public void onResult(BaseResponse data) {
                        // Nothing is logged here. A null content still becomes a null model
                        // through String.valueOf and Gson.
                        NewsListModel newsListModel = new Gson().fromJson(String.valueOf(data.getContent()),NewsListModel.class);
                        dispatcher.dispatch("getNewsList","data", newsListModel);
                    }
                }, rc));
    }

    /**
     * 查看消息
     */
    public void seeNews(final RxAppCompatActivity context, Map<String,String> map){
        Net.getService().seeNews(map)
                .subscribeOn(Schedulers.io())
                .compose(context.<BaseResponse>bindUntilEvent(ActivityEvent.STOP))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver<BaseResponse>(context, new RxObserver.RxResult() {
                    // RxResult is used without a type argument, so onResult receives a plain
                    // Object.
                    @Override
                    public void onResult(Object data) {
                        // The whole reply is dispatched as received, not its content or return
                        // info, so listeners for "seeNews" must unwrap it themselves.
                        dispatcher.dispatch("seeNews","data", data);
                    }
                }));
    }
}
