/*
 * Draws a vertical wheel with current at the centre and offset as the pixel scroll within one
 * item. Drags feed scrollBy, which keeps offset within half an item by moving current. On release,
 * settle animates to a whole-item offset that includes a fling estimate, then zeroes offset and
 * reports current. ACTION_DOWN cancels a running settle; a cancel flag keeps the cancelled
 * animation from re-enabling the sibling wheels or notifying the listener.
 */
package com.bs.baselib.listener;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

/**
 * A vertical wheel of items; the one in the middle is the current item. An item's text is its
 * getPickerViewText() when it has one, else toString(). While this wheel moves, the wheels given
 * to setWv are disabled (a disabled wheel ignores touches); they are enabled again when it stops,
 * just before the OnItemSelectedListener is told.
 */
public class WheelView extends View {
    /**
     * Five rows fit in the default height; onDraw also draws one more above and below for items
     * scrolling in.
     */
    private static final int VISIBLE_ITEMS = 5;

    private ArrayWheelAdapter adapter;
    private OnItemSelectedListener listener;
    private WheelView[] siblings = new WheelView[0];
    private boolean cyclic;
    private boolean hide;
    private int current;
    /** How far the items have moved up from the current item's centred position, in px. */
    private float offset;
    private float lastY;
    private VelocityTracker velocityTracker;
    private ValueAnimator animator;
    /**
     * 40dp per item; all scroll maths is in these pixels.
     */
    private final float itemHeight;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        paint.setTextSize(17 * density);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setStrokeWidth(density);
        itemHeight = 40 * density;
    }

    public void setAdapter(ArrayWheelAdapter adapter) {
        this.adapter = adapter;
        // Clamps the kept index to the new item range. With an empty adapter, min gives -1 and max
        // raises it to 0.
        current = Math.max(0, Math.min(current, count() - 1));
        offset = 0;
        invalidate();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    /** true hides the two lines that frame the current item. */
    public void setHide(boolean hide) {
        this.hide = hide;
        invalidate();
    }

    public void setWv(WheelView a, WheelView b) {
        siblings = new WheelView[]{a, b};
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public void setCurrentItem(int index) {
        current = Math.max(0, Math.min(index, count() - 1));
        offset = 0;
        invalidate();
    }

    public int getCurrentItem() {
        return current;
    }

    private int count() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private String textOf(int index) {
        Object item = adapter.getItem(index);
        if (item == null) return "";
        try {
            // Any failure, such as no getPickerViewText method, falls back to toString().
            Object text = item.getClass().getMethod("getPickerViewText").invoke(item);
            return text == null ? "" : text.toString();
        } catch (Exception e) {
            return item.toString();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The default height is 5 × 40dp = 200dp, unless the spec forces another size.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (itemHeight * VISIBLE_ITEMS), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int n = count();
        float centerY = getHeight() / 2f;
        if (!hide) {
            paint.setColor(0xFFD5D5D5);
            canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, paint);
            canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, paint);
        }
        if (n == 0) return;
        Paint.FontMetrics fm = paint.getFontMetrics();
        for (int i = -VISIBLE_ITEMS / 2 - 1; i <= VISIBLE_ITEMS / 2 + 1; i++) {
            int index = current + i;
            if (cyclic) {
                // Wraps negative indices: with n=10, current 0 and i=-2, ((-2 % 10) + 10) % 10 =
                // 8.
                index = ((index % n) + n) % n;
            } else if (index < 0 || index >= n) {
                continue;
            }
            // A positive offset moves every item up by that many pixels.
            float y = centerY + i * itemHeight - offset;
            // Only the item within half an item of the centre is drawn dark.
            paint.setColor(Math.abs(y - centerY) < itemHeight / 2 ? 0xFF2A2A2A : 0xFFAFAFAF);
            // Shifts the baseline by the text's mid-height so the text is vertically centred on y.
            canvas.drawText(textOf(index), getWidth() / 2f, y - (fm.ascent + fm.descent) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled wheel also ignores touches while a sibling moves, which is what setWv relies
        // on.
        if (!isEnabled() || count() == 0) return false;
        if (velocityTracker == null) velocityTracker = VelocityTracker.obtain();
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Stops a running settle so the finger takes over from the current offset.
                if (animator != null) animator.cancel();
                for (WheelView w : siblings) w.setEnabled(false);
                // Keeps a scrolling parent from taking over the vertical drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // lastY holds the previous event's y, so dragging up gives a positive dy and moves
                // the items up.
                scrollBy(lastY - event.getY());
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                velocityTracker.computeCurrentVelocity(1000);
                // Projects a quarter second of travel; the sign is flipped because an upward
                // finger velocity is negative but must raise offset.
                float fling = -velocityTracker.getYVelocity() * 0.25f;
                velocityTracker.recycle();
                velocityTracker = null;
                // Rounds to the nearest whole item. With itemHeight 120, offset 30 and fling 200:
                // 230/120 ≈ 1.92 rounds to 2, so the target is 240 and the wheel moves two items.
                settle(Math.round((offset + fling) / itemHeight) * itemHeight);
                break;
        }
        // Updated on every event, including DOWN, so the first MOVE measures from the touch point.
        lastY = event.getY();
        return true;
    }

    /** Moves the items up by dy px, changing the current item as items pass the middle. */
    private void scrollBy(float dy) {
        int n = count();
        offset += dy;
        // Each time offset passes half an item, current advances and offset drops by one item.
        // With itemHeight 120, an offset of 150 becomes current+1 with an offset of 30.
        while (offset > itemHeight / 2) {
            // Without cycling, the wheel stops half an item past the last item.
            if (!cyclic && current == n - 1) { offset = Math.min(offset, itemHeight / 2); break; }
            // The modulo only wraps in cyclic mode; otherwise current is below n-1 here.
            current = (current + 1) % n;
            offset -= itemHeight;
        }
        while (offset < -itemHeight / 2) {
            // The same clamp at the first item when scrolling down.
            if (!cyclic && current == 0) { offset = Math.max(offset, -itemHeight / 2); break; }
            current = (current - 1 + n) % n;
            offset += itemHeight;
        }
        invalidate();
    }

    private void settle(float target) {
        animator = ValueAnimator.ofFloat(offset, target);
        // 150ms plus 1ms per 2px, capped at 600ms: a 240px move takes 270ms.
        animator.setDuration(Math.min(600, 150 + (long) Math.abs(target - offset) / 2));
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            // The animator runs in absolute offsets, but scrollBy changes offset and current as
            // items pass, so only the step since the last frame is applied.
            float last = offset;

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                scrollBy(value - last);
                last = value;
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            // onAnimationEnd also runs after cancel, so this flag keeps a cancelled settle from
            // finishing.
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (cancelled) return;
                // Clears any rounding left after the last frame so the current item sits exactly
                // at the centre.
                offset = 0;
                invalidate();
                // Siblings are enabled before the listener runs, so the listener may change them.
                for (WheelView w : siblings) w.setEnabled(true);
                if (listener != null) listener.onItemSelected(current);
            }
        });
        animator.start();
    }
}
