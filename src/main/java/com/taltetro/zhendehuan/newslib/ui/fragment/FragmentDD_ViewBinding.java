/*
 * Assigns FragmentDD's title, close icon, toolbar, list and empty-state fields from views under
 * the given source, and nulls them on unbind. The title comes from tv_title and the icon from
 * img_claer. The constructor must run before FragmentDD.initView reads these fields, and unbind
 * works only once before it throws.
 */
package com.taltetro.zhendehuan.newslib.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bs.baselib.R;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

public class FragmentDD_ViewBinding<T extends FragmentDD> implements Unbinder {
  protected T target;

  @UiThread
  public FragmentDD_ViewBinding(T target, View source) {
    this.target = target;

    // A missing id or a wrong view type throws here, and the message names the field.
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    target.titleRightToolbar = Utils.findRequiredViewAsType(source, R.id.img_claer, "field 'titleRightToolbar'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rcBottom = Utils.findRequiredViewAsType(source, R.id.rc_bottom, "field 'rcBottom'", LRecyclerView.class);
    target.ll_no_data = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'll_no_data'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.titleRightToolbar = null;
    target.toolbar = null;
    target.rcBottom = null;
    target.ll_no_data = null;

    this.target = null;
  }
}
