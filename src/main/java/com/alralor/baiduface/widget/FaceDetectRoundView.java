/*
 * Draws a circular viewfinder: the area outside a circle is painted white and a ring is stroked on
 * its edge. A face image set through setBitmap is centre-cropped and drawn inside first. Geometry
 * is recomputed from the view size on each draw.
 */
package com.alralor.baiduface.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆形取景框：圆外白色遮住预览；设置了人脸图片时在圆内显示它。
 */
public class FaceDetectRoundView extends View {

    private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private Bitmap bitmap;

    public FaceDetectRoundView(Context context, AttributeSet attrs) {
        super(context, attrs);
        maskPaint.setColor(Color.WHITE);
        ringPaint.setColor(0xFF2BBBFE);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(6);
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        // Redraw so a new image appears, or a null one removes it.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() * 0.4f;
        // Circle centred horizontally, 40% down, radius 35% of the shorter side; e.g. 1080x1920
        // gives centre (540, 768) and radius 378.
        float r = Math.min(getWidth(), getHeight()) * 0.35f;
        path.reset();
        path.addCircle(cx, cy, r, Path.Direction.CW);
        if (bitmap != null) {
            // Centre-crop to a square, e.g. 480x640 gives side 480, left 0, top 80; that square is
            // then scaled into the circle's bounding square.
            int side = Math.min(bitmap.getWidth(), bitmap.getHeight());
            int left = (bitmap.getWidth() - side) / 2;
            int top = (bitmap.getHeight() - side) / 2;
            canvas.save();
            canvas.clipPath(path);
            canvas.drawBitmap(bitmap, new Rect(left, top, left + side, top + side), new RectF(cx - r, cy - r, cx + r, cy + r), null);
            canvas.restore();
        }
        // Inverse fill makes drawPath paint the area outside the circle, masking the preview
        // there.
        path.setFillType(Path.FillType.INVERSE_WINDING);
        canvas.drawPath(path, maskPaint);
        canvas.drawCircle(cx, cy, r, ringPaint);
    }
}
