/*
 * Shows the goods-category screen: a left list of first-level categories and a right panel. The
 * panel shows either the second-level entries of the selected category or an alphabetical brand
 * list with a letter side bar. initView builds the lists and requests brands and categories; both
 * results arrive as code 1 events and are told apart by model type. A category result gets a brand
 * entry at index 0, and the entry matching typeId is selected. A static handler lets other screens
 * change typeId.
 */
package com.taltetro.zhendehuan.typelib.ui.fragment;

import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bs.baselib.base.BaseFragment;
import com.bs.baselib.flux.stores.Store;
import com.bs.baselib.view.SideLetterBars;
import com.taltetro.zhendehuan.typelib.ui.actions.TypeAction;
import com.taltetro.zhendehuan.typelib.ui.adapter.BrandAdapter;
import com.taltetro.zhendehuan.typelib.ui.adapter.BrandAdapterTwo;
import com.taltetro.zhendehuan.typelib.ui.adapter.GoodTypeFirstAdapter;
import com.taltetro.zhendehuan.typelib.ui.model.BrandModel;
import com.taltetro.zhendehuan.typelib.ui.model.TypeModel;
import com.taltetro.zhendehuan.typelib.ui.stores.TypeStore;
import com.taltetro.zhendehuan.typelib.ui.util.PinyinComparator;
import com.taltetro.zhendehuan.typelib.ui.util.PinyinUtils;
import com.peldevo.network.Loading;
import com.github.mzule.activityrouter.router.Routers;
import com.gyf.barlibrary.ImmersionBar;
import com.tl.type.R;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FragmentType extends BaseFragment<TypeStore, TypeAction> implements GoodTypeFirstAdapter.OnFirstTypeSelectListener {

    @BindView(R.id.title_right_toolbar)
    ImageView titleRightToolbar;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.recycle_type_first)
    RecyclerView recycleTypeFirst;
    @BindView(R.id.recycle_type_two)
    RecyclerView recycleTypeTwo;

    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.rl)
    RelativeLayout rl;
    private GoodTypeFirstAdapter mGoodTypeFirstAdapter;
    /**
     * Latest category result. After updateView its list starts with the brand entry, so its
     * indices match adapter positions.
     */
    TypeModel typeModel;

    private BrandModel brandModel;

    private BrandAdapterTwo brandAdapterTwo;
    @BindView(R.id.recyclerViewPinpai)
    RecyclerView recyclerViewPinpai;
    private PinyinComparator pinyinComparator;

    @BindView(R.id.letterOverlay)
    TextView letterOverlay;
    @BindView(R.id.sidbar)
    SideLetterBars sidbar;
    private LinearLayoutManager manager;
    ImmersionBar mImmersionBar;
    private BrandAdapter mBrandAdpter;
    /**
     * Static so other screens can post to it. Only what == 1 is handled, and it changes typeId
     * only. The list is not reselected until the next type-list result arrives. Cleared when the
     * view of the fragment that set it is destroyed.
     */
    public static Handler handler;
    /**
     * The handler this instance created. onDestroyView compares against it, so a fragment clears
     * the static handler only while it still points to its own.
     */
    private Handler ownHandler;
    /**
     * Category id to preselect; an empty, null or "-1" value selects index 0, the brand entry.
     */
    String typeId = "";

    @Override
    protected int getLayoutId() {
        return R.layout.type_frag_type;
    }

    @Override
    protected boolean flux() {
        return true;
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && mImmersionBar != null) {
            mImmersionBar.init();
        }
    }

    @Override
    public void initView(View root) {
        super.initView(root);
        mImmersionBar = ImmersionBar.with(this).fitsSystemWindows(true).statusBarDarkFont(true, 0.2f);
        mImmersionBar.init();
        title.setText("商品分类");
        // A missing arguments bundle throws here and is swallowed, which leaves typeId empty; a
        // bundle without "typeid" sets it to null.
        try {
            typeId = getArguments().getString("typeid");
        } catch (Exception e) {

        }
        Log.e("tagtype", "" + typeId);
        // Adapters are created before the requests go out, because updateView uses them when
        // results arrive.
        initRecyleView();

        Loading.show(getContext(), "请稍后. . .");
        // The two responses may arrive in either order; each branch of updateView refreshes its
        // own adapter.
        actionsCreator().getBrandList((RxAppCompatActivity) getActivity());
        actionsCreator().typeList((RxAppCompatActivity) getActivity());
        handler = ownHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 1:
                        // A message without a "typeid" entry sets typeId to null, which updateView
                        // treats like an empty value.
                        typeId = msg.getData().getString("typeid");
                        break;
                }
            }

        };
    }

    private void getFirstType() {
    }

    /**
     * 获取二级分类
     */
    private void getSecoundType(String position) {
        // position 0 is the brand entry, which shows the brand list instead of a second-level list
        if (position.equals("0")) {
            recycleTypeTwo.setVisibility(View.GONE);
            rl.setVisibility(View.VISIBLE);
            // The brand list may already be filled, so the adapter is refreshed each time this
            // panel is shown.
            mBrandAdpter.notifyDataSetChanged();
        } else {
            rl.setVisibility(View.GONE);
            recycleTypeTwo.setVisibility(View.VISIBLE);
            // position indexes typeModel's list including the inserted brand entry, so "2" gives
            // the second real category. A category result must already have arrived.
            TypeModel.ListBean listBean = typeModel.getList().get(Integer.parseInt(position));
            brandAdapterTwo.setData(listBean);
        }


    }

    private void initRecyleView() {
        recycleTypeFirst.setLayoutManager(new LinearLayoutManager(getActivity()));
        mGoodTypeFirstAdapter = new GoodTypeFirstAdapter(getActivity(), R.layout.type_item_goods_type_first);
        mGoodTypeFirstAdapter.setOnFirstTypeSelectListener(this);
        recycleTypeFirst.setAdapter(mGoodTypeFirstAdapter);
        recycleTypeTwo.setLayoutManager(new LinearLayoutManager(getContext()));
        brandAdapterTwo = new BrandAdapterTwo(getContext());
        recycleTypeTwo.setAdapter(brandAdapterTwo);
        getFirstType();

        pinyinComparator = new PinyinComparator();


        sidbar.setOverlay(letterOverlay);
        // Only the first character of the touched letter is looked up, and -1 (no brand under it)
        // leaves the list in place. manager is assigned below, but this callback runs only on
        // later touches.
        sidbar.setOnLetterChangedListener(new SideLetterBars.OnLetterChangedListener() {

            @Override
            public void onLetterChanged(String letter) {
                int position = mBrandAdpter.getPositionForSection(letter.charAt(0));
                if (position != -1) {
                    manager.scrollToPositionWithOffset(position, 0);
                }
            }
        });
        manager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerViewPinpai.setLayoutManager(manager);
        // The adapter gets brandList, which updateView fills in place and never reassigns.
        mBrandAdpter = new BrandAdapter(this, brandList);
        recyclerViewPinpai.setAdapter(mBrandAdpter);
        mBrandAdpter.setOnItemClickListener(new BrandAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // position indexes brandList, which must be the same ordered list the adapter
                // displays.
                Routers.open(getContext(), "jiashang://GoodsKeySearchActsss/" + brandList.get(position).getId());
            }
        });
    }

    @Override
    protected void updateView(Store.StoreChangeEvent event) {
        // Category and brand results both arrive with code 1; an error from either is only shown
        // as a toast.
        if (event.code == 1) {
            if (event.error) {
                showToast("" + event.message);
            } else {
                int pos = 0;
                if (event.obj instanceof TypeModel) {
                    typeModel = (TypeModel) event.obj;
                    List<TypeModel.ListBean> list = typeModel.getList();
                    // The brand entry goes into the model's own list, so typeModel.getList() and
                    // the adapter share the same indices.
                    list.add(0, new TypeModel.ListBean("", "品牌", "", "", null));
                    if (typeId != null && !"".equals(typeId) && list != null) {
                        if ("-1".equals(typeId)) {
                            pos = 0;
                        } else {
                            // There is no break, so the last match wins, and with no match pos
                            // stays 0. Example: typeId "12" with ids [brand, "5", "12"] gives pos
                            // 2.
                            for (int i = 0; i < list.size(); i++) {
                                if (typeId.equals(list.get(i).getId())) {
                                    pos = i;
                                }
                            }
                        }
                    }
                    // setData does not call the listener, so the right panel is updated explicitly
                    // next.
                    mGoodTypeFirstAdapter.setData(list, pos);
                    getSecoundType("" + pos);

                } else if (event.obj instanceof BrandModel) {
                    brandModel = (BrandModel) event.obj;
                    // Copies with index letters are appended, and the whole list is sorted with
                    // pinyinComparator before the adapter is refreshed.
                    brandList.addAll(filledData(brandModel.getList()));
                    Collections.sort(brandList, pinyinComparator);
                    mBrandAdpter.notifyDataSetChanged();

                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        // The static handler is cleared only if no other fragment instance has replaced it since.
        if (handler == ownHandler) {
            handler = null;
        }
        super.onDestroyView();
    }

    /**
     * The adapter calls this only when the selection changes, passing the clicked row's position;
     * 0 shows the brand list.
     */
    @Override
    public void onFirstTypeSelect(int position) {


        getSecoundType(String.valueOf(position));
    }

    private List<BrandModel.ListBean> brandList = new ArrayList<>();
    List<TypeModel.ListBean.MoreBean> listTwo = new ArrayList<>();
    List<String> sortLetters = new ArrayList<>();

    /**
     * Builds new beans holding only title, id and an index letter, and leaves the input beans
     * unchanged. The letter is the uppercased first character of the title's pinyin when it falls
     * in A to Z, otherwise "#". For example, pinyin starting with "n" gives "N", and pinyin
     * starting with a digit gives "#". Each title must give a non-empty pinyin string, or
     * substring(0, 1) throws.
     */
    private List<BrandModel.ListBean> filledData(List<BrandModel.ListBean> brands) {
        List<BrandModel.ListBean> mSortList = new ArrayList<>();
        for (int i = 0; i < brands.size(); i++) {
            BrandModel.ListBean sortModel = new BrandModel.ListBean();
            sortModel.setTitle(brands.get(i).getTitle());
            sortModel.setId(brands.get(i).getId());
            // 汉字转换成拼音
            String sortString = PinyinUtils.getPingYin(brands.get(i).getTitle()).substring(0, 1).toUpperCase();
            if (sortString.matches("[A-Z]")) {
                sortModel.setLetters(sortString.toUpperCase());
            } else {
                sortModel.setLetters("#");
            }
            sortLetters.add(sortModel.getLetters());
            mSortList.add(sortModel);
        }
        return mSortList;

    }


}
