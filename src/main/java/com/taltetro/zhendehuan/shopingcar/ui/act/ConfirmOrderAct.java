/*
 * Shows the order confirmation screen, loads its data and lets the user pick an address, a coupon
 * and points before submitting. initView sends one of two requests: a direct purchase built from
 * the spec JSON passed as model, or a cart order built from carid. postData repeats that choice.
 * updateView fills the address, product and coupon views from a code 1 store event and computes
 * totalAll, which the points tick and mSelect then adjust in place. Submitting builds a
 * BuyOrderModel, sets isSubmit and requests the data again, and the next successful event opens
 * the payment screen and closes this one.
 */
package com.taltetro.zhendehuan.shopingcar.ui.act;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bs.baselib.base.BaseActivity;
import com.bs.baselib.base.SPUserInfo;
import com.bs.baselib.flux.stores.Store;
import com.bs.baselib.model.AddressListModel;
import com.bs.baselib.model.BuyOrderModel;
import com.bs.baselib.model.SpecModel;
import com.bs.baselib.utils.Event;
import com.bs.baselib.utils.RxBus;
import com.bs.baselib.utils.Utils;
import com.taltetro.zhendehuan.shopingcar.R;
import com.taltetro.zhendehuan.shopingcar.R2;
import com.taltetro.zhendehuan.shopingcar.ui.actions.ConfrimOrderAction;
import com.taltetro.zhendehuan.shopingcar.ui.adapter.ConfrimOrderAdapter;
import com.taltetro.zhendehuan.shopingcar.ui.adapter.CouponAdapter;
import com.taltetro.zhendehuan.shopingcar.ui.model.ConfrimOrderModel;
import com.taltetro.zhendehuan.shopingcar.ui.stores.ConfrimOrderStore;
import com.github.mzule.activityrouter.annotation.Router;
import com.github.mzule.activityrouter.router.Routers;
import com.google.gson.Gson;
import com.trello.rxlifecycle.ActivityEvent;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import rx.functions.Action1;

@Router("ConfirmOrderAct/:model")
public class ConfirmOrderAct extends BaseActivity<ConfrimOrderStore, ConfrimOrderAction> implements CouponAdapter.OnCouponListener {

    /**
     * Set in initView, so getInstance returns null until the first instance has run initView, and
     * again once that instance is destroyed.
     */
    private static ConfirmOrderAct ins = null;

    public static ConfirmOrderAct getInstance() {
        return ins;
    }



    @BindView(R2.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R2.id.recyclerViewJuan)
    RecyclerView recyclerViewJuan;
    @BindView(R2.id.ll_address)
    LinearLayout ll_address;
    @BindView(R2.id.ll_all)
    LinearLayout ll_all;
    @BindView(R2.id.ll_alls)
    LinearLayout ll_alls;
    @BindView(R2.id.ll_check_address)
    LinearLayout ll_check_address;
    @BindView(R2.id.ll_juan)
    LinearLayout ll_juan;
    @BindView(R2.id.ll_no_address)
    LinearLayout ll_no_address;
    @BindView(R2.id.tv_name)
    TextView tvName;
    @BindView(R2.id.tv_phone)
    TextView tvPhone;
    @BindView(R2.id.tv_address)
    TextView tvAddress;
    @BindView(R2.id.tv_counts)
    TextView tv_counts;
    @BindView(R2.id.tv_all_price)
    TextView tv_all_price;
    @BindView(R2.id.v_juan)
    View v_juan;
    @BindView(R2.id.et_comment)
    EditText et_comment;
    @BindView(R2.id.tv_score_money)
    TextView tv_score_money;
    @BindView(R2.id.img_score)
    ImageView img_score;
    @BindView(R2.id.title)
    TextView title;
    @BindView(R2.id.titleRightToolbar)
    TextView titleRightToolbar;
    @BindView(R2.id.toolbar)
    Toolbar toolbar;
    @BindView(R2.id.tv_total_price)
    TextView tv_total_price;
    @BindView(R2.id.tv_freight)
    TextView tv_freight;
    @BindView(R2.id.tv_pro_price)
    TextView tv_pro_price;
    @BindView(R2.id.tv_submit)
    TextView tv_submit;
    ConfrimOrderAdapter adapter;
    CouponAdapter couponAdapter;
    /**
     * Holds the last successful reply and stays null until one arrives; toSubmit refuses to submit
     * while it is null.
     */
    ConfrimOrderModel confrimOrderModel;

    /**
     * The list object is shared with adapter, so updateView clears and refills it instead of
     * replacing it.
     */
    List<ConfrimOrderModel.ListBean> listBeen;
    /**
     * Shared with couponAdapter; mSelect and toSubmit read the select flags on its entries.
     */
    List<ConfrimOrderModel.CouponBean> couponBeanList;

    /**
     * Built by toSubmit and passed to PayTypeAct as buymodel once the next successful reply
     * arrives.
     */
    BuyOrderModel model;
    /**
     * The address returned by the address picker. When set, toSubmit uses it instead of the
     * address in the reply.
     */
    AddressListModel.ListBean addressModel;

    /**
     * Read from the carid extra. It is sent as shopcar_ids on the cart path and copied into the
     * order.
     */
    private String carId = "";
    /**
     * A non-null value selects the direct-purchase request in both initView and postData.
     */
    String specJson = null;
    /**
     * Grand total shown in tv_all_price: total plus freight, minus scorePrice while points are
     * ticked and minus the selected coupon's money.
     */
    private double totalAll = 0;
    /**
     * Money the user's points can cover: points divided by point_ratio, rounded to two decimals.
     * For example, 1000 points at ratio 100 gives 10.0.
     */
    double scorePrice = 0;
    /**
     * 1 while points are ticked and 0 otherwise; toSubmit sends it as isScore.
     */
    private int scoreStatus = 0;
    /**
     * Set by toSubmit so that the next successful reply moves on to payment instead of only
     * refreshing the screen.
     */
    boolean isSubmit = false;

    @Override
    protected int getLayoutId() {
        return R.layout.shop_act_confirm_order;
    }

    /**
     * Parsed from specJson; its pid, id and num make up the direct-purchase request.
     */
    SpecModel.AlistBean alistBean;
    public static Handler handler;

    @Override
    public void initView() {
        // Stays invisible until a successful code 1 event in updateView makes it visible.
        ll_all.setVisibility(View.INVISIBLE);

        ins = this;
        // Both extras are read before the request is sent, because the branch below depends on
        // specJson.
        specJson = getIntent().getStringExtra("model");
        carId = getIntent().getStringExtra("carid");
        listBeen = new ArrayList<>();
        couponBeanList = new ArrayList<>();
        title.setText("确认订单");
        toolbar.setNavigationIcon(com.taltetro.zhendehuan.shopingcar.R.mipmap.ic_backs);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The adapters must exist before any event reaches updateView, because updateView notifies
        // them.
        initRec();


        // A passed spec model means a direct purchase; otherwise the order comes from the shopping cart
        if (specJson != null) {
            alistBean = (new Gson()).fromJson(specJson, SpecModel.AlistBean.class);
            showWaitDialog("请稍后...");
            Map<String, String> params = new HashMap<>();
            params.put("token", SPUserInfo.getToken(mContext));
            params.put("pid", alistBean.getPid());
            params.put("aid", alistBean.getId());
            params.put("num", alistBean.getNum());
            actionsCreator().buyOrderData(this, params);
        } else {
            showWaitDialog("请稍后...");
            Map<String, String> params = new HashMap<>();
            params.put("token", SPUserInfo.getToken(mContext));
            params.put("shopcar_ids", carId);
            // Casts mContext to RxAppCompatActivity, so this path needs the context to be of that
            // type.
            actionsCreator().shopCarOrderData((RxAppCompatActivity) mContext, params);
        }

        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
            }
        };
        // An Event with what == 19 re-requests the order data through postData, until this screen is
        // destroyed.
        RxBus.getDefault().toObserverable(Event.class).compose(this.<Event>bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new Action1<Event>() {
            @Override
            public void call(Event s) {
                if (s.what == 19) {
                    postData();
                }
            }
        });
    }

    /**
     * Sends the same request as initView, chosen by specJson, and hides ll_alls until updateView shows
     * it again.
     */
    private void postData() {
        if (specJson != null) {
            alistBean = (new Gson()).fromJson(specJson, SpecModel.AlistBean.class);
            showWaitDialog("请稍后...");
            Map<String, String> params = new HashMap<>();
            params.put("token", SPUserInfo.getToken(mContext));
            params.put("pid", alistBean.getPid());
            params.put("aid", alistBean.getId());
            params.put("num", alistBean.getNum());
            actionsCreator().buyOrderData((RxAppCompatActivity) mContext, params);
        } else {
            showWaitDialog("请稍后...");
            Map<String, String> params = new HashMap<>();
            params.put("token", SPUserInfo.getToken(mContext));
            params.put("shopcar_ids", carId);
            actionsCreator().shopCarOrderData((RxAppCompatActivity) mContext, params);
        }
        ll_alls.setVisibility(View.INVISIBLE);
    }

    /**
     * Sets up two vertical lists: products in recyclerView and coupons in recyclerViewJuan. Coupon
     * taps come back to this activity through mSelect.
     */
    private void initRec() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(mContext);
        layoutManager1.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerViewJuan.setLayoutManager(layoutManager1);
        adapter = new ConfrimOrderAdapter(mContext, listBeen);
        recyclerView.setAdapter(adapter);
        couponAdapter = new CouponAdapter(mContext, couponBeanList);
        recyclerViewJuan.setAdapter(couponAdapter);
        couponAdapter.setOnCouponListener(this);
    }

    @Override
    protected boolean flux() {
        return true;
    }

    @Override
    protected void updateView(Store.StoreChangeEvent event) {
        // ll_alls is shown for every event, errors included, while ll_all is shown only on a
        // successful code 1 event.
        ll_alls.setVisibility(View.VISIBLE);
        switch (event.code) {
            case 1:
                if (!event.error) {
                    // The cast expects every successful code 1 event to carry a ConfrimOrderModel.
                    confrimOrderModel = (ConfrimOrderModel) event.obj;
                    ll_all.setVisibility(View.VISIBLE);
                    Log.e("cefs", (new Gson()).toJson(confrimOrderModel));
                    tv_counts.setText("共:" + confrimOrderModel.getProduct_count() + "件商品 小计:");
                    // Without an address the prompt row is shown instead, and toSubmit then needs
                    // an address picked through onActivityResult.
                    if (confrimOrderModel.getAddress() == null) {
                        ll_address.setVisibility(View.GONE);
                        ll_no_address.setVisibility(View.VISIBLE);
                    } else {
                        ll_address.setVisibility(View.VISIBLE);
                        ll_no_address.setVisibility(View.GONE);
                        tvName.setText("收货人：" + confrimOrderModel.getAddress().getUname());
                        tvPhone.setText(confrimOrderModel.getAddress().getPhone());
                        tvAddress.setText("收货地址：" + confrimOrderModel.getAddress().getAddr_info() + confrimOrderModel.getAddress().getInfo());
                    }

                    // Cleared and refilled in place because the adapter holds this same list.
                    listBeen.clear();

                    listBeen.addAll(confrimOrderModel.getList());
                    adapter.notifyDataSetChanged();

                    // A null coupon list hides the coupon row and its divider and leaves
                    // couponBeanList unchanged.
                    if (confrimOrderModel.getCoupon() == null) {
                        ll_juan.setVisibility(View.GONE);
                        v_juan.setVisibility(View.GONE);
                    } else {
                        ll_juan.setVisibility(View.VISIBLE);
                        v_juan.setVisibility(View.VISIBLE);
                        couponBeanList.clear();

                        couponBeanList.addAll(confrimOrderModel.getCoupon());
                        couponAdapter.notifyDataSetChanged();
                    }
                    // Total 100 and freight 10 give 110; ticked points are taken off again below.
                    totalAll = confrimOrderModel.getTotal() + confrimOrderModel.getFreight();
                    // A point count of exactly the string 0 leaves scorePrice and any earlier tick
                    // listener unchanged.
                    if ("0".equals(confrimOrderModel.getUser_point())) {
                        tv_score_money.setText("(可用积分0)");
                        img_score.setEnabled(true);
                    } else {
                        // Both strings must parse as numbers. scorePrice is recomputed only when
                        // both are present; otherwise the previous value stays.
                        if (confrimOrderModel.getUser_point() != null && confrimOrderModel.getPoint_ratio() != null) {
                            scorePrice = Double.parseDouble(confrimOrderModel.getUser_point()) / Double.parseDouble(confrimOrderModel.getPoint_ratio());
                            // Locale.US forces a dot as the decimal separator, so parseDouble can
                            // read the formatted text back. #.00 rounds to two places: 1234 points
                            // at ratio 100 gives 12.34.
                            DecimalFormat format = new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.US));
                            scorePrice = Double.parseDouble(format.format(scorePrice));
                            tv_score_money.setText("(可用积分" + confrimOrderModel.getUser_point() + "分，可抵扣" + (scorePrice) + "元)");
                        }
                        // Each tap toggles scoreStatus and moves scorePrice out of or back into
                        // totalAll. For example, 110 with 12.34 ticked becomes 97.66, and
                        // unticking returns it to 110.0. The label shows ¥0 when the result is
                        // zero or less, though totalAll itself keeps the value. Every reply with
                        // nonzero points sets a new listener in place of the old one.
                        img_score.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (scoreStatus == 0) {
                                    img_score.setBackgroundResource(R.mipmap.shop_gou);
                                    scoreStatus = 1;
                                    totalAll -= scorePrice;
                                    totalAll = Utils.formatDouble(totalAll);
                                    if (totalAll > 0) {
                                        tv_all_price.setText("¥" + totalAll);
                                    } else {
                                        tv_all_price.setText("¥0");
                                    }
                                } else {
                                    img_score.setBackgroundResource(R.mipmap.shop_un_gou);
                                    scoreStatus = 0;
                                    totalAll += scorePrice;
                                    totalAll = Utils.formatDouble(totalAll);
                                    if (totalAll > 0) {
                                        tv_all_price.setText("¥" + totalAll);
                                    } else {
                                        tv_all_price.setText("¥0");
                                    }
                                }
                            }
                        });
                    }
                    // Product total and freight are shown as received; only tv_all_price reflects
                    // points and coupons.
                    tv_total_price.setText("¥" + confrimOrderModel.getTotal());
                    tv_freight.setText("¥" + confrimOrderModel.getFreight());
                    // With 110 from above and 12.34 of ticked points, the total shown below is
                    // ¥97.66.
                    if (scoreStatus == 1) {
                        totalAll = Utils.formatDouble(totalAll - scorePrice);
                    }
                    tv_all_price.setText("¥" + totalAll);
                    tv_pro_price.setText("¥" + confrimOrderModel.getTotal());
                    // toSubmit sets isSubmit, so the first successful reply after a submit opens
                    // PayTypeAct with model, posts an Event with what 20 on RxBus, and finishes
                    // this screen.
                    if (isSubmit) {
                        startActivity(new Intent(mContext, PayTypeAct.class).putExtra("buymodel", model));
                        isSubmit = false;
                        RxBus.getDefault().post(new Event(20, "订单生成") );
                        finish();
                    }
                }
                break;
        }
    }


    @OnClick({R2.id.ll_check_address})
    void toCheck() {
        if (confrimOrderModel.getAddress() == null) {
            // Request code 1; the chosen address comes back in onActivityResult.
            Routers.openForResult(this, "jiashang://MyManagerAddressAct/0", 1);
        } else {
            Routers.openForResult(this, "jiashang://MyManagerAddressAct/0", 1);
        }
    }

    @OnClick({R2.id.ll_juan})
    void juanClick() {
        // Tapping the coupon row toggles the coupon list between visible and gone.
        if (recyclerViewJuan.getVisibility() == View.VISIBLE) {
            recyclerViewJuan.setVisibility(View.GONE);
        } else {
            recyclerViewJuan.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R2.id.tv_submit})
    void toSubmit() {
        // Submitting needs a loaded reply and an address, taken either from the reply or from the
        // picker.
        if (confrimOrderModel == null || (confrimOrderModel.getAddress() == null && addressModel == null)) {
            showToast("请填写收货地址");
            return;
        }

        model = new BuyOrderModel();

        List<BuyOrderModel.PlistBean> plistBean = new ArrayList<>();
        // Only the pid, aid and num of each product line go into the order.
        for (int i = 0; i < listBeen.size(); i++) {
            BuyOrderModel.PlistBean bean = new BuyOrderModel.PlistBean();
            bean.setPid(listBeen.get(i).getPid());
            bean.setAid(listBeen.get(i).getAid());
            bean.setNum(listBeen.get(i).getNum());
            plistBean.add(bean);
        }
        // An empty or null carId is sent as an empty string, so a direct purchase carries no cart
        // id.
        if (!"".equals(carId) && carId != null) {
            model.setCarId(carId);
        } else {
            model.setCarId("");
        }
        model.setIsScore(scoreStatus + "");
        model.setPlist(plistBean);
        // An address picked in the address screen takes precedence over the reply's address.
        if (addressModel != null) {
            model.setAddress_id(addressModel.getId());
        } else {
            model.setAddress_id(confrimOrderModel.getAddress().getId());
        }
        String couponId = "";
        // If several flags were set, the last flagged coupon in list order would be sent. mSelect
        // clears every other flag before it sets one, and no selection sends an empty id.
        for (int i = 0; i < couponBeanList.size(); i++) {
            if (couponBeanList.get(i).isSelect()) {
                couponId = couponBeanList.get(i).getId();
            }
        }
        model.setCoupon_id(couponId);
        model.setComment(et_comment.getText().toString().trim());

        // No order is placed here. The flag makes updateView move to payment once the data
        // requested by postData comes back successfully.
        isSubmit = true;
        postData();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result that carries data is read; any other result leaves the screen
        // unchanged.
        if (resultCode == RESULT_OK && data != null) {
            addressModel = (AddressListModel.ListBean) data.getSerializableExtra("model");
            if (addressModel != null) {
                // A picked address with an empty or null phone is not displayed; the coupon row
                // and divider are hidden instead, and addressModel still feeds toSubmit.
                if ("".equals(addressModel.getPhone()) || addressModel.getPhone() == null) {
                    ll_juan.setVisibility(View.GONE);
                    v_juan.setVisibility(View.GONE);
                } else {
                    ll_address.setVisibility(View.VISIBLE);
                    ll_no_address.setVisibility(View.GONE);
                    tvName.setText("收货人：" + addressModel.getUname());
                    tvPhone.setText(addressModel.getPhone());
                    tvAddress.setText("收货地址：" + addressModel.getAddr_info() + addressModel.getInfo());
                }
            } else {
                ll_juan.setVisibility(View.GONE);
                v_juan.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected boolean isApplyStatusBarTranslucency() {
        return true;
    }

    @Override
    protected void onDestroy() {
        // Only the instance that last set ins clears it, so destroying an older screen does not
        // null a newer one's reference or handler.
        if (ins == this) {
            ins = null;
            handler = null;
        }
        super.onDestroy();
    }

    /**
     * A coupon applies only when the product total, freight excluded, reaches its full_money,
     * which must parse as a number. Deselecting adds its money back to totalAll. Selecting adds back
     * the coupon selected before and clears all flags, then subtracts money from the current
     * totalAll: total 100, freight 10, coupon 20 gives 110 to 90.
     */
    @Override
    public void mSelect(int pos) {
        // The coupon's money must also parse as a number, both when selecting and when
        // deselecting.
        if (confrimOrderModel.getTotal() >= Double.parseDouble(couponBeanList.get(pos).getFull_money())) {
            if (couponBeanList.get(pos).isSelect()) {
                totalAll = Utils.formatDouble(totalAll + Double.parseDouble(couponBeanList.get(pos).getMoney()));
                tv_all_price.setText("¥" + totalAll);
                couponBeanList.get(pos).setSelect(false);
            } else {
                for (int i = 0; i < couponBeanList.size(); i++) {
                    if (couponBeanList.get(i).isSelect()) {
                        // The coupon that was selected before is added back before all flags are
                        // cleared, so at most one coupon's money is ever off totalAll. With coupon
                        // 20 selected at 90, picking coupon 30 goes from 90 to 110 and then to 80.
                        totalAll += Double.parseDouble(couponBeanList.get(i).getMoney());
                    }
                    couponBeanList.get(i).setSelect(false);
                }
                totalAll -= Double.parseDouble(couponBeanList.get(pos).getMoney());
                totalAll = Utils.formatDouble(totalAll);
                tv_all_price.setText("¥" + totalAll);
                couponBeanList.get(pos).setSelect(true);
            }
            couponAdapter.notifyDataSetChanged();
        } else {
            // A coupon whose threshold is not met changes neither the flags nor the total and only
            // shows a toast.
            showToast("还没达到此优惠劵金额");
        }
    }
}
