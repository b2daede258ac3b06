// Stands in for bigkoo Android-PickerView's TimePickerView; only its Type enum is used.
package com.bigkoo.pickerview;

public class TimePickerView {
    public enum Type { ALL, YEAR_MONTH_DAY, HOURS_MINS, MONTH_DAY_HOUR_MIN, YEAR_MONTH }
}
