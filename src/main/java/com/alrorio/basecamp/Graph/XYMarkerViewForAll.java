/*
 * Draws one popup over a highlighted point on a chart with several data sets. The label and unit
 * are chosen by the data set index, and the time text comes from the given x formatter. The chart
 * calls refreshContent on each highlight, then getOffset.
 */
package com.alrorio.basecamp.Graph;

import android.content.Context;
import android.util.Log;
import android.widget.TextView;

import com.alrorio.basecamp.R;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

import java.text.DecimalFormat;

public class XYMarkerViewForAll extends MarkerView {

    private final TextView txtValue;
    private final TextView txtTime;
    private final ValueFormatter xAxisValueFormatter;

    private final DecimalFormat format;

    public XYMarkerViewForAll(Context context, ValueFormatter xAxisValueFormatter) {
        super(context, R.layout.custom_marker_view);

        this.xAxisValueFormatter = xAxisValueFormatter;
        txtValue = findViewById(R.id.txtValue);
        txtTime = findViewById(R.id.txtTime);
        format = new DecimalFormat("###");
    }


    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // Logs the entry and highlight at error level on every refresh.
        Log.e("value: ", "" +e+highlight);
        // Data set indexes 0 to 4 map to TDS, temperature, pH, NH3 and DO, so the chart's sets
        // must be added in that order. Any other index leaves the previous text in place.
        if(highlight.getDataSetIndex()==0) {
            txtValue.setText(String.format("TDS: %s",e.getY()+" mg/L"));
            txtTime.setText(String.format("Time: %s", xAxisValueFormatter.getFormattedValue(e.getX())));
        }
        else if(highlight.getDataSetIndex()==1) {
            txtValue.setText(String.format("Temp: %s",e.getY()+" °C"));
            txtTime.setText(String.format("Time: %s", xAxisValueFormatter.getFormattedValue(e.getX())));
        }
        else if(highlight.getDataSetIndex()==2) {
            // pH and NH3 have no unit; a value of 7 shows as "7.0".
            txtValue.setText(String.format("pH: %s",e.getY()));
            txtTime.setText(String.format("Time: %s", xAxisValueFormatter.getFormattedValue(e.getX())));
        }
        else if(highlight.getDataSetIndex()==3) {
            txtValue.setText(String.format("NH3: %s",e.getY()));
            txtTime.setText(String.format("Time: %s", xAxisValueFormatter.getFormattedValue(e.getX())));
        }
        else if(highlight.getDataSetIndex()==4) {
            txtValue.setText(String.format("DO: %s",e.getY()+" ppm"));
            txtTime.setText(String.format("Time: %s", xAxisValueFormatter.getFormattedValue(e.getX())));
        }

        // The base call runs after the text is set, so the marker's size matches the new content.
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        // Centers the popup over the point with its bottom edge on it; for example, width 150 and
        // height 60 give (-75, -60).
        return new MPPointF(-(getWidth() / 2), -getHeight());
    }
}
