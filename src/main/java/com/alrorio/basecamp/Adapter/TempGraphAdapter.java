/*
 * Binds each device's temperature history to one row of a RecyclerView, with a line chart, the
 * latest reading and an online/offline dot. For each row, onBindViewHolder copies that device's
 * time and temperature strings into two shared static lists, builds chart entries indexed by
 * position, and hands the time strings to MyXAxisValueFormatter and XYMarkerViewForTemp so axis
 * labels and markers line up with entry indices. The last temperature in the list becomes the
 * headline reading, rounded to two decimals. Because the static lists are cleared and refilled on
 * every bind, they only ever hold the row currently being bound.
 */
package com.alrorio.basecamp.Adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.alrorio.basecamp.Graph.MyXAxisValueFormatter;
import com.alrorio.basecamp.Graph.MyYAxisValueFormatter;
import com.alrorio.basecamp.Graph.XYMarkerViewForTemp;
import com.alrorio.basecamp.Model.AssetsDataListGraphResponse;
import com.alrorio.basecamp.R;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.List;

public class TempGraphAdapter extends RecyclerView.Adapter<TempGraphAdapter.MyViewHolder> {

    /**
     * Static, so every adapter instance shares these two lists; each bind clears and refills them,
     * and the last bound row's values remain until the next bind.
     */
    private static List<String> x_axis_time = new ArrayList<>(), y_axis_temp = new ArrayList<>();
    private Context context;
    private List<AssetsDataListGraphResponse.Data> assetsDataListGraphResponseList;

    public TempGraphAdapter(Context context, List<AssetsDataListGraphResponse.Data> assetsDataListGraphResponseList) {
        this.context = context;
        this.assetsDataListGraphResponseList = assetsDataListGraphResponseList;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_graph_for_temp, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

        // The device name is set before the null check below, so it reads from the list even when
        // that branch would report no data.
        holder.txtPondDeviceId.setText(assetsDataListGraphResponseList.get(position).getDeviceName());

        ArrayList<Entry> dataValuesTemp = new ArrayList<>();
        x_axis_time.clear();
        y_axis_temp.clear();
        if (assetsDataListGraphResponseList != null) {
            // Loops over the time list's length and reads the temperature list at the same index,
            // so the temperature list must be at least as long as the time list or get(i) throws.
            for (int i = 0; i < assetsDataListGraphResponseList.get(position).getTime().size(); i++) {

                // The lists were just cleared, so add(i, …) appends in order and index i matches
                // the entry's x value.
                x_axis_time.add(i, assetsDataListGraphResponseList.get(position).getTime().get(i));
                y_axis_temp.add(i, assetsDataListGraphResponseList.get(position).getTemp().get(i));
                if (x_axis_time != null && y_axis_temp != null) {
                    // Each point's x is its position in the list, not a time value;
                    // Float.parseFloat throws NumberFormatException on a non-numeric temperature
                    // string.
                    dataValuesTemp.add(new Entry(i, Float.parseFloat(y_axis_temp.get(i))));

                } else {
                    Toast.makeText(context, "no graph value", Toast.LENGTH_SHORT).show();
                }
            }

            // With an empty time list no entries are built, so this branch shows a toast and
            // blanks the texts while the chart below still receives an empty data set.
            if (!assetsDataListGraphResponseList.isEmpty() && !y_axis_temp.isEmpty()) {
                // The last element is taken as the current reading, on the assumption that the
                // lists run in time order.
                String temp = y_axis_temp.get(y_axis_temp.size() - 1);
                // Rounds to two decimals by scaling: "21.456" gives 2145.6, which rounds to 2146,
                // then divides back to 21.46.
                double roundTemp = Math.round(Double.valueOf(temp) * 100.0) / 100.0;
                holder.txtCurrentDateTimeId.setText(assetsDataListGraphResponseList.get(position).getDateTime());
                holder.txtTemp.setText(roundTemp + " °C");
            } else {
                Toast.makeText(context, "Data Not Found!!!", Toast.LENGTH_SHORT).show();
                holder.txtCurrentDateTimeId.setText("");
                holder.txtTemp.setText("");
            }

        } else {
            Toast.makeText(context, "no data found", Toast.LENGTH_SHORT).show();
        }

        // A null label is fine here because the legend is disabled further down.
        LineDataSet lineDataSet1 = new LineDataSet(dataValuesTemp, null);
        lineDataSet1.setColors(new int[]{context.getResources().getColor(R.color.graph_temp_start_color)});
        lineDataSet1.setCircleColor((context.getResources().getColor(R.color.graph_temp_start_color)));
        lineDataSet1.setCircleHoleColor(context.getResources().getColor(R.color.graph_temp_start_color));
        lineDataSet1.setMode(LineDataSet.Mode.LINEAR);
        lineDataSet1.setDrawFilled(false);
        lineDataSet1.setDrawCircles(true);
        lineDataSet1.setLineWidth(3);
        lineDataSet1.setDrawValues(false);
        lineDataSet1.setCircleRadius(2);
        Drawable drawable = ContextCompat.getDrawable(context, R.drawable.temp_data_color);
        lineDataSet1.setFillDrawable(drawable);

        List<ILineDataSet> iLineDataSets = new ArrayList<>();

        iLineDataSets.add(lineDataSet1);


        LineData lineData = new LineData(iLineDataSets);
        // Only the left axis keeps labels, so the right axis is hidden to avoid duplicate scales.
        holder.line_chart_temp.getAxisRight().setEnabled(false);
        holder.line_chart_temp.setData(lineData);
        holder.line_chart_temp.invalidate();
        holder.line_chart_temp.setExtraBottomOffset(5f);
        holder.line_chart_temp.setExtraRightOffset(20f);
        holder.line_chart_temp.setExtraLeftOffset(10f);
        // Double-tap zoom and vertical pinch zoom are both off, so the user can only scale along
        // the time axis.
        holder.line_chart_temp.setDoubleTapToZoomEnabled(false); // zoom disable
        holder.line_chart_temp.setScaleYEnabled(false); //for vertical zoom (false)

        //remove legend from below
        Legend legend = holder.line_chart_temp.getLegend();
        legend.setEnabled(false);

        // The labels are passed in entry-index order, so label k belongs to the point with x = k.
        String[] values = x_axis_time.toArray(new String[x_axis_time.size()]);
        MyXAxisValueFormatter xAxisValueFormatter = new MyXAxisValueFormatter(values);

        //   remove description from below
        Description description = new Description();
        description.setEnabled(false);
        holder.line_chart_temp.setDescription(description);

        XAxis xAxis = holder.line_chart_temp.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(true);
        xAxis.setValueFormatter(xAxisValueFormatter);
        xAxis.setTextColor(context.getResources().getColor(R.color.black));
        xAxis.setTextSize(12);
        // Granularity 1 keeps x-axis steps at whole indices, so each tick maps to exactly one time
        // label rather than an in-between fraction.
        xAxis.setGranularity(1f);
        xAxis.setLabelRotationAngle(-20);


        //-----------------------------ONLY FOR LEFT AXIS---------------------------------------
        MyYAxisValueFormatter yAxisTempValueFormatter = new MyYAxisValueFormatter();

        YAxis yAxisLeft = holder.line_chart_temp.getAxisLeft();

        yAxisLeft.setValueFormatter(yAxisTempValueFormatter);
        // The left axis always starts at 0 °C instead of fitting the lowest reading.
        yAxisLeft.setAxisMinimum(0f);

        yAxisLeft.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);

        yAxisLeft.setTextColor(context.getResources().getColor(R.color.black));
        yAxisLeft.setTextSize(12);
        //-----------------------------ONLY FOR LEFT AXIS---------------------------------------

        XYMarkerViewForTemp mv = new XYMarkerViewForTemp(context, xAxisValueFormatter);
        // The marker needs the chart reference to keep its popup inside the chart bounds.
        mv.setChartView(holder.line_chart_temp); // For bounds control
        holder.line_chart_temp.setMarker(mv); // Set the marker to the chart

        // Only "Online", "Offline" and "Problem" change the dot; any other status leaves imgDot
        // showing whatever image the recycled holder last had.
        if (assetsDataListGraphResponseList.get(position).getStatus().equals("Online")) {
            holder.imgDot.setImageResource(R.drawable.ic_onlione);
        } else if (assetsDataListGraphResponseList.get(position).getStatus().equals("Offline") || assetsDataListGraphResponseList.get(position).getStatus().equals("Problem")) {
            holder.imgDot.setImageResource(R.drawable.ic_offline);
        }


    }

    @Override
    public int getItemCount() {
        // One row per device entry in the list passed to the constructor.
        return assetsDataListGraphResponseList.size();
    }

    /**
     * Caches the row's views from layout_graph_for_temp once, so binding does not repeat
     * findViewById.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView txtPondDeviceId;
        LineChart line_chart_temp;
        ImageView imgDot;
        TextView txtCurrentDateTimeId;
        TextView txtTemp;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            txtPondDeviceId = itemView.findViewById(R.id.txtPondDeviceId);
            line_chart_temp = itemView.findViewById(R.id.line_chart_temp);
            imgDot = itemView.findViewById(R.id.imgDot);
            txtCurrentDateTimeId = itemView.findViewById(R.id.txtCurrentDateTimeId);
            txtTemp = itemView.findViewById(R.id.txtTemp);
        }
    }
}
