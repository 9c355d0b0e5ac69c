/*
 * Feeds a list to the wheel, giving its size as the item count and labelling each row with the
 * text of items that implement IText.
 */
package com.alralor.dialog.adapter;

import android.content.Context;

import com.alralor.dialog.pojo.IText;
import com.alralor.wheel.AbstractWheelTextAdapter;

import java.util.List;

public class ITextAdapter<T> extends AbstractWheelTextAdapter{

    private List<T> iTextList;
    public ITextAdapter(Context context, List<T> iTextList) {
        super(context);
        this.iTextList = iTextList;
    }

    @Override
    public int getItemsCount() {
        return iTextList != null ? iTextList.size() : 0;
    }

    @Override
    protected CharSequence getItemText(int index) {
        if (this.iTextList != null) {
            T item = iTextList.get(index);
            // A null list, or an item that doesn't implement IText, yields null text for that row.
            if (item instanceof IText) {
                IText text = (IText) item;
                return text.getText();
            }
        }
        return null;
    }
}
