/*
 * Builds one card per device record in a RecyclerView, showing the device name, a status dot, the
 * latest alkalinity reading with its time, and a line chart of alkalinity over time.
 * onBindViewHolder copies the record's time and alkalinity strings into two static lists and turns
 * each reading into a chart point whose x value is its index. It then styles the chart and
 * attaches an x-axis formatter and a marker, both built from an array copy of the time labels. The
 * static lists are cleared on every bind, so they only ever hold the row bound most recently.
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

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.alrorio.basecamp.Graph.MyXAxisValueFormatter;
import com.alrorio.basecamp.Graph.MyYAxisValueFormatter;
import com.alrorio.basecamp.Graph.XYMarkerViewForAlkalinity;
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
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.List;

public class AlkalinityGraphAdapter extends RecyclerView.Adapter<AlkalinityGraphAdapter.MyViewHolder> {
    private Context context;
    /**
     * Shared by every adapter instance and every row; onBindViewHolder clears and refills them, so
     * their contents are only valid during the current bind.
     */
    private static List<String> x_axis_time = new ArrayList<>();
    private static List<String> y_axis_alkalinity = new ArrayList<>();
    /**
     * Held as given, not copied; getItemCount takes the row count from its size.
     */
    private List<AssetsDataListGraphResponse.Data> assetsDataListGraphResponseList;

    public AlkalinityGraphAdapter(Context context, List<AssetsDataListGraphResponse.Data> assetsDataListGraphResponseList) {
        this.context = context;
        this.assetsDataListGraphResponseList = assetsDataListGraphResponseList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_graph_for_alkalinity, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        holder.txtPondDeviceId.setText(assetsDataListGraphResponseList.get(position).getDeviceName());

        ArrayList<Entry> dataValuesAlkalinity = new ArrayList<>();

        // Without these clears, the previous row's labels and values would remain and shift every
        // index in the loop below.
        x_axis_time.clear();
        y_axis_alkalinity.clear();

        if (assetsDataListGraphResponseList != null) {
            // Runs once per time label and reads the alkalinity list at the same index, so that
            // list must be at least as long or get throws IndexOutOfBoundsException. Example:
            // times [t0, t1, t2] give points with x = 0, 1, 2, which the x-axis formatter maps
            // back to t0, t1 and t2.
            for (int i = 0; i < assetsDataListGraphResponseList.get(position).getTime().size(); i++) {
                x_axis_time.add(i, assetsDataListGraphResponseList.get(position).getTime().get(i));
                y_axis_alkalinity.add(i, assetsDataListGraphResponseList.get(position).getAlkalinity().get(i));

                if (x_axis_time != null && y_axis_alkalinity != null) {
                    // Float.parseFloat throws NumberFormatException on a non-numeric reading,
                    // which aborts the whole bind.
                    dataValuesAlkalinity.add(new Entry(i, Float.parseFloat(y_axis_alkalinity.get(i))));
                } else {
                    Toast.makeText(context, "no graph value", Toast.LENGTH_SHORT).show();
                }
            }

            // The last reading in the list is shown as the current value, rounded to two decimals.
            // Example: "7.456" becomes 745.6, rounds to 746, then 7.46, shown as "7.46 mg/L"; a
            // whole number such as 7 is shown as "7.0 mg/L".
            if (!assetsDataListGraphResponseList.isEmpty() && !y_axis_alkalinity.isEmpty()) {
                String alkaR = y_axis_alkalinity.get(y_axis_alkalinity.size() - 1);
                double value = (Double.valueOf(alkaR));
                double roundValue = Math.round(value * 100.0) / 100.0;

                holder.txtCurrentDateTimeId.setText(assetsDataListGraphResponseList.get(position).getDateTime());
                holder.txtAlkalinity.setText(roundValue + " mg/L");
            } else {
                Toast.makeText(context, "Data Not Found!!!", Toast.LENGTH_SHORT).show();
                // Clearing the text keeps a recycled holder from still showing another row's
                // reading.
                holder.txtCurrentDateTimeId.setText("");
                holder.txtAlkalinity.setText("");
            }

        } else {
            Toast.makeText(context, "no data found", Toast.LENGTH_SHORT).show();
        }

        // The label is null, and the legend is disabled below, so no name is shown for the series.
        LineDataSet alkalinityLineDataSet = new LineDataSet(dataValuesAlkalinity, null);
        alkalinityLineDataSet.setColors((new int[]{context.getResources().getColor(R.color.graph_alkalinity_start_color)}));
        alkalinityLineDataSet.setCircleColor(context.getResources().getColor(R.color.graph_alkalinity_start_color));
        alkalinityLineDataSet.setCircleHoleColor(context.getResources().getColor(R.color.graph_alkalinity_start_color));
        alkalinityLineDataSet.setMode(LineDataSet.Mode.LINEAR);
        alkalinityLineDataSet.setDrawFilled(false);
        alkalinityLineDataSet.setDrawCircles(true);
        alkalinityLineDataSet.setLineWidth(3f);
        alkalinityLineDataSet.setDrawValues(false);
        alkalinityLineDataSet.setCircleRadius(2f);

        Drawable drawableAlkalinity = ContextCompat.getDrawable(context, R.drawable.alkalinity_data_color);
        alkalinityLineDataSet.setFillDrawable(drawableAlkalinity);

        ArrayList<ILineDataSet> dataSets = new ArrayList<>();
        dataSets.add(alkalinityLineDataSet);

        LineData data = new LineData(dataSets);
        YAxis rightAxis = holder.line_chart_alkalinity.getAxisRight();
        // With the right axis off, values are labelled only on the left.
        rightAxis.setEnabled(false);

        holder.line_chart_alkalinity.setData(data);
        holder.line_chart_alkalinity.invalidate();

        holder.line_chart_alkalinity.setExtraBottomOffset(5f);
        holder.line_chart_alkalinity.setExtraRightOffset(20f);
        holder.line_chart_alkalinity.setExtraLeftOffset(10f);

        holder.line_chart_alkalinity.setDoubleTapToZoomEnabled(false);

        holder.line_chart_alkalinity.setScaleYEnabled(false);

        Legend legend = holder.line_chart_alkalinity.getLegend();
        legend.setEnabled(false);

        Description description = new Description();
        description.setEnabled(false);
        holder.line_chart_alkalinity.setDescription(description);
        // toArray takes a copy, so this row's labels survive the next bind clearing x_axis_time.
        ValueFormatter xAxisFormatter = new MyXAxisValueFormatter(x_axis_time.toArray(new String[x_axis_time.size()]));

        XAxis xAxis = holder.line_chart_alkalinity.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(true);
        xAxis.setValueFormatter(xAxisFormatter);
        xAxis.setTextColor(context.getResources().getColor(R.color.black));
        xAxis.setTextSize(12f);
        // A granularity of 1 keeps x labels on whole numbers, the only x values the entries use,
        // so every label lines up with one time string.
        xAxis.setGranularity(1f);
        xAxis.setLabelRotationAngle(-20f);

        ValueFormatter custom = new MyYAxisValueFormatter();
        YAxis leftAxis = holder.line_chart_alkalinity.getAxisLeft();
        leftAxis.setValueFormatter(custom);
        // The y axis always starts at zero, so small readings are not stretched to fill the chart
        // height.
        leftAxis.setAxisMinimum(0f);
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        leftAxis.setTextColor(context.getResources().getColor(R.color.black));
        leftAxis.setTextSize(12f);

        // The marker is given the same formatter as the x axis, so tapping a point shows the same
        // time label as the axis.
        XYMarkerViewForAlkalinity mv = new XYMarkerViewForAlkalinity(context, xAxisFormatter);
        mv.setChartView(holder.line_chart_alkalinity);
        holder.line_chart_alkalinity.setMarker(mv);

        // getStatus must be non-null or equals throws. Any status other than the three listed
        // leaves the image unchanged, so a recycled holder keeps the previous row's dot.
        if (assetsDataListGraphResponseList.get(position).getStatus().equals("Online")) {
            holder.imgDot.setImageResource(R.drawable.ic_onlione);
        } else if (assetsDataListGraphResponseList.get(position).getStatus().equals("Offline") || assetsDataListGraphResponseList.get(position).getStatus().equals("Problem")) {
            holder.imgDot.setImageResource(R.drawable.ic_offline);
        }

    }

    @Override
    public int getItemCount() {
        return assetsDataListGraphResponseList.size();
    }

    /**
     * Looks up every view once when a row layout is inflated, so binds do not repeat findViewById.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView txtPondDeviceId, txtCurrentDateTimeId, alkalinity, txtAlkalinity;
        LineChart line_chart_alkalinity;
        ImageView imgDot;

        public MyViewHolder(View itemView) {
            super(itemView);

            txtPondDeviceId = itemView.findViewById(R.id.txtPondDeviceId);
            line_chart_alkalinity = itemView.findViewById(R.id.line_chart_alkalinity);
            imgDot = itemView.findViewById(R.id.imgDot);
            txtCurrentDateTimeId = itemView.findViewById(R.id.txtCurrentDateTimeId);
            alkalinity = itemView.findViewById(R.id.alkalinity);
            txtAlkalinity = itemView.findViewById(R.id.txtAlkalinity);
        }
    }
}
