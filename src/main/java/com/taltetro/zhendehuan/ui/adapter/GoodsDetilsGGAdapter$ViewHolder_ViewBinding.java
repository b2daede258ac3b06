/*
 * Connects the four views of a specification row to the ViewHolder's fields and clears them again
 * on unbind.
 */
package com.taltetro.zhendehuan.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltetro.zhendehuan.R;

public class GoodsDetilsGGAdapter$ViewHolder_ViewBinding<T extends GoodsDetilsGGAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public GoodsDetilsGGAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup needs the id to be present in source and the view to match the given class. The
    // quoted text names the field when a lookup fails.
    target.tvGgTitle = Utils.findRequiredViewAsType(source, R.id.tv_gg_title, "field 'tvGgTitle'", TextView.class);
    target.tvGgVlue = Utils.findRequiredViewAsType(source, R.id.tv_gg_vlue, "field 'tvGgVlue'", TextView.class);
    target.imgColor = Utils.findRequiredViewAsType(source, R.id.img_color, "field 'imgColor'", ImageView.class);
    target.llGg = Utils.findRequiredViewAsType(source, R.id.ll_gg, "field 'llGg'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind works only once. It sets target to null below, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.tvGgTitle = null;
    target.tvGgVlue = null;
    target.imgColor = null;
    target.llGg = null;
    this.target = null;
  }
}
