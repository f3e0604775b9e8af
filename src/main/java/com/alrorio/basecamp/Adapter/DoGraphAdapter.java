/*
 * Each device record in the response becomes a card showing the device name, a line chart of
 * dissolved-oxygen readings over time, the latest reading rounded to two decimals with its
 * timestamp, and a status dot. onCreateViewHolder inflates the DO card and MyViewHolder finds its
 * views once, and onBindViewHolder fills them per position. Each bind copies the record's time and
 * DO strings into two static lists shared by all instances of this adapter. Chart entries, the
 * latest-value text and a snapshot array for the X-axis formatter and marker are then built from
 * those lists.
 */
package com.alrorio.basecamp.Adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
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
import com.alrorio.basecamp.Graph.XYMarkerViewForDo;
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

public class DoGraphAdapter extends RecyclerView.Adapter<DoGraphAdapter.MyViewHolder>{
    private Context context;
    private List<AssetsDataListGraphResponse.Data>assetsDataListGraphResponseList;
    /**
     * Static, so every DoGraphAdapter instance shares it. It is cleared and refilled on each bind,
     * so it only reflects the last record bound.
     */
    private static List<String> x_axis_time = new ArrayList<>();
    /**
     * Holds the DO strings of the last bound record, index-aligned with x_axis_time.
     */
    private static List<String> y_axis_do = new ArrayList<>();
    /**
     * The list is kept by reference, so later changes to it show up on the next bind or count.
     */
    public DoGraphAdapter(Context context, List<AssetsDataListGraphResponse.Data> assetsDataListGraphResponseList) {
        this.context = context;
        this.assetsDataListGraphResponseList = assetsDataListGraphResponseList;
    }
    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).
                inflate(R.layout.layout_graph_for_do, parent, false));
    }
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        holder.txtPondDeviceId.setText(assetsDataListGraphResponseList.get(position).getDeviceName());
        ArrayList<Entry> dataValuesDo = new ArrayList<>();
        // Clearing both lists makes add(i, ...) below always append at i == size, keeping index i
        // of both lists on the same sample.
        x_axis_time.clear();
        y_axis_do.clear();
        if (assetsDataListGraphResponseList != null) {
            // The loop is bounded by the time list's size while getDo() is read with the same i.
            // The DO list must be at least as long, or get(i) throws IndexOutOfBoundsException.
            for (int i = 0; i < assetsDataListGraphResponseList.get(position).getTime().size(); i++) {
                x_axis_time.add(i, assetsDataListGraphResponseList.get(position).getTime().get(i));
                y_axis_do.add(i, assetsDataListGraphResponseList.get(position).getDo().get(i));
                if (x_axis_time != null && y_axis_do != null) {
                    // x is the sample index, not a time. A non-numeric reading throws
                    // NumberFormatException from Float.parseFloat.
                    dataValuesDo.add(new Entry(i, Float.parseFloat(y_axis_do.get(i))));
                    Log.e("Value: ", "" + assetsDataListGraphResponseList.get(position).getTime().size());
                } else {
                    Toast.makeText(context, "no graph value", Toast.LENGTH_SHORT).show();
                }
            }
            if (!assetsDataListGraphResponseList.isEmpty()&&!y_axis_do.isEmpty()){
                // The last element is taken as the latest reading.
                String dO =  y_axis_do.get(y_axis_do.size()-1);
                // Rounds to two decimals. For "6.4567": 6.4567*100 = 645.67, Math.round gives 646,
                // and 646/100.0 is 6.46. A whole value like "7" becomes 7.0, so the text reads
                // "7.0 ppm".
                double dO_round = Math.round(Double.parseDouble(dO)*100.0)/100.0;
                holder.txtCurrentDateTimeId.setText(assetsDataListGraphResponseList.get(position).getDateTime());
                holder.txtDo.setText(dO_round + " ppm");
            }else {
                Toast.makeText(context, "Data Not Found!!!", Toast.LENGTH_SHORT).show();
                // Clearing the texts keeps a recycled holder from showing the previous row's
                // reading when this record has no samples.
                holder.txtCurrentDateTimeId.setText("");
                holder.txtDo.setText("");
            }
        }else {
            Toast.makeText(context, "no data found", Toast.LENGTH_SHORT).show();
        }
        // A null label is fine because the legend is disabled below.
        LineDataSet doLineDataSet = new LineDataSet(dataValuesDo,null);
        doLineDataSet.setColors(new int[]{context.getResources().getColor(R.color.graph_do_start_color)});
        doLineDataSet.setCircleColor(context.getResources().getColor(R.color.graph_do_start_color));
        doLineDataSet.setCircleHoleColor(context.getResources().getColor(R.color.graph_do_start_color));
        doLineDataSet.setMode(LineDataSet.Mode.LINEAR);
        doLineDataSet.setDrawFilled(false);
        doLineDataSet.setDrawCircles(true);
        doLineDataSet.setLineWidth(3);
        doLineDataSet.setDrawValues(false);
        doLineDataSet.setCircleRadius(2f);
        Drawable drawableReading = ContextCompat.getDrawable(context, R.drawable.do_data_color);
        doLineDataSet.setFillDrawable(drawableReading);
        ArrayList<ILineDataSet> dataSets = new ArrayList<>();
        dataSets.add(doLineDataSet);
        LineData data = new LineData(dataSets);
        // Only the left Y axis shows values.
        holder.line_chart_do.getAxisRight().setEnabled(false);
        holder.line_chart_do.setData(data);
        holder.line_chart_do.invalidate();
        /* Chart X and Y axis offset */
        holder.line_chart_do.setExtraBottomOffset(10);
        holder.line_chart_do.setExtraRightOffset(30);
        holder.line_chart_do.setExtraLeftOffset(10);
        //Disables double-tap zoom and vertical scaling
        holder.line_chart_do.setDoubleTapToZoomEnabled(false);
        holder.line_chart_do.setScaleYEnabled(false);

        /* Line chart Labels Disable */
        Legend legend = holder.line_chart_do.getLegend();
        legend.setEnabled(false);
        Description description = new Description();
        description.setEnabled(false);
        holder.line_chart_do.setDescription(description);
        // X axis labels from the time values
        ValueFormatter xAxisFormatter = new MyXAxisValueFormatter((x_axis_time.toArray(new String[x_axis_time.size()])));
        XAxis xAxis = holder.line_chart_do.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(true);
        xAxis.setValueFormatter(xAxisFormatter);
        xAxis.setTextColor(context.getResources().getColor(R.color.black));
        xAxis.setTextSize(12);
        // Granularity 1 keeps axis steps on whole numbers, matching the integer sample indices
        // used as x.
        xAxis.setGranularity(1f);
        xAxis.setLabelRotationAngle(-20f);

        ValueFormatter custom = new MyYAxisValueFormatter();
        YAxis leftAxis = holder.line_chart_do.getAxisLeft();
        leftAxis.setValueFormatter(custom);
        // The Y axis starts at zero regardless of the data's minimum.
        leftAxis.setAxisMinimum(0f);
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        leftAxis.setTextColor(context.getResources().getColor(R.color.black));
        leftAxis.setTextSize(12);
        //Marker Set
        XYMarkerViewForDo mv = new XYMarkerViewForDo(context, xAxisFormatter);
        mv.setChartView(holder.line_chart_do);
        holder.line_chart_do.setMarker(mv);
        // getStatus() must not be null here, or equals throws. "Offline" and "Problem" share one
        // icon, and any other status leaves the dot's current image in place.
        if (assetsDataListGraphResponseList.get(position).getStatus().equals("Online")) {
            holder.imgDot.setImageResource(R.drawable.ic_onlione);
        } else if (assetsDataListGraphResponseList.get(position).getStatus().equals("Offline") ||
                assetsDataListGraphResponseList.get(position).getStatus().equals("Problem")) {
            holder.imgDot.setImageResource(R.drawable.ic_offline);
        }
    }
    @Override
    public int getItemCount() {
        // The count is the live size of the constructor's list.
        return assetsDataListGraphResponseList.size();
    }
    /**
     * Finds the card's views once per inflation so that binding only sets their content.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView txtPondDeviceId, txtCurrentDateTimeId, txtDo;
        LineChart line_chart_do;
        ImageView imgDot;
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            txtPondDeviceId = itemView.findViewById(R.id.txtPondDeviceId);
            line_chart_do = itemView.findViewById(R.id.line_chart_do);
            imgDot = itemView.findViewById(R.id.imgDot);
            txtCurrentDateTimeId = itemView.findViewById(R.id.txtCurrentDateTimeId);
            txtDo = itemView.findViewById(R.id.txtDo);
        }
    }
}
