/*
 * Store list screen that either shows a store's details or acts as a store picker. initData asks
 * MendianAction for the province list, and through getList for the stores. updateView puts code 1
 * results into list, which is shared with MandianAdapter, and code 2 results into provinceList,
 * which feeds the province drop-down. Choosing a province in the drop-down reloads the stores for
 * that province. When the screen is launched with a "from" extra, a tapped store's title is
 * returned as the "mendian" result; otherwise the store opens in StoreMapAct.
 */
package com.taltetro.zhendehuan.minelib.ui.act.my;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bs.baselib.base.BaseActivity;
import com.bs.baselib.flux.stores.Store;
import com.taltetro.zhendehuan.minelib.R;
import com.taltetro.zhendehuan.minelib.ui.actions.MendianAction;
import com.taltetro.zhendehuan.minelib.ui.adapter.MandianAdapter;
import com.taltetro.zhendehuan.minelib.ui.model.MenDianListModel;
import com.taltetro.zhendehuan.minelib.ui.model.MenDianProvinceListModel;
import com.taltetro.zhendehuan.minelib.ui.stores.MendianStore;
import com.taltetro.zhendehuan.minelib.widget.MultiSelectPopupWindows;
import com.peldevo.network.Loading;
import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.mzule.activityrouter.annotation.Router;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 功能描述： 选择门店
 */
@Router({"MendianAct","MendianActs/:store"})
public class MendianAct extends BaseActivity<MendianStore, MendianAction> {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.tv_much)
    TextView tv_much;
    @BindView(R.id.ll_no_data)
    LinearLayout ll_no_data;
    @BindView(R.id.rl_header)
    RelativeLayout rl_header;

    @BindView(R.id.title_right_toolbar)
    ImageView titleRightToolbar;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.toolbar)
    Toolbar toolbar;


    // Backing list handed to MandianAdapter in initView. updateView changes it in place and then
    // notifies the adapter, so it must not be reassigned.
    List<MenDianListModel.ListBean> list = new ArrayList<>();
    // Province entries, each with its own selected flag. The same list is passed to the popup
    // every time it opens.
    List<MenDianProvinceListModel.ListBean> provinceList = new ArrayList<>();


    private MandianAdapter adapter;
    private MultiSelectPopupWindows popupWindows;
    // Current filter; "" means no province is selected, and tv_address then shows 全部省份.
    private String province = "";
    // Store ids from the "store" extra, which matches the :store segment of the MendianActs route.
    // A non-empty value hides the header row, and it is sent with every getList call.
    private String ids;
    // Non-null means the screen was opened as a picker (JiandinAct passes "mendian"). Only null
    // versus non-null matters.
    private String from;

    @Override
    protected int getLayoutId() {
        return R.layout.mine_act_men_dian;
    }

    @Override
    protected boolean flux() {
        return true;
    }

    @Override
    public void initView() {
        title.setText("选择门店");
        toolbar.setNavigationIcon(R.mipmap.ic_backs);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });


        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter = new MandianAdapter(list, this));

        popupWindows = new MultiSelectPopupWindows(this, new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                // Only one province can be selected at a time. Tapping the selected one again clears the
                // filter (all stores); tapping another selects it alone.
                for (int j = 0; j < provinceList.size(); j++) {
                    if (j != position) {
                        provinceList.get(j).setSelect(false);
                    }

                }

                // Example with provinces A and B, A selected: tapping B clears A, selects B and
                // sets province to B's name; tapping B again clears it and resets province to "".
                if (provinceList.get(position).isSelect()) {
                    provinceList.get(position).setSelect(false);
                    province = "";
                } else {
                    for (int i = 0; i < provinceList.size(); i++) {
                        provinceList.get(i).setSelect(false);
                    }
                    provinceList.get(position).setSelect(true);
                    province = provinceList.get(position).getName();
                }

                // Tapping a province reloads the store list, filtered by the selected province if any.
                tv_address.setText(province.isEmpty() ? "全部省份" : province);
                getList(province);

            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });


        tv_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The drop-down opens only after the province response has filled provinceList.
                // Before that, a tap does nothing.
                if (provinceList.size() > 0) {
                    if (popupWindows != null) {
                        popupWindows.setData(provinceList);
                        popupWindows.showAsDropDown(tv_address);
                    }
                }
            }
        });

        ids = getIntent().getStringExtra("store");
        from = getIntent().getStringExtra("from");
        if (!TextUtils.isEmpty(ids)) {
            rl_header.setVisibility(View.GONE);
        }
        adapter.setOnItemClickListener(new MandianAdapter.OnItemClickListener() {
            @Override
            public void click(View view, int position) {
                // A null from opens StoreMapAct with the tapped store's coordinates, name, phone
                // and address. A non-null from returns its title instead.
                if (from==null) {
                    startActivity(new Intent(MendianAct.this, StoreMapAct.class)
                            .putExtra("lat", list.get(position).getLat())
                            .putExtra("lng", list.get(position).getLng())
                            .putExtra("name", list.get(position).getTitle())
                            .putExtra("phone", list.get(position).getPhone())
                            .putExtra("address", list.get(position).getAddress()));
                }else{
                    // The launching Intent is reused as the result, so it still carries its
                    // original extras such as "from". JiandinAct reads only "mendian" from it.
                    Intent intent = getIntent();
                    intent.putExtra("mendian",list.get(position).getTitle());
                    setResult(RESULT_OK, intent);
                    finish();
                }


            }
        });
    }

    @Override
    public void initData() {
        HashMap<String, String> params = new HashMap<>();
        actionsCreator().getAddressProvinceList((RxAppCompatActivity) mContext, params);
        // The two requests are independent. The store list starts with an empty province, while
        // the province list arrives separately under code 2.
        getList("");
    }

    private void getList(String province) {
        HashMap<String, String> params = new HashMap<>();
        // ids is null when the activity is opened without a store id: "" then (all stores).
        params.put("ids", ids == null ? "" : ids);
        params.put("province", province);
        // A loading dialog is shown for every store request, including each province tap.
        Loading.show(this, "请稍后...");
        actionsCreator().getAddressList((RxAppCompatActivity) mContext, params);
    }

    @Override
    protected void updateView(Store.StoreChangeEvent event) {
        super.updateView(event);

        if (event.code == 1) {
            // list is cleared before the error check, so a failed request leaves the adapter
            // showing no stores, while tv_much and ll_no_data keep their earlier state.
            list.clear();
            if (event.error) {
                showToast(event.message);
                recyclerView.getAdapter().notifyDataSetChanged();
            } else {
                MenDianListModel model = (MenDianListModel) event.obj;
                list.addAll(model.getList());
                // The count shows list.size() as text; for example, 3 stores give "3". The
                // empty-state view appears only when a successful result has zero entries.
                tv_much.setText(list.size() + "");
                if (list.size() == 0) {
                    ll_no_data.setVisibility(View.VISIBLE);
                } else {
                    ll_no_data.setVisibility(View.GONE);
                }
                recyclerView.getAdapter().notifyDataSetChanged();
            }
        } else if (event.code == 2) {
            if (event.error) {
                showToast(event.message);
            } else {
                MenDianProvinceListModel model = (MenDianProvinceListModel) event.obj;
                // Province results are appended to provinceList.
                provinceList.addAll(model.getList());

            }
        }
    }

    @Override
    protected boolean isApplyStatusBarTranslucency() {
        return true;
    }
}
