/*
 * Wires MyAddAddressAct's address form: eight plain views go into fields, and three clickable
 * views also get listeners. Tapping ll_address calls checkOnclick, ll_default calls
 * isDefaultClick, and btn_save calls OnClick on the target. unbind() nulls every field, removes
 * the three listeners using views it kept itself, and only then drops the target. Construction
 * must finish before unbind(), and unbind() may run once. Here titleRightToolbar is bound as a
 * TextView, unlike the ImageView used on other screens.
 */
package com.taltetro.zhendehuan.minelib.ui.act.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taltetro.zhendehuan.minelib.R;

public class MyAddAddressAct_ViewBinding<T extends MyAddAddressAct> implements Unbinder {
  protected T target;

  /**
   * The clickable views are kept here, apart from the target's fields. That lets unbind() still
   * reach them to remove listeners after the target's own references are nulled.
   */
  private View llDefaultView;

  private View btnSaveView;

  private View llAddressView;

  @UiThread
  public MyAddAddressAct_ViewBinding(final T target, View source) {
    this.target = target;

    // Shared holder for each clickable view between the untyped lookup and the typed cast.
    View view;
    target.titleRightToolbar = Utils.findRequiredViewAsType(source, R.id.title_right_toolbar, "field 'titleRightToolbar'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    // The description names both field and method, so a missing ll_address reports the click
    // handler that depends on it as well as the field.
    view = Utils.findRequiredView(source, R.id.ll_address, "field 'llAddress' and method 'checkOnclick'");
    target.llAddress = Utils.castView(view, R.id.ll_address, "field 'llAddress'", LinearLayout.class);
    llAddressView = view;
    // The listener captures the final target. DebouncingOnClickListener ignores a click that
    // follows another one before the previous click has been let through.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.checkOnclick();
      }
    });
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.etDetail = Utils.findRequiredViewAsType(source, R.id.et_detail, "field 'etDetail'", EditText.class);
    // Same three steps as ll_address: find the untyped view, cast it for the field, keep it for
    // unbind(), then attach the listener.
    view = Utils.findRequiredView(source, R.id.ll_default, "field 'llDefault' and method 'isDefaultClick'");
    target.llDefault = Utils.castView(view, R.id.ll_default, "field 'llDefault'", LinearLayout.class);
    llDefaultView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.isDefaultClick();
      }
    });
    target.ivGou = Utils.findRequiredViewAsType(source, R.id.iv_gou, "field 'ivGou'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'OnClick'");
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", Button.class);
    btnSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleRightToolbar = null;
    target.title = null;
    target.toolbar = null;
    target.etName = null;
    target.etPhone = null;
    target.llAddress = null;
    target.tvAddress = null;
    target.etDetail = null;
    target.llDefault = null;
    target.ivGou = null;
    target.btnSave = null;

    // Each listener holds target. Removing it keeps the views from reaching the activity after
    // unbind(). The views come from the kept fields, not target, because target's fields were just
    // nulled.
    llDefaultView.setOnClickListener(null);
    llDefaultView = null;
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
    llAddressView.setOnClickListener(null);
    llAddressView = null;

    this.target = null;
  }
}
