/*
 * Lists the user's shipping addresses and lets them delete one, mark one as default, add a new
 * one, or pick one to return to the caller. The list is loaded as page 1 with limit 100 through
 * the flux actions creator. Store replies reach updateView by code: 2 fills the list, 4 removes
 * the deleted row and 5 moves the default mark. Other screens can trigger a reload by sending what
 * 1 to the static handler, or by posting an EventBus MessageEvent with code 17 that carries a
 * fresh AddressListModel.
 */
package com.taltetro.zhendehuan.minelib.ui.act.my;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bs.baselib.base.BaseActivity;
import com.bs.baselib.base.SPUserInfo;
import com.bs.baselib.flux.stores.Store;
import com.bs.baselib.model.AddressListModel;
import com.bs.baselib.model.MessageEvent;
import com.taltetro.zhendehuan.minelib.R;
import com.taltetro.zhendehuan.minelib.R2;
import com.taltetro.zhendehuan.minelib.ui.actions.MyAddressAction;
import com.taltetro.zhendehuan.minelib.ui.adapter.AddressListAdapter;
import com.taltetro.zhendehuan.minelib.ui.stores.MyAddressStore;
import com.github.mzule.activityrouter.annotation.Router;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Description: TODO(管理收货地址)
 */
@Router("MyManagerAddressAct/:key")
public class MyManagerAddressAct extends BaseActivity<MyAddressStore, MyAddressAction> implements AddressListAdapter.OnAddressListener {

    @BindView(R2.id.title)
    TextView title;
    @BindView(R2.id.title_right_toolbar)
    ImageView titleRightToolbar;
    @BindView(R2.id.toolbar)
    Toolbar toolbar;
    @BindView(R2.id.tv_empty)
    ImageView tvEmpty;
    @BindView(R2.id.ll_empty)
    LinearLayout ll_empty;
    @BindView(R2.id.rc_bottom)
    RecyclerView rcBottom;
    @BindView(R2.id.tv_add)
    TextView tvAdd;

    /**
     * Shared static entry point so other screens can post a message with what 1 to reload this
     * list; ownHandler remembers which instance set it.
     */
    public static Handler handler;
    private Handler ownHandler;
    List<AddressListModel.ListBean> listBeen;
    AddressListAdapter adapter;
    /**
     * Row positions saved when a delete or set-default request is sent, so the matching success
     * reply in updateView knows which row to change.
     */
    int delPos = 0;
    int defaultPos = 0;
    /**
     * Replaced in initView by the "key" intent extra, which may be null; only a non-null key makes
     * a row tap return the address to the caller.
     */
    String key = "0";
    boolean isDel = false;

    @Override
    protected int getLayoutId() {
        return R.layout.mine_manager_address;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so onMessageEvent only receives events
        // while this activity exists.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        // Cleared only when it still points at this instance's handler, so a newer instance that
        // has already taken over the static field keeps it.
        if (handler == ownHandler) {
            handler = null;
        }
        super.onDestroy();
    }

    @Override
    public void initView() {
        title.setText("管理收货地址");
        key = getIntent().getStringExtra("key");
        toolbar.setNavigationIcon(R.mipmap.ic_backs);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        listBeen = new ArrayList<>();
        rcBottom.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new AddressListAdapter(mContext, listBeen);
        rcBottom.setAdapter(adapter);
        adapter.setOnAddressListener(this);
        postData();
        // Set after the first postData call; a refresh message reruns the same request that
        // postData sends.
        handler = ownHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 1:
                        //刷新地址接口
                        HashMap<String, String> params = new HashMap<>();
                        params.put("token", SPUserInfo.getToken(mContext));
                        params.put("limit", "100");
                        params.put("page", "1");
                        actionsCreator().addressList((RxAppCompatActivity) mContext, params);
                        break;
                }
            }
        };
    }

    /**
     * 接受通知
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        if (event.getCode() == 17) {
            AddressListModel models = (AddressListModel) event.getObj();
            if (models.getList().size() > 0) {
                // Rows are cleared and refilled rather than replacing listBeen, because the
                // adapter was built on this exact list instance.
                listBeen.clear();
                listBeen.addAll(models.getList());
                adapter.notifyDataSetChanged();
                ll_empty.setVisibility(View.GONE);
            } else {
                ll_empty.setVisibility(View.VISIBLE);
            }
        }
    }

    private void postData() {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", SPUserInfo.getToken(mContext));
        params.put("limit", "100");
        params.put("page", "1");
        actionsCreator().addressList((RxAppCompatActivity) mContext, params);
    }

    @Override
    protected boolean flux() {
        return true;
    }

    @Override
    protected boolean isApplyStatusBarTranslucency() {
        return true;
    }

    @Override
    protected void updateView(Store.StoreChangeEvent event) {
        if (event.code == 2) {
            if (event.error) {
                showToast(event.message);
            } else {
                AddressListModel models = (AddressListModel) event.obj;
                // Same handling as the EventBus code 17 path: a non-empty list replaces the rows
                // and hides the empty view.
                if (models.getList().size() > 0) {
                    listBeen.clear();
                    listBeen.addAll(models.getList());
                    adapter.notifyDataSetChanged();
                    ll_empty.setVisibility(View.GONE);
                } else {
                    ll_empty.setVisibility(View.VISIBLE);
                }
            }
        }
        if (event.code == 4) {
            if (event.error) {
                showToast(event.message);
            } else {
                showToast((String) event.obj);
                // Removes the row at the position that delAddress saved when the request was sent.
                listBeen.remove(delPos);
                adapter.notifyDataSetChanged();
            }
        }
        if (event.code == 5) {
            if (event.error) {
                showToast(event.message);
            } else {
                showToast((String) event.obj);
                // Every row marked "1" is reset to "0" before the chosen row is marked, so after
                // success exactly one loaded row is the default; e.g. flags [1,0,0] with
                // defaultPos 2 become [0,0,1].
                for (int i = 0; i < listBeen.size(); i++) {
                    if ("1".equals(listBeen.get(i).getDefaultX())) {
                        listBeen.get(i).setDefaultX("0");
                    }
                }
                listBeen.get(defaultPos).setDefaultX("1");
                adapter.notifyDataSetChanged();
            }
        }
    }


    private boolean isSetRes = false;

    @Override
    public void delAddress(String id, int pos) {
        isDel = true;
        delPos = pos;
        showWaitDialog("请稍等...");
        HashMap<String, String> params = new HashMap<>();
        params.put("token", SPUserInfo.getToken(mContext));
        params.put("id", id);
        actionsCreator().delAddress((RxAppCompatActivity) mContext, params);
    }

    @Override
    public void setDefault(String id, int pos) {
        defaultPos = pos;
        showWaitDialog("请稍等...");
        HashMap<String, String> params = new HashMap<>();
        params.put("token", SPUserInfo.getToken(mContext));
        params.put("id", id);
        actionsCreator().setDefaultAddress((RxAppCompatActivity) mContext, params);
    }

    @Override
    public void itemClick(int pos) {
        // Picking works only when the screen was opened with a key; the chosen row goes back as
        // the "model" extra with RESULT_OK before the screen closes.
        if (key != null) {
            Intent intent = new Intent();
            intent.putExtra("model", listBeen.get(pos));
            setResult(RESULT_OK, intent);
            onBackPressed();
        }
    }

    @OnClick(R2.id.tv_add)
    void addClick() {
        // Opens the add screen without waiting for a result; new addresses reach this list only
        // through a refresh via the handler or an EventBus code 17 event.
        startActivity(new Intent(mContext, MyAddAddressAct.class));
    }
}
