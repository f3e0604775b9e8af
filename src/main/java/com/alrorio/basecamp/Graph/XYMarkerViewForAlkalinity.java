/*
 * Draws a popup over a highlighted chart point that shows the alkalinity value in mg/L and a time
 * label. The chart calls refreshContent with the touched entry, then getOffset to place the view.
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

public class XYMarkerViewForAlkalinity extends MarkerView {

    private final TextView txtValue;
    private final TextView txtTime;
    private final ValueFormatter xAxisValueFormatter;

    private final DecimalFormat format;

    /**
     * Inflates custom_marker_view; the given x formatter converts entry x values into the time
     * text.
     */
    public XYMarkerViewForAlkalinity(Context context, ValueFormatter xAxisValueFormatter) {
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
        // The raw float is joined as text, so a value of 120 shows as "120.0 mg/L".
        txtValue.setText(String.format("Alkalinity: %s",e.getY()+" mg/L"));
        txtTime.setText(String.format("Time: %s", xAxisValueFormatter.getFormattedValue(e.getX())));
        // The base call comes last so the marker is measured after the new text is set.
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        // Integer halving centers the marker over the point and puts its bottom edge there; width
        // 201 and height 80 give (-100, -80).
        return new MPPointF(-(getWidth() / 2), -getHeight());
    }
}
