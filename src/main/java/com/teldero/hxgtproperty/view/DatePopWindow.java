/*
 * Pops up a month calendar below an anchor view, with left and right arrows that step the shown
 * month and a title showing year and month. The Calendar passed in is the single shared state. The
 * arrows change it in place with add, and it is then pushed into the CalendarCard as both the
 * display and the highlighted date before notifyChanges. Tapping a day closes the popup and
 * forwards that cell's date to the registered ClickCallback.
 */
package com.teldero.hxgtproperty.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.teldero.hxgtproperty.R;
import com.teldero.hxgtproperty.util.DateUtil;
import com.wt.calendarcard.CalendarCard;
import com.wt.calendarcard.CardGridItem;
import com.wt.calendarcard.OnCellItemClick;

import java.util.Calendar;

/**
 * Function: 日历控件选择的弹窗
 */
public class DatePopWindow {
    private PopupWindow popupWindow;
    private CalendarCard mCalendarCard;
    private TextView dateMonth;
    private ClickCallback clickCallback;


    /**
     * The caller's Calendar is kept and mutated, so after browsing it holds the last shown month
     * rather than its original value.
     */
    public DatePopWindow(Context context, final Calendar calendar) {
        View contentView = View.inflate(context, R.layout.popup_date, null);

        mCalendarCard = (CalendarCard) contentView.findViewById(R.id.calendarCard);

        dateMonth = (TextView) contentView.findViewById(R.id.date_month);
        dateMonth.setText(DateUtil.dateToString(calendar.getTime(), "yyyy年MM月"));

        ImageView monthLeft = (ImageView) contentView.findViewById(R.id.month_left);
        monthLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Calendar.add clamps the day to the target month's length, e.g. March 31 minus
                // one month becomes February 28 or 29, and that adjusted day is what gets passed
                // as today.
                calendar.add(Calendar.MONTH, -1);
                mCalendarCard.setDateDisplay(calendar);
                mCalendarCard.setDateToday(calendar);
                mCalendarCard.notifyChanges();
                dateMonth.setText(DateUtil.dateToString(calendar.getTime(), "yyyy年MM月"));
            }
        });

        ImageView monthRight = (ImageView) contentView.findViewById(R.id.month_right);
        monthRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                calendar.add(Calendar.MONTH, 1);
                mCalendarCard.setDateDisplay(calendar);
                mCalendarCard.setDateToday(calendar);
                mCalendarCard.notifyChanges();
                dateMonth.setText(DateUtil.dateToString(calendar.getTime(), "yyyy年MM月"));
            }
        });

        mCalendarCard = (CalendarCard) contentView.findViewById(R.id.calendarCard);
        mCalendarCard.setOnCellItemClick(new OnCellItemClick() {
            @Override
            public void onCellClick(View v, CardGridItem item) {
                // Closes first, then reports; with no callback set, a tap only closes the popup.
                dismiss();
                if (clickCallback != null) {
                    clickCallback.onDate(item.getDate());
                }
            }
        });

        mCalendarCard.setDateDisplay(calendar);
        mCalendarCard.setDateToday(calendar);
        mCalendarCard.notifyChanges();

        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        // A non-null background together with focusable and outside-touchable lets taps outside
        // the popup or the back key dismiss it; without a background, older platforms ignore
        // outside taps.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
    }

    /**
     * Shows the popup below the anchor, aligned with its left edge.
     */
    public void show(View view) {
        if (popupWindow != null) {
            popupWindow.showAsDropDown(view);
        }
    }

    public void dismiss() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    public void setClickCallback(ClickCallback clickCallback) {
        this.clickCallback = clickCallback;
    }

    /**
     * Receives the date of the tapped calendar cell.
     */
    public interface ClickCallback {
        void onDate(Calendar calendar);
    }
}
