/*
 * Turns a row into a horizontal swipe panel: it inflates swapable_layout, whose first child is a
 * HorizontalScrollView wrapping a LinearLayout container that holds a screen-wide center view
 * between left and right action buttons. Every touch is passed to a SimpleGestureFilter in
 * dispatchTouchEvent, and onSwipe scrolls to scroll position 0 to show the left buttons, to
 * centerLeft plus 200 dp to show the right ones, or back to the resting position through reset.
 * The ActionButton[] setters record the resting position (centerLeft, centerTop) in a posted
 * runnable, once layout has placed the center view. A button click goes to SwapOptionViewListener
 * and then scrolls back to rest. Buttons are placed and removed relative to the center view, so
 * the center view should be added before any buttons.
 */
package com.brirovio.mybook.chats;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.brirovio.mybook.R;
import com.brirovio.mybook.chats.utils.Constants;
import com.brirovio.mybook.chats.utils.Utils;

public class SwapableLayout extends LinearLayout implements SimpleGestureFilter.SimpleGestureListener {

    /**
     * centerLayout is the layout id read from XML, and deviceWidth is the display width in pixels,
     * given to the center view as its width.
     */
    private int centerLayout, deviceWidth;
    private HorizontalScrollView horizontalScrollView;
    private Context mContext;
    private View content;
    private View centerView;
    private LinearLayout swapableContainer;
    private SimpleGestureFilter detector;
    /**
     * currentScroll is the x position this class last scrolled to, not one the user dragged to;
     * onSwipe compares it with centerLeft to tell which side is open.
     */
    private int currentScroll, centerLeft, centerTop;
    private SwapOptionViewListener mSwapOptionViewListener;
    private boolean isScrolledRight, isScrolledLeft;

    /**
     * Reads no attributes, so centerLayout stays 0 and no center view is added until setCenterView
     * is called.
     */
    public SwapableLayout(Context context) {
        super(context);
        mContext = context;
        setupView();
    }

    public SwapableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.SwapableLayout,
                0, 0);
        try {
            // Reads the centerLayout attribute as a layout id. 0 means none was given, and
            // setupView then adds no center view.
            centerLayout = a.getResourceId(R.styleable.SwapableLayout_centerLayout, 0);
        } finally {
            a.recycle();
        }
        setupView();
    }

    /**
     * Like the one-argument constructor, this one does not read centerLayout from the attributes.
     */
    public SwapableLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        setupView();
    }

    public View getCenterView() {
        return centerView;
    }

    /**
     * Throws if a center view exists already, for example one given through the centerLayout
     * attribute.
     */
    public void setCenterView(int centerLayout) throws Exception {
        if (this.centerView != null)
            throw new Exception("Center view has been already added. Only one center view is allowed. Please check your layout xml file if you have already added there.");
        this.centerView = inflateView(centerLayout);
        addCenterView(centerView);
    }

    /**
     * addCenterView replaces the view's layout params with a screen-wide width.
     */
    public void setCenterView(View view) throws Exception {
        if (this.centerView != null)
            throw new Exception("Center view has been already added. Only one center view is allowed. Please check your layout xml file if you have already added there.");
        addCenterView(view);
    }

    public void setSwapOptionViewListener(SwapOptionViewListener listener) {
        this.mSwapOptionViewListener = listener;
    }

    public void setLeftBtns(int[] swapableBtnViews) {
        // Clears earlier left ActionButtons before inserting the new set before the center view.
        removeActionBtns(true);
        for (int i = 0; i < swapableBtnViews.length; i++) {
            // Each layout's root must be an ActionButton, because the click handler casts the
            // clicked view to one.
            final View view = inflateView(swapableBtnViews[i]);
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mSwapOptionViewListener != null) {
                        mSwapOptionViewListener.onOptionViewClick((ActionButton) view);
                        reset();
                    }
                }
            });
            view.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            // Inserting at index i keeps the array's order and puts every left button ahead of the
            // center view.
            swapableContainer.addView(view, i);
        }
        // Unlike the ActionButton[] variant, this one does not measure a new centerLeft, so the
        // resting position stays as it was.
        requestLayout();
    }

    public void setLeftBtns(ActionButton[] actionButtons) {
        removeActionBtns(true);
        for (int i = 0; i < actionButtons.length; i++) {
            ActionButton actionButton = actionButtons[i];
            // Both listeners are set, so a click reported through ActionButton's own callback or
            // through a plain view click reaches the listener and scrolls back to rest.
            actionButton.setOnActionButtonClickListener(new ActionButton.OnActionButtonClickListener() {
                @Override
                public void onActionButtonClick(ActionButton actionButton) {
                    if (mSwapOptionViewListener != null) {
                        mSwapOptionViewListener.onOptionViewClick(actionButton);
                        reset();
                    }
                }
            });
            actionButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mSwapOptionViewListener != null) {
                        mSwapOptionViewListener.onOptionViewClick((ActionButton) view);
                        reset();
                    }
                }
            });
            actionButton.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            swapableContainer.addView(actionButton, i);
        }
        // Runs after the next layout pass, when centerView.getX() includes the width of the new
        // left buttons. If they take 200 px, centerLeft becomes 200 and reset scrolls there, which
        // hides them off screen.
        post(new Runnable() {
            @Override
            public void run() {
                if (centerView != null) {
                    centerLeft = (int) centerView.getX();
                    centerTop = (int) centerView.getY();
                    reset();
                }
            }
        });
    }

    public void setRightBtns(int[] swapableBtnViews) {
        // Clears earlier right ActionButtons before appending the new set after the center view.
        removeActionBtns(false);
        for (int i = 0; i < swapableBtnViews.length; i++) {
            final View view = inflateView(swapableBtnViews[i]);
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mSwapOptionViewListener != null) {
                        mSwapOptionViewListener.onOptionViewClick((ActionButton) view);
                        reset();
                    }
                }
            });
            view.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            // Appended at the end, after the center view. The resting position is not measured
            // again here.
            swapableContainer.addView(view);
        }
    }

    private void removeActionBtns(boolean left) {
        // Removes the ActionButtons of one side only: those before the center view for the left
        // side, those after it for the right side (every one when there is no center view), and
        // advances i only past other views, so the other side's buttons stay.
        int count = left ? swapableContainer.indexOfChild(centerView) : swapableContainer.getChildCount();
        for (int i = left ? 0 : swapableContainer.indexOfChild(centerView) + 1; i < count; ) {
            View childView = swapableContainer.getChildAt(i);
            if (childView instanceof ActionButton) {
                swapableContainer.removeView(childView);
                // Removing a child moves the later children down one index, so the end shrinks
                // while i stays on the same slot.
                count--;
            } else {
                i++;
            }
        }
    }

    /**
     * isRightOnly makes position 0 the resting position, for rows that have no left buttons to
     * hide.
     */
    public void setRightBtns(ActionButton[] actionButtons, final boolean isRightOnly) {
        removeActionBtns(false);
        for (int i = 0; i < actionButtons.length; i++) {
            ActionButton actionButton = actionButtons[i];
            actionButton.setOnActionButtonClickListener(new ActionButton.OnActionButtonClickListener() {
                @Override
                public void onActionButtonClick(ActionButton actionButton) {
                    if (mSwapOptionViewListener != null) {
                        mSwapOptionViewListener.onOptionViewClick(actionButton);
                        reset();
                    }
                }
            });
            actionButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mSwapOptionViewListener != null) {
                        mSwapOptionViewListener.onOptionViewClick((ActionButton) view);
                        reset();
                    }
                }
            });
            actionButton.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            swapableContainer.addView(actionButton);
        }
        post(new Runnable() {
            @Override
            public void run() {
                if (centerView != null) {
                    if (isRightOnly)
                        centerLeft = 0;
                    else
                        centerLeft = (int) centerView.getX();
                    centerTop = (int) centerView.getY();
                    reset();
                }
            }
        });
    }

    private void setupView() {
        deviceWidth = getContext().getResources().getDisplayMetrics().widthPixels;
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        content = inflater.inflate(R.layout.swapable_layout, this, true);
        // inflate attached swapable_layout to this view, so its first child is the scroll view,
        // and the scroll view's only child is the container that holds all the swapable views.
        horizontalScrollView = (HorizontalScrollView) getChildAt(0);
        swapableContainer = (LinearLayout) horizontalScrollView.getChildAt(0);
        // In the attribute constructor, centerLayout is set before this runs. The other
        // constructors leave it 0.
        if (centerLayout != 0) {
            addCenterView(inflateView(centerLayout));
        }
        detector = new SimpleGestureFilter(mContext, this);
    }

    /**
     * Scrolls to the resting position and brings currentScroll into line, so the next swipe is
     * judged from rest.
     */
    public void reset() {
        horizontalScrollView.scrollTo(centerLeft, centerTop);
        currentScroll = centerLeft;
    }

    private void addCenterView(View view) {
        this.centerView = view;
        // A width equal to the display width lets the center view fill the screen, which pushes
        // the buttons on either side out of view.
        view.setLayoutParams(new LayoutParams(deviceWidth, LayoutParams.WRAP_CONTENT));
        swapableContainer.addView(view);
    }

    private View inflateView(int viewLayoutRes) {
        // With a null root, the XML root's layout params are dropped. Every caller sets its own
        // params afterwards.
        return LayoutInflater.from(getContext()).inflate(viewLayoutRes, null, false);
    }

    // Direction codes as reported by SimpleGestureFilter
    @Override
    public void onSwipe(int direction) {
        // A swipe toward the side that is open returns to rest. Otherwise it opens the far side.
        // For example, with centerLeft 200 and currentScroll 0 (left buttons open), a left swipe
        // sees 0 < 200 and calls reset.
        switch (direction) {
            case SimpleGestureFilter.SWIPE_RIGHT: {
                if (currentScroll > centerLeft) {
                    reset();
                } else {
                    // Scroll position 0 is the start of the container, where the left buttons sit.
                    horizontalScrollView.scrollTo(
                            0,
                            swapableContainer.getScrollY());
                    currentScroll = 0;
                }
                break;
            }
            case SimpleGestureFilter.SWIPE_LEFT: {
                if (currentScroll < centerLeft) {
                    reset();
                } else {
                    // Scrolls 200 dp past the resting position, onto the right buttons. For example,
                    // at density factor 2.0 that is 400 px. It relies on
                    // Constants.deviceDensityFactor having been set already.
                    horizontalScrollView.scrollTo(
                            centerLeft + Utils.convertDpToPixel(Constants.deviceDensityFactor, 200),
                            swapableContainer.getScrollY());
                    currentScroll = centerLeft + Utils.convertDpToPixel(Constants.deviceDensityFactor, 200);
                }
                break;
            }
            case SimpleGestureFilter.SWIPE_RESET: {
                reset();
                break;
            }

            default:
                break;
        }
    }

    /**
     * Taps are ignored; only swipes move the layout.
     */
    @Override
    public void onDoubleTap() {

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The detector sees each event before normal dispatch, so swipes are caught even when a
        // child view handles the touch.
        this.detector.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onSingleTapUp() {

    }
}
