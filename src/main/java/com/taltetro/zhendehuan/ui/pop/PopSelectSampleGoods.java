/*
 * Builds a bottom PopupWindow that lists the goods specs of a fixed JSON reply. initPop parses the
 * reply into model, resets every attribute value's status to "2", then walks each item's spec
 * list. Values used by in-stock items get status "1", and sold-out items are collected in
 * zeroLists. The adapter receives model and zeroLists, a JSON copy of model goes to
 * App.testModelStr, and attrListByid also resets App's listModelToSize and maps. show toggles the
 * popup and dims the host window, and the dismiss listener restores it.
 */
package com.taltetro.zhendehuan.ui.pop;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.taltetro.zhendehuan.App;
import com.taltetro.zhendehuan.R;
import com.taltetro.zhendehuan.ui.adapter.SampleSpecAdapter;
import com.taltetro.zhendehuan.ui.model.GgModel;
import com.taltetro.zhendehuan.ui.model.TestModel;
import com.taltetro.zhendehuan.widget.SampleGoodsReply;
import com.google.gson.Gson;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Bottom popup that lists the goods specs parsed from SampleGoodsReply.json. The TextWatcher callbacks do
 * nothing.
 */
public class PopSelectSampleGoods implements TextWatcher {
    /**
     * show casts this to RxAppCompatActivity to reach the window, so it must be one whenever show
     * is called.
     */
    private Context mContext;
    private PopupWindow mPopupWindow;
    private RecyclerView mRecyclerView;
    /**
     * Filled by initData and then changed in place by status writes. The adapter and
     * App.testModelStr are both built from it.
     */
    TestModel model;
    private String imgUrl;
    private String price;
    private TextView tv_price;
    public static final int ACTION_SELECT              = 0;
    public static final int ACTION_ADD_TO_SHOPPING_CART = 1;
    public static final int ACTION_BUY                 = 2;
    List<GgModel> list;
    List<GgModel.ChileList> chileLists;
    /**
     * Every value id of every item in walk order, repeats included. isCheckStocks rebuilds it.
     */
    private List<String> lists;
    private List<String> zeroList;
    /**
     * Sold-out items, added once per spec entry. It is handed to SampleSpecAdapter.
     */
    private List<TestModel.ContentBean.AlistBean> zeroLists;

    /**
     * This constructor builds no popup. initPop must be called before show or dismiss, because
     * both dereference mPopupWindow.
     */
    public PopSelectSampleGoods(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Builds the popup at once, so show may be called right after this constructor.
     */
    public PopSelectSampleGoods(Context mContext, String price, String imgUrl) {
        this.mContext = mContext;
        this.price = price;
        this.imgUrl = imgUrl;

        initPop();
    }

    /**
     * Each call parses the reply again and replaces mPopupWindow. A popup already on screen is
     * then out of reach of show and dismiss.
     */
    public void initPop() {
        // Must run first, because the adapter below is built from model and zeroLists, which
        // initData creates.
        initData();
        //1.获取popup的xml布局
        View mPopupView = LayoutInflater.from(mContext).inflate(R.layout.pop_select_goods, null);
        //2.初始化popup相关的控件

        mRecyclerView = (RecyclerView) mPopupView.findViewById(R.id.recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        SampleSpecAdapter adapter = new SampleSpecAdapter(mContext, model,zeroLists);
        // Snapshot of the model after the stock statuses were applied. Later changes to model do
        // not reach this string.
        App.getInstance().testModelStr = new Gson().toJson(model);
        mRecyclerView.setAdapter(adapter);
        //3.创建mPopupWindow
        mPopupWindow = new PopupWindow(mPopupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置特性
        mPopupWindow.setAnimationStyle(R.style.popwin_anim_style);
        // Focus makes the popup receive touches and key events, including back presses, instead of
        // the activity beneath it.
        mPopupWindow.setFocusable(true);
        //设置弹窗背景透明
        ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
        // The background is fully transparent. A non-null background is what lets older Android
        // versions close the popup on an outside touch or back press.
        mPopupWindow.setBackgroundDrawable(dw);
    }

    private void initData() {
        // SampleGoodsReply.json must already hold the goods JSON, since model is dereferenced below without a
        // null check.
        model = new Gson().fromJson(SampleGoodsReply.json, TestModel.class);
        // Every attribute value starts as "2", and isCheckStocks then raises the ones used by an
        // in-stock item to "1". Reversing this order would wipe those marks.
        for (int i = 0; i < model.getContent().getAttr_list().size(); i++) {
            for (int j = 0; j < model.getContent().getAttr_list().get(i).getMore().size(); j++) {
                model.getContent().getAttr_list().get(i).getMore().get(j).setStatus("2");
            }
        }
        isCheckStocks();

        Log.e("cxfstr",new Gson().toJson(model));

    }

    private void isCheckStock() {
        zeroList = new ArrayList<>();
        for (int i = 0; i < model.getContent().getAlist().size(); i++) {
            for (int j = 0; j < model.getContent().getAlist().get(i).getSpec_list().size(); j++) {
                for (int q = 0; q < model.getContent().getAttr_list().size(); q++) {
                    for (int w = 0; w < model.getContent().getAttr_list().get(q).getMore().size(); w++) {
                        if ("0".equals(model.getContent().getAlist().get(i).getStock())){
                          if (!"2".equals(model.getContent().getAttr_list().get(q).getMore().get(w).getStatus())){
                                return;
                          }else {
                              Log.e("cxfstrs", model.getContent().getAttr_list().get(q).getMore().get(w).getId()+"-----");

                        }
                        }else {
                            if (!"1".equals(model.getContent().getAttr_list().get(q).getMore().get(w).getStatus())) {
                                Log.e("cxfstrs", model.getContent().getAttr_list().get(q).getMore().get(w).getId());
                                model.getContent().getAttr_list().get(q).getMore().get(w).setStatus("1");
                            }else {
                                return;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Rebuilds both App maps with one empty entry per attribute group (three groups give keys 0, 1
     * and 2). Every value whose id matches is marked "1". This runs once per in-stock spec, so the
     * maps are recreated each time.
     */
    private void attrListByid(String id){
        // Both maps are replaced rather than cleared, so anything still holding the old maps keeps
        // their old content.
        App.getInstance().listModelToSize = new HashMap<>();
        App.getInstance().maps = new HashMap<>();

        for (int i = 0; i < model.getContent().getAttr_list().size(); i++) {
            // Keys are group indices from 0, and every value starts as an empty string.
            App.getInstance().listModelToSize.put(i, "");
            App.getInstance().maps.put(i, "");
            for (int j = 0; j < model.getContent().getAttr_list().get(i).getMore().size(); j++) {
                // Matching scans every group, so an id that appears in two groups marks both. For
                // example, id "5" in groups 0 and 2 sets both values to "1". A null id throws
                // here, because equals is called on it.
                if (id.equals(model.getContent().getAttr_list().get(i).getMore().get(j).getId())){
                    model.getContent().getAttr_list().get(i).getMore().get(j).setStatus("1");
                }
            }

        }
        // Shows the group count, e.g. "3." for three groups. This runs once per in-stock spec
        // entry, so it shows one toast per entry.
        Toast.makeText(mContext, App.getInstance().listModelToSize.size() + ".", Toast.LENGTH_SHORT).show();
    }

    /**
     * Stock is compared as a string. Only "0" counts as sold out; any other value, null included,
     * counts as in stock.
     */
    private void isCheckStocks() {
        // Both lists are replaced on each call, so a second call starts from empty.
        lists = new ArrayList<>();
        zeroLists = new ArrayList<>();

        // Trace: item A has stock "5" and specs 1 and 4, item B has stock "0" and spec 2. The walk
        // gives lists [1, 4, 2], values 1 and 4 become "1", value 2 stays "2", and zeroLists holds
        // B once.
        for (int i = 0; i < model.getContent().getAlist().size(); i++) {
            for (int j = 0; j < model.getContent().getAlist().get(i).getSpec_list().size(); j++) {

                // Every spec value id is collected here, whatever the stock, and duplicates are
                // kept.
                lists.add(model.getContent().getAlist().get(i).getSpec_list().get(j).getValue_id());
                if (!"0".equals(model.getContent().getAlist().get(i).getStock())){
                  attrListByid(model.getContent().getAlist().get(i).getSpec_list().get(j).getValue_id());
                }else {
                    // The whole item is added once per spec entry, so an item with two specs
                    // appears twice.
                    zeroLists.add(model.getContent().getAlist().get(i));
                }
            }
        }

        Log.e("zeroLists", new Gson().toJson(zeroLists));

    }

    /**
     * A call while the popup is showing closes it instead, so the same button can open and close
     * it.
     */
    public void show(View view, int action) {
        if (mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        } else {
            // Anchored to the bottom of the window that holds view. Both offsets are zero, so it
            // sits flush with the bottom edge.
            mPopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
            /*
             * popup弹出时使背景变暗
             */
            WindowManager.LayoutParams lp = ((RxAppCompatActivity) mContext).getWindow().getAttributes();
            // Makes the whole activity window 70% opaque while the popup is up. The dismiss
            // listener sets it back to 1.
            lp.alpha = 0.7f;
            ((RxAppCompatActivity) mContext).getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            ((RxAppCompatActivity) mContext).getWindow().setAttributes(lp);
            /*
             * popup退出时使背景还原
             */
            mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // The listener is set on every show and replaces the previous one, so exactly
                    // one restore runs per dismiss.
                    WindowManager.LayoutParams lp = ((RxAppCompatActivity) mContext).getWindow().getAttributes();
                    lp.alpha = 1f;
                    ((RxAppCompatActivity) mContext).getWindow().setAttributes(lp);
                }
            });
        }
    }

    /**
     * 关闭popup
     */
    public void dismiss() {
        // Does nothing when hidden. A real dismiss triggers the listener that restores the window
        // alpha.
        if (mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
