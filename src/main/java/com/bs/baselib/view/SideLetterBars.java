/*
 * Divides its height into equal cells, one per letter. onDraw paints each letter centred in its
 * cell, with the chosen one in a second colour. onTouchEvent maps the finger's y to a cell and
 * fires the listener and updates the overlay only when the cell changes. It clears the choice on
 * lift or cancel. The overlay and the listener are both optional.
 */
package com.bs.baselib.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * A vertical index of the letters A-Z and "#". Touching it reports the letter under the finger
 * (each time it changes) and shows that letter in the overlay until the finger lifts.
 */
public class SideLetterBars extends View {
    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L",
            "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    public interface OnLetterChangedListener {
        void onLetterChanged(String letter);
    }

    private OnLetterChangedListener listener;
    private TextView overlay;
    /**
     * -1 means no letter is touched.
     */
    private int choose = -1;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SideLetterBars(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setOverlay(TextView overlay) {
        this.overlay = overlay;
    }

    public void setOnLetterChangedListener(OnLetterChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = (float) getHeight() / LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(i == choose ? 0xFFD72017 : 0xFF666666);
            // ascent is negative, so this baseline centres the text vertically; for example, cell
            // 20, ascent -11 and descent 3 give 14 into the cell.
            canvas.drawText(LETTERS[i], getWidth() / 2f, cell * i + (cell - paint.ascent() - paint.descent()) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // For example, height 540 and y 100 give 100/540*27 = 5.0, which is "F".
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        // Clamped so a finger dragged above or below the view still maps to "A" or "#".
        index = Math.max(0, Math.min(index, LETTERS.length - 1));
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                choose = -1;
                if (overlay != null) overlay.setVisibility(GONE);
                break;
            default:
                // An unchanged cell fires nothing, so moves within one letter do not repeat the
                // callback.
                if (index != choose) {
                    choose = index;
                    if (listener != null) listener.onLetterChanged(LETTERS[index]);
                    if (overlay != null) {
                        overlay.setText(LETTERS[index]);
                        overlay.setVisibility(VISIBLE);
                    }
                }
        }
        invalidate();
        // Consumes every event so later move events keep arriving at this view.
        return true;
    }
}
