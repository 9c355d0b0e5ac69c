// Stand-in for the calendar card library (com.wt.calendarcard), which no registry serves: a day cell's date.
package com.wt.calendarcard;

import java.util.Calendar;

public class CardGridItem {
    private final Calendar date;

    public CardGridItem(Calendar date) {
        this.date = date;
    }

    public Calendar getDate() {
        return date;
    }
}
