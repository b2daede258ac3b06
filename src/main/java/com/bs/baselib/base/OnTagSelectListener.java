/*
 * Callback receiving a FlowTagLayout and the integer list of selected items.
 */
package com.bs.baselib.base;

import java.util.List;

public interface OnTagSelectListener
{
	void onItemSelect(FlowTagLayout parent, List<Integer> selectedList);
}
