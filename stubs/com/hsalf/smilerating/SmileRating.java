/*
 * Stand-in for the SmileRating view, which no registry here serves: a row of five faces, from
 * terrible to great. Tapping one selects it and tells the listener which face it is and whether
 * it was already the selected one.
 */
package com.hsalf.smilerating;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SmileRating extends LinearLayout {
    public static final int TERRIBLE = 0;
    public static final int BAD = 1;
    public static final int OKAY = 2;
    public static final int GOOD = 3;
    public static final int GREAT = 4;
    private static final String[] FACES = {"Terrible", "Bad", "Okay", "Good", "Great"};

    public interface OnSmileySelectionListener {
        void onSmileySelected(int smiley, boolean reselected);
    }

    private OnSmileySelectionListener listener;
    private int selected = -1;

    public SmileRating(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = TERRIBLE; i <= GREAT; i++) {
            final int smiley = i;
            // Each face in this stub is a plain text label added to a LinearLayout row, unlike the
            // library's SmileRating, which draws its smiley faces itself on a canvas.
            TextView face = new TextView(context);
            face.setText(FACES[i]);
            face.setGravity(Gravity.CENTER);
            face.setTextColor(Color.BLACK);
            face.setPadding(16, 24, 16, 24);
            face.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(smiley);
                }
            });
            addView(face);
        }
        select(-1);
    }

    private void select(int smiley) {
        boolean reselected = smiley == selected;
        selected = smiley;
        for (int i = TERRIBLE; i <= GREAT; i++) {
            TextView face = (TextView) getChildAt(i);
            face.setBackgroundColor(i == selected ? Color.rgb(0xFF, 0xC1, 0x07) : Color.rgb(0xEE, 0xEE, 0xEE));
        }
        if (smiley >= TERRIBLE && listener != null) {
            listener.onSmileySelected(smiley, reselected);
        }
    }

    public void setOnSmileySelectionListener(OnSmileySelectionListener listener) {
        this.listener = listener;
    }
}
