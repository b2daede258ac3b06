/*
 * Lists goods matching a search keyword and the filters taken from the intent, with sort tabs and
 * paged loading. initView reads the extras, builds the sort option lists, sets up the list view
 * and sends the first request through postData. The sort tabs and the price popup change paixuId,
 * reset page to 1 and request again. Responses arrive from the flux store in updateView, which
 * replaces the rows for page 1 and appends them otherwise. Pull-to-refresh and load-more drive
 * page through the OnLRecyclerViewListener callbacks, and the static ins gives other screens the
 * current instance.
 */
package com.taltetro.zhendehuan.ui.act;

import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bs.baselib.base.BaseActivity;
import com.bs.baselib.flux.stores.Store;
import com.bs.baselib.utils.PopupWindowUtil;
import com.taltetro.zhendehuan.R;
import com.taltetro.zhendehuan.ui.actions.GoodsKeySearchAction;
import com.taltetro.zhendehuan.ui.adapter.PopSearchAdapter;
import com.taltetro.zhendehuan.ui.adapter.SearchListAdapter;
import com.taltetro.zhendehuan.ui.model.GoodsListModel;
import com.taltetro.zhendehuan.ui.model.SearchKeyModel;
import com.taltetro.zhendehuan.ui.stores.GoodsKeySearchStore;
import com.github.jdsjlzx.interfaces.OnLRecyclerViewListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.mzule.activityrouter.annotation.Router;
import com.github.mzule.activityrouter.router.Routers;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/*创建跳转通过activity跳转所带参数不同*/
@Router(value = {"GoodsKeySearchAct", "GoodsKeySearchActss/:type", "GoodsKeySearchActs/:kw", "GoodsKeySearchActsss/:brandid", "GoodsKeySearchActssss/:otype"})
public class GoodsKeySearchAct extends BaseActivity<GoodsKeySearchStore, GoodsKeySearchAction> implements OnLRecyclerViewListener {

  @BindView(R.id.views)
  View views;
  @BindView(R.id.ll_no_data)
  LinearLayout ll_no_data;
  @BindView(R.id.tv_cancel)
  TextView tvCancel;
  @BindView(R.id.edit_search)
  TextView editSearch;
  @BindView(R.id.view_top)
  LinearLayout viewTop;
  @BindView(R.id.toolbar)
  RelativeLayout toolbar;
  @BindView(R.id.tv_xl)
  TextView tvXl;
  @BindView(R.id.tv_news)
  TextView tvNews;
  @BindView(R.id.tv_price)
  TextView tvPrice;
  @BindView(R.id.iv_price)
  ImageView ivPrice;
  @BindView(R.id.ll_price)
  LinearLayout llPrice;
  @BindView(R.id.tv_all)
  TextView tvAll;
  @BindView(R.id.iv_all)
  ImageView ivAll;
  @BindView(R.id.ll_all)
  LinearLayout llAll;
  @BindView(R.id.rec_bottom)
  LRecyclerView rcBottom;
  SearchListAdapter adapter;
  // Shared with the adapter it is passed to. updateView clears and refills it for page 1, and
  // onLoadMore derives the next page from its size.
  List<GoodsListModel.ListBean> listBeen;
  // 1-based. Page 1 replaces the result list and later pages append. onRefresh resets it to 1, and
  // onLoadMore sets it to the page after the rows shown before requesting.
  private int page = 1;
  View contentView;
  private ListView listView;
  // Options built by initSource("all"). The sort handlers here only clear their select flags.
  private List<SearchKeyModel> list;
  // The two price options shown in the popup. At most one has its select flag set, marking the
  // active price sort.
  private List<SearchKeyModel> listPrice;
  PopupWindowUtil popupWindowUtil;
  String kw = "";
  String type = "";
  // Sort code sent as "order": "0" for default, "1" for sales, "2" for new, or the id of the
  // chosen price option, "3" or "4".
  String paixuId = "0";
  private String brandid;
  private String otype;
  private String proids;
  // Holds the most recently initialised instance so other screens can reach or finish it, until
  // that instance is destroyed.
  private static GoodsKeySearchAct ins = null;

  public static GoodsKeySearchAct getInstance() {
    return ins;
  }

  @Override
  protected int getLayoutId() {
    return R.layout.act_good_key_search;
  }

  @Override
  public void initView() {
    // Created here because initSource("all") adds to it, while initSource("price") creates
    // listPrice itself.
    list = new ArrayList<>();
    ins = this;
    kw = getIntent().getStringExtra("kw");
    type = getIntent().getStringExtra("type");
    brandid = getIntent().getStringExtra("brandid");
    otype = getIntent().getStringExtra("otype");
    proids = getIntent().getStringExtra("proids");
    // Both calls must run before any sort tap, since the handlers loop over list and listPrice.
    // Each call replaces popupWindowUtil, so the instance kept comes from the second call.
    initSource("price");
    initSource("all");
    editSearch.setText(kw);
    tvCancel.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        onBackPressed();
      }
    });
    listBeen = new ArrayList<>();
    rcBottom.setLayoutManager(new LinearLayoutManager(mContext));
    rcBottom.setFocusableInTouchMode(true);
    adapter = new SearchListAdapter(mContext, listBeen);
    rcBottom.setFocusableInTouchMode(true);
    rcBottom.setAdapter(adapter);
    rcBottom.setOnRefreshListener(this);
    // The first request goes out with page 1 and paixuId "0".
    postData();
    editSearch.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Finishes an open search input screen before the router opens a new one, so the earlier
        // instance is not left behind the new one.
        if (SearchGoodsAct.getInstance() != null) {
          SearchGoodsAct.getInstance().finish();
        }
        Routers.open(mContext, "jiashang://SearchGoodsAct");
      }
    });
  }

  @OnClick({R.id.ll_all, R.id.ll_price, R.id.tv_xl, R.id.tv_news})
  @Override
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.ll_all:
        for (int j = 0; j < list.size(); j++) {
          list.get(j).setSelect(false);
        }
        for (int j = 0; j < listPrice.size(); j++) {
          listPrice.get(j).setSelect(false);
        }
        resetColor("默认");
        paixuId = "0";
        page = 1;
        postData();
        break;
      case R.id.ll_price:
        // A tap while the popup is open only closes it and sends no request.
        if (popupWindowUtil.isShow()) {
          popupWindowUtil.dissmissPop();
        } else {
          resetColor("价格");
          contentView = LayoutInflater.from(mContext).inflate(R.layout.pop_search, null);
          listView = (ListView) contentView.findViewById(R.id.listview);
          PopSearchAdapter adapter = new PopSearchAdapter(mContext, listPrice);
          listView.setAdapter(adapter);
          popupWindowUtil.showPop(this, view, contentView);
          listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
              for (int j = 0; j < list.size(); j++) {
                list.get(j).setSelect(false);
              }
              if (listPrice.get(position).isSelect()) {
                listPrice.get(position).setSelect(false);
                paixuId = "0";
              } else {
                for (int i = 0; i < listPrice.size(); i++) {
                  listPrice.get(i).setSelect(false);
                }
                listPrice.get(position).setSelect(true);
                paixuId = listPrice.get(position).getId();
              }
              popupWindowUtil.dissmissPop();
              page = 1;
              postData();
            }
          });
        }
        break;
      case R.id.tv_xl:
        for (int j = 0; j < list.size(); j++) {
          list.get(j).setSelect(false);
        }
        for (int j = 0; j < listPrice.size(); j++) {
          listPrice.get(j).setSelect(false);
        }
        resetColor("销量");
        paixuId = "1";
        page = 1;
        postData();
        break;

      case R.id.tv_news:
        for (int j = 0; j < list.size(); j++) {
          list.get(j).setSelect(false);
        }
        for (int j = 0; j < listPrice.size(); j++) {
          listPrice.get(j).setSelect(false);
        }
        resetColor("新品");
        paixuId = "2";
        page = 1;
        postData();
        break;
    }
  }

  @Override
  protected void updateView(Store.StoreChangeEvent event) {
    // Only successful events with code 1 are handled; any other event leaves the list unchanged.
    if (event.code == 1) {
      if (!event.error) {
        GoodsListModel model = (GoodsListModel) event.obj;
        // page still holds the value sent with the request. A page 1 response replaces the rows
        // and shows the empty view when it has none. A later page is appended only when it has
        // rows.
        if (page == 1) {
          rcBottom.refreshComplete();
          listBeen.clear();
          if (model.getList().size()==0) {
            ll_no_data.setVisibility(View.VISIBLE);
          }else {
            ll_no_data.setVisibility(View.GONE);
            listBeen.addAll(model.getList());
          }
          adapter.notifyDataSetChanged();
        } else {
          rcBottom.loadMoreComplete();
          if (model.getList().size() > 0) {
            adapter.addList(model.getList());
          }
        }
      }
    }
  }

  private void postData() {
    // Null extras become "" so these keys never carry null. proids is simply left out when null.
    if (kw == null) {
      kw = "";
    }
    if (brandid == null) {
      brandid = "";
    }
    if (otype == null) {
      otype = "";
    }
    if (type == null) {
      type = "";
    }
    Log.e("cxfkw", kw);
    showWaitDialog("请稍后...");
    HashMap<String, String> params = new HashMap<>();
    params.put("kw", kw);
    params.put("ptype", type);
    params.put("otype", otype);
    params.put("order", paixuId);
    // Page size. onLoadMore's arithmetic assumes the same 12, so both must change together.
    params.put("limit", "12");
    params.put("page", page + "");
    params.put("brand", brandid);
    if (proids != null) {
      params.put("proids", proids);
    }
    actionsCreator().getList((RxAppCompatActivity) mContext, params, rcBottom);
  }

  // Resets all four tabs to the normal colour and both arrows to ic_xia, then highlights the named
  // tab. Only "默认" and "价格" also switch an arrow, and a name with no case leaves everything reset.
  private void resetColor(String type) {
    tvAll.setTextColor(getResources().getColor(R.color.txt_color));
    tvXl.setTextColor(getResources().getColor(R.color.txt_color));
    tvNews.setTextColor(getResources().getColor(R.color.txt_color));
    tvPrice.setTextColor(getResources().getColor(R.color.txt_color));
    ivPrice.setBackgroundResource(R.mipmap.ic_xia);
    ivAll.setBackgroundResource(R.mipmap.ic_xia);
    switch (type) {
      case "默认":
        ivAll.setBackgroundResource(R.mipmap.ic_xia_check);
        tvAll.setTextColor(getResources().getColor(R.color.red_color));
        break;
      case "销量":
        tvXl.setTextColor(getResources().getColor(R.color.red_color));
        break;
      case "新品":
        tvNews.setTextColor(getResources().getColor(R.color.red_color));
        break;
      case "价格":
        ivPrice.setBackgroundResource(R.mipmap.ic_xia_check);
        tvPrice.setTextColor(getResources().getColor(R.color.red_color));
        break;
    }
  }

  // Fills one option list by key, with every select flag starting false. For the price options,
  // the third argument is the id that becomes paixuId when that option is chosen.
  private void initSource(String type) {
    popupWindowUtil = new PopupWindowUtil();
    switch (type) {
      case "price":
        listPrice = new ArrayList<>();
        listPrice.add(new SearchKeyModel("价格从低到高", false, "3"));
        listPrice.add(new SearchKeyModel("价格从高到低", false, "4"));
        break;
      case "all":
        list.add(new SearchKeyModel("按全部销量", false, "0"));
        list.add(new SearchKeyModel("预售优先", false, "1"));
        list.add(new SearchKeyModel("现货优先", false, "2"));
        break;
    }
  }

  @Override
  protected boolean isApplyStatusBarTranslucency() {
    return true;
  }

  @Override
  protected boolean flux() {
    return true;
  }

  @Override
  protected void onDestroy() {
    // Clears ins only while it still points here, so destroying an older instance does not clear a
    // newer one that initView has already stored.
    if (ins == this) {
      ins = null;
    }
    super.onDestroy();
  }

  @Override
  public void onRefresh() {
    // Keeps the current sort and filters and asks for page 1, so the response replaces the rows.
    page = 1;
    postData();
  }

  @Override
  public void onLoadMore() {
    // Advanced before the request so updateView treats the response as a further page and appends
    // it. It is the page after the rows shown (12 a page), so a page whose request failed is asked
    // again.
    page = (listBeen.size() + 11) / 12 + 1;
    postData();
  }
}
