/*
 * Starts a keyword search from a typed word or a tapped hot keyword. Both paths go through search,
 * which checks the word and opens GoodsKeySearchAct with it as extra "kw". The hot keywords are
 * requested during initView and added as tags when the response comes back. A static reference to
 * the live instance lets other screens reach it.
 */
package com.taltetro.zhendehuan.ui.act;

import android.content.Intent;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.TextView;

import com.bs.baselib.base.BaseActivity;
import com.bs.baselib.base.FlowTagLayout;
import com.github.mzule.activityrouter.annotation.Router;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.peldevo.network.BaseResponse;
import com.peldevo.network.Net;
import com.peldevo.network.RxObserver;
import com.taltetro.zhendehuan.R;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Search entry: a keyword box and the hot keywords (product/kw_list); a search opens the results.
 */
@Router("SearchGoodsAct")
public class SearchGoodsAct extends BaseActivity {

    private static SearchGoodsAct ins;
    private EditText editSearch;
    private FlowTagLayout flowHot;

    public static SearchGoodsAct getInstance() {
        return ins;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_search_goods;
    }

    @Override
    public void initView() {
        ins = this;
        editSearch = (EditText) findViewById(R.id.edit_search);
        flowHot = (FlowTagLayout) findViewById(R.id.flow_hot);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        findViewById(R.id.tv_search).setOnClickListener(v -> search(editSearch.getText().toString().trim()));
        // Any editor action, not only the search key, runs a search, and returning true consumes
        // it.
        editSearch.setOnEditorActionListener((v, actionId, event) -> {
            search(editSearch.getText().toString().trim());
            return true;
        });
        // The request runs on the io scheduler and the response is observed on the main thread,
        // where adding views is allowed.
        Net.getService()
                .getHotSearch()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver(this, new RxObserver.RxResult<BaseResponse>() {
                    @Override
                    public void onResult(BaseResponse data) {
                        // The content is turned into text and parsed as a JSON object whose "list"
                        // array holds objects with a "title"; any other shape throws here.
                        for (JsonElement e : new JsonParser().parse(String.valueOf(data.getContent())).getAsJsonObject().getAsJsonArray("list")) {
                            String word = e.getAsJsonObject().get("title").getAsString();
                            // Inflated against flowHot for its layout params but not attached,
                            // since addView attaches it below.
                            TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_hot_key, flowHot, false);
                            tv.setText(word);
                            tv.setOnClickListener(v -> search(word));
                            flowHot.addView(tv);
                        }
                    }
                }));
    }

    private void search(String kw) {
        if (kw.isEmpty()) {
            showToast("请输入搜索内容");
            return;
        }
        // When GoodsKeySearchAct.getInstance() returns an instance, it is finished before the new
        // one is started.
        if (GoodsKeySearchAct.getInstance() != null) {
            GoodsKeySearchAct.getInstance().finish();
        }
        startActivity(new Intent(mContext, GoodsKeySearchAct.class).putExtra("kw", kw));
    }

    @Override
    protected void onDestroy() {
        // A newer SearchGoodsAct may already have replaced ins, and clearing it then would lose
        // that one.
        if (ins == this) {
            ins = null;
        }
        super.onDestroy();
    }
}
