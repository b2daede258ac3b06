/*
 * Shows the user's shopping cart in a list where items can be selected for checkout, deleted, or
 * have their count changed. Requests go through ShopAction, and replies come back via ShopStore
 * into updateView, which treats event.code 1 as a loaded list, 2 as a finished delete and 3 as a
 * saved count. Every resume and every pull-to-refresh leaves edit mode and reloads page 1 of up to
 * 100 items. ShoppingCartAdapter calls back with selection totals, count changes and single-item
 * deletes. updateNums saves the row it changed so the code 3 branch can apply the count once the
 * server confirms.
 */
package com.taltetro.zhendehuan.shopingcar.ui.fragment;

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

import com.bs.baselib.base.BaseFragment;
import com.bs.baselib.base.SPUserInfo;
import com.bs.baselib.flux.stores.Store;
import com.bs.baselib.utils.DialogUtil;
import com.bs.baselib.utils.DoubleUtil;
import com.bs.baselib.utils.LogUtil;
import com.bs.baselib.utils.Utils;
import com.taltetro.zhendehuan.shopingcar.R;
import com.taltetro.zhendehuan.shopingcar.ui.act.ConfirmOrderAct;
import com.taltetro.zhendehuan.shopingcar.ui.actions.ShopAction;
import com.taltetro.zhendehuan.shopingcar.ui.adapter.ShoppingCartAdapter;
import com.taltetro.zhendehuan.shopingcar.ui.model.ShopCardModel;
import com.taltetro.zhendehuan.shopingcar.ui.model.UpCarNumModel;
import com.taltetro.zhendehuan.shopingcar.ui.stores.ShopStore;
import com.github.jdsjlzx.interfaces.OnLRecyclerViewListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FragmentShopCard extends BaseFragment<ShopStore, ShopAction>
        implements ShoppingCartAdapter.OnShoppingCartListener,OnLRecyclerViewListener {

    @BindView(R.id.tv_price_flag)
    TextView tvPriceFlag;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.title_right_toolbar)
    TextView titleRightToolbar;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recyclerView)
    LRecyclerView recyclerView;
    @BindView(R.id.cb_shopping_cart)
    CheckBox cbShoppingCart;
    @BindView(R.id.btn_buy)
    Button btnBuy;
    @BindView(R.id.iv_search_right_toolbar)
    LinearLayout linearLayout;
    @BindView(R.id.ll_no_data)
    LinearLayout ll_no_data;
    /**
     * Given to ShoppingCartAdapter at creation and afterwards only cleared and refilled in place,
     * never reassigned, followed by notifyDataSetChanged.
     */
    List<ShopCardModel.ListBean> listBeen;
    ShoppingCartAdapter adapter;
    /**
     * num, index and mGoodsBean hold one pending count change from updateNums until the code 3
     * event. A second change sent before that reply overwrites them.
     */
    private int num;
    private int index;
    /**
     * True means the screen is in normal mode and the next toolbar tap enters edit mode.
     */
    private boolean normalMode = true;
    /**
     * Selected item count from the last onSelectedChange, used to rebuild the settlement button
     * text after edit mode.
     */
    private int totalNum;
    private List<ShopCardModel.ListBean> list;
    private ShopCardModel.ListBean goodsBean;
    private ShopCardModel.ListBean mGoodsBean;
    ImmersionBar mImmersionBar;

    /**
     * Runs on every resume, so coming back from another screen drops edit mode and reloads the
     * cart.
     */
    @Override
    public void onResume() {
        super.onResume();
        initViews();
        postData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.shop_fmt_shopcar;
    }

    /**
     * Reapplies the status bar setup when the fragment is shown again; before initView has run
     * mImmersionBar is null and this is skipped.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && mImmersionBar != null) {
            mImmersionBar.init();
        }
    }

    @Override
    public void initView(View view) {
        super.initView(view);

        mImmersionBar = ImmersionBar.with(this)
                .fitsSystemWindows(true).statusBarDarkFont(true, 0.2f);
        mImmersionBar.init();

        title.setText("购物车");
        titleRightToolbar.setText("编辑");
        listBeen = new ArrayList<>();
        // The settlement label starts from a count of 0 until the adapter reports a selection.
        btnBuy.setText(String.format(getResources().getString(R.string.shop_settlement), 0));
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setFocusableInTouchMode(true);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        adapter = new ShoppingCartAdapter(getActivity(), listBeen);
        recyclerView.setAdapter(adapter);
        recyclerView.setOnRefreshListener(this);
        adapter.setOnShoppingCartListener(this);
        // Load more is off because postData asks for a single page of up to 100 items.
        recyclerView.setLoadmoreEnable(false);

        titleRightToolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleEditMode();
            }
        });
    }

    /**
     * setAllEdit is called before normalMode flips, so the adapter gets true when entering edit mode
     * and false when leaving.
     */
    private void toggleEditMode() {
        if (normalMode) {
            titleRightToolbar.setText("完成");
            btnBuy.setText("删除");
            tvPriceFlag.setVisibility(View.INVISIBLE);
            tvTotalPrice.setVisibility(View.INVISIBLE);
            adapter.setAllEdit(normalMode);
            normalMode = false;
        } else {
            InputMethodManager imm = (InputMethodManager)
                    getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            titleRightToolbar.setText("编辑");
            // Restores the settlement label from totalNum, which onSelectedChange kept updating
            // while the button read 删除.
            btnBuy.setText(String.format(getResources().getString(R.string.shop_settlement),totalNum));
            tvPriceFlag.setVisibility(View.VISIBLE);
            tvTotalPrice.setVisibility(View.VISIBLE);
            adapter.setAllEdit(normalMode);
            normalMode = true;
        }

    }


    @Override
    protected void updateView(Store.StoreChangeEvent event) {
        // Called before the code checks, so the pull-to-refresh indicator ends for every event,
        // errors included.
        recyclerView.refreshComplete();

        //获取购物车列表
        if (event.code == 1 && !event.error) {
            // The cast relies on code 1 carrying a ShopCardModel; the list is copied into listBeen
            // so the adapter sees it.
            ShopCardModel model = (ShopCardModel) event.obj;
            listBeen.clear();
            listBeen.addAll(model.getList());
            if(listBeen.size()>0){
                ll_no_data.setVisibility(View.GONE);
            }else{
                ll_no_data.setVisibility(View.VISIBLE);
            }
            adapter.notifyDataSetChanged();

            // Set again on each load, replacing the previous listener. The toggle follows
            // adapter.getCheckAll, not the checkbox's own checked state.
            cbShoppingCart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (adapter.getCheckAll()) {
                        adapter.checkAll(false);

                    } else {
                        adapter.checkAll(true);
                    }
                }
            });
        }
        //删除购物车
        if (event.code == 2 && !event.error) {

            Log.e("tagcxfs", new Gson().toJson(listBeen));
            hideWaitDialog();
            // Selected rows are gathered first and removed in a second loop, so removing does not
            // shift the indices the first loop walks.
            ArrayList<ShopCardModel.ListBean> selected = new ArrayList<>();
            for (int i = 0; i < listBeen.size(); i++) {
                if(listBeen.get(i).isSelected()){
                    selected.add(listBeen.get(i));
                }
            }

            for (int j = 0; j < selected.size(); j++) {
                listBeen.remove(selected.get(j));
            }

            if(listBeen.size()>0){
                ll_no_data.setVisibility(View.GONE);
            }else{
                ll_no_data.setVisibility(View.VISIBLE);
            }
            adapter.notifyDataSetChanged();
            // The list is then reset and reloaded from the server, so the local removal only shows
            // until the new list arrives.
            initViews();
            postData();
        }
        //更新购物车的个数
        if (event.code == 3 && !event.error) {
            // Applies the count only after the server confirms. Example: updateNums(bean, 3, 5)
            // followed by a code 3 event sets bean's num to "3" and refreshes row 5.
            mGoodsBean.setNum("" + num);
            adapter.updateNums(index);
        }

    }

    //全部删除或者购买
    @OnClick(R.id.btn_buy)
    void checkbuy() {
        // The button's own text picks the mode: toggleEditMode sets it to 删除 in edit mode, so a
        // tap deletes; otherwise it checks out.
        if ("删除".equals(btnBuy.getText().toString())) {
            deleteAll();
        } else {
            String str = "";
            for (int i = 0; i < listBeen.size(); i++) {
                if(listBeen.get(i).isSelected()){
                    // Selected ids 12 and 15 build "12,15,", and the substring below drops the
                    // trailing comma to give "12,15".
                    str = str +listBeen.get(i).getId()+",";
                }
            }

            if(!"".equals(str)){
                str = str.substring(0,str.length()-1);
                // ConfirmOrderAct receives the comma-separated cart ids as the "carid" extra.
                startActivity(new Intent(getActivity(),ConfirmOrderAct.class)
                        .putExtra("carid",str));
            }else{
                showToast("请选择要下单的商品");
            }
        }
    }

    private void deleteAll() {
        StringBuilder sb = new StringBuilder();

        for (ShopCardModel.ListBean bean : listBeen) {
            if (bean.isSelected()) {
                sb.append(bean.getId()).append(",");
            }
        }
        // An empty builder means nothing is selected; deleteCharAt would otherwise fail on length
        // 0.
        if (sb.length() == 0) {
            showToast("请选择至少一件商品");
        } else {
            Map<String, String> params = new HashMap<>();
            sb.deleteCharAt(sb.length() - 1);
            String ids = sb.toString();
            LogUtil.LogShitou(ids);
            params.put("token", SPUserInfo.getToken(getActivity()));
            params.put("ids", ids);
            showWaitDialog("删除中");
            // The reply returns as a code 2 event, which hides the wait dialog and removes the
            // selected rows.
            actionsCreator().shopCarDel((RxAppCompatActivity) getActivity(),params);
        }
    }

    private void postData() {
        // When Utils.getToken returns an empty string, no request is sent and the list keeps its
        // old contents.
        if (!"".equals(Utils.getToken(getActivity()))) {
            Map<String,String> params =new HashMap<>();
            params.put("token",SPUserInfo.getToken(getActivity()));
            // Only page 1 is requested, and load more is disabled, so no later page is ever
            // fetched.
            params.put("limit","100");
            params.put("page","1");
            actionsCreator().shopCarList((RxAppCompatActivity)getActivity(),params);
        }
    }

    @Override
    protected boolean flux() {
        return true;
    }

    //ShoppingCartAdapter接口方法
    @Override
    public void onSelectedChange(int totalItem, double totalPrice) {
        // Called by the adapter with the selected count and total price; the price is formatted by
        // DoubleUtil.keepTowDecimal.
        tvTotalPrice.setText(DoubleUtil.keepTowDecimal(totalPrice));
        this.totalNum = totalItem;
        // In edit mode the button keeps 删除, but totalNum is still stored so leaving edit mode
        // shows the current count.
        if (!"删除".equals(btnBuy.getText().toString())) {
            btnBuy.setText(String.format(getResources().getString(R.string.shop_settlement), totalItem));
        }
    }

    @Override
    public void updateNums(ShopCardModel.ListBean goodsBean, int num, int index) {
        mGoodsBean = goodsBean;
        this.num = num;
        this.index = index;
        Map<String,String> params = new HashMap<>();
        params.put("token",SPUserInfo.getToken(getActivity()));
        UpCarNumModel model = new UpCarNumModel();
        model.setId(goodsBean.getId());
        model.setNum(""+num);
        List<UpCarNumModel> lists = new ArrayList<>();
        lists.add(model);
        String data = new Gson().toJson(lists);
        Log.e("datatag",data);
        params.put("data",data);
        actionsCreator().shopCaNum((RxAppCompatActivity)getActivity(),params);

    }

    @Override
    public void isAllSelect(boolean isAll) {
        // Mirrors the adapter's all-selected state on the bottom checkbox without triggering its
        // click listener.
        cbShoppingCart.setChecked(isAll);
    }

    @Override
    public void delShopCart(final ShopCardModel.ListBean goodsBean, final List<ShopCardModel.ListBean> list) {
        DialogUtil.getAlertDialog(getActivity(), "提示", "确认删除该商品？", "删除", "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                dialog.dismiss();
                FragmentShopCard.this.goodsBean = goodsBean;
                FragmentShopCard.this.list = list;
                showWaitDialog("删除中");
                Map<String, String> params = new HashMap<>();
                params.put("token", SPUserInfo.getToken(getActivity()));
                params.put("ids", goodsBean.getId());
                actionsCreator().shopCarDel((RxAppCompatActivity) getActivity(),params);
            }
        }).show();
    }


    @Override
    public void onRefresh() {
        // Pull-to-refresh resets edit mode before reloading, as onResume does.
        initViews();
        postData();
    }

    private void initViews() {
        // Leaves edit mode too, so the toolbar text, the edit flag and the rows agree.
        normalMode = true;
        adapter.setAllEdit(false);
        cbShoppingCart.setChecked(false);
        titleRightToolbar.setText("编辑");
        // Uses the last stored totalNum, since setChecked(false) alone does not trigger
        // onSelectedChange here.
        btnBuy.setText(String.format(getResources().getString(R.string.shop_settlement), totalNum));
        tvPriceFlag.setVisibility(View.VISIBLE);
        tvTotalPrice.setVisibility(View.VISIBLE);
    }
    /**
     * Empty because load more is disabled in initView.
     */
    @Override
    public void onLoadMore() {

    }

}
