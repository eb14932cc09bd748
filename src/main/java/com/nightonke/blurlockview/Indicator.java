/*
 * Shows a row of dots that mark how many password characters have been entered. setPasswordLength
 * builds the dots and the array, and must run before selectNext, deselectLast or clearSelection,
 * since all three read that array.
 */
package com.nightonke.blurlockview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class Indicator extends LinearLayout {

    private Dot[] indicators;

    /**
     * Number of leading dots now selected. The guards in selectNext and deselectLast keep it
     * between 0 and the array length.
     */
    private int selectedCount = 0;

    public Indicator(Context context) {
        super(context);
    }

    public Indicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPasswordLength(int length) {
        removeAllViews();
        selectedCount = 0;
        indicators = new Dot[length];
        Dot indicator;
        LayoutParams params;
        for(int i = 0; i < length; i++) {
            indicator = new Dot(getContext());
            indicator.setBackgroundResource(R.drawable.indicator_background);
            // Size and margins are raw pixel values and are not scaled for screen density. With
            // length 4, the row needs 4 * (30 + 20 + 20) = 280 pixels of width.
            params = new LayoutParams(30, 30);
            params.setMargins(20, 10, 20, 10);
            addView(indicator, params);
            indicators[i] = indicator;
        }
    }

    public void selectNext() {
        if(selectedCount==indicators.length)
            return;
        indicators[selectedCount++].setSelected(true);
    }

    public void deselectLast() {
        if(selectedCount==0)
            return;
        indicators[--selectedCount].setSelected(false);
    }

    public void clearSelection() {
        selectedCount = 0;
        for(int i = 0; i<indicators.length; i++) {
            indicators[i].setSelected(false);
        }
    }

}
