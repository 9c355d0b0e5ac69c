/*
 * Binds InspectListActivity's tab views and pager. The menu radio group, the two task radio
 * buttons, the bottom line view and the task pager are plain fields; the three status texts are
 * both fields and click sources. Clicks on the three texts and on back all go, debounced, to
 * target.onClick with the tapped view. Four clickable views are stored for unbind, which nulls
 * eight fields, detaches four listeners and throws on repeat.
 */
package com.teldero.hxgtproperty.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teldero.hxgtproperty.R;

public class InspectListActivity_ViewBinding implements Unbinder {
  private InspectListActivity target;

  private View toInspectTvView;
  private View inInspectTvView;
  private View finishTvView;
  private View backView;

  @UiThread
  public InspectListActivity_ViewBinding(InspectListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InspectListActivity_ViewBinding(final InspectListActivity target, View source) {
    this.target = target;

    View view;
    target.repairMenu = Utils.findRequiredViewAsType(source, R.id.repair_menu, "field 'repairMenu'", RadioGroup.class);
    // One lookup serves both the field and the click listener; the description names both so a
    // missing id reports each use.
    view = Utils.findRequiredView(source, R.id.to_inspect_tv, "field 'toInspectTv' and method 'onClick'");
    // castView checks that the found view is a TextView and throws, naming the field, otherwise.
    target.toInspectTv = Utils.castView(view, R.id.to_inspect_tv, "field 'toInspectTv'", TextView.class);
    toInspectTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.in_inspect_tv, "field 'inInspectTv' and method 'onClick'");
    target.inInspectTv = Utils.castView(view, R.id.in_inspect_tv, "field 'inInspectTv'", TextView.class);
    inInspectTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // bottomLine is bound as a plain View, so no type check applies.
    target.bottomLine = Utils.findRequiredView(source, R.id.bottom_line, "field 'bottomLine'");
    target.taskVp = Utils.findRequiredViewAsType(source, R.id.task_vp, "field 'taskVp'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.finish_tv, "field 'finishTv' and method 'onClick'");
    target.finishTv = Utils.castView(view, R.id.finish_tv, "field 'finishTv'", TextView.class);
    finishTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The two radio buttons are bound as fields only; their clicks are not forwarded here.
    target.allTask = Utils.findRequiredViewAsType(source, R.id.all_task, "field 'allTask'", RadioButton.class);
    target.myTask = Utils.findRequiredViewAsType(source, R.id.my_task, "field 'myTask'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Taken into a local first, since this.target is cleared on the next lines.
    InspectListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.repairMenu = null;
    target.toInspectTv = null;
    target.inInspectTv = null;
    target.bottomLine = null;
    target.taskVp = null;
    target.finishTv = null;
    target.allTask = null;
    target.myTask = null;

    // Each stored view loses its listener, releasing the listener's reference to the activity.
    toInspectTvView.setOnClickListener(null);
    toInspectTvView = null;
    inInspectTvView.setOnClickListener(null);
    inInspectTvView = null;
    finishTvView.setOnClickListener(null);
    finishTvView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
