/*
 * Wraps a list by reference; later changes to the list change what the wheel shows.
 */
package com.bs.baselib.listener;

import java.util.List;

/**
 * The items a WheelView shows.
 */
public class ArrayWheelAdapter<T> {
    private final List<T> items;

    public ArrayWheelAdapter(List<T> items) {
        this.items = items;
    }

    public int getItemsCount() {
        return items.size();
    }

    public T getItem(int index) {
        return items.get(index);
    }
}
