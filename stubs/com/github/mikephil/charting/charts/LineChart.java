// Stand-in for the MPAndroidChart library (not on Maven Central): keeps what the app gives it, draws nothing.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.LineData;

public class LineChart extends View {
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Legend legend = new Legend();
    private Description description = new Description();
    private LineData data;
    private MarkerView marker;

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XAxis getXAxis() { return xAxis; }
    public YAxis getAxisLeft() { return axisLeft; }
    public YAxis getAxisRight() { return axisRight; }
    public Legend getLegend() { return legend; }
    public void setDescription(Description description) { this.description = description; }
    /**
     * Only stores the data, while MPAndroidChart also recalculates and redraws the chart here.
     */
    public void setData(LineData data) { this.data = data; }
    public LineData getData() { return data; }
    public void setMarker(MarkerView marker) { this.marker = marker; }
    /**
     * These setters ignore their argument, unlike MPAndroidChart, where they change padding and
     * touch gestures.
     */
    public void setExtraBottomOffset(float offset) { }
    public void setExtraRightOffset(float offset) { }
    public void setExtraLeftOffset(float offset) { }
    public void setDoubleTapToZoomEnabled(boolean enabled) { }
    public void setScaleYEnabled(boolean enabled) { }
}
