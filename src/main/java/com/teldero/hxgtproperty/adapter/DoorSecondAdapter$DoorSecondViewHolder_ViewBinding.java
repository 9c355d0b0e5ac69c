/*
 * Looks up the seven views of a single door row by resource id and assigns them to the fields of a
 * DoorSecondViewHolder; unbind sets every one of those fields back to null. The constructor must
 * run before the holder binds data, since bindData writes to all of these views, and the binding
 * can be cleared only once.
 */
package com.teldero.hxgtproperty.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldero.hxgtproperty.R;

public class DoorSecondAdapter$DoorSecondViewHolder_ViewBinding implements Unbinder {
    private DoorSecondAdapter.DoorSecondViewHolder target;

    @UiThread
    public DoorSecondAdapter$DoorSecondViewHolder_ViewBinding(DoorSecondAdapter.DoorSecondViewHolder target, View source) {
        this.target = target;

        // Each lookup throws with a message naming the field if the id is absent from the row or
        // the view has another type, so a layout mismatch fails at holder creation rather than at
        // bind.
        target.doorName = Utils.findRequiredViewAsType(source, R.id.door_name, "field 'doorName'", TextView.class);
        target.keyIcon = Utils.findRequiredViewAsType(source, R.id.key_icon, "field 'keyIcon'", ImageView.class);
        target.doorProgressLayout = Utils.findRequiredViewAsType(source, R.id.door_progress_layout, "field 'doorProgressLayout'", RelativeLayout.class);
        target.doorProgress = Utils.findRequiredViewAsType(source, R.id.door_progress, "field 'doorProgress'", ProgressBar.class);
        target.doorPercent = Utils.findRequiredViewAsType(source, R.id.door_percent, "field 'doorPercent'", TextView.class);
        target.doorStatus = Utils.findRequiredViewAsType(source, R.id.door_status, "field 'doorStatus'", TextView.class);
        target.doorClickOpen = Utils.findRequiredViewAsType(source, R.id.door_click_open, "field 'doorClickOpen'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DoorSecondAdapter.DoorSecondViewHolder target = this.target;
        // The target reference is nulled first, which is what makes a repeated unbind throw here
        // instead of clearing fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.doorName = null;
        target.keyIcon = null;
        target.doorProgressLayout = null;
        target.doorProgress = null;
        target.doorPercent = null;
        target.doorStatus = null;
        target.doorClickOpen = null;
    }
}
