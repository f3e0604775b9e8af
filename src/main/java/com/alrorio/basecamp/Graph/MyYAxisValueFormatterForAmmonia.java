/*
 * Formats axis values with exactly two decimals and thousands grouping, so 0.456 shows as "0.46"
 * and 1234.5 shows as "1,234.50".
 */
package com.alrorio.basecamp.Graph;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.text.DecimalFormat;

public class MyYAxisValueFormatterForAmmonia extends ValueFormatter {

    private final DecimalFormat mFormat;

    public MyYAxisValueFormatterForAmmonia() {
        mFormat = new DecimalFormat("###,###,###,##0.00");
    }

    @Override
    public String getFormattedValue(final float value) {
        return mFormat.format(value);
    }

}
