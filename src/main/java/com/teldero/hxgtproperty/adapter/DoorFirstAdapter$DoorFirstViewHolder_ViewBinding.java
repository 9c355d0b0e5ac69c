/*
 * Looks up the four child views of a door-group row by resource id and stores them in the matching
 * fields of a DoorFirstViewHolder, then clears those fields again in unbind. The constructor must
 * run before the holder touches its views, and unbind may run only once per instance.
 */
package com.teldero.hxgtproperty.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldero.hxgtproperty.R;

public class DoorFirstAdapter$DoorFirstViewHolder_ViewBinding implements Unbinder {
    private DoorFirstAdapter.DoorFirstViewHolder target;

    @UiThread
    public DoorFirstAdapter$DoorFirstViewHolder_ViewBinding(DoorFirstAdapter.DoorFirstViewHolder target, View source) {
        this.target = target;

        // Each lookup throws with a message naming the field when the id is missing from the row
        // view or is of another type, so a layout change shows up when the holder is constructed.
        target.buildingName = Utils.findRequiredViewAsType(source, R.id.building_name, "field 'buildingName'", TextView.class);
        target.doorQty = Utils.findRequiredViewAsType(source, R.id.door_qty, "field 'doorQty'", TextView.class);
        target.rightIcon = Utils.findRequiredViewAsType(source, R.id.right_icon, "field 'rightIcon'", ImageView.class);
        target.dataRv = Utils.findRequiredViewAsType(source, R.id.data_rv, "field 'dataRv'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DoorFirstAdapter.DoorFirstViewHolder target = this.target;
        // The target is nulled before the fields are cleared, so a second unbind call lands here
        // and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.buildingName = null;
        target.doorQty = null;
        target.rightIcon = null;
        target.dataRv = null;
    }
}
