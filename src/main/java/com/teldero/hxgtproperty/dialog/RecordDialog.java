/*
 * Shows one OpenRecord as a read-only card. onCreate inflates the record layout and has
 * ButterKnife fill the six TextView fields, then copies the record's values into them. The sex
 * code and an empty ID card are shown as string resources. The record must be given through the
 * two-argument constructor, because onCreate reads it when the dialog is first shown. The close
 * view, a tap outside and the back key each dismiss the dialog.
 */
package com.teldero.hxgtproperty.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teldero.hxgtproperty.R;
import com.teldero.hxgtproperty.pojo.OpenRecord;

public class RecordDialog extends AlertDialog{

    @BindView(R.id.record_dialog_phase)
    TextView recordDialogPhase;
    @BindView(R.id.record_dialog_house)
    TextView recordDialogHouse;
    @BindView(R.id.record_dialog_name)
    TextView recordDialogName;
    @BindView(R.id.record_dialog_sex)
    TextView recordDialogSex;
    @BindView(R.id.record_dialog_phone)
    TextView recordDialogPhone;
    @BindView(R.id.record_dialog_idcard)
    TextView recordDialogIdcard;

    private OpenRecord openRecord;

    public RecordDialog(Context context, OpenRecord openRecord) {
        super(context);
        this.openRecord = openRecord;
    }

    protected RecordDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener){
        super(context, cancelable, cancelListener);
    }

    protected RecordDialog(Context context, int themeResId){
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_record);
        // Binding must come after setContentView, because the views are looked up in the dialog
        // window's content.
        ButterKnife.bind(this);
        // Joins the two names with a hyphen, so "A" and "B" give "A-B"; string concatenation
        // writes a null name as the text "null".
        recordDialogPhase.setText(openRecord.getIcname() + "-" + openRecord.getPhasename());
        recordDialogHouse.setText(openRecord.getHousename());
        recordDialogName.setText(openRecord.getUsername());
        // Only 0 maps to male; every other value shows female.
        if(openRecord.getSex() == 0){
            recordDialogSex.setText(R.string.app_male);
        }else{
            recordDialogSex.setText(R.string.app_female);
        }
        recordDialogPhone.setText(openRecord.getPhone());
        // TextUtils.isEmpty is true for both null and "", so either case shows the app_null string
        // instead.
        if(!TextUtils.isEmpty(openRecord.getIdcard())){
            recordDialogIdcard.setText(openRecord.getIdcard());
        }else{
            recordDialogIdcard.setText(R.string.app_null);
        }
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    @OnClick({R.id.record_dialog_close})
    public void click(){
        dismiss();
    }
}
