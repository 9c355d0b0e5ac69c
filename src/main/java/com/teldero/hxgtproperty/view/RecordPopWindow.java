/*
 * Drops down a menu of five record filters, each tied to an OpenType, and reports the choice to a
 * single OnClickListener. Choosing a row sends its type and then closes the popup; tapping the
 * record_view area only closes it. Every dismissal also sends null through the same listener, so a
 * row pick yields the type followed by null.
 */
package com.teldero.hxgtproperty.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.teldero.hxgtproperty.R;
import com.teldero.hxgtproperty.constants.OpenType;

/**
 * Function: 日志搜索接口的弹窗
 *
 */
public class RecordPopWindow {
    private PopupWindow popupWindow;

    private OnClickListener onClickListener;

    public RecordPopWindow(Context context) {
        View contentView = View.inflate(context, R.layout.pop_record, null);

        // 钥匙
        RelativeLayout recordKey = (RelativeLayout) contentView.findViewById(R.id.record_key);
        // Each row gets its own RecordClickListener carrying the type to report.
        recordKey.setOnClickListener(new RecordClickListener(OpenType.KEY));

        // 密码
        RelativeLayout recordPwd = (RelativeLayout) contentView.findViewById(R.id.record_pwd);
        recordPwd.setOnClickListener(new RecordClickListener(OpenType.PWD));

        // 摇一摇
        RelativeLayout recordShake = (RelativeLayout) contentView.findViewById(R.id.record_shake);
        recordShake.setOnClickListener(new RecordClickListener(OpenType.SHAKE));

        // 门卡
        RelativeLayout recordCard = (RelativeLayout) contentView.findViewById(R.id.record_card);
        recordCard.setOnClickListener(new RecordClickListener(OpenType.CARD));

        // 监控
        RelativeLayout recordVideo = (RelativeLayout) contentView.findViewById(R.id.record_video);
        recordVideo.setOnClickListener(new RecordClickListener(OpenType.VIDEO));

        // 任意点击，弹窗消失
        View recordView = contentView.findViewById(R.id.record_view);
        // A null type makes the listener skip reporting and only dismiss.
        recordView.setOnClickListener(new RecordClickListener(null));

        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Runs on any close, whether an outside tap, the back key or a row pick, and calls the
        // listener without a null check, so setOnClickListener must be called before the popup can
        // be dismissed.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                onClickListener.onClick(null);
            }
        });
        popupWindow.setFocusable(true);
        // The non-null background plus outside-touchable and focusable lets outside taps and the
        // back key close the popup.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
    }

    public void show(CheckBox view) {
        if (popupWindow != null) {
            popupWindow.showAsDropDown(view);
        }
    }

    public void dismiss() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public interface OnClickListener {
        void onClick(OpenType openType);
    }

    /**
     * Reports its type first and then dismisses, which in turn triggers the dismiss listener's
     * null report.
     */
    private class RecordClickListener implements View.OnClickListener {
        private OpenType openType;

        public RecordClickListener(OpenType openType) {
            this.openType = openType;
        }

        @Override
        public void onClick(View view) {
            if (openType != null) {
                onClickListener.onClick(openType);
            }
            dismiss();
        }
    }
}
