/*
 * Passes every touch through a gesture detector before normal scrolling. Vertical scrolling is
 * unchanged, while a mainly horizontal fling becomes a left or right sweep for the listener set
 * with setHorizontalSweepListner.
 */
package com.base.utility;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * Scrolls vertically as usual; a fling that is more horizontal than vertical goes to the listener.
 */
public class CustomScrollView extends ScrollView {
    private IScrollViewHorizontalSweep listener;
    /**
     * Field initialisers run after the ScrollView constructor, so getContext() is already set
     * here.
     */
    private GestureDetector detector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            // Equal speeds count as vertical, and with no listener set the fling is ignored.
            if (listener == null || Math.abs(velocityX) <= Math.abs(velocityY)) {
                return false;
            }
            // Negative x velocity means the finger moved left; for example, vx = -1200 and vy =
            // 300 gives leftSweep.
            if (velocityX < 0) {
                listener.leftSweep();
            } else {
                listener.rightSweep();
            }
            return true;
        }
    });

    public CustomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHorizontalSweepListner(IScrollViewHorizontalSweep listener) {
        this.listener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The detector's result is ignored, so the event still reaches the ScrollView and its
        // children.
        detector.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }
}
