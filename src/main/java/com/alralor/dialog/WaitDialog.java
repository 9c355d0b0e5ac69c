package com.alralor.dialog;

import android.content.Context;

/**
 * The same busy dialog as SpotsDialog, under the name the upload and detail screens use.
 */
public class WaitDialog extends SpotsDialog {

    public WaitDialog(Context context) {
        super(context);
    }
}
