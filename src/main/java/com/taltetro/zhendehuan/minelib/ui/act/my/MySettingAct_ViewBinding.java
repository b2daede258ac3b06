/*
 * Connects MySettingAct to its layout. The constructor finds each view in the given source, casts
 * it, and stores it in the activity's matching field. It attaches debounced click listeners to
 * nine of those views, and each listener calls one handler method on the activity. Those views are
 * also kept in private fields, so unbind can detach the listeners and clear every field after the
 * constructor has run.
 */
package com.taltetro.zhendehuan.minelib.ui.act.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bs.baselib.utils.CircularImage;
import com.taltetro.zhendehuan.minelib.R;

/**
 * T is any MySettingAct subclass, so the same binding fills the fields of that subclass.
 */
public class MySettingAct_ViewBinding<T extends MySettingAct> implements Unbinder {
  /**
   * target holds the activity whose fields are filled. It becomes null in unbind, so a second
   * unbind throws.
   */
  protected T target;

  /**
   * Each of these fields keeps one view that has a listener: view2131492935 calls getPhoto,
   * view2131493067 cliceName, view2131493092 click, view2131493074 clickPwd, view2131493070
   * clickPhone, view2131493062 clickIdCard, view2131493047 clickSAddress, view2131493053 goCurr,
   * and view2131493635 exitClick.
   */
  private View view2131492935;

  private View view2131493067;

  private View view2131493092;

  private View view2131493074;

  private View view2131493070;

  private View view2131493062;

  private View view2131493047;

  private View view2131493053;

  private View view2131493635;

  /**
   * Views without a handler are found and cast in one step. Views with a handler are found first,
   * then cast, kept and given a listener. The description strings only label the error raised when
   * a view is absent or has the wrong type. The local view is reused for each clickable view in
   * turn.
   */
  @UiThread
  public MySettingAct_ViewBinding(T target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.titleRightToolbar = Utils.findRequiredViewAsType(source, R.id.title_right_toolbar, "field 'titleRightToolbar'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    View view = Utils.findRequiredView(source, R.id.cover_user_photo, "field 'coverUserPhoto' and method 'getPhoto'");
    target.coverUserPhoto = Utils.castView(view, R.id.cover_user_photo, "field 'coverUserPhoto'", CircularImage.class);
    view2131492935 = view;
    // DebouncingOnClickListener ignores further clicks until the main thread re-enables it. Two
    // taps in the same frame therefore run getPhoto once and open one dialog, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getPhoto();
      }
    });
    target.llPhoto = Utils.findRequiredViewAsType(source, R.id.ll_photo, "field 'llPhoto'", LinearLayout.class);
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'tvNickName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_nickname, "field 'llNickname' and method 'cliceName'");
    target.llNickname = Utils.castView(view, R.id.ll_nickname, "field 'llNickname'", LinearLayout.class);
    view2131493067 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cliceName();
      }
    });
    target.txtSex = Utils.findRequiredViewAsType(source, R.id.txt_sex, "field 'txtSex'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lv_sex, "field 'lvSex' and method 'click'");
    target.lvSex = Utils.castView(view, R.id.lv_sex, "field 'lvSex'", LinearLayout.class);
    view2131493092 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click();
      }
    });
    target.tvPwd = Utils.findRequiredViewAsType(source, R.id.tv_pwd, "field 'tvPwd'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_pwd, "field 'llPwd' and method 'clickPwd'");
    target.llPwd = Utils.castView(view, R.id.ll_pwd, "field 'llPwd'", LinearLayout.class);
    view2131493074 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickPwd();
      }
    });
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_phone, "field 'llPhone' and method 'clickPhone'");
    target.llPhone = Utils.castView(view, R.id.ll_phone, "field 'llPhone'", LinearLayout.class);
    view2131493070 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickPhone();
      }
    });
    target.tvIdcard = Utils.findRequiredViewAsType(source, R.id.tv_idcard, "field 'tvIdcard'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_idcard, "field 'llIdcard' and method 'clickIdCard'");
    target.llIdcard = Utils.castView(view, R.id.ll_idcard, "field 'llIdcard'", LinearLayout.class);
    view2131493062 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickIdCard();
      }
    });
    // tvYyzz, llYyzz and tvAddress are bound without listeners, so taps on them call nothing in
    // the activity.
    target.tvYyzz = Utils.findRequiredViewAsType(source, R.id.tv_yyzz, "field 'tvYyzz'", TextView.class);
    target.llYyzz = Utils.findRequiredViewAsType(source, R.id.ll_yyzz, "field 'llYyzz'", LinearLayout.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_address, "field 'llAddress' and method 'clickSAddress'");
    target.llAddress = Utils.castView(view, R.id.ll_address, "field 'llAddress'", LinearLayout.class);
    view2131493047 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSAddress();
      }
    });
    target.tvCurrency = Utils.findRequiredViewAsType(source, R.id.tv_currency, "field 'tvCurrency'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_currency, "field 'llCurrency' and method 'goCurr'");
    target.llCurrency = Utils.castView(view, R.id.ll_currency, "field 'llCurrency'", LinearLayout.class);
    view2131493053 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goCurr();
      }
    });
    // tvExit is the ninth clickable view; its listener leads to the logout confirmation in
    // exitClick.
    view = Utils.findRequiredView(source, R.id.tv_exit, "field 'tvExit' and method 'exitClick'");
    target.tvExit = Utils.castView(view, R.id.tv_exit, "field 'tvExit'", TextView.class);
    view2131493635 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.exitClick();
      }
    });
  }

  /**
   * Sets every view field on the activity back to null, so the activity stops holding on to them.
   * Then it removes each listener, because every listener holds a reference to target. It clears
   * target last, which is why a repeated call fails on the check at the start.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.titleRightToolbar = null;
    target.toolbar = null;
    target.coverUserPhoto = null;
    target.llPhoto = null;
    target.tvNickName = null;
    target.llNickname = null;
    target.txtSex = null;
    target.lvSex = null;
    target.tvPwd = null;
    target.llPwd = null;
    target.tvPhone = null;
    target.llPhone = null;
    target.tvIdcard = null;
    target.llIdcard = null;
    target.tvYyzz = null;
    target.llYyzz = null;
    target.tvAddress = null;
    target.llAddress = null;
    target.tvCurrency = null;
    target.llCurrency = null;
    target.tvExit = null;

    // The listeners are removed through this class's own fields, not the activity's, so clearing
    // the activity's fields above does not stop this from working.
    view2131492935.setOnClickListener(null);
    view2131492935 = null;
    view2131493067.setOnClickListener(null);
    view2131493067 = null;
    view2131493092.setOnClickListener(null);
    view2131493092 = null;
    view2131493074.setOnClickListener(null);
    view2131493074 = null;
    view2131493070.setOnClickListener(null);
    view2131493070 = null;
    view2131493062.setOnClickListener(null);
    view2131493062 = null;
    view2131493047.setOnClickListener(null);
    view2131493047 = null;
    view2131493053.setOnClickListener(null);
    view2131493053 = null;
    view2131493635.setOnClickListener(null);
    view2131493635 = null;

    this.target = null;
  }
}
