package com.alralor.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;

/**
 * Busy dialog shown while a request runs. It can't be cancelled; the caller dismisses it.
 */
public class SpotsDialog extends AlertDialog {

    public SpotsDialog(Context context) {
        super(context, R.style.dialog_default_theme);
        setCancelable(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_spots);
    }
}
