/*
 * Shows one product's detail screen. initView reads the "pid" intent extra and requests product
 * info through the action creator. updateView receives store events by code: on code 1 it fills
 * the banner, texts, spec rows, description WebView and collect icon, and builds the
 * PopSelectGoods purchase popup; codes 2, 3 and 4 report cart creation, collection add and
 * collection delete. Actions that need a login check Utils.getToken for a non-empty value;
 * otherwise they set status to 1 and open the login route, and onResume then re-requests product
 * info. The popup calls back buy or addToShoppingCart, which open the order screen or send a cart
 * request.
 */
package com.taltetro.zhendehuan.ui.act;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bs.baselib.base.BaseActivity;
import com.bs.baselib.base.SPUserInfo;
import com.bs.baselib.flux.stores.Store;
import com.bs.baselib.model.SpecModel;
import com.bs.baselib.utils.StatusUtil;
import com.bs.baselib.utils.UMSharUtils;
import com.bs.baselib.utils.Utils;
import com.bumptech.glide.Glide;
import com.taltetro.zhendehuan.R;
import com.taltetro.zhendehuan.newslib.ui.fragment.FragmentNewstoFmt;
import com.taltetro.zhendehuan.shopingcar.ui.act.ConfirmOrderAct;
import com.taltetro.zhendehuan.shopingcar.ui.act.ShopCardAct;
import com.taltetro.zhendehuan.ui.actions.GoodsDetailAction;
import com.taltetro.zhendehuan.ui.adapter.GoodsBzAdapter;
import com.taltetro.zhendehuan.ui.adapter.GoodsDetilsGGAdapter;
import com.taltetro.zhendehuan.ui.model.GoodsSpecificationsClassModel;
import com.taltetro.zhendehuan.ui.pop.PopSelectGoods;
import com.taltetro.zhendehuan.ui.stores.GoodsDetailStore;
import com.taltetro.zhendehuan.widget.ObservableScrollView;
import com.taltetro.zhendehuan.widget.banner.Banner;
import com.github.mzule.activityrouter.annotation.Router;
import com.github.mzule.activityrouter.router.Routers;
import com.google.gson.Gson;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 商品详情
 */

@Router({"GoodsDetailAct", "GoodsDetailAct/:pid"})
public class GoodsDetailAct extends BaseActivity<GoodsDetailStore, GoodsDetailAction> implements PopSelectGoods.OnBuyOrAddShoppingCartListener {


    @BindView(R.id.banner)
    Banner bannerPager;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_old_price)
    TextView tvOldPrice;
    @BindView(R.id.tv_sale)
    TextView tvSale;
    @BindView(R.id.ftl_tag)
    RecyclerView ftlTag;
    @BindView(R.id.web_view)
    WebView webViews;
    @BindView(R.id.tv_address)
    TextView tvAddress;

    // Looked up in initView with the same id as viewMain; it is hidden there and made visible only
    // by a successful code 1 event, so the page content stays hidden until product data has
    // arrived.
    View view_main;
    @BindView(R.id.view_mains)
    RelativeLayout viewMain;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.observable_scroll_view)
    ObservableScrollView mScrollView;

    @BindView(R.id.bottom_view)
    View mView;
    @BindView(R.id.ll_car)
    LinearLayout llCar;
    @BindView(R.id.ll_rong)
    LinearLayout ll_rong;
    @BindView(R.id.ll_dots)
    LinearLayout llDots;

    @BindView(R.id.title_right_toolbar)
    ImageView title_right_toolbar;
    @BindView(R.id.rl_item)
    RelativeLayout rlItem;
    @BindView(R.id.tv_zhihuan)
    TextView tv_zhihuan;
    @BindView(R.id.iv_address)
    ImageView iv_address;
    @BindView(R.id.tv_presell_time)
    TextView tv_presell_time;

    @BindView(R.id.tv_comment)
    TextView tvComment;
    @BindView(R.id.img_collect)
    ImageView img_collect;
    @BindView(R.id.ll_evaluate)
    LinearLayout ll_evaluate;
    @BindView(R.id.ll_presell_time)
    LinearLayout ll_presell_time;

    @BindView(R.id.view_title)
    View viewTitle;
    // Holds the fixed label strings shown in ftlTag; created in initView and refilled on every
    // successful product response.
    List<String> listBz;


    // Stays null until the first successful product response builds it; the add-cart, buy and
    // spec-row handlers use that null to choose between re-requesting product info and showing the
    // popup.
    private PopSelectGoods popSelectGoods;

    FragmentNewstoFmt zhihuanFmt;
    // The last SpecModel from a code 1 event, null before the first successful load; the code 3
    // and 4 branches check for that null before touching it.
    SpecModel model;
    // Read from the "pid" intent extra; sent with the product, collection and cart requests and
    // copied into the order model in buy.
    String pid = "";

    // Set to 1 whenever a handler redirects to login, which makes onResume reload product info;
    // only the navigation click sets it back to 0, just before finishing.
    private int status = 0;

    @Override
    protected boolean flux() {
        return true;
    }

    @Override
    protected int getLayoutId() {

        return R.layout.act_goods_detail;
    }

    @Override
    protected boolean isApplyStatusBarTranslucency() {
        return true;
    }

    @Override
    public void initView() {
        view_main = findViewById(R.id.view_mains);
        view_main.setVisibility(View.GONE);
        pid = getIntent().getStringExtra("pid");
        toolbar.setNavigationIcon(R.mipmap.rt_jt);
        toolbar.setBackgroundColor(Color.TRANSPARENT);
        title_right_toolbar.setBackgroundResource(R.mipmap.ic_share);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                status = 0;
                finish();
            }
        });
        llCar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(GoodsDetailAct.this, ShopCardAct.class);
                startActivity(intent);
            }
        });
        setBar();
        listBz = new ArrayList<>();
        if (model != null && model.getInfo() != null) {
            initWebView("https://shop.example/H5/member/gooddetail.html?id=" + model.getInfo().getId());
        }
        // Starts the load whose result comes back through updateView as event code 1.
        productInfo();

    }

    // Shows the wait dialog and sends the stored token with pid. Called on create, on resume after
    // a login redirect, and when a purchase action finds no popup yet.
    private void productInfo() {
        showWaitDialog("请稍后...");
        Map<String, String> params = new HashMap<>();
        params.put("token", SPUserInfo.getToken(mContext));
        params.put("pid", pid);
        actionsCreator().productInfo((RxAppCompatActivity) mContext, params);
    }

    @OnClick(R.id.ll_rong)
    void toRong() {
        // An empty string from Utils.getToken is treated as logged out.
        if (!"".equals(Utils.getToken(mContext))) {
            startActivity(new Intent(mContext, KeFuWebViewAct.class));
        } else {
            status = 1;
            showToast("您还没登录");
            Routers.open(mContext, "jiashang://LoginActs/1");
        }
    }

    @OnClick(R.id.iv_address)
    void toAddress() {
        // The route ends with the store value from the loaded product info, appended as a path
        // segment.
        Routers.open(GoodsDetailAct.this, "jiashang://MendianActs/" + model.getInfo().getStore());
    }

    @OnClick(R.id.tv_zhihuan)
    void toZhihuan() {
        // Created on first use and reused on later clicks, always shown under the tag "hs".
        if (zhihuanFmt == null) {
            zhihuanFmt = new FragmentNewstoFmt();
        }
        zhihuanFmt.show(getSupportFragmentManager(), "hs");
    }

    @OnClick(R.id.title_right_toolbar)
    void share() {
        UMSharUtils umSharUtils = new UMSharUtils();
        // initUMShar runs before umShar on the same instance; the share texts and link are fixed
        // and do not depend on the product shown.
        umSharUtils.initUMShar(this);

        umSharUtils.umShar(this,
                "高品质原料采购服务，烘焙原料采购行业生态链平台，一站式采购省心、省力、省钱",
                "http://demo.example:8115/app/web/h5/share/share.html",
                "焙优选——一站式烘焙原料采购平台");
    }


    @OnClick(R.id.btn_add_shopping_cart)
    void addShopCart() {
        if (!"".equals(Utils.getToken(mContext))) {
            if (popSelectGoods == null) {
                // With no popup yet, the chosen mode is kept in action and product info is
                // requested again, which rebuilds the popup. Modes used here: 0 from a spec row, 1
                // from add-to-cart, 2 from buy; the value is passed to popSelectGoods.show.
                action = 1;
                productInfo();
            } else {
                action = 1;
                popSelectGoods.show(mView, action);
            }
        } else {
            status = 1;
            showToast("您还没登录");
            Routers.open(mContext, "jiashang://LoginActs/1");
        }
    }

    @OnClick(R.id.ll_evaluate)
    void evaluateClick() {
        if (!"".equals(Utils.getToken(mContext))) {
            // Passes the loaded product's id under the extra name "ids".
            startActivity(new Intent(mContext, GoodsEvaluateListAct.class).putExtra("ids", model.getInfo().getId()));
        } else {
            status = 1;
            showToast("您还没登录");
            Routers.open(mContext, "jiashang://LoginActs/1");
        }
    }


    @OnClick(R.id.btn_buy)
    void buy() {
        if (!"".equals(Utils.getToken(mContext))) {
            if (popSelectGoods == null) {
                action = 2;
                productInfo();
            } else {
                action = 2;
                popSelectGoods.show(mView, action);
            }
        } else {
            status = 1;
            showToast("您还没登录");
            Routers.open(mContext, "jiashang://LoginActs/1");
        }

    }

    // Mode last requested by a purchase entry point (0 spec row, 1 add to cart, 2 buy), passed to
    // popSelectGoods.show.
    private int action;

    @Override
    protected void onResume() {
        super.onResume();
        // After coming back from a login redirect, the product request is repeated with whatever
        // token is now stored.
        if (status == 1) {
            productInfo();
        }
    }

    private void initWebView(String url) {
        // The client keeps link handling inside this WebView and calls the page's callJS when each
        // page finishes.
        webViews.setWebViewClient(new WebViewClient() {
                                      @Override
                                      public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                                      }

                                      @Override
                                      public boolean shouldOverrideUrlLoading(WebView view, String url) {
                                          // URLs carrying the "#_JUMP_" marker are not loaded; all
                                          // others load in this same view. Returning true in both
                                          // cases stops the system from handing the link to
                                          // another app.
                                          if (!url.contains("#_JUMP_")) {
                                              view.loadUrl(url);
                                          }
                                          return true;
                                      }

                                      @Override
                                      public void onPageFinished(WebView view, String url) {
                                          // The page's callJS exists once the page has loaded.
                                          view.loadUrl("javascript:callJS()");
                                      }
                                  }
        );
        // Zoom is off, JavaScript is on (the callJS call needs it), and caching is disabled so
        // every load fetches the page again; the default font size is 40.
        webViews.getSettings().setBuiltInZoomControls(false);
        webViews.getSettings().setJavaScriptEnabled(true);
        webViews.getSettings().setAppCacheEnabled(false);
        webViews.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webViews.getSettings().setSupportZoom(false);
        webViews.getSettings().setDisplayZoomControls(false);
        webViews.getSettings().setDefaultFontSize(40);
        webViews.loadUrl(url);
    }

    private class MyImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            // Uses the application context, so Glide does not tie these banner image requests to
            // this activity's lifecycle.
            Glide.with(context.getApplicationContext()).load(path).into(imageView);
        }
    }

    /**
     * 添加收藏
     */
    private void collectionAdd(String pid) {
        // When logged in, sends token and pid; a successful reply arrives as event code 3, which
        // marks the product collected and swaps the icon.
        if (!"".equals(Utils.getToken(mContext))) {
            showWaitDialog("请稍后...");
            Map<String, String> params = new HashMap<>();
            params.put("token", SPUserInfo.getToken(mContext));
            params.put("pid", pid);
            actionsCreator().collectionAdd((RxAppCompatActivity) mContext, params);
        } else {
            status = 1;
            showToast("您还没登录");
            Routers.open(mContext, "jiashang://LoginActs/1");
        }
    }

    // Same request shape as collectionAdd but through collectionDelId; a successful reply arrives
    // as event code 4, which clears the collected state.
    private void collectionDel(String pid) {
        if (!"".equals(Utils.getToken(mContext))) {
            showWaitDialog("请稍后...");
            Map<String, String> params = new HashMap<>();
            params.put("token", SPUserInfo.getToken(mContext));
            params.put("pid", pid);
            actionsCreator().collectionDelId((RxAppCompatActivity) mContext, params);
        } else {
            status = 1;
            showToast("您还没登录");
            Routers.open(mContext, "jiashang://LoginActs/1");
        }
    }

    @Override
    protected void updateView(Store.StoreChangeEvent event) {
        super.updateView(event);
        // Code 1 is the product info reply. The whole screen is rebuilt from it, so a repeated
        // reply (for example after login) replaces the earlier content.
        if (event.code == 1 && !event.error) {
            model = (SpecModel) event.obj;
            view_main.setVisibility(View.VISIBLE);
            //加载详情
            initWebView("https://shop.example/H5/member/gooddetail.html?id=" + model.getInfo().getId());
            //-------------------------轮播图----------------------//
            if (model.getInfo().getPhoto2() != null) {
                // The banner runs only when photo2 is non-null: images load through MyImageLoader
                // and advance every 4 * 1000 = 4000 ms.
                bannerPager.setImageLoader(new MyImageLoader());
                bannerPager.setDelayTime(4 * 1000);
                bannerPager.isAutoPlay(true);
                bannerPager.setImages(model.getInfo().getPhoto2()).start();
            }
            //----------------------------------收藏----------------------------

            if (model.getInfo().getCollection() == 0) {
                Drawable drawable = getResources().getDrawable(R.mipmap.ic_sc);
                img_collect.setBackgroundDrawable(drawable);
            } else {
                Drawable drawable = getResources().getDrawable(R.mipmap.ic_sc_y);
                img_collect.setBackgroundDrawable(drawable);
            }

            // The listener reads model when clicked, not when installed, so after a code 3 or 4
            // reply flips the local collection value the next tap sends the opposite request.
            img_collect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!"".equals(Utils.getToken(mContext))) {
                        if (model.getInfo().getCollection() == 0) {
                            collectionAdd(pid);
                        } else {
                            collectionDel(pid);
                        }
                    } else {
                        status = 1;
                        showToast("您还没登录");
                        Routers.open(mContext, "jiashang://LoginActs/1");
                    }
                }
            });

            //---------------------------------------------------------
            if (model.getInfo().getPresell_time() == 0) {
                // A presell time of 0 means no presale and hides the row; otherwise Utils.getDate
                // formats the time, and any exception while formatting hides the row instead of
                // showing it.
                ll_presell_time.setVisibility(View.GONE);
            } else {
                try {
                    ll_presell_time.setVisibility(View.VISIBLE);
                    String presellDate = Utils.getDate(model.getInfo().getPresell_time());
                    tv_presell_time.setText("即将开始，" + presellDate + "开售");
                } catch (Exception e) {
                    ll_presell_time.setVisibility(View.GONE);
                }

            }

            //-------------------------规格数据-------------------------//
            if (model.getAlist().size() > 0) {
                // Only the first alist entry's spec_list builds the rows; setData runs once per
                // spec entry and groups them by name_id, skipping ids already grouped.
                List<GoodsSpecificationsClassModel> goodsSpecificationsClassModels = new ArrayList<>();
                List<SpecModel.AlistBean.SpecListBean> spec_list = model.getAlist().get(0).getSpec_list();
                for (int i = 0; i < spec_list.size(); i++) {
                    SpecModel.AlistBean.SpecListBean specListBean = spec_list.get(i);
                    setData(spec_list, specListBean, goodsSpecificationsClassModels);
                }
                GoodsDetilsGGAdapter goodsDetilsGGAdapter = new GoodsDetilsGGAdapter(this, goodsSpecificationsClassModels);
                recyclerView.setLayoutManager(new LinearLayoutManager(this));
                recyclerView.setAdapter(goodsDetilsGGAdapter);
                recyclerView.setNestedScrollingEnabled(false);
                // Tapping a spec row takes the same login and popup path as the two buttons, with
                // action 0.
                goodsDetilsGGAdapter.setOnItemClickListener(new GoodsDetilsGGAdapter.onItemClickListener() {
                    @Override
                    public void clickList(View view, int position) {
                        if (!"".equals(Utils.getToken(mContext))) {
                            if (popSelectGoods == null) {
                                action = 0;
                                productInfo();
                            } else {
                                action = 0;
                                popSelectGoods.show(mView, action);
                            }
                        } else {
                            status = 1;
                            showToast("您还没登录");
                            Routers.open(mContext, "jiashang://LoginActs/1");
                        }
                    }
                });
            }

            tvTitle.setText(model.getInfo().getTitle());
            tvPrice.setText(model.getInfo().getPrice());
            // The original price gets a "¥" prefix and is drawn struck through.
            tvOldPrice.setText("¥" + model.getInfo().getOrgin_price());
            tvOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            tvSale.setText("已售" + model.getInfo().getSales() + "件");
            // Falls back to the fixed text when the address is null or empty.
            if (model.getInfo().getAddr() != null && !TextUtils.isEmpty(model.getInfo().getAddr())) {
                tvAddress.setText(model.getInfo().getAddr());
            } else {
                tvAddress.setText("暂无门店");
            }
            tvComment.setText(model.getInfo().getEvaluation_count() + "条评价");

            //-------------------------标签-------------------------------
            listBz.clear();
            // The list was cleared just before, so repeated responses keep exactly three labels
            // instead of piling them up.
            listBz.add("权威鉴定100%正品");
            listBz.add("极速售卖安全无忧");
            listBz.add("全程监控品质保障");

            // Horizontal layout lays the labels out in one row.
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            ftlTag.setLayoutManager(layoutManager);
            GoodsBzAdapter adapter = new GoodsBzAdapter(mContext, listBz);
            ftlTag.setAdapter(adapter);


            // The popup is rebuilt on every product response, carrying the latest spec list. It
            // shows the first photo, or none ("") when photo2 is null or empty.
            popSelectGoods = new PopSelectGoods(mContext, model.getInfo().getOrgin_price(), model.getInfo().getPhoto2() == null || model.getInfo().getPhoto2().isEmpty() ? "" : model.getInfo().getPhoto2().get(0));
            // The popup receives every alist entry, not only the first, and reports the user's
            // choice back through this activity's buy and addToShoppingCart.
            popSelectGoods.setData(model.getAlist());
            popSelectGoods.setListener(this);

        }
        // Code 2 answers the cart request from addToShoppingCart: the dialog is hidden, the reply
        // message shown and the popup closed if it exists.
        if (event.code == 2 && !event.error) {
            hideWaitDialog();
            showToast((String) event.obj);
            if (popSelectGoods != null) {
                popSelectGoods.dismiss();
            }
        }

        // Code 3 answers collectionAdd. The collected state is updated locally to 1 without
        // reloading the product, and only when a model has been loaded.
        if (event.code == 3 && !event.error) {
            hideWaitDialog();
            if (model != null && model.getInfo() != null) {
                showToast((String) event.obj);
                model.getInfo().setCollection(1);
                Drawable drawable = getResources().getDrawable(R.mipmap.ic_sc_y);
                img_collect.setBackgroundDrawable(drawable);
            }
        }

        // Code 4 answers collectionDel and sets the local collection value back to 0 with the
        // ic_sc icon.
        if (event.code == 4 && !event.error) {
            hideWaitDialog();
            if (model != null && model.getInfo() != null) {
                showToast((String) event.obj);
                Drawable drawable = getResources().getDrawable(R.mipmap.ic_sc);
                img_collect.setBackgroundDrawable(drawable);
                model.getInfo().setCollection(0);
            }
        }
    }

    /**
     * 处理规格选项
     */
    public void setData(List<SpecModel.AlistBean.SpecListBean> list, SpecModel.AlistBean.SpecListBean defaultModel, List<GoodsSpecificationsClassModel> goodsSpecificationsClassModels) {
        //处理重复数据
        if (!ifConversion(defaultModel, goodsSpecificationsClassModels)) {
            // A class is created on the first entry seen for a name_id, and that entry's value
            // becomes the default. Example: for [color/red, color/blue, size/L], the call for red
            // builds color with red and blue (default red), the call for blue is skipped, and the
            // call for L builds size with L.
            GoodsSpecificationsClassModel goodsSpecificationsClassModel = new GoodsSpecificationsClassModel();
            goodsSpecificationsClassModel.setClassId(defaultModel.getName_id());
            goodsSpecificationsClassModel.setClassName(defaultModel.getName());
            goodsSpecificationsClassModel.setDefSpecificationName(defaultModel.getValue());

            List<GoodsSpecificationsClassModel.GoodsSpecification> goodsSpecifications = new ArrayList<>();
            // Collects every entry in the list sharing the class's name_id, in list order; equal
            // values are not merged.
            for (int i = 0; i < list.size(); i++) {
                SpecModel.AlistBean.SpecListBean specListBean = list.get(i);
                if (specListBean.getName_id().equals(defaultModel.getName_id())) {
                    GoodsSpecificationsClassModel.GoodsSpecification goodsSpecification = new GoodsSpecificationsClassModel.GoodsSpecification();
                    goodsSpecification.setSpecificationId(specListBean.getValue_id());
                    goodsSpecification.setSpecificationName(specListBean.getValue());
                    goodsSpecifications.add(goodsSpecification);
                }

            }
            goodsSpecificationsClassModel.setGoodsSpecifications(goodsSpecifications);
            goodsSpecificationsClassModels.add(goodsSpecificationsClassModel);
        }
    }

    /**
     * 是否转换过了
     */
    public boolean ifConversion(SpecModel.AlistBean.SpecListBean defaultModel, List<GoodsSpecificationsClassModel> goodsSpecificationsClassModels) {
        boolean ifConversion = false;
        // Linear scan comparing each built class id to name_id, so grouping n spec entries costs
        // up to n by n comparisons overall.
        for (int i = 0; i < goodsSpecificationsClassModels.size(); i++) {
            GoodsSpecificationsClassModel goodsSpecificationsClassModel = goodsSpecificationsClassModels.get(i);
            if (goodsSpecificationsClassModel.getClassId().equals(defaultModel.getName_id())) {
                ifConversion = true;
                break;
            }
        }
        return ifConversion;
    }

    private void setBar() {
        // On API 21 and later, viewTitle is sized to the status bar height and made transparent,
        // reserving space under the translucent status bar this activity requests; on older
        // versions it is left unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewTitle.getLayoutParams();
            layoutParams.height = StatusUtil.getStatusBarHeight(mContext);
            viewTitle.setLayoutParams(layoutParams);

            viewTitle.setBackgroundColor(Color.TRANSPARENT);

        }
    }

    @Override
    public void buy(int num, SpecModel.AlistBean model) {
        try {
            // Stamps pid and the quantity (as a string) onto the chosen AlistBean and sends it to
            // ConfirmOrderAct as the Gson JSON extra "model". Login was already checked before the
            // popup was shown. Any exception is only printed and no screen opens.
            model.setPid(pid);
            model.setNum(num + "");
            String modelJson = new Gson().toJson(model);
            startActivity(new Intent(mContext, ConfirmOrderAct.class).putExtra("model", modelJson));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void addToShoppingCart(int num, SpecModel.AlistBean model) {
        // Sends token, pid, the chosen combination's id as aid and the quantity as a string; a
        // successful reply arrives as event code 2.
        if (!"".equals(Utils.getToken(mContext))) {
            showWaitDialog("请稍后...");
            Map<String, String> params = new HashMap<>();
            params.put("token", SPUserInfo.getToken(mContext));
            params.put("pid", pid);
            params.put("aid", model.getId());
            params.put("num", num + "");
            actionsCreator().shopCarCreate(this, params);
        } else {
            status = 1;
            showToast("您还没登录");
            Routers.open(mContext, "jiashang://LoginActs/1");
        }
    }
}
