/*
 * Shows the invitation screen: a list header with invite count, invite code and QR image, buttons
 * to share to WeChat chat and Moments, a link to the rules page, and below it a paged list of
 * rows. initView builds the header, wires the list and asks for page 1. postData sends the token,
 * limit and the page field through the action creator. The store's reply arrives in updateView
 * with code 2, which fills the header, keeps myFxModel for sharing, and either replaces or extends
 * listBeen. Pull-to-refresh resets page to 1, and load-more works the page out from the rows held.
 */
package com.taltetro.zhendehuan.minelib.ui.act.my;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.bs.baselib.base.BaseActivity;
import com.bs.baselib.base.SPUserInfo;
import com.bs.baselib.flux.stores.Store;
import com.bs.baselib.utils.StringUtils;
import com.taltetro.zhendehuan.minelib.R;
import com.taltetro.zhendehuan.minelib.R2;
import com.taltetro.zhendehuan.minelib.ui.actions.MyScoreAction;
import com.taltetro.zhendehuan.minelib.ui.adapter.MyFxAdapter;
import com.taltetro.zhendehuan.minelib.ui.model.MyFxModel;
import com.taltetro.zhendehuan.minelib.ui.stores.MyScoreStore;
import com.github.jdsjlzx.interfaces.OnLRecyclerViewListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.mzule.activityrouter.annotation.Router;
import com.squareup.picasso.Picasso;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 我的邀请
 */
@Router({"MyFxAct", "MyFxActs/:key"})
public class MyFxAct extends BaseActivity<MyScoreStore, MyScoreAction> implements OnLRecyclerViewListener {

    @BindView(R2.id.toolbar)
    Toolbar toolbar;
    @BindView(R2.id.title)
    TextView title;
    // The header views (this one, tv_code, ll_wx, ll_pyq, ll_gz and tv_count) are not bound with
    // BindView. initView looks them up in the inflated header, so they are null until initView
    // runs.
    private ImageView iv_code;
    @BindView(R2.id.rc_bottom)
    LRecyclerView rcBottom;
    private TextView tv_code;
    // Page number sent with each request. updateView reads it when the reply comes back: page 1
    // means replace, any other value means append.
    private int page = 1;
    @BindView(R2.id.title_right_toolbar)
    TextView titleRightToolbar;
    LinearLayout ll_wx;
    LinearLayout ll_pyq;
    LinearLayout ll_gz;
    TextView tv_count;
    // Hidden in initView and shown only after the first successful code-2 reply, so the screen
    // stays blank while that first request is pending or failing.
    @BindView(R2.id.ll_all)
    LinearLayout ll_all;
    // Latest store reply. Both share buttons read its url and QR image, and it stays null until a
    // code-2 success arrives.
    MyFxModel myFxModel;
    // updateView only changes this list in place (clear, addAll) and then notifies the adapter it
    // was handed to.
    List<MyFxModel.ListBean> listBeen;
    MyFxAdapter adapter;
    // Rebuilt by initUMShar on each share click, just before that click reads it for setCallback.
    UMShareListener mUMShareListener;
    @Override
    protected int getLayoutId() {
        return R.layout.mine_act_fx_rec;
    }

    @Override
    public void initView() {
        ll_all.setVisibility(View.GONE);
        // Created before the adapter, which receives this list when it is constructed.
        listBeen=new ArrayList<>();
        title.setText("我的邀请");

        toolbar.setNavigationIcon(R.mipmap.ic_backs);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        rcBottom.setLayoutManager(new LinearLayoutManager(mContext));
        // The list is passed as parent with attachToRoot false, so the header gets the list's
        // layout params while addHeaderView decides where it goes.
        View headView = LayoutInflater.from(mContext).inflate(R.layout.mine_fx_head, rcBottom, false);
        ll_wx = (LinearLayout) headView.findViewById(R.id.ll_wx);
        tv_count = (TextView) headView.findViewById(R.id.tv_count);
        ll_pyq = (LinearLayout) headView.findViewById(R.id.ll_pyq);
        iv_code = (ImageView) headView.findViewById(R.id.iv_code);
        tv_code = (TextView) headView.findViewById(R.id.tv_code);
        ll_gz = (LinearLayout) headView.findViewById(R.id.ll_gz);
        rcBottom.setFocusableInTouchMode(true);
        adapter = new MyFxAdapter(mContext, listBeen);
        rcBottom.setAdapter(adapter);
        rcBottom.addHeaderView(headView);
        // This activity handles both onRefresh and onLoadMore for the list.
        rcBottom.setOnRefreshListener(this);
        // Requests page 1 as soon as the screen is built, since page still holds its initial value
        // of 1 here.
        postData();
        ll_pyq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UMWeb mUMWeb = new UMWeb(myFxModel.getUrl());
                // initUMShar assigns mUMShareListener, so it must run before setCallback reads
                // that field. On the first click the field is null until this call.
                initUMShar(MyFxAct.this);
                mUMWeb.setTitle("焙优选一站式采购平台");//标题
                mUMWeb.setThumb(new UMImage(MyFxAct.this,myFxModel.getQrcode_url()));  //缩略图
                mUMWeb.setDescription("高品质原料采购服务，烘焙原料采购行业生态链平台，一站式采购省心、省力、省钱 ");//描述
                // The Moments and chat buttons build the same web card, with link and thumbnail
                // taken from myFxModel. They differ only in the target platform passed here.
                new ShareAction(MyFxAct.this).withMedia( mUMWeb )
                        .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).setCallback(mUMShareListener).share();
            }
        });
        ll_wx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UMWeb mUMWeb = new UMWeb(myFxModel.getUrl());
                initUMShar(MyFxAct.this);
                mUMWeb.setTitle("焙优选一站式采购平台");//标题
                mUMWeb.setThumb(new UMImage(MyFxAct.this,myFxModel.getQrcode_url()));  //缩略图
                mUMWeb.setDescription("高品质原料采购服务，烘焙原料采购行业生态链平台，一站式采购省心、省力、省钱 ");//描述
                new ShareAction(MyFxAct.this).withMedia( mUMWeb )
                        .setPlatform(SHARE_MEDIA.WEIXIN).setCallback(mUMShareListener).share();
            }
        });
        ll_gz.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               startActivity(new Intent(mContext, MyFxH5.class));
           }
       });
    }

    // Builds a fresh listener that shows its toasts with the given activity. Success and cancel
    // each show a toast, start does nothing, and errors show a toast in only one case.
    public void initUMShar(Activity mActivity){
        mUMShareListener = new UMShareListener() {
            /**
             * @descrption 分享开始的回调
             * @param platform 平台类型
             */
            @Override
            public void onStart(SHARE_MEDIA platform) {

            }

            /**
             * @descrption 分享成功的回调
             * @param platform 平台类型
             */
            @Override
            public void onResult(SHARE_MEDIA platform) {
                Toast.makeText(mActivity,"分享成功",Toast.LENGTH_LONG).show();
            }

            /**
             * @descrption 分享失败的回调
             * @param platform 平台类型
             * @param t 错误原因
             */
            @Override
            public void onError(SHARE_MEDIA platform, Throwable t) {
                // The stack trace is always printed. A toast follows only when the message is
                // non-empty and contains the code checked below, so other failures show the user
                // nothing.
                t.printStackTrace();
                String message = t.getMessage();

                if (!StringUtils.isEmpty(message)) {
                    if (message.contains("2008")) {
                        Toast.makeText(mActivity.getApplicationContext(), "应用未安装", Toast.LENGTH_LONG).show();
                    }
                }
            }

            /**
             * @descrption 分享取消的回调
             * @param platform 平台类型
             */
            @Override
            public void onCancel(SHARE_MEDIA platform) {
                Toast.makeText(mActivity, "取消分享", Toast.LENGTH_LONG).show();

            }
        };
    }
    // Reads page at call time, so callers set page first. Example: after page = 3, the map holds
    // the token, limit "12" and page "3".
    private void postData() {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", SPUserInfo.getToken(mContext));
        // 12 rows a page.
        params.put("limit", "12");
        params.put("page", page + "");
        actionsCreator().point_index((RxAppCompatActivity) mContext, params, rcBottom);
    }

    @Override
    protected void updateView(Store.StoreChangeEvent event) {
        // Only event code 2 is handled here, and an error reply only shows the store's message.
        switch (event.code) {
            case 2:
                if (event.error) {
                    showToast(event.message);
                } else {
                    myFxModel= (MyFxModel) event.obj;
                    ll_all.setVisibility(View.VISIBLE);
                    // The QR image is reloaded on every successful reply, first page or not, with
                    // a placeholder shown while it loads.
                    Picasso.with(mContext).load(myFxModel.getQrcode_url()).placeholder(R.mipmap.ic_zwt_goods).into(iv_code);
                    // page is read when the reply arrives, not when the request was sent. Page 1
                    // updates count and code and replaces the rows; any other page appends.
                    if (page == 1) {
                        tv_count.setText(myFxModel.getCount()+"人");
                        tv_code.setText("邀请码:" + myFxModel.getCode());
                        rcBottom.refreshComplete();
                        // Clear then addAll keeps the same list object. A full notify follows
                        // because every row may have changed.
                        listBeen.clear();
                        listBeen.addAll(myFxModel.getList());
                        adapter.notifyDataSetChanged();
                    } else {
                        rcBottom.loadMoreComplete();
                        // Example: with 12 rows held, a reply of 12 makes 24, so the insert starts
                        // at 24 - 12 = 12 and covers 12 rows.
                        listBeen.addAll(myFxModel.getList());
                        // The new page's rows are inserted after the rows already shown.
                        adapter.notifyItemRangeInserted(listBeen.size() - myFxModel.getList().size(), myFxModel.getList().size());
                    }
                }
                break;
        }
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
    public void onRefresh() {
        // Resetting to 1 before postData makes updateView take the replace branch when the reply
        // arrives.
        page = 1;
        postData();
    }

    @Override
    public void onLoadMore() {
        // The page is advanced before postData, so the request asks for the next page: the one after
        // the rows shown (12 a page), so a page whose request failed is asked again.
        page = (listBeen.size() + 11) / 12 + 1;
        // Example: 24 rows gives (24 + 11) / 12 + 1 = 3, 25 rows gives 36 / 12 + 1 = 4, and an
        // empty list gives 1.
        postData();
    }
}
