/*
 * Shows a month calendar in a popup below an anchor view and reports the tapped day through
 * ClickCallback. The constructor inflates the layout, wires the previous and next arrows and the
 * cell click, and draws the month of the passed Calendar. The arrows move that same Calendar
 * object, so the caller's instance changes too. show dims the host activity window to 0.9 alpha,
 * and the dismiss listener restores it to 1 however the popup closes: a day tap, dismiss, or an
 * outside touch.
 */
package com.wt.calendarcard.view;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.wt.calendar_card.R;
import com.wt.calendarcard.CalendarCard;
import com.wt.calendarcard.CardGridItem;
import com.wt.calendarcard.OnCellItemClick;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DatePopWindow {

    /**
     * Four-digit year and two-digit month, each followed by its Chinese character.
     */
    public static final String PATTERN = "yyyy年MM月";

    private PopupWindow popupWindow;

    private Activity context;

    private CalendarCard mCalendarCard;

    private TextView monthCurrent;

    private ClickCallback clickCallback;

    public DatePopWindow(Activity context, final Calendar calendar) {
        this.context = context;
        View view = View.inflate(context, R.layout.popup_date, null);
        mCalendarCard = (CalendarCard) view.findViewById(R.id.calendarCard);
        monthCurrent = (TextView) view.findViewById(R.id.month_current);
        monthCurrent.setText(dateToString(calendar.getTime()));
        ImageView monthLeft = (ImageView) view.findViewById(R.id.month_left);
        monthLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Calendar.add clamps the day, so moving from the 31st into a 30-day month lands
                // on the 30th. The card then redraws and the header follows.
                calendar.add(Calendar.MONTH, -1);
                mCalendarCard.setDateDisplay(calendar);
                mCalendarCard.setDateToday(calendar);
                mCalendarCard.notifyChanges();
                monthCurrent.setText(dateToString(calendar.getTime()));
            }
        });
        ImageView monthRight = (ImageView) view.findViewById(R.id.month_right);
        monthRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                calendar.add(Calendar.MONTH, 1);
                mCalendarCard.setDateDisplay(calendar);
                mCalendarCard.setDateToday(calendar);
                mCalendarCard.notifyChanges();
                monthCurrent.setText(dateToString(calendar.getTime()));
            }
        });

        mCalendarCard = (CalendarCard) view.findViewById(R.id.calendarCard);

        mCalendarCard.setOnCellItemClick(new OnCellItemClick() {
            @Override
            public void onCellClick(View v, CardGridItem item) {
                // Dismissing also runs the dismiss listener, which restores the window alpha.
                dismiss();
                if (clickCallback != null) {
                    clickCallback.onDate(item.getDate());
                }
            }
        });
        mCalendarCard.setDateDisplay(calendar);
        mCalendarCard.setDateToday(calendar);
        mCalendarCard.notifyChanges();

        this.popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        // On older platform releases PopupWindow dismisses on outside touches only when a
        // background is set, so an empty drawable is given.
        this.popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1f);
            }
        });

    }

    public void show(View view) {
        if (this.popupWindow != null) {
            // The popup takes full width and its own height, and opens just below the anchor.
            this.popupWindow.showAsDropDown(view);
            setWindowAlpha(0.9f);
        }
    }

    public void dismiss() {
        if (this.popupWindow != null) {
            this.popupWindow.dismiss();
        }
    }

    private void setWindowAlpha(float alpha) {
        // This dims the whole host activity window, not only the popup, which is why the dismiss
        // listener must reset it.
        Window window = context.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.alpha = alpha; // 0.0 to 1.0
        window.setAttributes(wl);
    }

    public void setClickCallback(ClickCallback clickCallback) {
        this.clickCallback = clickCallback;
    }

    public String dateToString(Date date) {
        // A fresh formatter is made on each call in the default locale, and the pattern replaces
        // its default date-time one.
        SimpleDateFormat sdf = (SimpleDateFormat) SimpleDateFormat.getDateTimeInstance();
        sdf.applyPattern(PATTERN);
        return sdf.format(date);
    }

    /**
     * onDate receives the Calendar of the tapped cell.
     */
    public interface ClickCallback {

        void onDate(Calendar calendar);
    }
}
