package com.taltetro.zhendehuan.minelib.ui.act.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltetro.zhendehuan.minelib.R;

/**
 * Assigns MendianAct's list and header views to its fields from a source view. These are a
 * RecyclerView, two TextViews, an empty-state LinearLayout, a header RelativeLayout and the title
 * bar. unbind() nulls each of them and then the target. The field names keep their snake_case
 * spelling, so a renamed field must be changed both here and in unbind(). unbind() is valid only
 * once.
 */
public class MendianAct_ViewBinding<T extends MendianAct> implements Unbinder {
  protected T target;

  @UiThread
  public MendianAct_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType both finds and casts. A missing id or a mismatched class (for example
    // a view at recyclerView that is not a RecyclerView) throws IllegalStateException naming the
    // field.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.tv_much = Utils.findRequiredViewAsType(source, R.id.tv_much, "field 'tv_much'", TextView.class);
    target.ll_no_data = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'll_no_data'", LinearLayout.class);
    target.rl_header = Utils.findRequiredViewAsType(source, R.id.rl_header, "field 'rl_header'", RelativeLayout.class);
    target.titleRightToolbar = Utils.findRequiredViewAsType(source, R.id.title_right_toolbar, "field 'titleRightToolbar'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is cleared last, so reaching here with null means unbind() already ran; the call
    // throws instead.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.tv_address = null;
    target.tv_much = null;
    target.ll_no_data = null;
    target.rl_header = null;
    target.titleRightToolbar = null;
    target.title = null;
    target.toolbar = null;

    this.target = null;
  }
}
