/*
 * Looks up the category screen's views and stores each in the fragment's fields: the toolbar
 * views, the three lists, the empty text and the letter controls. unbind() sets them all back to
 * null. No click handler is wired here, so unbinding only clears fields. The constructor needs an
 * inflated layout that holds every id. unbind() may run only once afterwards.
 */
package com.taltetro.zhendehuan.typelib.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bs.baselib.view.SideLetterBars;
import com.tl.type.R;

public class FragmentType_ViewBinding<T extends FragmentType> implements Unbinder {
  /**
   * Nulled by unbind(); a second unbind() sees the null and throws.
   */
  protected T target;

  @UiThread
  public FragmentType_ViewBinding(T target, View source) {
    this.target = target;

    // titleRightToolbar is an ImageView here, while the cart bindings use a TextView under the
    // same id; each lookup throws if its id is missing or its view has a different class.
    target.titleRightToolbar = Utils.findRequiredViewAsType(source, R.id.title_right_toolbar, "field 'titleRightToolbar'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.recycleTypeFirst = Utils.findRequiredViewAsType(source, R.id.recycle_type_first, "field 'recycleTypeFirst'", RecyclerView.class);
    target.recycleTypeTwo = Utils.findRequiredViewAsType(source, R.id.recycle_type_two, "field 'recycleTypeTwo'", RecyclerView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
    target.recyclerViewPinpai = Utils.findRequiredViewAsType(source, R.id.recyclerViewPinpai, "field 'recyclerViewPinpai'", RecyclerView.class);
    target.letterOverlay = Utils.findRequiredViewAsType(source, R.id.letterOverlay, "field 'letterOverlay'", TextView.class);
    target.sidbar = Utils.findRequiredViewAsType(source, R.id.sidbar, "field 'sidbar'", SideLetterBars.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Rejects a repeated call instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleRightToolbar = null;
    target.toolbar = null;
    target.title = null;
    target.recycleTypeFirst = null;
    target.recycleTypeTwo = null;
    target.tvEmpty = null;
    target.rl = null;
    target.recyclerViewPinpai = null;
    target.letterOverlay = null;
    target.sidbar = null;

    // Clearing target last makes this binding's own guard reject any later unbind().
    this.target = null;
  }
}
