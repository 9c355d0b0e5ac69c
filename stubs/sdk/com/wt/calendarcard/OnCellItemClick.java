// Stand-in for the calendar card library (com.wt.calendarcard), which no registry serves: the day cell listener.
package com.wt.calendarcard;

import android.view.View;

public interface OnCellItemClick {

    void onCellClick(View v, CardGridItem item);
}
