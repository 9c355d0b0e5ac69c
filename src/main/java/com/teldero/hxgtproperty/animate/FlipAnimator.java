/*
 * Flips between two stacked CardViews by playing an "out" animator on the card being hidden and an
 * "in" animator on the card being shown, both started together. Each call inflates new animator
 * sets from resources, widens the camera distance of both cards and attaches listeners that handle
 * visibility and elevation. The outgoing card loses its shadow when it starts turning and becomes
 * invisible when it ends; the incoming card becomes visible first and gets elevation 4 back at the
 * end. frontToBack and backToFront differ only in which card plays which role.
 */
package com.teldero.hxgtproperty.animate;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.content.Context;
import android.support.v7.widget.CardView;
import android.view.View;

import com.teldero.hxgtproperty.R;

public class FlipAnimator {

    public static void frontToBack(Context context, CardView front, CardView back) {
        // A new set is inflated on every call because setTarget and addListener change the set in
        // place.
        AnimatorSet outAnim = getRightOutSet(context);
        setCameraDistance(context, front);
        outAnim.setTarget(front);
        outAnim.addListener(new OutListener(front));

        AnimatorSet inAnim = getLeftInSet(context);
        setCameraDistance(context, back);
        inAnim.setTarget(back);
        inAnim.addListener(new InListener(back));

        // Both halves start in the same frame, so any delay between them must come from the
        // animator resources.
        outAnim.start();
        inAnim.start();
    }

    public static void backToFront(Context context, CardView front, CardView back) {
        AnimatorSet outAnim = getRightOutSet(context);
        setCameraDistance(context, back);
        outAnim.setTarget(back);
        outAnim.addListener(new OutListener(back));

        AnimatorSet inAnim = getLeftInSet(context);
        setCameraDistance(context, front);
        inAnim.setTarget(front);
        inAnim.addListener(new InListener(front));

        outAnim.start();
        inAnim.start();
    }

    /**
     * Scales 16000 by screen density so the perspective looks alike across screens; for example,
     * density 2.0 gives a camera distance of 32000 pixels.
     */
    public static void setCameraDistance(Context context, View view) {
        int distance = 16000;
        float scale = context.getResources().getDisplayMetrics().density * distance;
        view.setCameraDistance(scale);
    }


    public static AnimatorSet getRightOutSet(Context context) {
        // The cast requires the resource's root element to be a set, or it throws
        // ClassCastException.
        return (AnimatorSet) AnimatorInflater.loadAnimator(context, R.animator.anim_out);
    }

    public static AnimatorSet getLeftInSet(Context context) {
        return (AnimatorSet) AnimatorInflater.loadAnimator(context, R.animator.anim_in);
    }

    private static class InListener extends AnimatorListenerAdapter {

        private CardView view;

        public InListener(CardView inView) {
            this.view = inView;
        }

        @Override
        public void onAnimationStart(Animator animation) {
            super.onAnimationStart(animation);
            view.setVisibility(View.VISIBLE);
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);
            view.setCardElevation(4);
        }
    }

    private static class OutListener extends AnimatorListenerAdapter {

        private CardView view;

        public OutListener(CardView view) {
            this.view = view;
        }

        @Override
        public void onAnimationStart(Animator animation) {
            super.onAnimationStart(animation);
            view.setCardElevation(0);
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);
            // INVISIBLE rather than GONE keeps the card's layout space, so the two cards stay
            // stacked for the next flip.
            view.setVisibility(View.INVISIBLE);
        }
    }
}
