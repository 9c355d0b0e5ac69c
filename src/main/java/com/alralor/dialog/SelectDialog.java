/*
 * Shows a bottom-anchored sheet with a wheel of list items and reports the confirmed item with its
 * index. The constructor stores the list, putting an empty one in place of null, and the listener.
 * onCreate builds an ITextAdapter over that list and wires the buttons. Confirm dismisses and maps
 * the wheel's current position back into the same list, while cancel only dismisses.
 */
package com.alralor.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alralor.dialog.adapter.ITextAdapter;
import com.alralor.wheel.WheelView;

import java.util.ArrayList;
import java.util.List;

public class SelectDialog<T> extends Dialog {

    private SelectListener selectListener;
    private Context context;
    private List<T> iTextList;

    private WheelView wheelView;

    public SelectDialog(@NonNull Context context, List<T> mListData, SelectListener selectListener) {
        super(context, R.style.dialog_no_action_bar);
        this.context = context;
        if (mListData == null) {
            mListData = new ArrayList<>();
        }
        this.iTextList = mListData;
        this.selectListener = selectListener;
    }

    /**
     * These constructors leave the list and listener null, so the adapter shows zero items and
     * confirm reports nothing.
     */
    public SelectDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected SelectDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }


    /**
     * The adapter is built from the list once, in onCreate. A later call changes which list
     * confirm indexes into but not what the wheel shows.
     */
    public void setiTextList(List<T> iTextList) {
        this.iTextList = iTextList;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_select);
        TextView dialogSelectConfirm = (TextView) findViewById(R.id.dialog_select_confirm);
        dialogSelectConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // The wheel position is used directly as a list index, so the wheel and iTextList
                // must hold the same list. An empty or missing list reports no choice.
                int index = wheelView.getCurrentItem();
                if (iTextList != null && index < iTextList.size() && selectListener != null) {
                    T item = iTextList.get(index);
                    selectListener.onSelect(item, index);
                }
            }
        });
        TextView dialogSelectCancel = (TextView) findViewById(R.id.dialog_select_cancel);
        dialogSelectCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        wheelView = (WheelView)findViewById(R.id.wheel_view);
        wheelView.setVisibleItems(8);

        ITextAdapter<T> iTextAdapter = new ITextAdapter(context, iTextList);
        wheelView.setViewAdapter(iTextAdapter);

        setCancelable(true);
        setCanceledOnTouchOutside(true);

        // Full width with wrapped height makes the sheet span the bottom edge, and the animation
        // style sets how it enters and leaves.
        Window window = this.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes() ;
        lp.width =ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height =ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        window.setWindowAnimations(R.style.dialog_select_theme);
    }

    public interface SelectListener<T> {
        void onSelect(T item, int index);
    }
}
