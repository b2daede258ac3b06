/*
 * Loads the user's consignment list and deletes consignment orders through the network service,
 * reporting results as Flux actions. Both calls subscribe on the IO scheduler, stop at the
 * activity's STOP event and observe on the main thread. The list call parses the response content
 * into a SaleListModel and hands the LRecyclerView to RxObserver as well. The delete call
 * dispatches the whole BaseResponse instead of a parsed model.
 */
package com.taltetro.zhendehuan.minelib.ui.actions;

import com.bs.baselib.flux.actions.ActionsCreator;
import com.bs.baselib.flux.dispatcher.Dispatcher;
import com.taltetro.zhendehuan.minelib.ui.model.SaleListModel;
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

public class SaleAction extends ActionsCreator {

    public SaleAction(Dispatcher dispatcher) {
        super(dispatcher);
    }

    /**
     * 我的寄售列表
     *
     * @param context
     * @param params
     * @param rc its refresh and load-more end with the request, failed or refused too
     */
    public void getSaleList(RxAppCompatActivity context, Map<String, String> params, LRecyclerView rc) {
        // Unlike the delete call, this RxObserver also receives rc as a third argument.
        Net.getService()
                .getSaleList(params)
                .subscribeOn(Schedulers.io())
                .compose(context.<BaseResponse>bindUntilEvent(ActivityEvent.STOP))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver(context, new RxObserver.RxResult<BaseResponse>() {
                    @Override
                    public void onResult(BaseResponse data) {
                        // The content is made into a string with String.valueOf and then parsed
                        // into a SaleListModel, which is dispatched under "getSaleList".
                        SaleListModel model = new Gson().fromJson(String.valueOf(data.getContent()), SaleListModel.class);
                        dispatcher.dispatch("getSaleList", "data", model);
                    }
                }, rc));
    }

    /**
     * 删除寄售订单
     *
     * @param context
     * @param params
     */
    public void deleteOrder(RxAppCompatActivity context, Map<String, String> params) {
        Net.getService()
                .deleteOrder(params)
                .subscribeOn(Schedulers.io())
                .compose(context.<BaseResponse>bindUntilEvent(ActivityEvent.STOP))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver(context, new RxObserver.RxResult<BaseResponse>() {
                    @Override
                    public void onResult(BaseResponse data) {
                        // The full response is dispatched rather than only its return info, so
                        // listeners can read both the content and the message.
                        dispatcher.dispatch("deleteOrder", "data", data);
                    }
                }));
    }

}
