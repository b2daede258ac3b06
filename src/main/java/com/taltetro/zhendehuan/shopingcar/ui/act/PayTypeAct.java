/*
 * Lets the user pay one order by Alipay, WeChat or account balance. With a "buymodel" extra it
 * first creates the order from the cart data, and the amount and order number appear once an event
 * with code 1 brings back an OrderNoModel. Without that extra, the order id, amount and number
 * come from the "ids", "money" and "orderno" extras. Ticking a row sets payType, and submit then
 * either sends order_pay directly or, for balance, checks the loaded balance, requests an SMS code
 * and sends order_pay with that code from a dialog. The event with code 2 reads the order_pay
 * reply according to payTypeSent and starts the matching payment.
 */
package com.taltetro.zhendehuan.shopingcar.ui.act;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bs.baselib.base.BaseActivity;
import com.bs.baselib.base.SP;
import com.bs.baselib.base.SPUserInfo;
import com.bs.baselib.flux.stores.Store;
import com.bs.baselib.model.BuyOrderModel;
import com.bs.baselib.model.OrderNoModel;
import com.bs.baselib.model.WXSignBean;
import com.bs.baselib.utils.AliPay;
import com.bs.baselib.utils.Event;
import com.bs.baselib.utils.RxBus;
import com.bs.baselib.wxpay.WxPay;
import com.taltetro.zhendehuan.shopingcar.R;
import com.taltetro.zhendehuan.shopingcar.R2;
import com.taltetro.zhendehuan.shopingcar.ui.actions.PayTypeAction;
import com.taltetro.zhendehuan.shopingcar.ui.model.MineModel;
import com.taltetro.zhendehuan.shopingcar.ui.model.OrderPayModel;
import com.taltetro.zhendehuan.shopingcar.ui.stores.PayTypeStore;
import com.peldevo.network.Loading;
import com.github.mzule.activityrouter.annotation.Router;
import com.google.gson.Gson;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * 支付方式
 */
@Router("PayTypeAct/:ids/:money/:orderno")
public class PayTypeAct extends BaseActivity<PayTypeStore, PayTypeAction> {


    @BindView(R2.id.title)
    TextView title;
    @BindView(R2.id.toolbar)
    Toolbar toolbar;
    @BindView(R2.id.title_right_toolbar)
    TextView titleRightToolbar;

    /**
     * Tick images for the three options; reset sets all three to unticked before one is set to
     * shop_gou.
     */
    @BindView(R2.id.iv_ali)
    ImageView iv_ali;
    @BindView(R2.id.iv_wx)
    ImageView iv_wx;
    @BindView(R2.id.iv_qb)
    ImageView iv_qb;
    /**
     * Clickable rows whose listeners set payType and move the tick.
     */
    @BindView(R2.id.ll_alipay)
    LinearLayout ll_alipay;
    @BindView(R2.id.ll_wxpay)
    LinearLayout ll_wxpay;
    @BindView(R2.id.ll_yu_e)
    LinearLayout ll_yu_e;
    @BindView(R2.id.tv_submit)
    TextView tv_submit;
    /**
     * Order summary panel, made visible here in the extras branch or when the created order
     * arrives with code 1.
     */
    @BindView(R2.id.ll_all)
    LinearLayout ll_all;
    @BindView(R2.id.tv_order_no)
    TextView tv_order_no;
    @BindView(R2.id.tv_money)
    TextView tv_money;
    /**
     * Set only in the extras branch: ids is sent as the order id "oid", and moneys is both shown
     * and compared with the balance.
     */
    private String ids;
    private String moneys;
    private String orderno;
    /**
     * 0 means nothing chosen, 1 Alipay, 2 WeChat and 3 balance, as set by the three row listeners.
     */
    private int payType = 0;
    /**
     * The payType the last order_pay request was sent with; its reply is read by it, whatever is
     * ticked when the reply arrives.
     */
    private int payTypeSent = 0;
    /**
     * Non-null only when the activity was started with a "buymodel" extra; every later branch uses
     * it to tell the two entry modes apart.
     */
    private BuyOrderModel model;
    /**
     * Filled by the event with code 1; until then buymodel mode has no order id, so submit sends
     * no order_pay.
     */
    OrderNoModel orderNoModel;
    /**
     * Account balance as a decimal string from the event with code 5; null until that arrives.
     */
    private String balance;

    @Override
    protected int getLayoutId() {
        return R.layout.shop_pay_type;
    }

    @Override
    public void initView() {
        // Loads the member info so that the event with code 5 can store the balance.
        // Balance payment needs it.
        Map<String, String> map = new HashMap<>();
        map.put("token", SPUserInfo.getToken(this));
        Loading.show(this, "请稍后");
        actionsCreator().member_index(this, map);

        title.setText("选择支付方式");
        toolbar.setNavigationIcon(R.mipmap.ic_backs);
        toolbar.setNavigationOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Whether this extra is present selects the entry mode for the whole screen.
        model = (BuyOrderModel) getIntent().getSerializableExtra("buymodel");

        if (model != null) {//走下单方式
            // The product list is serialised to JSON and sent as the single "data" parameter.
            String data = new Gson().toJson(model.getPlist());


            Map<String, String> params = new HashMap<>();
            params.put("token", SPUserInfo.getToken(mContext));
            params.put("data", data);//商品属性ID，购买数，规格id
            params.put("address_id", model.getAddress_id());//地址ID
            params.put("coupon_id", model.getCoupon_id());//使用的优惠卷ID
            params.put("comment", model.getComment());//购买留言
            params.put("shopcar_ids", model.getCarId());//购物车ID集合，多个用","分开
            params.put("city", SP.getCityCode(mContext));//地区ID
            params.put("point", model.getIsScore());//是否勾选使用积分抵现

            actionsCreator().buyOrder((RxAppCompatActivity) mContext, params);
        } else {
            // No order needs creating, so the summary and submit button are shown straight away
            // from the extras.
            ll_all.setVisibility(View.VISIBLE);
            tv_submit.setVisibility(View.VISIBLE);
            ids = getIntent().getStringExtra("ids");
            moneys = getIntent().getStringExtra("money");
            orderno = getIntent().getStringExtra("orderno");
            Log.e("cxfff", ids + "---" + moneys + "---" + orderno);
            tv_money.setText("¥" + moneys);
            tv_order_no.setText(orderno);
        }


        tv_submit.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // payType 3 goes through the SMS step first; 1 and 2 go straight to order_pay.
                if (payType == 0) {
                    showToast("请选择支付方式");
                } else if (payType == 3) {

                    // Amount due comes from the created order in buymodel mode and from the extras
                    // otherwise; it stays "0.00" if the order has not arrived yet.
                    String needMoney = "0.00";
                    if (model != null) {
                        if (orderNoModel != null) {
                            needMoney = orderNoModel.getOinfo().getPay();
                        }
                    } else {
                        needMoney = moneys;
                    }

                    // 余额未加载时按余额不足处理
                    if (balance == null || Double.valueOf(needMoney) > Double.valueOf(balance)) {
                        //不足
                        showToast("余额不足，请选择其他方式支付");
                    } else {
                        // Reached only when the balance covers the amount, e.g. due 20.00 with
                        // balance 30.00; due 50.00 with balance 30.00 shows the shortage toast
                        // instead.
                        Map<String, String> map = new HashMap<>();
                        map.put("token", SPUserInfo.getToken(PayTypeAct.this));
                        if (model != null) {
                            if (orderNoModel != null) {
                                map.put("oid", orderNoModel.getOinfo().getId());//订单ID
                            }
                        } else {
                            map.put("oid", ids);//订单ID
                        }
                        Loading.show(PayTypeAct.this, "请稍后");
                        // Only requests the SMS code; the code-4 event then opens the dialog that
                        // sends the actual payment.
                        actionsCreator().sendSms(PayTypeAct.this, map);
                    }
                } else {
                    // Recorded before sending so the code-2 reply is read as the method it was
                    // sent with.
                    payTypeSent = payType;
                    if (model != null) {
                        // In buymodel mode nothing is sent until the created order has arrived.
                        if (orderNoModel != null) {

                            Map<String, String> params = new HashMap<>();
                            params.put("token", SPUserInfo.getToken(mContext));
                            params.put("oid", orderNoModel.getOinfo().getId());//订单ID
                            params.put("pay_type", "" + payType);
                            actionsCreator().order_pay((RxAppCompatActivity) mContext, params);
                        }
                    } else {
                        Map<String, String> params = new HashMap<>();
                        params.put("token", SPUserInfo.getToken(mContext));
                        params.put("oid", ids);//订单ID
                        params.put("pay_type", "" + payType);
                        actionsCreator().order_pay((RxAppCompatActivity) mContext, params);
                    }

                }
            }
        });


        ll_alipay.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Clear all ticks first so only the chosen row shows shop_gou.
                reset();
                iv_ali.setBackgroundResource(R.mipmap.shop_gou);
                payType = 1;
            }
        });
        ll_wxpay.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reset();
                iv_wx.setBackgroundResource(R.mipmap.shop_gou);
                payType = 2;
            }
        });
        ll_yu_e.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reset();
                iv_qb.setBackgroundResource(R.mipmap.shop_gou);
                payType = 3;
            }
        });


    }


    /**
     * Sets all three tick images to the unticked mipmap; each row listener then ticks its own
     * image.
     */
    private void reset() {
        iv_ali.setBackgroundResource(R.mipmap.shop_un_gou);
        iv_wx.setBackgroundResource(R.mipmap.shop_un_gou);
        iv_qb.setBackgroundResource(R.mipmap.shop_un_gou);
    }


    @Override
    protected boolean isApplyStatusBarTranslucency() {
        return true;
    }

    @Override
    protected void updateView(Store.StoreChangeEvent event) {
        super.updateView(event);


        // Code 1 carries the created OrderNoModel; its pay amount and order number fill the
        // summary, which only becomes visible at this point in buymodel mode.
        if (event.code == 1) {
            if (!event.error) {
                ll_all.setVisibility(View.VISIBLE);
                tv_submit.setVisibility(View.VISIBLE);
                orderNoModel = (OrderNoModel) event.obj;
                tv_money.setText("¥" + orderNoModel.getOinfo().getPay());
                tv_order_no.setText(orderNoModel.getOinfo().getOrder_no());
            }
        }
        //提交成功
        if (event.code == 2) {
            if (!event.error) {
                // The cast of event.obj follows the payType the request was sent with, not the one
                // ticked since. WeChat returns a WXSignBean, Alipay returns an OrderPayModel.
                if (payTypeSent == 2) {
                    //微信
                    WxPay wxPay = new WxPay(this, (WXSignBean) event.obj);
                    // Unlike the Alipay and balance paths, this path neither finishes the activity
                    // nor posts event 18 here.
                    wxPay.wxPayMethod();
                } else if (payTypeSent == 1) {
                    //支付宝
                    OrderPayModel model = (OrderPayModel) event.obj;
                    // The callback decides the outcome: success posts event 18 and closes, while
                    // failure and pending only show a toast and leave the user on this screen to
                    // retry.
                    AliPay aliPay = new AliPay(this, model.getSign(), new AliPay.AliPayCallBack() {
                        @Override
                        public void paySuccess() {
                            RxBus.getDefault().post(new Event(18, "支付成功"));
                            finish();
                        }

                        @Override
                        public void payFail() {
                            showToast("支付失败，请重新支付！");
                        }

                        @Override
                        public void payConfirm() {
                            showToast("等待支付中！");
                        }
                    });
                    aliPay.pay();
                } else {
                    // Any payTypeSent other than 1 and 2 lands here, and the balance dialog sends
                    // with 3; the successful reply itself counts as paid, so event 18 is posted
                    // and the screen closes.
                    RxBus.getDefault().post(new Event(18, "支付成功"));
                    showToast("支付成功");
                    finish();
                }


            }
        }


        // Code 4 answers the SMS request: success opens a non-cancellable dialog for the code, and
        // an error shows the server message.
        if (event.code == 4) {
            if (!event.error) {
                showToast("验证码已发送");


                LayoutInflater factory = LayoutInflater.from(this);
                final View view = factory.inflate(R.layout.shop_editbox_layout, null);

                final EditText edit = (EditText) view.findViewById(R.id.editText);
                new AlertDialog.Builder(this)
                        .setTitle("请输入短信验证码")
                        .setMessage("验证码以发送到您绑定的手机号")
                        .setView(view)
                        .setCancelable(false)
                        .setPositiveButton("确定",
                                new DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                        // An empty entry only shows a toast, but the AlertDialog
                                        // button still dismisses the dialog, so submit must be
                                        // pressed again.
                                        if (TextUtils.isEmpty(edit.getText().toString())) {
                                            showToast("请输入验证码");
                                        } else {
                                            // payTypeSent takes whatever payType is ticked when OK
                                            // is pressed.
                                            payTypeSent = payType;
                                            if (model != null) {
                                                if (orderNoModel != null) {
                                                    Map<String, String> params = new HashMap<>();
                                                    params.put("token", SPUserInfo.getToken(mContext));
                                                    params.put("oid", orderNoModel.getOinfo().getId());//订单ID
                                                    params.put("pay_type", "" + payType);
                                                    // The trimmed SMS code is what separates this
                                                    // order_pay call from the Alipay and WeChat one.
                                                    params.put("code", edit.getText().toString().trim());//验证码
                                                    actionsCreator().order_pay((RxAppCompatActivity) mContext, params);
                                                }
                                            } else {
                                                Map<String, String> params = new HashMap<>();
                                                params.put("token", SPUserInfo.getToken(mContext));
                                                params.put("oid", ids);//订单ID
                                                params.put("pay_type", "" + payType);
                                                params.put("code", edit.getText().toString().trim());//验证码
                                                actionsCreator().order_pay((RxAppCompatActivity) mContext, params);
                                            }


                                        }
                                    }

                                }).setNegativeButton("取消", null).create().show();
            } else {
                showToast(event.message);
            }
        }

        // Code 5 carries a MineModel; the local model here shadows the BuyOrderModel field, which
        // stays unchanged.
        if (event.code == 5) {
            if (!event.error) {
                MineModel model = (MineModel) event.obj;
                // Kept as the string from getUinfo().getPrice() and parsed with Double.valueOf
                // only at submit time.
                balance = model.getUinfo().getPrice();
            } else {
                showToast(event.message + "");
            }
        }

    }

    @Override
    protected boolean flux() {
        return true;
    }
}
