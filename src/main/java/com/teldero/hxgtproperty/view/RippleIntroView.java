/*
 * Draws expanding gradient rings around the centre of its first child, with a white disc beneath
 * that child, and animates them by shifting the ring offset while playing. onLayout takes the
 * centre and disc radius from the child. onDraw paints the rings and reschedules this view's own
 * run, and run advances count and invalidates. start and stop only flip the playing flag and kick
 * off the first frame, so the loop ends at the first draw after stop.
 */
package com.teldero.hxgtproperty.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;

public class RippleIntroView extends RelativeLayout implements Runnable {
    private int startColor;

    private float px;
    private float py;
    private int rw;

    /**
     * These pixel defaults are replaced in init by dp-based values before any drawing, since every
     * constructor reaches init.
     */
    private int mMaxRadius = 280;
    private int mInterval = 70;
    private int mthickness = 50;
    private int count =0;
    //绘制扩散圆的画笔，绘制中间图片的画笔
    private Paint mRipplePaint,mCirclePaint;
    private Shader mShader;
    private boolean playing;
    public RippleIntroView(Context context) {
        this(context, null);
    }

    public RippleIntroView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RippleIntroView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        mMaxRadius = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,140,dm);
        mInterval = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,35,dm);
        mthickness = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,20,dm);
        mRipplePaint = new Paint();
        mRipplePaint.setAntiAlias(true);
        mRipplePaint.setStyle(Paint.Style.FILL);
        mRipplePaint.setStrokeWidth(1);
        startColor = Color.parseColor("#0ce7fe");
        mCirclePaint = new Paint();
        mCirclePaint.setAntiAlias(true);
        mCirclePaint.setStyle(Paint.Style.FILL);
        mCirclePaint.setColor(Color.WHITE);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        View mPlusChild = getChildAt(0);

        // A child with width or height 0 leaves the previous centre and radius in place.
        if (mPlusChild != null) {
            int pw = mPlusChild.getWidth();
            int ph = mPlusChild.getHeight();

            if (pw == 0 || ph == 0)
                return;
            // Centre of the child in this layout's coordinates; rw is half the child's width, so
            // the disc matches that width.
            px = mPlusChild.getX() + pw / 2;
            py = mPlusChild.getY() + ph / 2;
            rw = pw / 2;
        }
    }

    /**
     * Rings start at offset count and repeat every mInterval up to mMaxRadius. At density 2
     * (interval 70, max 280, thickness 40) with count 0, that gives rings at offsets 0, 70, 140,
     * 210 and 280, each a band from i+rw-40 to i+rw. Children are drawn after onDraw, so they sit
     * on top of the rings and the disc.
     */
    @Override
    protected void onDraw(Canvas canvas) {


        // 绘制扩散的圆环，逐渐变大
        for (int i = count; i <= mMaxRadius; i += mInterval) {
            // The gradient runs from startColor at the centre to white at the ring's outer radius,
            // so each ring fades outward.
            mShader = new RadialGradient(px, py, (float)(i+rw), startColor, Color.WHITE, Shader.TileMode.CLAMP);
            mRipplePaint.setShader(mShader);
            Path path = new Path();
            path.addCircle(px, py, (float)(i+rw),Path.Direction.CW);
            path.addCircle(px, py, (float)(i+rw-mthickness),Path.Direction.CW);
            // Even-odd fill of the two concentric circles paints only the band between them.
            path.setFillType(Path.FillType.EVEN_ODD);
            canvas.drawPath(path, mRipplePaint);
        }
        // 绘制中间的白色图标

        canvas.drawCircle(px, py, rw, mCirclePaint);

        // Reposting from onDraw keeps a frame about every 80 ms; once playing is false, no further
        // run is queued.
        if(playing) {
            postDelayed(this, 80);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }


    @Override
    public void run() {
        // Clears any other queued copy of this runnable, so repeated start calls still leave a
        // single frame loop.
        removeCallbacks(this);
        // count steps 5 pixels per frame and wraps at mInterval; since rings are mInterval apart,
        // going from 65 to 0 at interval 70 looks like continuous outward motion.
        count += 5;
        count %= mInterval;
        invalidate();
    }

    public void start(){
        playing = true;
        post(this);
    }
    public void stop(){
        playing = false;
    }
}
