/*
 * Finds three required title-bar views under a source view and stores them on the target
 * activity's fields. unbind() later nulls those fields and drops the target. The constructor must
 * run first, and unbind() works only once: a second call finds target null and throws
 * IllegalStateException.
 */
package com.taltetro.zhendehuan.im;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltetro.zhendehuan.R;

/**
 * Binds activity_conversation_list's title bar to ConversationListAct's fields; unbind() clears
 * them.
 */
public class ConversationListAct_ViewBinding<T extends ConversationListAct> implements Unbinder {
  /**
   * Holds the activity only between construction and unbind(). Being null afterwards is what makes
   * a repeated unbind() fail.
   */
  protected T target;

  @UiThread
  public ConversationListAct_ViewBinding(final T target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.titleRightToolbar = Utils.findRequiredViewAsType(source, R.id.title_right_toolbar, "field 'titleRightToolbar'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.toolbar = null;
    target.titleRightToolbar = null;

    this.target = null;
  }
}
