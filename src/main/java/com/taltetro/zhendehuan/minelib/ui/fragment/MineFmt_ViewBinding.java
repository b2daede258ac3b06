/*
 * Binds the views of MineFmt's layout into that fragment's fields and later clears them. The
 * constructor looks up each view by id in the given root view and casts it to the field's type.
 * unbind sets every one of those fields back to null and drops the target. Both run on the UI
 * thread, and unbind may be called only once per binding.
 */
package com.taltetro.zhendehuan.minelib.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bs.baselib.utils.CircularImage;
import com.taltetro.zhendehuan.minelib.R;

public class MineFmt_ViewBinding<T extends MineFmt> implements Unbinder {
  /**
   * Null once unbind has run, which is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * Each lookup uses ButterKnife's findRequiredViewAsType, which throws an exception naming the
   * quoted field when the id is absent from source or the view has another type. A layout edit
   * that drops or retypes one of these ids therefore fails here instead of leaving a null field.
   */
  @UiThread
  public MineFmt_ViewBinding(T target, View source) {
    this.target = target;

    target.mRl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'mRl'", RelativeLayout.class);
    target.cover_user_photo = Utils.findRequiredViewAsType(source, R.id.cover_user_photo, "field 'cover_user_photo'", CircularImage.class);
    target.tv_nickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tv_nickname'", TextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.ll_order = Utils.findRequiredViewAsType(source, R.id.ll_order, "field 'll_order'", LinearLayout.class);
    target.ll_fx = Utils.findRequiredViewAsType(source, R.id.ll_fx, "field 'll_fx'", LinearLayout.class);
    target.ll_score = Utils.findRequiredViewAsType(source, R.id.ll_score, "field 'll_score'", LinearLayout.class);
    target.ll_coll = Utils.findRequiredViewAsType(source, R.id.ll_coll, "field 'll_coll'", LinearLayout.class);
    target.ll_collection = Utils.findRequiredViewAsType(source, R.id.ll_collection, "field 'll_collection'", LinearLayout.class);
    target.ll_his = Utils.findRequiredViewAsType(source, R.id.ll_his, "field 'll_his'", LinearLayout.class);
    target.ll_help = Utils.findRequiredViewAsType(source, R.id.ll_help, "field 'll_help'", LinearLayout.class);
    target.ll_kefu = Utils.findRequiredViewAsType(source, R.id.ll_kefu, "field 'll_kefu'", LinearLayout.class);
    target.ll_about = Utils.findRequiredViewAsType(source, R.id.ll_about, "field 'll_about'", LinearLayout.class);
    target.ll_mendian = Utils.findRequiredViewAsType(source, R.id.ll_mendian, "field 'll_mendian'", LinearLayout.class);
    target.tv_order_count = Utils.findRequiredViewAsType(source, R.id.tv_order_count, "field 'tv_order_count'", TextView.class);
    target.tv_coll_count = Utils.findRequiredViewAsType(source, R.id.tv_coll_count, "field 'tv_coll_count'", TextView.class);
    target.tv_score_count = Utils.findRequiredViewAsType(source, R.id.tv_score_count, "field 'tv_score_count'", TextView.class);
    target.tv_fx_count = Utils.findRequiredViewAsType(source, R.id.tv_fx_count, "field 'tv_fx_count'", TextView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    // Field and id names differ here: llQb takes the view with id ll_qb, and tvMuch below takes
    // tv_much, so keep both sides in step when renaming.
    target.llQb = Utils.findRequiredViewAsType(source, R.id.ll_qb, "field 'llQb'", LinearLayout.class);
    target.ll_sale = Utils.findRequiredViewAsType(source, R.id.ll_sale, "field 'll_sale'", LinearLayout.class);
    target.tvMuch = Utils.findRequiredViewAsType(source, R.id.tv_much, "field 'tvMuch'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRl = null;
    target.cover_user_photo = null;
    target.tv_nickname = null;
    target.tv_phone = null;
    target.ll_order = null;
    target.ll_fx = null;
    target.ll_score = null;
    target.ll_coll = null;
    target.ll_collection = null;
    target.ll_his = null;
    target.ll_help = null;
    target.ll_kefu = null;
    target.ll_about = null;
    target.ll_mendian = null;
    target.tv_order_count = null;
    target.tv_coll_count = null;
    target.tv_score_count = null;
    target.tv_fx_count = null;
    target.img = null;
    target.llQb = null;
    target.ll_sale = null;
    target.tvMuch = null;

    // Cleared last, so the check above trips on any later call.
    this.target = null;
  }
}
