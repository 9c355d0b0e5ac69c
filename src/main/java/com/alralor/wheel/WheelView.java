/*
 * Shows adapter texts in a vertical column of fixed-height rows, with the current item on the
 * middle row between two lines, and turns drags into item changes. currentItem is the selected
 * index, and offset is the drag distance not yet converted to whole rows. onDraw places every item
 * from both values. Ending the touch drops the leftover offset so the wheel snaps back to the
 * current item.
 */
package com.alralor.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * A vertical wheel of texts: the item on the middle line is the current one; a drag turns the
 * wheel an item per row height.
 */
public class WheelView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float itemHeight;
    private AbstractWheelTextAdapter adapter;
    private int visibleItems = 5;
    private int currentItem;
    /**
     * Pixels dragged beyond the current item's row; reset to 0 when the touch ends.
     */
    private float offset;
    private float lastY;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        itemHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 36, getResources().getDisplayMetrics());
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()));
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        // The count sets the measured height, so a new layout is requested.
        requestLayout();
    }

    public void setViewAdapter(AbstractWheelTextAdapter adapter) {
        this.adapter = adapter;
        currentItem = 0;
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (itemHeight * visibleItems), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float center = getHeight() / 2f;
        paint.setColor(Color.LTGRAY);
        canvas.drawLine(0, center - itemHeight / 2, getWidth(), center - itemHeight / 2, paint);
        canvas.drawLine(0, center + itemHeight / 2, getWidth(), center + itemHeight / 2, paint);
        int count = adapter == null ? 0 : adapter.getItemsCount();
        // ascent is negative, so subtracting this half-sum from y centres the text on y.
        float textOffset = (paint.ascent() + paint.descent()) / 2;
        for (int i = 0; i < count; i++) {
            float y = center + (i - currentItem) * itemHeight + offset;
            CharSequence text = adapter.getItemText(i);
            // Only rows within one row height of the view are drawn; null texts are skipped.
            if (text != null && y > -itemHeight && y < getHeight() + itemHeight) {
                paint.setColor(i == currentItem ? Color.DKGRAY : Color.GRAY);
                canvas.drawText(text.toString(), getWidth() / 2f, y - textOffset, paint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                offset += event.getY() - lastY;
                lastY = event.getY();
                int count = adapter == null ? 0 : adapter.getItemsCount();
                // Whole rows of drag become item changes, clamped to the adapter range; with no
                // items this stays 0. E.g. row 108px, currentItem 2, drag 60px down: round(0.56)
                // is 1, so item becomes 1 and offset becomes 60-108=-48. Item 1 is then drawn 48px
                // above centre, where the finger moved it.
                int item = Math.max(0, Math.min(count - 1, currentItem - Math.round(offset / itemHeight)));
                offset -= (currentItem - item) * itemHeight;
                currentItem = item;
                break;
            default:
                // Up, cancel and other actions drop the leftover so the wheel snaps to the current
                // item.
                offset = 0;
                break;
        }
        invalidate();
        return true;
    }
}
