package com.brirovio.mybook.chats;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * Watches the touch events a view is handed (without taking them) and reports horizontal swipes,
 * double taps and single taps to its listener. Swipe directions: 3 left (the finger moves to the
 * left), 4 right, and 1033 reset: a horizontal drag let go without a swipe, after which the view
 * should go back to its resting place. When a touch ends in a swipe or a reset, its last event is
 * turned into ACTION_CANCEL, so the views under the finger neither fling nor take it as a click.
 */
public class SimpleGestureFilter {

    static final int SWIPE_LEFT = 3;
    static final int SWIPE_RIGHT = 4;
    static final int SWIPE_RESET = 1033;

    public interface SimpleGestureListener {
        void onSwipe(int direction);

        void onDoubleTap();

        void onSingleTapUp();
    }

    private final SimpleGestureListener listener;
    private final GestureDetector detector;
    private final int minSwipeDistance;
    private boolean dragged, swiped;

    public SimpleGestureFilter(Context context, SimpleGestureListener listener) {
        this.listener = listener;
        // The system touch slop is the least horizontal travel that counts as a swipe, e.g. 16 px
        // at a slop of 16.
        this.minSwipeDistance = ViewConfiguration.get(context).getScaledTouchSlop();
        this.detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceX and distanceY are only the step since the last scroll event, so a
                // single mostly horizontal step marks the touch as dragged.
                if (Math.abs(distanceX) > Math.abs(distanceY)) {
                    dragged = true;
                }
                return false;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // The detector can report a fling without the down event, if it never saw it; such
                // a fling is ignored.
                if (e1 == null) {
                    return false;
                }
                float dx = e2.getX() - e1.getX();
                float dy = e2.getY() - e1.getY();
                if (Math.abs(dx) > Math.abs(dy) && Math.abs(dx) > minSwipeDistance) {
                    swiped = true;
                    SimpleGestureFilter.this.listener.onSwipe(dx < 0 ? SWIPE_LEFT : SWIPE_RIGHT);
                    return true;
                }
                return false;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                SimpleGestureFilter.this.listener.onDoubleTap();
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                SimpleGestureFilter.this.listener.onSingleTapUp();
                // Returns false so the tap is not marked as handled. A double tap also reports its
                // first tap here.
                return false;
            }
        });
    }

    public void onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        // Both flags describe one touch and are cleared when a new one starts.
        if (action == MotionEvent.ACTION_DOWN) {
            dragged = false;
            swiped = false;
        }
        // The detector must see ACTION_UP before the checks below, because onFling, which sets
        // swiped, is called while it handles that event.
        detector.onTouchEvent(event);
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            if (!swiped && dragged) {
                listener.onSwipe(SWIPE_RESET);
            }
            if (swiped || dragged) {
                // Changes the caller's event in place, so the views it is dispatched to afterwards
                // receive ACTION_CANCEL instead of ACTION_UP.
                event.setAction(MotionEvent.ACTION_CANCEL);
            }
        }
    }
}
