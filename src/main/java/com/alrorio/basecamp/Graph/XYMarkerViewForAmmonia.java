/*
 * Draws a popup over a highlighted chart point with its NH3 value in mg/L and a time from the
 * given x formatter. The same label is used whatever the highlight's data set.
 */
package com.alrorio.basecamp.Graph;

import android.content.Context;
import android.widget.TextView;

import com.alrorio.basecamp.R;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

import java.text.DecimalFormat;

public class XYMarkerViewForAmmonia extends MarkerView {

    private final TextView txtValue;
    private final TextView txtTime;
    private final ValueFormatter xAxisValueFormatter;

    private final DecimalFormat format;

    /**
     * Inflates custom_marker_view and keeps the formatter used to turn entry x values into the
     * time text.
     */
    public XYMarkerViewForAmmonia(Context context, ValueFormatter xAxisValueFormatter) {
        super(context, R.layout.custom_marker_view);

        this.xAxisValueFormatter = xAxisValueFormatter;
        txtValue = findViewById(R.id.txtValue);
        txtTime = findViewById(R.id.txtTime);
        format = new DecimalFormat("###");
    }


    @Override
    public void refreshContent(Entry e, Highlight highlight) {
            // Adds the unit to the float's text form, so 0.5 shows as "0.5 mg/L".
            txtValue.setText(String.format("NH3: %s",e.getY()+" mg/L"));
            txtTime.setText(String.format("Time: %s", xAxisValueFormatter.getFormattedValue(e.getX())));

        // Calling the base last makes the marker re-measure with the text just set.
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        // Shifts the popup left by half its width and up by its full height; 90 by 40 gives (-45,
        // -40).
        return new MPPointF(-(getWidth() / 2), -getHeight());
    }
}
