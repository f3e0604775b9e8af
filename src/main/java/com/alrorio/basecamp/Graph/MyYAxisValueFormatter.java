/*
 * Formats axis values as whole numbers with thousands grouping, so 1234.6 becomes "1,235" where
 * the locale groups with commas.
 */
package com.alrorio.basecamp.Graph;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.text.DecimalFormat;

public class MyYAxisValueFormatter extends ValueFormatter {

    private final DecimalFormat mFormat;

    public MyYAxisValueFormatter() {
        mFormat = new DecimalFormat("###,###,###,##0");
    }

    @Override
    public String getFormattedValue(final float value) {
        return mFormat.format(value);
    }

}
