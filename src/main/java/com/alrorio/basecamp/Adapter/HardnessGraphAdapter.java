/*
 * Draws one card per device with a line chart of its hardness readings, the device name, the last
 * reading rounded to two decimals in mg/L, its date-time and a status dot. onCreateViewHolder
 * inflates the card and MyViewHolder finds its views once. onBindViewHolder rebuilds the chart
 * data, axes, marker and legend settings on every bind. The time and hardness strings pass through
 * two static lists shared by every instance of the adapter; each bind clears and refills them
 * before the x-axis formatter copies the times.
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
import com.alrorio.basecamp.Graph.XYMarkerViewForHardness;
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

public class HardnessGraphAdapter extends RecyclerView.Adapter<HardnessGraphAdapter.MyViewHolder> {

    private Context context;
    /**
     * Held by reference as passed in; each element gives one card its device name, parallel time
     * and hardness string lists, date-time and status.
     */
    private List<AssetsDataListGraphResponse.Data> assetsDataListGraphResponseList;
    /**
     * Static, so one pair of lists serves every bind of every adapter and only holds the item
     * currently being bound.
     */
    private static List<String> x_axis_time = new ArrayList<>();
    private static List<String> y_axis_hardness = new ArrayList<>();

    public HardnessGraphAdapter(Context context, List<AssetsDataListGraphResponse.Data> assetsDataListGraphResponseList) {
        this.context = context;
        this.assetsDataListGraphResponseList = assetsDataListGraphResponseList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HardnessGraphAdapter.MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_graph_for_hardness, parent, false));
    }

    @Override
    public void onBindViewHolder(HardnessGraphAdapter.MyViewHolder holder, final int position) {
        holder.txtPondDeviceId.setText(assetsDataListGraphResponseList.get(position).getDeviceName());
        ArrayList<Entry> dataValuesHardness = new ArrayList<>();

        // Clearing first keeps the previous item's readings out of this chart, since the lists
        // outlive each bind.
        x_axis_time.clear();
        y_axis_hardness.clear();

        if (assetsDataListGraphResponseList != null) {
            // The loop runs over the time list's size, so getHardness() must have at least as many
            // entries. Calling add(i, ...) on the cleared lists appends, so index i of both lists
            // refers to the same reading.
            for (int i = 0; i < assetsDataListGraphResponseList.get(position).getTime().size(); i++) {

                x_axis_time.add(i, assetsDataListGraphResponseList.get(position).getTime().get(i));
                y_axis_hardness.add(i, assetsDataListGraphResponseList.get(position).getHardness().get(i));

                if (x_axis_time != null && y_axis_hardness != null) {
                    // The x value is the reading's index, so the first reading sits at x = 0;
                    // Float.parseFloat throws NumberFormatException if a hardness string is not a
                    // number.
                    dataValuesHardness.add(new Entry(i, Float.parseFloat(y_axis_hardness.get(i))));
                } else {
                    Toast.makeText(context, "no graph value", Toast.LENGTH_SHORT).show();
                }
            }

            // An empty time list leaves y_axis_hardness empty. This branch then blanks both text
            // fields, so a recycled holder shows no earlier item's value.
            if (!assetsDataListGraphResponseList.isEmpty() && !y_axis_hardness.isEmpty()) {
                String hardness = y_axis_hardness.get((y_axis_hardness.size()) - 1);
                // Rounds the last reading to two places: "7.456" gives 745.6, Math.round gives
                // 746, and 746 / 100.0 is 7.46. "7.4" shows as "7.4 mg/L" because the double is
                // printed as is.
                double roundHardness = Math.round(Double.valueOf(hardness) * 100.0) / 100.0 ;
                holder.txtCurrentDateTimeId.setText(assetsDataListGraphResponseList.get(position).getDateTime());
                holder.txtHardness.setText(roundHardness + " mg/L");
            } else {
                Toast.makeText(context, "Data Not Found!!!", Toast.LENGTH_SHORT).show();
                holder.txtCurrentDateTimeId.setText("");
                holder.txtHardness.setText("");
            }

        } else {
            Toast.makeText(context, "no data found", Toast.LENGTH_SHORT).show();
        }
        // With no readings the set is empty and no line is drawn; the null label does not appear
        // because the legend is disabled below.
        LineDataSet hardnessLineDataSet = new LineDataSet(dataValuesHardness, null);

        hardnessLineDataSet.setColors(new int[]{context.getResources().getColor(R.color.graph_hardness_start_color)});
        hardnessLineDataSet.setCircleColor(context.getResources().getColor(R.color.graph_hardness_start_color));
        hardnessLineDataSet.setCircleHoleColor(context.getResources().getColor(R.color.graph_hardness_start_color));
        hardnessLineDataSet.setMode(LineDataSet.Mode.LINEAR);
        hardnessLineDataSet.setDrawFilled(false);
        hardnessLineDataSet.setDrawCircles(true);
        hardnessLineDataSet.setLineWidth(3f);
        hardnessLineDataSet.setDrawValues(false);
        hardnessLineDataSet.setCircleRadius(2f);
        Drawable drawableHardness = ContextCompat.getDrawable(context, R.drawable.hardness_data_color);
        hardnessLineDataSet.setFillDrawable(drawableHardness);

        ArrayList<ILineDataSet> dataSets = new ArrayList<>();
        dataSets.add(hardnessLineDataSet);

        LineData data = new LineData(dataSets);
        holder.line_chart_hardness.getAxisRight().setEnabled(false);
        holder.line_chart_hardness.setData(data);

        holder.line_chart_hardness.invalidate();  // refresh

        holder.line_chart_hardness.setExtraBottomOffset(5f);
        holder.line_chart_hardness.setExtraRightOffset(20f);
        holder.line_chart_hardness.setExtraLeftOffset(10f);
        holder.line_chart_hardness.setDoubleTapToZoomEnabled(false);
        holder.line_chart_hardness.setScaleYEnabled(false);

        Legend legend = holder.line_chart_hardness.getLegend();
        legend.setEnabled(false);

        Description description = new Description();
        description.setEnabled(false);
        holder.line_chart_hardness.setDescription(description);

        /*Custom class to show X and Y axis*/
        ValueFormatter xAxisFormatter = new MyXAxisValueFormatter(x_axis_time.toArray(new String[x_axis_time.size()]));
        ValueFormatter custom = new MyYAxisValueFormatter();

        XAxis xAxis = holder.line_chart_hardness.getXAxis();

        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(true);
        // The formatter was built from an array copy of this item's times, so later binds that
        // clear the static list do not change this chart's labels.
        xAxis.setValueFormatter(xAxisFormatter);
        xAxis.setTextColor(context.getResources().getColor(R.color.black));
        xAxis.setTextSize(12f);
        // Granularity 1 keeps axis steps at whole numbers, matching the index used as each entry's
        // x value.
        xAxis.setGranularity(1f);
        xAxis.setLabelRotationAngle(-20f);

        YAxis leftAxis = holder.line_chart_hardness.getAxisLeft();
        leftAxis.setValueFormatter(custom);
        // The y axis starts at 0 instead of at the lowest reading.
        leftAxis.setAxisMinimum(0f);
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        leftAxis.setTextColor(context.getResources().getColor(R.color.black));
        leftAxis.setTextSize(12f);

        // The marker gets the same formatter as the x axis, so a touched point can be labelled
        // with the same times.
        XYMarkerViewForHardness mv = new XYMarkerViewForHardness(context, xAxisFormatter);
        mv.setChartView(holder.line_chart_hardness); // For bounds control
        holder.line_chart_hardness.setMarker(mv);

        // Only "Online", "Offline" and "Problem" set the dot; any other status leaves whatever
        // image a recycled holder had.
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

    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView txtPondDeviceId, txtCurrentDateTimeId, hardness, txtHardness;
        LineChart line_chart_hardness;
        ImageView imgDot;

        public MyViewHolder(View itemView) {
            super(itemView);

            txtPondDeviceId = itemView.findViewById(R.id.txtPondDeviceId);
            line_chart_hardness = itemView.findViewById(R.id.line_chart_hardness);
            imgDot = itemView.findViewById(R.id.imgDot);
            txtCurrentDateTimeId = itemView.findViewById(R.id.txtCurrentDateTimeId);
            hardness = itemView.findViewById(R.id.hardness);
            txtHardness = itemView.findViewById(R.id.txtHardness);

        }
    }
}
