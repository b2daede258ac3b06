/*
 * Binds the MyIdCardAct layout. Title, toolbar views, an input field and a container go into the
 * activity's fields, and btn_save clicks are sent to the activity's onClick. unbind clears all six
 * fields, removes that one listener and may be called only once.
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

public class MyIdCardAct_ViewBinding<T extends MyIdCardAct> implements Unbinder {
  /**
   * Set back to null by unbind, so a repeated unbind is detected.
   */
  protected T target;

  /**
   * Held solely so unbind can take the click listener off btn_save.
   */
  private View btnSaveView;

  @UiThread
  public MyIdCardAct_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.titleRightToolbar = Utils.findRequiredViewAsType(source, R.id.title_right_toolbar, "field 'titleRightToolbar'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The etIdCard field is filled from the view with id et_nickName, so that id must exist in
    // this layout and be an EditText.
    target.etIdCard = Utils.findRequiredViewAsType(source, R.id.et_nickName, "field 'etIdCard'", EditText.class);
    // btn_save is fetched once as a View so the same object can be cast for the field and given a
    // listener.
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onClick'");
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", Button.class);
    btnSaveView = view;
    // Debounced: a tap arriving before the previous tap is handled is dropped, so onClick runs
    // once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    // Looked up after the listener is set. A missing activity_nick_name id throws from here with
    // the listener already installed.
    target.activityNickName = Utils.findRequiredViewAsType(source, R.id.activity_nick_name, "field 'activityNickName'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of operating on cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.titleRightToolbar = null;
    target.toolbar = null;
    target.etIdCard = null;
    target.btnSave = null;
    target.activityNickName = null;

    // The listener captures target, so it is removed before the reference is dropped.
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;

    this.target = null;
  }
}
