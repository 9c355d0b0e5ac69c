/*
 * Binds a RepairListFragment's taskRv field to the PullToLoadRecyclerView with id task_rv found
 * under source, throwing if it is absent or of another type; unbind nulls that field and the
 * target, so a second unbind throws IllegalStateException.
 */
package com.teldero.hxgtproperty.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldero.hxgtproperty.R;
import com.teldero.hxgtproperty.ptlrecyclerview.PullToLoad.PullToLoadRecyclerView;

public class RepairListFragment_ViewBinding implements Unbinder {
    private RepairListFragment target;

    @UiThread
    public RepairListFragment_ViewBinding(RepairListFragment target, View source) {
        this.target = target;

        target.taskRv = Utils.findRequiredViewAsType(source, R.id.task_rv, "field 'taskRv'", PullToLoadRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RepairListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.taskRv = null;
    }
}
