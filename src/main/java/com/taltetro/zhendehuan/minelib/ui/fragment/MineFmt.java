/*
 * Builds the "mine" tab: a header with avatar, nickname and phone taken from SPUserInfo, counters
 * and a balance filled from a member_index response, and entry rows that open account screens.
 * Login state is judged by whether Utils.getToken returns an empty string. Signed-out users see
 * zeroed counters, and most entries route to login. initView builds the transparent toolbar, fills
 * the header, wires the entries and requests member data. onResume repeats the header refresh and
 * the request, so the screen catches up after login or settings changes. The MineStore result
 * arrives in updateView with code 1 and fills the counters, the banner and the message icon.
 */
package com.taltetro.zhendehuan.minelib.ui.fragment;

import android.content.Intent;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bs.baselib.base.BaseFragment;
import com.bs.baselib.base.SPUserInfo;
import com.bs.baselib.flux.stores.Store;
import com.bs.baselib.utils.CircularImage;
import com.bs.baselib.utils.StatusBar2Util;
import com.bs.baselib.utils.Utils;
import com.bs.baselib.utils.statusBarUtil;
import com.bumptech.glide.Glide;
import com.taltetro.zhendehuan.minelib.R;
import com.taltetro.zhendehuan.minelib.ui.act.MyQbAct;
import com.taltetro.zhendehuan.minelib.ui.act.my.MendianAct;
import com.taltetro.zhendehuan.minelib.ui.act.my.MyAboutAct;
import com.taltetro.zhendehuan.minelib.ui.act.my.MyCollectionAct;
import com.taltetro.zhendehuan.minelib.ui.act.my.MyCouponAct;
import com.taltetro.zhendehuan.minelib.ui.act.my.MyFxAct;
import com.taltetro.zhendehuan.minelib.ui.act.my.MyHelpCenterAct;
import com.taltetro.zhendehuan.minelib.ui.act.my.MyHistoryAct;
import com.taltetro.zhendehuan.minelib.ui.act.my.MyOrderAct;
import com.taltetro.zhendehuan.minelib.ui.act.my.MySaleAct;
import com.taltetro.zhendehuan.minelib.ui.act.my.MyScoreAct;
import com.taltetro.zhendehuan.minelib.ui.act.my.MySettingAct;
import com.taltetro.zhendehuan.minelib.ui.act.user.LoginAct;
import com.taltetro.zhendehuan.minelib.ui.actions.MineAction;
import com.taltetro.zhendehuan.minelib.ui.model.MineModel;
import com.taltetro.zhendehuan.minelib.ui.stores.MineStore;
import com.github.mzule.activityrouter.router.Routers;
import com.gyf.barlibrary.ImmersionBar;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.util.HashMap;
import java.util.Map;

public class MineFmt extends BaseFragment<MineStore, MineAction> {

    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.cover_user_photo)
    CircularImage cover_user_photo;
    @BindView(R.id.tv_nickname)
    TextView tv_nickname;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.tv_order_count)
    TextView tv_order_count;
    @BindView(R.id.tv_coll_count)
    TextView tv_coll_count;
    @BindView(R.id.tv_fx_count)
    TextView tv_fx_count;
    @BindView(R.id.ll_sale)
    LinearLayout ll_sale;
    @BindView(R.id.ll_coll)
    LinearLayout ll_coll;
    @BindView(R.id.ll_collection)
    LinearLayout ll_collection;
    @BindView(R.id.ll_his)
    LinearLayout ll_his;
    @BindView(R.id.ll_help)
    LinearLayout ll_help;
    @BindView(R.id.ll_about)
    LinearLayout ll_about;
    @BindView(R.id.ll_mendian)
    LinearLayout ll_mendian;
    @BindView(R.id.ll_order)
    LinearLayout ll_order;
    @BindView(R.id.ll_qb)
    LinearLayout llQb;
    @BindView(R.id.ll_fx)
    LinearLayout ll_fx;
    @BindView(R.id.tv_much)
    TextView tvMuch;
    @BindView(R.id.rl)
    RelativeLayout mRl;
    @BindView(R.id.ll_kefu)
    LinearLayout ll_kefu;
    @BindView(R.id.tv_score_count)
    TextView tv_score_count;
    @BindView(R.id.ll_score)
    LinearLayout ll_score;

    /**
     * Message icon inside the inflated toolbar; it is not bound by ButterKnife and stays null
     * until initToolBarStatus runs.
     */
    private ImageView iv_msg;
    /**
     * Last member data received in updateView.
     */
    private MineModel model;
    /**
     * Toolbar view inflated in initToolBarStatus and added to mRl.
     */
    View titleView;
    /**
     * Set in initView; onHiddenChanged checks it for null because it may not exist yet.
     */
    ImmersionBar mImmersionBar;

    @Override
    public void onResume() {
        super.onResume();
        // refreshUserInfo runs first so the header shows the login state at once. The counts are
        // then refreshed from the server, or reset when signed out.
        refreshUserInfo();
        // On API 23 and above the status bar is made transparent while this tab is visible;
        // onPause puts a white colour back.
        if (Build.VERSION.SDK_INT >= 23) {
            StatusBar2Util.setStatusBarColor(getActivity(), android.R.color.transparent);
        }
        // An empty result from Utils.getToken is treated as signed out. Any other value counts as
        // signed in and triggers member_index with the stored token.
        if (!"".equals(Utils.getToken(getActivity()))) {
            // The request uses the token stored in SPUserInfo; the reply reaches updateView
            // through MineStore.
            Map<String, String> params = new HashMap<>();
            params.put("token", SPUserInfo.getToken(getActivity()));
            actionsCreator().member_index((RxAppCompatActivity) getActivity(), params);
        } else {
            // Signed out: the score and the balance are reset here as well, because
            // refreshUserInfo only clears the order, coupon and fx counters.
            tv_order_count.setText(0 + "");
            tv_coll_count.setText(0 + "");
            tv_fx_count.setText(0 + "");
            tv_score_count.setText(0 + "");
            tvMuch.setText("0.00");
            // Placeholder and error are the same image, so the banner shows ic_banners_zwt
            // whatever happens to the empty load.
            Glide.with(getActivity())
                    .load("")
                    .placeholder(R.mipmap.ic_banners_zwt)
                    .error(R.mipmap.ic_banners_zwt)
                    .into(img);
            // Needs iv_msg, so initToolBarStatus must already have run in initView.
            iv_msg.setBackgroundResource(R.mipmap.mine_msg_no);

        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Restores the white status bar that other screens expect once this tab is no longer in
        // front.
        if (Build.VERSION.SDK_INT >= 23) {
            StatusBar2Util.setStatusBarColor(getActivity(), R.color.qmui_config_color_10_white);
        }
    }

    @Override
    public void initView(View view) {
        // The immersion bar is set up before the toolbar is inflated and placed under the status
        // bar.
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.init();
        // Must come before anything that uses iv_msg, since that is where it is created.
        initToolBarStatus();
        // getArguments may be null; the exception is swallowed and orderTag keeps its initial "".
        // A missing key gives null, which still fails the "1" test below.
        try {
            orderTag = getArguments().getString("orderTag");
        } catch (Exception e) {

        }

        // Fills the header before the listeners are wired and before any server data arrives.
        refreshUserInfo();
        setEntryListeners();
        if (!"".equals(Utils.getToken(getActivity()))) {
            Map<String, String> params = new HashMap<>();
            params.put("token", SPUserInfo.getToken(getActivity()));
            actionsCreator().member_index((RxAppCompatActivity) getActivity(), params);
        }
        // An orderTag of "1" opens the order list at once, on top of this tab.
        if ("1".equals(orderTag)) {
            startActivity(new Intent(getActivity(), MyOrderAct.class));

        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When the fragment is shown again after being hidden, the immersion bar settings are
        // applied again.
        if (!hidden) {
            if (mImmersionBar != null)
                mImmersionBar.init();
        }
    }

    /**
     * 根据登录状态刷新用户信息
     */
    private void refreshUserInfo() {
        // Signed-out branch: a placeholder nickname, no phone line, the no-login avatar and zeroed
        // counters.
        if ("".equals(Utils.getToken(getActivity()))) {
            tv_nickname.setText("请登录");
            tv_phone.setVisibility(View.GONE);
            // The avatar gets the no-login image both as its background and through Glide, with
            // the same image as placeholder and error.
            cover_user_photo.setBackgroundResource(R.mipmap.mine_ic_nologin);
            Glide.with(getActivity())
                    .load(R.mipmap.mine_ic_nologin)
                    .placeholder(R.mipmap.mine_ic_nologin)
                    .error(R.mipmap.mine_ic_nologin)
                    .into(cover_user_photo);
            cover_user_photo.refreshDrawableState();
            tv_order_count.setText(0 + "");
            tv_coll_count.setText(0 + "");
            tv_fx_count.setText(0 + "");
            cover_user_photo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(getActivity(), LoginAct.class));
                }
            });
            // Signed out, a tap on the avatar opens the login route through Routers.
            cover_user_photo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Routers.open(getActivity(), "jiashang://LoginActs/1");
                }
            });
        } else {
            // Signed in, the avatar gets a listener that does nothing, so a login listener set
            // while signed out no longer fires.
            cover_user_photo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            // Loads the stored photo URL; while loading, or if the load fails, the no-login image
            // is shown.
            Glide.with(getActivity())
                    .load(SPUserInfo.getPhoto(getActivity()))
                    .placeholder(R.mipmap.mine_ic_nologin)
                    .error(R.mipmap.mine_ic_nologin)
                    .into(cover_user_photo);
            // An empty user name falls back to the phone. For example, with no stored name and a
            // stored phone number, the number shows both here and in tv_phone.
            tv_nickname.setText(TextUtils.isEmpty(SPUserInfo.getUname(getActivity())) ? SPUserInfo.getPhone(getActivity()) : SPUserInfo.getUname(getActivity()));
            tv_phone.setVisibility(View.VISIBLE);
            tv_phone.setText(SPUserInfo.getPhone(getActivity()));
        }
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    protected void updateView(Store.StoreChangeEvent event) {
        // Only events with code 1 are handled; any other code leaves the view unchanged.
        if (event.code == 1) {
            if (event.error) {
                showToast(event.message + "");
            } else {
                // The event object is cast to MineModel; every field read below comes from its
                // uinfo.
                model = (MineModel) event.obj;
                tv_order_count.setText(model.getUinfo().getOrder_count() + "");
                // The coupon count goes into tv_coll_count, the counter beside ll_coll, which
                // opens MyCouponAct.
                tv_coll_count.setText(model.getUinfo().getCoupon_count() + "");
                // The flag count feeds tv_fx_count, next to ll_fx, which opens MyFxAct.
                tv_fx_count.setText(model.getUinfo().getFlag_count() + "");
                tv_score_count.setText(model.getUinfo().getPoint());
                tvMuch.setText(model.getUinfo().getPrice() + "");
                // The banner URL comes from the model; the same placeholder and error image is
                // used as in the signed-out reset.
                Glide.with(getActivity())
                        .load(model.getBanner())
                        .placeholder(R.mipmap.ic_banners_zwt)
                        .error(R.mipmap.ic_banners_zwt)
                        .into(img);
                // is_read 0 gives the no-message icon; any other value shows the message icon.
                if (model.getUinfo().getIs_read() == 0) {
                    iv_msg.setBackgroundResource(R.mipmap.mine_msg_no);
                } else {
                    iv_msg.setBackgroundResource(R.mipmap.mine_msg);
                }
            }
        }
    }

    @Override
    public void initData() {
        super.initData();

    }

    @Override
    protected int getLayoutId() {
        return R.layout.mine_fmt;
    }

    @Override
    protected boolean flux() {
        return true;
    }

    /**
     * Taken from the fragment arguments in initView; "1" opens the order list on start.
     */
    String orderTag = "";

    /**
     * Each entry that needs an account checks the token at tap time rather than when it is wired,
     * so a login or logout after initView is respected. Signed out, such entries open the login
     * route instead of their screen.
     */
    private void setEntryListeners() {
        ll_sale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("".equals(Utils.getToken(getActivity()))) {
                    Routers.open(getActivity(), "jiashang://LoginActs/1");
                } else {
                    startActivity(new Intent(getActivity(), MySaleAct.class));
                }
            }
        });
        ll_coll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("".equals(Utils.getToken(getActivity()))) {
                    Routers.open(getActivity(), "jiashang://LoginActs/1");
                } else {
                    startActivity(new Intent(getActivity(), MyCouponAct.class));
                }
            }
        });
        ll_collection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("".equals(Utils.getToken(getActivity()))) {
                    Routers.open(getActivity(), "jiashang://LoginActs/1");
                } else {
                    startActivity(new Intent(getActivity(), MyCollectionAct.class));
                }
            }
        });

        ll_his.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("".equals(Utils.getToken(getActivity()))) {
                    Routers.open(getActivity(), "jiashang://LoginActs/1");
                } else {
                    startActivity(new Intent(getActivity(), MyHistoryAct.class));
                }
            }
        });

        ll_help.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Help, about, the store entry and customer service open without any login check.
                startActivity(new Intent(getActivity(), MyHelpCenterAct.class));
            }
        });

        ll_about.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), MyAboutAct.class));
            }
        });
        ll_mendian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), MendianAct.class));
            }
        });
        ll_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("".equals(Utils.getToken(getActivity()))) {
                    Routers.open(getActivity(), "jiashang://LoginActs/1");
                } else {
                    startActivity(new Intent(getActivity(), MyOrderAct.class));
                }
            }
        });
        llQb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("".equals(Utils.getToken(getActivity()))) {
                    Routers.open(getActivity(), "jiashang://LoginActs/1");
                } else {
                    startActivity(new Intent(getActivity(), MyQbAct.class));
                }
            }
        });

        ll_fx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("".equals(Utils.getToken(getActivity()))) {
                    Routers.open(getActivity(), "jiashang://LoginActs/1");
                } else {
                    startActivity(new Intent(getActivity(), MyFxAct.class));
                }
            }
        });
        // The banner image leads to the same screen as the fx entry, with the same login check.
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("".equals(Utils.getToken(getActivity()))) {
                    Routers.open(getActivity(), "jiashang://LoginActs/1");
                } else {
                    startActivity(new Intent(getActivity(), MyFxAct.class));
                }
            }
        });

        // Points entry: signed in it opens MyScoreAct, signed out the login route.
        ll_score.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("".equals(Utils.getToken(getActivity()))) {
                    Routers.open(getActivity(), "jiashang://LoginActs/1");
                } else {
                    startActivity(new Intent(getActivity(), MyScoreAct.class));
                }
            }
        });

        ll_score.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("".equals(Utils.getToken(getActivity()))) {
                    Routers.open(getActivity(), "jiashang://LoginActs/1");
                } else {
                    startActivity(new Intent(getActivity(), MyScoreAct.class));
                }
            }
        });

        // Customer service is opened through a router route, not an Intent, and needs no login.
        ll_kefu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Routers.open(getActivity(), "jiashang://KeFuWebViewAct");
            }
        });
    }

    private void initToolBarStatus() {
        // Inflated with no parent, so its layout params are built by hand below before it is added
        // to mRl.
        titleView = LayoutInflater.from(getActivity()).inflate(R.layout.mine_toolbar_transparent, null);
        LinearLayout ll_setup = (LinearLayout) titleView.findViewById(R.id.ll_setup);
        LinearLayout ll_msg = (LinearLayout) titleView.findViewById(R.id.ll_msg);
        iv_msg = (ImageView) titleView.findViewById(R.id.iv_msg);
        // Starts in the no-message state until updateView reports an unread flag.
        iv_msg.setBackgroundResource(R.mipmap.mine_msg_no);
        ll_setup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("".equals(Utils.getToken(getActivity()))) {
                    Routers.open(getActivity(), "jiashang://LoginActs/1");
                } else {
                    startActivity(new Intent(getActivity(), MySettingAct.class));
                }
            }
        });

        ll_msg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("".equals(Utils.getToken(getActivity()))) {
                    Routers.open(getActivity(), "jiashang://LoginActs/1");
                } else {
                    // The message list is opened through a router route, not an Intent.
                    Routers.open(getActivity(), "jiashang://NewsListAct");
                }
            }
        });
        // The toolbar spans the full width at its natural height and is pinned to the top-left of
        // mRl.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);

        // From Lollipop on, content draws under the transparent status bar, so the toolbar is
        // pushed down by the status bar's height; below that it sits at 0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            lp.topMargin = statusBarUtil.getStatusBarHeight(getContext());
        } else {
            lp.topMargin = 0;
        }

        titleView.setLayoutParams(lp);

        mRl.addView(titleView);
        // A strip exactly as tall as the status bar, added only from Lollipop on, fills the area
        // the toolbar's top margin leaves free.
        View status = LayoutInflater.from(getActivity()).inflate(R.layout.mine_status_view, null);
        LinearLayout layout1 = (LinearLayout) status.findViewById(R.id.lin);

        RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                statusBarUtil.getStatusBarHeight(getContext()));
        lp1.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        lp1.addRule(RelativeLayout.ALIGN_PARENT_TOP);

        status.setLayoutParams(lp1);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mRl.addView(status);
        }
    }
}
