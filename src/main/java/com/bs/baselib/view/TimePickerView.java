/*
 * Builds its dialog once in the constructor. setRange must be called before show, since it fills
 * the year wheel, sets startYear and selects today. Month wheel indices 0-11 match Calendar's
 * zero-based months directly, while each day index is one less than its day. Changing the year or
 * month refills the day wheel so it always has the right length, for example 29 days for February
 * of a leap year.
 */
package com.bs.baselib.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.bs.baselib.R;
import com.bs.baselib.listener.ArrayWheelAdapter;
import com.bs.baselib.listener.OnItemSelectedListener;
import com.bs.baselib.listener.WheelView;
import com.bs.baselib.utils.DialogUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * A bottom dialog with year, month and day wheels (layout dia_picker_time). It starts on today's
 * date, kept within the year range; "确定" reports the chosen date at midnight.
 * Only the YEAR_MONTH_DAY type is used, so the type does not change the wheels.
 */
public class TimePickerView {

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date);
    }

    private final Dialog dialog;
    private final WheelView wvYear, wvMonth, wvDay;
    private final TextView tvTitle;
    private OnTimeSelectListener listener;
    /**
     * Year of wheel index 0; every year on the wheel is startYear + index.
     */
    private int startYear;

    public TimePickerView(Context context, com.bigkoo.pickerview.TimePickerView.Type type) {
        View view = LayoutInflater.from(context).inflate(R.layout.dia_picker_time, null);
        dialog = DialogUtil.getDialog(context, view, Gravity.BOTTOM, false);
        wvYear = (WheelView) view.findViewById(R.id.wv_year);
        wvMonth = (WheelView) view.findViewById(R.id.wv_month);
        wvDay = (WheelView) view.findViewById(R.id.wv_day);
        tvTitle = (TextView) view.findViewById(R.id.tv_name);
        // Index 0 is "1月", so the index equals Calendar's zero-based month.
        wvMonth.setAdapter(new ArrayWheelAdapter<>(labels(1, 12, "月")));
        wvMonth.setCyclic(true);
        wvDay.setCyclic(true);
        // Both year and month change the month length, so either selection refills the days.
        OnItemSelectedListener refillDays = new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                fillDays();
            }
        };
        wvYear.setOnItemSelectedListener(refillDays);
        wvMonth.setOnItemSelectedListener(refillDays);
        view.findViewById(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.btnSubmit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The month index is passed as is, and day index + 1 gives the day of month;
                    // the time stays at midnight.
                    listener.onTimeSelect(new GregorianCalendar(startYear + wvYear.getCurrentItem(),
                            wvMonth.getCurrentItem(), wvDay.getCurrentItem() + 1).getTime());
                }
                dialog.dismiss();
            }
        });
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    public void setRange(int startYear, int endYear) {
        this.startYear = startYear;
        wvYear.setAdapter(new ArrayWheelAdapter<>(labels(startYear, endYear, "年")));
        Calendar now = Calendar.getInstance();
        // The index is the current year minus startYear.
        wvYear.setCurrentItem(now.get(Calendar.YEAR) - startYear);
        wvMonth.setCurrentItem(now.get(Calendar.MONTH));
        // Days are filled before the day is selected, so the day index refers to the current
        // month's list.
        fillDays();
        wvDay.setCurrentItem(now.get(Calendar.DAY_OF_MONTH) - 1);
    }

    public void setOnTimeSelectListener(OnTimeSelectListener listener) {
        this.listener = listener;
    }

    public void show() {
        dialog.show();
    }

    /** Gives the day wheel the days of the chosen month, keeping the chosen day where it exists. */
    private void fillDays() {
        // Uses day 1 of the chosen month, so getActualMaximum gives that month's length, for
        // example 28 or 29 for February.
        int days = new GregorianCalendar(startYear + wvYear.getCurrentItem(), wvMonth.getCurrentItem(), 1)
                .getActualMaximum(Calendar.DAY_OF_MONTH);
        // Read before the adapter is replaced, so the same position can be restored.
        int day = wvDay.getCurrentItem();
        wvDay.setAdapter(new ArrayWheelAdapter<>(labels(1, days, "日")));
        wvDay.setCurrentItem(day);
    }

    private static ArrayList<String> labels(int from, int to, String unit) {
        ArrayList<String> list = new ArrayList<>();
        // Inclusive at both ends; labels(1, 12, "月") gives twelve items.
        for (int i = from; i <= to; i++) list.add(i + unit);
        return list;
    }
}
