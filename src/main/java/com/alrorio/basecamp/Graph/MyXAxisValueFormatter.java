/*
 * Chart axis formatter that maps each x position to the time label at that index.
 */
package com.alrorio.basecamp.Graph;

import com.github.mikephil.charting.formatter.ValueFormatter;

/**
 * Labels the x axis, whose values are sample indexes, with the time string of each sample.
 */
public class MyXAxisValueFormatter extends ValueFormatter {

    private final String[] mValues;

    public MyXAxisValueFormatter(String[] values) {
        this.mValues = values;
    }

    @Override
    public String getFormattedValue(float value) {
        // The chart may ask for positions before the first or after the last sample; those have no
        // label.
        int index = Math.round(value);
        // Math.round maps 2.4 to index 2 and 2.6 to 3, so a position between samples takes the
        // nearest label, and -0.4 rounds to 0.
        return index >= 0 && index < mValues.length ? mValues[index] : "";
    }
}
