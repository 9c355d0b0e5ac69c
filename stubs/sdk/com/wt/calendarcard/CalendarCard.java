// Stand-in for the calendar card library (com.wt.calendarcard), which no registry serves: a month
// grid (weeks from Sunday) of the display date's month; the "today" day is marked, and a tapped day
// cell reports its date.
package com.wt.calendarcard;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Calendar;

public class CalendarCard extends LinearLayout {
    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};

    private Calendar dateDisplay = Calendar.getInstance();
    private Calendar dateToday = Calendar.getInstance();
    private OnCellItemClick onCellItemClick;

    private final OnClickListener cellClick = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (onCellItemClick != null) {
                onCellItemClick.onCellClick(v, (CardGridItem) v.getTag());
            }
        }
    };

    public CalendarCard(Context context) {
        this(context, null);
    }

    public CalendarCard(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        notifyChanges();
    }

    public void setDateDisplay(Calendar dateDisplay) {
        this.dateDisplay = (Calendar) dateDisplay.clone();
    }

    public void setDateToday(Calendar dateToday) {
        this.dateToday = (Calendar) dateToday.clone();
    }

    public void setOnCellItemClick(OnCellItemClick onCellItemClick) {
        this.onCellItemClick = onCellItemClick;
    }

    public void notifyChanges() {
        removeAllViews();
        LinearLayout row = newRow();
        for (String day : WEEK) {
            row.addView(cell(day, null));
        }
        Calendar first = (Calendar) dateDisplay.clone();
        first.set(Calendar.DAY_OF_MONTH, 1);
        int lead = first.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        int days = first.getActualMaximum(Calendar.DAY_OF_MONTH);
        for (int i = 0; i < (lead + days + 6) / 7 * 7; i++) {
            if (i % 7 == 0) {
                row = newRow();
            }
            int day = i - lead + 1;
            if (day < 1 || day > days) {
                row.addView(cell("", null));
            } else {
                Calendar date = (Calendar) first.clone();
                date.set(Calendar.DAY_OF_MONTH, day);
                row.addView(cell(String.valueOf(day), new CardGridItem(date)));
            }
        }
    }

    private LinearLayout newRow() {
        LinearLayout row = new LinearLayout(getContext());
        addView(row, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        return row;
    }

    private TextView cell(String text, CardGridItem item) {
        TextView cell = new TextView(getContext());
        cell.setLayoutParams(new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        cell.setGravity(Gravity.CENTER);
        cell.setPadding(0, 16, 0, 16);
        cell.setText(text);
        cell.setTextColor(Color.DKGRAY);
        if (item != null) {
            cell.setTag(item);
            cell.setOnClickListener(cellClick);
            Calendar date = item.getDate();
            if (date.get(Calendar.YEAR) == dateToday.get(Calendar.YEAR)
                    && date.get(Calendar.DAY_OF_YEAR) == dateToday.get(Calendar.DAY_OF_YEAR)) {
                cell.setBackgroundColor(Color.rgb(0x2B, 0xBB, 0xFE));
                cell.setTextColor(Color.WHITE);
            }
        }
        return cell;
    }
}
