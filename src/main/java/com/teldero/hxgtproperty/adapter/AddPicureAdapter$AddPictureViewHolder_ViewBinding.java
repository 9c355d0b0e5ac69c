/*
 * Fills the holder's addImage and deleteImage fields from the views with matching ids in the item
 * view, and clears them again on unbind. A second unbind throws IllegalStateException because the
 * first one drops the target.
 */
package com.teldero.hxgtproperty.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldero.hxgtproperty.R;

public class AddPicureAdapter$AddPictureViewHolder_ViewBinding implements Unbinder {
  private AddPicureAdapter.AddPictureViewHolder target;

  @UiThread
  public AddPicureAdapter$AddPictureViewHolder_ViewBinding(AddPicureAdapter.AddPictureViewHolder target,
      View source) {
    this.target = target;

    // The string names the field in the error that is raised when the view is missing or has a
    // different type.
    target.addImage = Utils.findRequiredViewAsType(source, R.id.add_image, "field 'addImage'", ImageView.class);
    target.deleteImage = Utils.findRequiredViewAsType(source, R.id.delete_image, "field 'deleteImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddPicureAdapter.AddPictureViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target first is what lets a repeated unbind be detected by the null check.
    this.target = null;

    target.addImage = null;
    target.deleteImage = null;
  }
}
