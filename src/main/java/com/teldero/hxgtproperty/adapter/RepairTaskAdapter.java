package com.teldero.hxgtproperty.adapter;

import android.content.Context;

import com.teldero.hxgtproperty.pojo.Repair;

import java.util.List;

/**
 * The repair list's rows: TaskAdapter's row (type, status dot, date, first picture) over Repair.
 */
public class RepairTaskAdapter extends TaskAdapter<Repair> {

    public RepairTaskAdapter(Context context, List<Repair> dataList) {
        super(context, dataList);
    }
}
