/*
 * Builder takes a root view and the ids of its front and back children. rotate animates the root's
 * rotationX or rotationY from its current value to a target, and after every frame and at the end
 * it shows the child that faces the viewer. Both ids must resolve under root, or showSide fails on
 * a null view.
 */
package com.teldero.hxgtproperty.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;

/**
 * Turns a view that holds two sides about its Y axis (direction 2) or X axis (1); the side facing
 * the viewer is shown and the other hidden as the turn passes each quarter.
 */
public class Rotatable {

    private final View root;
    private final View front;
    private final View back;
    private final int rotationCount;

    private Rotatable(Builder builder) {
        root = builder.root;
        front = root.findViewById(builder.frontId);
        back = root.findViewById(builder.backId);
        rotationCount = builder.rotationCount;
    }

    /**
     * Turns the view to degrees (modulo 360) about the given axis, passing rotationCount full turns.
     */
    public void rotate(int direction, float degrees, int duration) {
        String property = direction == 1 ? "rotationX" : "rotationY";
        // The target is degrees plus rotationCount - 1 extra turns in the same direction: degrees
        // 180 with rotationCount 2 gives 540, and degrees 0 gives 0 for any count.
        ObjectAnimator animator = ObjectAnimator.ofFloat(root, property, degrees + 360 * (rotationCount - 1) * Math.signum(degrees));
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                showSide((Float) animation.getAnimatedValue());
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Sets the side for the final angle once more after the last frame.
                showSide(direction == 1 ? root.getRotationX() : root.getRotationY());
            }
        });
        animator.start();
    }

    private void showSide(float angle) {
        // The front faces when the absolute angle, modulo 360, is under 90 or over 270. 540 gives
        // 180, so the back shows; -100 gives 100, also the back.
        float a = Math.abs(angle) % 360;
        boolean frontFacing = a < 90 || a > 270;
        front.setVisibility(frontFacing ? View.VISIBLE : View.INVISIBLE);
        back.setVisibility(frontFacing ? View.INVISIBLE : View.VISIBLE);
    }

    public static class Builder {
        private final View root;
        private int frontId;
        private int backId;
        private int direction = 2;
        /**
         * 1 adds no extra turns beyond degrees.
         */
        private int rotationCount = 1;

        public Builder(View root) {
            this.root = root;
        }

        public Builder sides(int frontId, int backId) {
            this.frontId = frontId;
            this.backId = backId;
            return this;
        }

        public Builder direction(int direction) {
            this.direction = direction;
            return this;
        }

        public Builder rotationCount(int rotationCount) {
            this.rotationCount = rotationCount;
            return this;
        }

        public Rotatable build() {
            return new Rotatable(this);
        }
    }
}
