/*
 * Sends order, member, SMS and payment requests and passes each reply on to listeners on the
 * io-to-main-thread path used by the other action creators. The stream is bound to the activity's
 * STOP event. Parsing is done with a new Gson per reply. Two methods choose what to emit from the
 * data: buyOrder can bypass the dispatcher and post on RxBus instead, and order_pay picks the
 * model class from the pay_type it was called with. Both alternatives in order_pay share one event
 * type, so listeners must tell them apart by class.
 */
package com.taltetro.zhendehuan.shopingcar.ui.actions;

import android.util.Log;

import com.bs.baselib.flux.actions.ActionsCreator;
import com.bs.baselib.flux.dispatcher.Dispatcher;
import com.bs.baselib.model.OrderNoModel;
import com.bs.baselib.model.WXSignBean;
import com.bs.baselib.utils.Event;
import com.bs.baselib.utils.RxBus;
import com.taltetro.zhendehuan.shopingcar.ui.model.MineModel;
import com.taltetro.zhendehuan.shopingcar.ui.model.OrderPayModel;
import com.peldevo.network.BaseResponse;
import com.peldevo.network.Net;
import com.peldevo.network.RxObserver;
import com.google.gson.Gson;
import com.trello.rxlifecycle.ActivityEvent;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PayTypeAction extends ActionsCreator {


    public PayTypeAction(Dispatcher dispatcher) {
        super(dispatcher);
    }


    public void buyOrder(RxAppCompatActivity context, Map<String,String> params){

        // The result goes one of two ways: either to an RxBus event or to the dispatcher, never
        // both.
        Net.getService().buyOrder(params)
                .subscribeOn(Schedulers.io())
                .compose(context.bindUntilEvent(ActivityEvent.STOP))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver(context, new RxObserver.RxResult<BaseResponse>() {
                    @Override
                    public void onResult(BaseResponse data) {

                        Log.e("buyOrder", String.valueOf(data.getContent()));

                        OrderNoModel model = new Gson().fromJson(String.valueOf(data.getContent()),OrderNoModel.class);

                        // With the literal first, a null status goes to the else branch instead of
                        // throwing. Example: status "2" posts Event 18, while status "1"
                        // dispatches the model as "buyOrder".
                        if("2".equals(model.getOinfo().getStatus())) {
                            // Posted on the default RxBus rather than the dispatcher, so only
                            // RxBus subscribers for code 18 see this case.
                            RxBus.getDefault().post(new Event(18, "支付成功"));
                        }else{
                            dispatcher.dispatch("buyOrder", "data", model);
                        }

                    }
                }));

    }

    public void member_index(RxAppCompatActivity context,Map<String,String> params){

        Net.getService().member_index(params)
                .subscribeOn(Schedulers.io())
                .compose(context.bindUntilEvent(ActivityEvent.STOP))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver(context,new RxObserver.RxResult<BaseResponse>() {
                    @Override
                    public void onResult(BaseResponse data) {

                        Log.e("member_index", String.valueOf(data.getContent()));

                        // The reply is parsed into MineModel and dispatched as "member_index"
                        // under key "data".
                        MineModel model = new Gson().fromJson(String.valueOf(data.getContent()),MineModel.class);

                        dispatcher.dispatch("member_index", "data", model);

                    }
                }));

    }

    public void sendSms(RxAppCompatActivity context,Map<String,String> params){

        Net.getService().sendSms(params)
                .subscribeOn(Schedulers.io())
                .compose(context.bindUntilEvent(ActivityEvent.STOP))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver(context,new RxObserver.RxResult<BaseResponse>() {
                    @Override
                    public void onResult(BaseResponse data) {

                        // The whole BaseResponse is passed on unparsed and unlogged, so listeners
                        // read its fields themselves.
                        dispatcher.dispatch("sendSms", "data", data);

                    }
                }));
    }

    public void order_pay(RxAppCompatActivity context, final Map<String,String> params){

        Net.getService().order_pay(params)
                .subscribeOn(Schedulers.io())
                .compose(context.bindUntilEvent(ActivityEvent.STOP))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver(context, new RxObserver.RxResult<BaseResponse>() {
                    @Override
                    public void onResult(BaseResponse data) {

                        Log.e("order_pay", String.valueOf(data.getContent()));

                        // params is final so the callback can read pay_type after the reply; the
                        // map that built the request also decides how the reply is parsed.
                        String type =  params.get("pay_type");
                        // Only pay_type "1" parses as OrderPayModel. Any other value, and also a
                        // missing key (null), parses as WXSignBean. Example: pay_type "2" yields a
                        // WXSignBean dispatched as "order_pay".
                        if("1".equals(type)){
                            OrderPayModel model = new Gson().fromJson(String.valueOf(data.getContent()),OrderPayModel.class);
                            dispatcher.dispatch("order_pay", "data", model);
                        }else{
                            WXSignBean bean = new Gson().fromJson(String.valueOf(data.getContent()),WXSignBean.class);
                            dispatcher.dispatch("order_pay", "data", bean);
                        }

                    }
                }));
    }

}
