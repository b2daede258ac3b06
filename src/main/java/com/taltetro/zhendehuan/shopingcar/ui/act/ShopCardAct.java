/*
 * Shows the user's cart in a pull-to-refresh list and lets them tick items, change quantities,
 * delete items and go to order confirmation with the ticked cart ids. Each resume and each pull
 * resets the screen to normal mode with initViews and reloads the first page with postData.
 * Replies arrive in updateView by event code: 1 replaces the list, 2 follows a deletion and 3
 * applies a quantity change. The adapter reports selection totals, quantity changes, select-all
 * state and single-item delete requests back through the listener methods. The buy button's label
 * doubles as the mode flag, and toggleEditMode switches it between the settlement text and "删除".
 */
package com.taltetro.zhendehuan.shopingcar.ui.act;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bs.baselib.base.BaseActivity;
import com.bs.baselib.base.SPUserInfo;
import com.bs.baselib.flux.stores.Store;
import com.bs.baselib.utils.DialogUtil;
import com.bs.baselib.utils.DoubleUtil;
import com.bs.baselib.utils.LogUtil;
import com.bs.baselib.utils.Utils;
import com.taltetro.zhendehuan.shopingcar.R;
import com.taltetro.zhendehuan.shopingcar.R2;
import com.taltetro.zhendehuan.shopingcar.ui.actions.ShopAction;
import com.taltetro.zhendehuan.shopingcar.ui.adapter.ShoppingCartAdapter;
import com.taltetro.zhendehuan.shopingcar.ui.model.ShopCardModel;
import com.taltetro.zhendehuan.shopingcar.ui.model.UpCarNumModel;
import com.taltetro.zhendehuan.shopingcar.ui.stores.ShopStore;
import com.github.jdsjlzx.interfaces.OnLRecyclerViewListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 购物车
 */
public class ShopCardAct extends BaseActivity<ShopStore, ShopAction> implements ShoppingCartAdapter.OnShoppingCartListener, OnLRecyclerViewListener {

    /**
     * Last count reported by onSelectedChange; used to rebuild the settlement label when leaving
     * delete mode or resetting.
     */
    private int totalNum;

    private List<ShopCardModel.ListBean> list;
    private ShopCardModel.ListBean goodsBean;
    /**
     * index, num and mGoodsBean hold the latest quantity change from updateNums until the code-3
     * reply applies it; a second change before that reply overwrites them.
     */
    private int index;
    private int num;
    private ShopCardModel.ListBean mGoodsBean;
    @BindView(R2.id.title_right_toolbar)
    TextView titleRightToolbar;
    @BindView(R2.id.title)
    TextView title;
    @BindView(R2.id.toolbar)
    Toolbar toolbar;
    @BindView(R2.id.cb_shopping_cart)
    CheckBox cbShoppingCart;
    @BindView(R2.id.ll_no_data)
    LinearLayout ll_no_data;
    @BindView(R2.id.btn_buy)
    Button btnBuy;

    @BindView(R2.id.iv_search_right_toolbar)
    LinearLayout linearLayout;
    @BindView(R2.id.recyclerView)
    LRecyclerView recyclerView;


    @BindView(R2.id.tv_total_price)
    TextView tvTotalPrice;

    @BindView(R2.id.tv_price_flag)
    TextView tvPriceFlag;
    /**
     * The same list instance is handed to the adapter, so it is always changed in place and
     * followed by notifyDataSetChanged.
     */
    List<ShopCardModel.ListBean> listBeen;
    ShoppingCartAdapter adapter;
    /**
     * True in normal settlement mode, false in delete mode.
     */
    private boolean normalMode = true;


    @Override
    public void onResume() {
        // Runs on every return to the screen, so the cart is reloaded after coming back from
        // ConfirmOrderAct; initViews needs the adapter that initView creates.
        super.onResume();
        initViews();
        postData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.shop_fmt_shopcar;
    }

    @Override
    protected boolean isApplyStatusBarTranslucency() {
        return true;
    }

    @Override
    public void initView() {
        toolbar.setNavigationIcon(R.mipmap.ic_backs);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        title.setText("购物车");
        titleRightToolbar.setText("编辑");
        listBeen = new ArrayList<>();
        // Starts with a count of 0 until the adapter reports a selection.
        btnBuy.setText(String.format(getResources().getString(R.string.shop_settlement), 0));
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setFocusableInTouchMode(true);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        adapter = new ShoppingCartAdapter(this, listBeen);
        recyclerView.setAdapter(adapter);
        // Pull-to-refresh calls onRefresh; load-more is switched off, so only the first page
        // requested by postData is shown.
        recyclerView.setOnRefreshListener(this);
        adapter.setOnShoppingCartListener(this);
        recyclerView.setLoadmoreEnable(false);

        titleRightToolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleEditMode();
            }
        });

    }


    /**
     * Tapping in normal mode switches to delete mode, where btnBuy reads "删除" and
     * the price is hidden. Tapping again restores the settlement label using the last totalNum.
     */
    private void toggleEditMode() {
        if (normalMode) {
            titleRightToolbar.setText("完成");
            btnBuy.setText("删除");
            tvPriceFlag.setVisibility(View.INVISIBLE);
            tvTotalPrice.setVisibility(View.INVISIBLE);
            // setAllEdit gets normalMode before it is flipped: true when entering delete mode,
            // false when leaving it.
            adapter.setAllEdit(normalMode);
            normalMode = false;
        } else {
            // Hides the soft keyboard before returning to normal mode.
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(titleRightToolbar.getWindowToken(), 0);
            titleRightToolbar.setText("编辑");
            btnBuy.setText(String.format(getResources().getString(R.string.shop_settlement), totalNum));
            tvPriceFlag.setVisibility(View.VISIBLE);
            tvTotalPrice.setVisibility(View.VISIBLE);
            adapter.setAllEdit(normalMode);
            normalMode = true;
        }
    }

    @Override
    protected void updateView(Store.StoreChangeEvent event) {
        // Called for every event, errors included, so the refresh indicator always stops.
        recyclerView.refreshComplete();
        if (event.code == 1) {
            if (!event.error) {
                ShopCardModel model = (ShopCardModel) event.obj;
                // Replaces the contents rather than appending, so a reload never duplicates items;
                // ll_no_data shows for an empty cart.
                listBeen.clear();

                listBeen.addAll(model.getList());
                if (listBeen.size() > 0) {
                    ll_no_data.setVisibility(View.GONE);
                } else {
                    ll_no_data.setVisibility(View.VISIBLE);
                }

                adapter.notifyDataSetChanged();
                // The listener is set again on every load and flips between all and none based on
                // the adapter's current state.
                cbShoppingCart.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (adapter.getCheckAll()) {//全选了
                            adapter.checkAll(false);
                        } else {//没全选
                            adapter.checkAll(true);
                        }
                    }
                });

            }
        }

        if (event.code == 2) {
            if (!event.error) {
                Log.e("tagcxfs", new Gson().toJson(listBeen));

                hideWaitDialog();
                // Collects ticked items first and removes them in a second pass, so the removals
                // do not shift the first loop's indexes.
                List<ShopCardModel.ListBean> newList = new ArrayList<>();
                for (int i = 0; i < listBeen.size(); i++) {
                    if (listBeen.get(i).isSelected()) {
                        newList.add(listBeen.get(i));
                    }
                }
                for (int i = 0; i < newList.size(); i++) {
                    listBeen.remove(newList.get(i));
                }

                if (listBeen.size() > 0) {
                    ll_no_data.setVisibility(View.GONE);
                } else {
                    ll_no_data.setVisibility(View.VISIBLE);
                }

                adapter.notifyDataSetChanged();
                // After the local removal the screen returns to normal mode and the cart is
                // fetched again.
                initViews();
                postData();
            }
        }

        if (event.code == 3) {
            if (!event.error) {
                // num was stored by updateNums when the request was sent; the bean only changes
                // once the server confirms.
                mGoodsBean.setNum(num + "");
                adapter.updateNums(index);
            }
        }
    }

    @OnClick(R2.id.btn_buy)
    void checkbuy() {
        // The button label doubles as the mode flag. Delete mode is recognised only by the exact
        // text "删除", which toggleEditMode sets.
        if ("删除".equals(btnBuy.getText().toString())) {
            deleteAll();
        } else {
            // Joins the ids of ticked items: ids 12 and 7 give "12,7,", and cutting the last comma
            // leaves "12,7".
            String str = "";
            for (int i = 0; i < listBeen.size(); i++) {
                if (listBeen.get(i).isSelected()) {
                    str += listBeen.get(i).getId() + ",";
                }

            }
            if (!"".equals(str)) {
                str = str.substring(0, str.length() - 1);
                // ConfirmOrderAct receives the joined ids as the "carid" extra.
                startActivity(new Intent(this, ConfirmOrderAct.class).putExtra("carid", str));
            } else {
                showToast("请选择要下单的商品");
            }


        }

    }

    /**
     * Same comma join as checkbuy, built with a StringBuilder; an empty builder means nothing is
     * ticked.
     */
    private void deleteAll() {
        StringBuilder sb = new StringBuilder();
        for (ShopCardModel.ListBean bean : listBeen) {
            if (bean.isSelected()) {
                sb.append(bean.getId()).append(",");
            }
        }
        if (sb.length() == 0) {
            showToast("请选择至少一件商品");
        } else {

            Map<String, String> params = new HashMap<>();
            // The length check above guarantees at least one id and its trailing comma here.
            sb.deleteCharAt(sb.length() - 1);
            String ids = sb.toString();
            LogUtil.LogShitou(ids);
            params.put("token", SPUserInfo.getToken(this));
            params.put("ids", ids);

            showWaitDialog("删除中");
            actionsCreator().shopCarDel(this, params);
        }

    }

    /**
     * 请求数据
     */
    private void postData() {
        // Nothing is requested unless Utils.getToken returns a non-empty value.
        if (!"".equals(Utils.getToken(this))) {
            Map<String, String> params = new HashMap<>();
            params.put("token", SPUserInfo.getToken(this));
            // Asks for at most 100 items on page 1; with load-more off, nothing beyond that is
            // fetched.
            params.put("limit", "100");
            params.put("page", "1");
            actionsCreator().shopCarList(this, params);
        }

    }

    @Override
    protected boolean flux() {
        return true;
    }

    @Override
    public void onSelectedChange(int totalNum, double totalMoney) {
        // Receives the totals from the adapter; the price text is formatted by
        // DoubleUtil.keepTowDecimal.
        tvTotalPrice.setText(DoubleUtil.keepTowDecimal(totalMoney));
        this.totalNum = totalNum;
        // In delete mode the label stays "删除", but totalNum is still kept for when that mode ends.
        if (!"删除".equals(btnBuy.getText().toString()))
            btnBuy.setText(String.format(getResources().getString(R.string.shop_settlement), totalNum));


    }

    @Override
    public void updateNums(ShopCardModel.ListBean goodsBean, int num, int position) {
        // Stores the target so the code-3 reply can apply the new quantity; the request sends a
        // one-element JSON list holding the id and num.
        mGoodsBean = goodsBean;
        this.num = num;
        this.index = position;
        Map<String, String> params = new HashMap<>();
        params.put("token", SPUserInfo.getToken(this));
        UpCarNumModel model = new UpCarNumModel();
        model.setId(goodsBean.getId());
        model.setNum(num + "");

        List<UpCarNumModel> lists = new ArrayList<>();
        lists.add(model);


        String data = new Gson().toJson(lists);
        Log.e("datatag", data);

        params.put("data", data);

        actionsCreator().shopCaNum(this, params);

    }

    @Override
    public void isAllSelect(boolean isAllSelect) {
        // Mirrors the adapter's select-all state in the checkbox without changing any items.
        cbShoppingCart.setChecked(isAllSelect);
    }

    @Override
    public void delShopCart(final ShopCardModel.ListBean goodsBean, final List<ShopCardModel.ListBean> list) {
        // A single-item delete waits for confirmation and then uses the same shopCarDel call as
        // deleteAll, with one id.
        DialogUtil.getAlertDialog(this, "提示", "确认删除该商品？", "删除", "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int di) {
                dialogInterface.dismiss();
                ShopCardAct.this.goodsBean = goodsBean;
                ShopCardAct.this.list = list;
                showWaitDialog("删除中");
                Map<String, String> params = new HashMap<>();
                params.put("token", SPUserInfo.getToken(ShopCardAct.this));
                params.put("ids", goodsBean.getId());
                actionsCreator().shopCarDel(ShopCardAct.this, params);
            }
        }).show();
    }

    @Override
    public void onRefresh() {
        // Same reset and reload as onResume.
        initViews();
        postData();
    }

    private void initViews() {
        // Forces normal mode without going through toggleEditMode, so the label, price visibility
        // and adapter edit state are all set explicitly here.
        normalMode = true;
        adapter.setAllEdit(false);
        cbShoppingCart.setChecked(false);
        titleRightToolbar.setText("编辑");
        btnBuy.setText(String.format(getResources().getString(R.string.shop_settlement), totalNum));
        tvPriceFlag.setVisibility(View.VISIBLE);
        tvTotalPrice.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoadMore() {

    }
}
