/*
 * Drives a PullToLoadRecyclerView through paging: rows is the data behind a plain adapter, and the
 * view wraps that adapter with two extra items. Scrolling to the end reports the current row count
 * to the load listener. completeLoad ends a load after rows are appended, and setNoMore stops
 * further loads.
 */
package com.teldero.hxgtproperty.ptlrecyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.teldero.hxgtproperty.ptlrecyclerview.LayoutManager.PTLLinearLayoutManager;
import com.teldero.hxgtproperty.ptlrecyclerview.PullToLoad.PullToLoadRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class PullToLoadRecyclerViewTest {

    /**
     * Data shared by the adapter and addRows; each entry equals its own index.
     */
    private final List<Integer> rows = new ArrayList<>();

    /**
     * Appends count consecutive values after the current end, so 10 then 10 more give 0 to 19.
     */
    private void addRows(int count) {
        for (int i = 0; i < count; i++) {
            rows.add(rows.size());
        }
    }

    @Test
    public void scrollingToTheEndLoadsPagesUntilNoMore() {
        PullToLoadRecyclerView list = new PullToLoadRecyclerView(RuntimeEnvironment.getApplication());
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                TextView row = new TextView(parent.getContext());
                // Each row is 100 px high, so the 500 px view shows five rows and 5000 px scrolls
                // reach the end.
                row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
                return new RecyclerView.ViewHolder(row) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ((TextView) holder.itemView).setText(String.valueOf(rows.get(position)));
            }

            @Override
            public int getItemCount() {
                return rows.size();
            }
        });
        list.setLayoutManager(new PTLLinearLayoutManager(1));
        List<Integer> skips = new ArrayList<>();
        // Records the number of rows already loaded that each load request reports.
        list.setOnLoadListener(skips::add);
        List<Integer> clicks = new ArrayList<>();
        list.setOnItemClickListener(clicks::add);
        addRows(10);
        // Ends the initial refresh before layout.
        list.completeRefresh();
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 500);

        // Adapter position 3 reports row 2: positions are shifted by one against row indexes.
        list.findViewHolderForAdapterPosition(3).itemView.performClick();
        assertEquals(Arrays.asList(2), clicks);

        list.scrollBy(0, 5000);
        // After two scrolls to the end only one load is reported while it is still unfinished.
        list.scrollBy(0, 5000);
        assertEquals(Arrays.asList(10), skips);
        addRows(10);
        // After completeLoad, the next scroll to the end asks again, now with 20 rows.
        list.completeLoad(10);
        list.scrollBy(0, 5000);
        assertEquals(Arrays.asList(10, 20), skips);
        addRows(3);
        list.completeLoad(3);
        // With no more pages, scrolling to the end asks for nothing.
        list.setNoMore(true);
        list.scrollBy(0, 5000);
        assertEquals(Arrays.asList(10, 20), skips);
        // 23 rows plus the 2 items the view adds.
        assertEquals(23 + 2, list.getAdapter().getItemCount());
    }
}
