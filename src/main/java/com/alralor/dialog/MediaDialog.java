/*
 * Lets the user pick camera or album from a two-option dialog and reports the tap through
 * SelectCallback. onCreate wires both rows, and each tap dismisses first and then calls the
 * matching method if a callback was given. Unlike ConfirmDialog, back presses and outside touches
 * close it, and then neither method is called.
 */
package com.alralor.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;

public class MediaDialog extends AlertDialog {

    private SelectCallback selectCallback;

    /**
     * The callback told which of camera or album was tapped. Without one a tap only closes the
     * dialog.
     */
    public MediaDialog(@NonNull Context context, SelectCallback selectCallback) {
        super(context, R.style.dialog_default_theme);
        this.selectCallback = selectCallback;
    }

    /**
     * Dialogs made with these constructors have no callback, so taps only dismiss.
     */
    public MediaDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected MediaDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_media);

        LinearLayout dialogCamera = (LinearLayout) findViewById(R.id.dialog_camera);
        dialogCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (selectCallback != null) {
                    selectCallback.onCamera();
                }
            }
        });
        LinearLayout dialogAlbum = (LinearLayout) findViewById(R.id.dialog_album);
        dialogAlbum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (selectCallback != null) {
                    selectCallback.onAlbum();
                }
            }
        });
        // A cancel here reports nothing to the callback, so callers who need to know must set
        // their own cancel listener.
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }


    public interface SelectCallback {

        void onCamera();

        void onAlbum();
    }

}
