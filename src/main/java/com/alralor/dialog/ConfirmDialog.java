/*
 * Shows a modal two-button confirmation whose title and button texts are string resource ids
 * gathered by the nested Builder. A caller chains Builder setters and calls build, and the dialog
 * keeps that builder and reads it only in onCreate, when it is first shown. The left button
 * dismisses and passes the builder's data to the listener's onAccept. The right button dismisses
 * and calls onCancel. Back presses and outside touches do not close it.
 */
package com.alralor.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class ConfirmDialog extends AlertDialog{

    private TextView confirmTitle;
    private Button confirmLeft;
    private Button confirmRight;

    private Builder builder;
    /**
     * onCreate reads every setting from this builder, so it has to be set before the dialog is
     * first shown. A dialog made without one shows the layout's own texts.
     */
    public ConfirmDialog(Builder builder) {
        this(builder.context);
        this.builder = builder;
    }

    public ConfirmDialog(@NonNull Context context) {
        super(context, R.style.dialog_default_theme);
    }

    public ConfirmDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected ConfirmDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_confirm);
        // A dialog made from a Context alone gets an empty builder here. Every later read then
        // finds zero ids and no listener rather than a null builder.
        if (this.builder == null) {
            this.builder = new Builder(getContext());
        }

        confirmTitle = (TextView) findViewById(R.id.confirm_title);
        // Zero means unset, and the title keeps the layout's own (empty) text.
        if(this.builder.titleId>0){
            confirmTitle.setText(this.builder.titleId);
        }

        confirmLeft = (Button) findViewById(R.id.confirm_left);
        // As with the title, a zero id keeps the button's layout text.
        if(this.builder.leftText>0){
            confirmLeft.setText(this.builder.leftText);
        }

        confirmRight = (Button) findViewById(R.id.confirm_right);
        if(this.builder.rightText>0){
            confirmRight.setText(this.builder.rightText);
        }

        confirmLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissal happens whether or not a listener is set, so the dialog always closes
                // on a tap.
                dismiss();
                if (builder.listener != null) {
                    builder.listener.onAccept(builder.data);
                }
            }
        });

        confirmRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (builder.listener != null) {
                    builder.listener.onCancel();
                }
            }
        });

        // Without these, a back press or outside tap would close the dialog with neither onAccept
        // nor onCancel called.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }


    /**
     * onAccept receives whatever was given to Builder.data, which stays null if data was never
     * set.
     */
    public interface OnConfirmListener<T> {

        void onAccept(T data);

        void onCancel();
    }


    /**
     * T ties the data handed to onAccept to the listener's type.
     */
    public static class Builder<T> {

        private Context context;

        private int titleId;

        private int leftText;

        private int rightText;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder<T> title(int id) {
            this.titleId = id;
            return this;
        }

        public Builder<T> leftText(int id) {
            this.leftText = id;
            return this;
        }

        public Builder<T> rightText(int id) {
            this.rightText = id;
            return this;
        }

        private T data;

        public Builder<T> data(T data) {
            this.data = data;
            return this;
        }

        private OnConfirmListener<T> listener;

        public Builder<T> listener(OnConfirmListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Each call makes a new dialog that shares this builder, so later changes to the builder
         * reach any such dialog not yet shown.
         */
        public ConfirmDialog build() {
            return new ConfirmDialog(this);
        }
    }
}
