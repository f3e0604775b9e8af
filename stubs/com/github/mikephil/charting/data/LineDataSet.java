// Stand-in for the MPAndroidChart library (not on Maven Central): keeps what the app gives it, draws nothing.
package com.github.mikephil.charting.data;

import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

public class LineDataSet implements ILineDataSet {
    public enum Mode { LINEAR }

    private final List<Entry> values;

    /**
     * The label is dropped, while MPAndroidChart keeps it for the legend.
     */
    public LineDataSet(List<Entry> values, String label) {
        this.values = values;
    }

    @Override
    public List<Entry> getValues() { return values; }

    /**
     * These setters ignore their argument, unlike MPAndroidChart.
     */
    public void setColors(int... colors) { }
    public void setCircleColor(int color) { }
    public void setCircleHoleColor(int color) { }
    public void setMode(Mode mode) { }
    public void setDrawFilled(boolean filled) { }
    public void setDrawCircles(boolean enabled) { }
    public void setLineWidth(float width) { }
    public void setDrawValues(boolean enabled) { }
    public void setCircleRadius(float radius) { }
    public void setFillDrawable(Drawable drawable) { }
}
