/*
 * Binds PatrolListActivity's two task radio buttons and their radio group, the to_patrol_tv,
 * in_patrol_tv and finish_tv texts, a ViewPager and a bottom line view. Clicks on those three
 * texts and on the back view go to the activity's onClick method. Each of the three texts is both
 * a field and a click source, so it is looked up once and reused. unbind nulls the eight fields,
 * detaches the four listeners and throws if the binding is already cleared.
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

public class PatrolListActivity_ViewBinding implements Unbinder {
  private PatrolListActivity target;

  /**
   * One field per clickable view, kept so unbind can remove each listener; backView has no
   * matching field on the activity.
   */
  private View toPatrolTvView;
  private View inPatrolTvView;
  private View finishTvView;
  private View backView;

  @UiThread
  public PatrolListActivity_ViewBinding(PatrolListActivity target) {
    // The decor view is used as root, so all these ids are searched across the whole window, which
    // requires setContentView to have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PatrolListActivity_ViewBinding(final PatrolListActivity target, View source) {
    this.target = target;

    View view;
    target.allTask = Utils.findRequiredViewAsType(source, R.id.all_task, "field 'allTask'", RadioButton.class);
    target.myTask = Utils.findRequiredViewAsType(source, R.id.my_task, "field 'myTask'", RadioButton.class);
    target.repairMenu = Utils.findRequiredViewAsType(source, R.id.repair_menu, "field 'repairMenu'", RadioGroup.class);
    // findRequiredView is followed by castView because the untyped view is needed for the listener
    // and the typed one for the field. A view under this id that is not a TextView throws
    // IllegalStateException.
    view = Utils.findRequiredView(source, R.id.to_patrol_tv, "field 'toPatrolTv' and method 'onClick'");
    target.toPatrolTv = Utils.castView(view, R.id.to_patrol_tv, "field 'toPatrolTv'", TextView.class);
    toPatrolTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.in_patrol_tv, "field 'inPatrolTv' and method 'onClick'");
    target.inPatrolTv = Utils.castView(view, R.id.in_patrol_tv, "field 'inPatrolTv'", TextView.class);
    inPatrolTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.finish_tv, "field 'finishTv' and method 'onClick'");
    target.finishTv = Utils.castView(view, R.id.finish_tv, "field 'finishTv'", TextView.class);
    finishTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.taskVp = Utils.findRequiredViewAsType(source, R.id.task_vp, "field 'taskVp'", ViewPager.class);
    // bottomLine is bound as a plain View with no cast, so any view type under this id is
    // accepted.
    target.bottomLine = Utils.findRequiredView(source, R.id.bottom_line, "field 'bottomLine'");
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
    // Taking target and nulling it first is what makes a repeated unbind throw rather than fail on
    // the already nulled listener fields.
    PatrolListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.allTask = null;
    target.myTask = null;
    target.repairMenu = null;
    target.toPatrolTv = null;
    target.inPatrolTv = null;
    target.finishTv = null;
    target.taskVp = null;
    target.bottomLine = null;

    toPatrolTvView.setOnClickListener(null);
    toPatrolTvView = null;
    inPatrolTvView.setOnClickListener(null);
    inPatrolTvView = null;
    finishTvView.setOnClickListener(null);
    finishTvView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
