/*
 * Eases animation progress with two square-root curves meeting at 0.5, so motion slows mid-way.
 */
package com.alralor.dialog.animator;

import android.view.animation.Interpolator;

public class HesitateInterpolator implements Interpolator {

    private static double POW = 0.5;
    @Override
    public float getInterpolation(float input) {

        // For example, 0.125 gives sqrt(0.25)*0.5 = 0.25, and 0.5 gives 0.5.
        return (input<0.5) ? (float)Math.pow(2*input,POW)*0.5f : (float)Math.pow(2*(1-input),POW)*-0.5f+1;
    }
}
