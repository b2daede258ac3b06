/*
 * Shows the home screen: a pull-to-refresh two-column list whose header holds an image carousel, a
 * news carousel, a horizontal hot strip and three shortcut tiles. postData asks the action creator
 * for the home data, and the result comes back through updateView. Code 1 carries a SyModel that
 * fills the header and the list. Code 2 carries a CityModel whose code is saved before the data is
 * loaded again. The city comes from a one-shot AMap location, a fixed fallback or the city-picker
 * result, and each of these reloads the data; syModel holds the latest data for the listeners that
 * fire later.
 */
package com.taltetro.zhendehuan.ui.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.bs.baselib.base.BaseFragment;
import com.bs.baselib.base.SP;
import com.bs.baselib.flux.stores.Store;
import com.bs.baselib.model.CityModel;
import com.bs.baselib.utils.Constant;
import com.bs.baselib.utils.DensityUtil;
import com.bs.baselib.utils.NoScroolGridView;
import com.bs.baselib.utils.PermissionUtils;
import com.bumptech.glide.Glide;
import com.taltetro.zhendehuan.MainActivity;
import com.taltetro.zhendehuan.R;
import com.taltetro.zhendehuan.ui.act.BannerDetailH5;
import com.taltetro.zhendehuan.ui.act.GoodListAct;
import com.taltetro.zhendehuan.ui.act.GoodsDetailAct;
import com.taltetro.zhendehuan.ui.act.GoodsKeySearchAct;
import com.taltetro.zhendehuan.ui.act.SearchGoodsAct;
import com.taltetro.zhendehuan.ui.actions.HomeAction;
import com.taltetro.zhendehuan.ui.adapter.HomeBottomAdapter;
import com.taltetro.zhendehuan.ui.adapter.HomeHotAdapter;
import com.taltetro.zhendehuan.ui.model.SyModel;
import com.taltetro.zhendehuan.ui.stores.HomeStore;
import com.taltetro.zhendehuan.view.StartSnapHelper;
import com.taltetro.zhendehuan.widget.banner.Banner;
import com.peldevo.network.Loading;
import com.github.jdsjlzx.interfaces.OnLRecyclerViewListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.gyf.barlibrary.ImmersionBar;
import com.stx.xhb.xbanner.XBanner;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Serves as the list's own refresh listener and as a banner click listener; the store and action
 * types in the generics carry data in and out.
 */
public class FragmentHome extends BaseFragment<HomeStore, HomeAction> implements OnLRecyclerViewListener, OnBannerListener {

    /**
     * Created only in initLocation, so it stays null on the path that falls back to the default
     * city without a permission; onDestroy checks for that.
     */
    private AMapLocationClient mLocationClient;
    ImmersionBar mImmersionBar;
    @BindView(R.id.title_right_toolbar)
    EditText titleRightToolbar;
    List<String> bannerList;

    LinearLayout ll_all;
    RelativeLayout rl_item;
    Banner bannerPager;
    LinearLayout llDots;
    NoScroolGridView gridView;
    RecyclerView id_recycler_grid;
    TextView tvHotName, tvHotDes;
    XBanner bannerNews;
    TextView tv_more, tv_more_v, tv_more_hot;
    /**
     * Controls the loading dialog in postData. It stays true until the first pull-to-refresh,
     * which sets it to false, and nothing sets it back, so later loads show no dialog.
     */
    private boolean isRefresh = true;
    TextView tv_new_title, tv_new_des;
    HomeHotAdapter hotAdapter;

    @BindView(R.id.rc_bottom)
    LRecyclerView rcBottom;
    HomeBottomAdapter homeBottomAdapter;
    /**
     * The same instance is handed to homeBottomAdapter and is refilled in place by updateView, so
     * the adapter always sees the current items.
     */
    private List<SyModel.LikeBean> list;
    private LinearLayout ll_diandang, ll_zhihuan, ll_jimai;




    @Override
    protected int getLayoutId() {
        return R.layout.fmt_home_rec;
    }

    /**
     * Applies the status-bar setup again each time the fragment is unhidden.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && mImmersionBar != null)
            mImmersionBar.init();
    }

    @Override
    public void initView(View view) {
        super.initView(view);

        // Fits the content to the window with dark status-bar icons.
        mImmersionBar = ImmersionBar.with(this).fitsSystemWindows(true).statusBarDarkFont(true, 0.2f);
        mImmersionBar.init();
        list = new ArrayList<>();
//判断版本号做相应权限处理
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            checkLocationPermission();
        } else {//小于23的话直接获取先定位服务
            initLocation();
        }
        // The search box cannot be edited and acts as a button that opens the search screen.
        titleRightToolbar.setCursorVisible(false);
        titleRightToolbar.setFocusable(false);
        titleRightToolbar.setFocusableInTouchMode(false);
        titleRightToolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), SearchGoodsAct.class));
            }
        });
        // The header is inflated with no parent and added as the list's header view, so it scrolls
        // with the grid. initHeader must fill its fields before any updateView call reads them.
        View headView = LayoutInflater.from(getActivity()).inflate(R.layout.fmt_home_head, null);
        initHeader(headView);
        homeBottomAdapter = new HomeBottomAdapter(getActivity(), list);
        // Two columns, with load-more turned off, so only pull-to-refresh (onRefresh) reloads.
        rcBottom.setGridLayoutManager(2);
        rcBottom.setFocusableInTouchMode(true);
        rcBottom.setAdapter(homeBottomAdapter);
        rcBottom.addHeaderView(headView);
        rcBottom.setOnRefreshListener(this);
        rcBottom.setLoadmoreEnable(false);


        // The handler is this fragment's, rebuilt on every initView; what 1 (sent after a city is
        // picked) hides the header until data reloads.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 1:
                        ll_all.setVisibility(View.GONE);
                        break;

                }
            }
        };


        // The first load starts at once; a location fix or a city response from the calls above
        // can start another.
        postData();

    }


    /**
     * Looks up the header views that updateView later fills and wires the header's click handlers.
     * The header stays GONE until a successful load shows it.
     */
    private void initHeader(View viewHeader) {
        ll_all = (LinearLayout) viewHeader.findViewById(R.id.ll_all);
        ll_all.setVisibility(View.GONE);
        rl_item = (RelativeLayout) viewHeader.findViewById(R.id.rl_item);
        bannerPager = (Banner) viewHeader.findViewById(R.id.banner);
        llDots = (LinearLayout) viewHeader.findViewById(R.id.ll_dots);
        id_recycler_grid = (RecyclerView) viewHeader.findViewById(R.id.id_recycler_grid);
        tvHotName = (TextView) viewHeader.findViewById(R.id.tv_hot_name);
        tvHotDes = (TextView) viewHeader.findViewById(R.id.tv_hot_des);
        bannerNews = (XBanner) viewHeader.findViewById(R.id.banner_news);
        tv_more = (TextView) viewHeader.findViewById(R.id.tv_more);
        tv_more_v = (TextView) viewHeader.findViewById(R.id.tv_more_v);
        tv_new_title = (TextView) viewHeader.findViewById(R.id.tv_new_title);
        tv_new_des = (TextView) viewHeader.findViewById(R.id.tv_new_des);
        tv_more_hot = (TextView) viewHeader.findViewById(R.id.tv_more_hot);

        ll_diandang = (LinearLayout) viewHeader.findViewById(R.id.ll_diandang);
        ll_zhihuan = (LinearLayout) viewHeader.findViewById(R.id.ll_zhihuan);
        ll_jimai = (LinearLayout) viewHeader.findViewById(R.id.ll_jimai);

        tv_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both "more" links open the same list screen and differ only in the type extra:
                // "3" here, "1" for the hot link.
                startActivity(new Intent(getContext(), GoodListAct.class).putExtra("type", "3"));
            }
        });
        tv_more_hot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(), GoodListAct.class).putExtra("type", "1"));
            }
        });

        // These tiles start no screen themselves; they post to MainActivity's static handler, and
        // both this tile and the next send what 2.
        ll_diandang.setOnClickListener(v -> {
            Message message = new Message();
            message.what = 2;
            MainActivity.handler.sendMessage(message);
        });
        ll_jimai.setOnClickListener(v -> {
            Message message = new Message();
            message.what = 2;
            MainActivity.handler.sendMessage(message);
        });

        // Sends what 1 with typeid "-1" in its bundle, for MainActivity's handler to act on.
        ll_zhihuan.setOnClickListener(v -> {
            Message message = new Message();
            message.what = 1;
            Bundle bundle = new Bundle();
            bundle.putString("typeid", "-1");
            message.setData(bundle);
            MainActivity.handler.sendMessage(message);
        });
    }


    /**
     * Runs after every successful load and replaces the loader, the images and the click listener
     * on the same Banner; syModel must already be set.
     */
    private void initBanner() {


        mMyImageLoader = new MyImageLoader();
        bannerPager.setImageLoader(mMyImageLoader);
        //设置图片加载器
        bannerPager.setDelayTime(4000);
        //设置轮播图片
        bannerPager.setImages(syModel.getBanner()).setOnBannerListener(this).start();
        //设置点击事件
        bannerPager.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // The link picks the target. A link without "http" is read as product ids: "12,15"
                // splits into two parts and opens keyword search with the whole string, while "12"
                // opens that product's detail. A link containing "http" opens the web page screen,
                // and an empty link does nothing.
                if (syModel.getBanner() != null && !"".equals(syModel.getBanner().get(position).getLink())) {
                    if (!syModel.getBanner().get(position).getLink().contains("http")) {
                        String[] id = syModel.getBanner().get(position).getLink().split(",");
                        if (id.length > 1) {
                            startActivity(new Intent(getContext(), GoodsKeySearchAct.class).putExtra("proids", syModel.getBanner().get(position).getLink()));
                        } else {
                            startActivity(new Intent(getContext(), GoodsDetailAct.class).putExtra("pid", syModel.getBanner().get(position).getLink()));
                        }

                    } else {
                        startActivity(new Intent(getActivity(), BannerDetailH5.class).putExtra("link", syModel.getBanner().get(position).getLink()));
                    }

                }
            }
        });
    }

    /**
     * Latest home data. The banner, news and hot listeners read it after the load and index into
     * its lists by position.
     */
    SyModel syModel;
    MyImageLoader mMyImageLoader;

    @Override
    protected void updateView(Store.StoreChangeEvent event) {


        // An error on either code only shows its message as a toast.
        if (event.code == 1) {
            if (event.error) { //isok  为假
                showToast("" + event.message);
            } else {

                rcBottom.refreshComplete();
                syModel = (SyModel) event.obj;
                // Showing the header here undoes the GONE set in initHeader or by the pick-city
                // message.
                ll_all.setVisibility(View.VISIBLE);
                // Cleared and refilled rather than replaced, which keeps the adapter's reference
                // valid.
                list.clear();
                list.addAll(syModel.getLike());
                homeBottomAdapter.notifyDataSetChanged();

                if (syModel.getNewX() != null) {
                    // tv_more_v shows the total as "/N" and tv_more shows the current page
                    // counting from 1, so the second of 5 items reads "2" beside "/5".
                    tv_more_v.setText("/" + syModel.getNewX().size());
                    bannerNews.setBannerData(syModel.getNewX());
                    //加载广告条
                    bannerNews.loadImage(new XBanner.XBannerAdapter() {
                        @Override
                        public void loadBanner(XBanner banner, Object model, View view, int position) {
                            //加载图片
                            Glide.with(getActivity()).load(((SyModel.NewBean) model).getPhoto()).centerCrop().into((ImageView) view);//通过activity
                        }
                    });
                    bannerNews.setOnItemClickListener(new XBanner.OnItemClickListener() {
                        @Override
                        public void onItemClick(XBanner banner, Object model, View view, int position) {
                            getActivity().startActivity(new Intent(getActivity(), GoodsDetailAct.class).putExtra("pid", syModel.getNewX().get(position).getPid()
                            ));
                        }
                    });
                    bannerNews.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                        @Override
                        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                        }

                        @Override
                        public void onPageSelected(int position) {
                            SyModel.NewBean data = syModel.getNewX().get(position);
                            tv_more.setText(String.valueOf(position + 1));
                            tv_new_title.setText(data.getTitle());
                            tv_new_des.setText(data.getTitle_intro());
                        }

                        @Override
                        public void onPageScrollStateChanged(int state) {

                        }
                    });
                    // Fills the counter and the texts for the first item directly, so they are set
                    // before any page change; an empty list leaves the previous text.
                    if (syModel.getNewX().size() > 0) {
                        SyModel.NewBean bean = syModel.getNewX().get(0);
                        tv_more.setText(String.valueOf(1));
                        tv_new_title.setText(bean.getTitle());
                        tv_new_des.setText(bean.getTitle_intro());
                    }
                }

                initBanner();
                DensityUtil.jisuan(rl_item, getActivity(), 750, 374);

                // The hot strip is rebuilt only when the hot list has items; otherwise the
                // previous adapter and captions stay.
                if (syModel.getHot() != null && syModel.getHot().size() > 0) {
                    hotAdapter = new HomeHotAdapter(getActivity(), syModel.getHot());
                    id_recycler_grid.setAdapter(hotAdapter);
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
                    id_recycler_grid.setLayoutManager(linearLayoutManager);
                    StartSnapHelper startSnapHelper = new StartSnapHelper();
                    // The snapped position picks the caption. An index inside the list shows that
                    // item, an index past the end (7 with 5 items) shows the last item, and a
                    // negative index leaves the caption unchanged.
                    startSnapHelper.setPageChangeListener(position -> {
                        if (position >= 0 && syModel.getHot().size() > position) {
                            SyModel.HotBean bean = syModel.getHot().get(position);
                            tvHotName.setText(bean.getTitle());
                            tvHotDes.setText(bean.getTitle_intro());
                        } else {
                            if (position >= syModel.getHot().size()) {
                                SyModel.HotBean bean = syModel.getHot().get(syModel.getHot().size() - 1);
                                tvHotName.setText(bean.getTitle());
                                tvHotDes.setText(bean.getTitle_intro());
                            }

                        }
                    });
                    startSnapHelper.attachToRecyclerView(id_recycler_grid);

                    // Sets the caption for the first item so it shows before any snap happens.
                    SyModel.HotBean bean = syModel.getHot().get(0);
                    tvHotName.setText(bean.getTitle());
                    tvHotDes.setText(bean.getTitle_intro());
                }


            }
        }
        if (event.code == 2) {
            if (event.error) { //isok  为假
                showToast("" + event.message);
            } else {
                // Saves the city code from the lookup, then reloads so the home data follows the
                // new city.
                CityModel cityModel = (CityModel) event.obj;
                SP.setCityCode(getActivity(), cityModel.getDefaultX().getCode());
                postData();
            }
        }


    }


    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // The location client's listener holds this fragment.
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
        }
        super.onDestroy();
    }

    /**
     * 初始化定位
     */
    private void initLocation() {

        //初始化client
        mLocationClient = new AMapLocationClient(getActivity());
        //设置定位参数
        AMapLocationClientOption locationOption = new AMapLocationClientOption();
        // 设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // 设置是否只定位一次,默认为false
        locationOption.setOnceLocation(true);
        // 给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(locationOption);
        // 设置定位监听
        mLocationClient.setLocationListener(location -> {
            // On a successful fix, province, district and city go into the shared Constant fields,
            // and CITY gets the city name minus its last character, so a six-character name
            // becomes five. Any error code sets CITY to a fixed default. Both paths reload, and a
            // null location does nothing.
            if (null != location) {

                if (location.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                    String city = location.getCity();
                    Constant.province = location.getProvince();
                    Constant.district = location.getDistrict();
                    Constant.city = location.getCity();
                    location.getDistrict();
                    Constant.CITY = city.substring(0, city.length() - 1);
                    postData();
                } else {
                    Constant.CITY = "杭州";
                    postData();
                }
            }

        });
        // The result arrives later in the listener above, and only once because of
        // setOnceLocation.
        mLocationClient.startLocation();
    }

    @Override
    public void OnBannerClick(int position) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only the city-picker request is handled; a null intent leaves the city as it was.
        if (requestCode == REQUEST_CODE_PICK_CITY) {
            if (data != null) {
                Constant.CITY = data.getStringExtra("picked_city");
                // Hides the header; it shows again after the load requested here succeeds.
                handler.sendEmptyMessage(1);
                postData();
            }
        }
    }

    private static final int REQUEST_CODE_PICK_CITY = 233;
    /**
     * Assigned in initView, so onActivityResult depends on initView having run first.
     */
    private Handler handler;

    /**
     * Builds an empty parameter map and passes the list along to the action creator; the outcome
     * reaches updateView.
     */
    private void postData() {
        HashMap<String, String> map = new HashMap<>();
        if (isRefresh)
            Loading.show(getContext(), "请稍后. . .");
        actionsCreator().syIndex((RxAppCompatActivity) getActivity(), map, rcBottom);
    }

    @Override
    protected boolean flux() {
        return true;
    }

    /**
     * The list shows its own refresh indicator, so the loading dialog is turned off for this load
     * and every later one.
     */
    @Override
    public void onRefresh() {
        isRefresh = false;
        postData();
    }

    @Override
    public void onLoadMore() {

    }


    /**
     * Requested as one batch with request code 2 when coarse location is not granted.
     */
    private String[] permissionArray = new String[]{
            Manifest.permission.CALL_PHONE,//打电话
            Manifest.permission.WRITE_EXTERNAL_STORAGE,//读写内存
            Manifest.permission.READ_SMS,//读取短信
            Manifest.permission.ACCESS_COARSE_LOCATION,//定位
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_NETWORK_STATE,
            Manifest.permission.ACCESS_WIFI_STATE,
            Manifest.permission.CHANGE_WIFI_STATE,
            Manifest.permission.READ_PHONE_STATE,

            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS,
            Manifest.permission.BLUETOOTH,
            Manifest.permission.BLUETOOTH_ADMIN,

    };

    /**
     * Runtime permission matters only when both the device and the app's target SDK are M or
     * newer; in every other case location starts right away. Without coarse location it requests
     * the whole batch and, without waiting for the answer, sets a fixed default city and asks for
     * its city record. That record returns as code 2 in updateView.
     */
    public void checkLocationPermission() {
        try {
            PackageInfo pi = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0);
            int targetSdkVersion = pi.applicationInfo.targetSdkVersion;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (targetSdkVersion >= Build.VERSION_CODES.M) {
                    int result = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION);
                    if (result != PackageManager.PERMISSION_GRANTED) {
                        PermissionUtils.checkPermissionArray(getActivity(), permissionArray, 2);
                        Constant.CITY = "杭州";
                        HashMap<String, String> map = new HashMap<>();
                        map.put("city_name", "杭州");
                        actionsCreator().getCity((RxAppCompatActivity) getActivity(), map);
                    } else {
                        initLocation();
                    }
                } else {
                    initLocation();
                }
            } else {
                initLocation();
            }

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Draws BannerBean items with Glide on the application context and leaves any other item
     * blank.
     */
    private class MyImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            if (path instanceof SyModel.BannerBean) {
                SyModel.BannerBean data = (SyModel.BannerBean) path;
                Glide.with(context.getApplicationContext())
                        .load(data.getPhoto())
                        .into(imageView);
            }
        }

        @Override
        public ImageView createImageView(Context context) {
            ImageView iv = new ImageView(context);
            // CENTER shows each image at its own size in the middle of the view, without scaling
            // it to fit.
            iv.setScaleType(ImageView.ScaleType.CENTER);
            return iv;
        }
    }


}
