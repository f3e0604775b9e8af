// Stand-in for the MPAndroidChart library (not on Maven Central): keeps what the app gives it, draws nothing.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.ValueFormatter;

public abstract class AxisBase extends ComponentBase {
    private ValueFormatter valueFormatter;

    public void setValueFormatter(ValueFormatter valueFormatter) { this.valueFormatter = valueFormatter; }
    /**
     * These three ignore their argument, unlike MPAndroidChart.
     */
    public void setDrawGridLines(boolean enabled) { }
    public void setGranularity(float granularity) { }
    public void setAxisMinimum(float min) { }
}
