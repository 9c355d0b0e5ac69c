/*
 * Builds a dialog styled with R.style.Dialog around a layout inflated from a resource id, and
 * keeps that inflated view so callers can reach its children through getContentView.
 * Builder.create is the only place contentView is assigned, so dialogs made directly through a
 * constructor return null from getContentView.
 */
package com.teldero.hxgtproperty.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.teldero.hxgtproperty.R;

public class CustomDialog extends Dialog {

    private View contentView;


    public CustomDialog(@NonNull Context context) {
        super(context);
    }


    protected CustomDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public CustomDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public View getContentView() {
        return contentView;
    }

    public static class Builder {
        private Context context;

        private int LayoutID;

        public Builder(Context context, int LayoutID) {
            this.context = context;
            this.LayoutID = LayoutID;
        }

        public CustomDialog create() {
            // Inflating with a null root drops the layout's own root parameters, so match-parent
            // width and wrap-content height are supplied explicitly.
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            final CustomDialog dialog = new CustomDialog(context, R.style.Dialog);

            dialog.contentView = inflater.inflate(LayoutID, null);
            dialog.addContentView(dialog.contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // Outside taps do not close the dialog; cancelable is left at the Dialog default, so
            // the back key still does.
            dialog.setCanceledOnTouchOutside(false);

            dialog.setContentView(dialog.contentView);

            return dialog;
        }
    }

}
