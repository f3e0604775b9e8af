// Stand-in for the MPAndroidChart library (not on Maven Central): keeps what the app gives it, draws nothing.
package com.github.mikephil.charting.components;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

/**
 * The view shown over a touched value: the layout it is given, refreshed for that value.
 */
public class MarkerView extends RelativeLayout {

    public MarkerView(Context context, int layoutResource) {
        super(context);
        LayoutInflater.from(context).inflate(layoutResource, this);
    }

    /**
     * Neither method does anything here, while MPAndroidChart keeps the chart and measures and
     * lays out the view on refresh.
     */
    public void setChartView(LineChart chart) { }

    public void refreshContent(Entry e, Highlight highlight) { }

    public MPPointF getOffset() {
        return new MPPointF(0, 0);
    }
}
