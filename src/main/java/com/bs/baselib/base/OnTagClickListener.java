/*
 * Callback for a tap on one tag inside a FlowTagLayout.
 */
package com.bs.baselib.base;

import android.view.View;

public interface OnTagClickListener
{
	void onItemClick(FlowTagLayout parent, View view, int position);
}
