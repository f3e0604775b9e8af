/*
 * Each device record in the response becomes a card showing the device name, a line chart of
 * dissolved-ammonia readings over time, the latest reading with its timestamp, and a status dot.
 * onCreateViewHolder inflates the ammonia card and MyViewHolder finds its views once, and
 * onBindViewHolder fills them for one position. During each bind, the record's time and ammonia
 * strings are copied into two static lists shared by every instance of this adapter. Chart
 * entries, the latest-value text and a snapshot array for the X-axis formatter and marker are then
 * built from those lists.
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
import com.alrorio.basecamp.Graph.MyYAxisValueFormatterForAmmonia;
import com.alrorio.basecamp.Graph.XYMarkerViewForAmmonia;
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

public class AmmoniaGraphAdapter extends RecyclerView.Adapter<AmmoniaGraphAdapter.MyViewHolder>{
    private Context context;
    private List<AssetsDataListGraphResponse.Data>assetsDataListGraphResponseList;
    /**
     * Static, so all AmmoniaGraphAdapter instances share this list. Every bind clears and refills
     * it, so it only describes the record bound most recently.
     */
    private static List<String> x_axis_time = new ArrayList<>();
    /**
     * Shared and refilled the same way as x_axis_time. Index i here pairs with index i of the time
     * list.
     */
    private static List<String> y_axis_ammonia = new ArrayList<>();
    /**
     * The list is kept by reference and read by position on every bind, so getItemCount and each
     * row follow whatever the caller's list holds at that moment.
     */
    public AmmoniaGraphAdapter(Context context, List<AssetsDataListGraphResponse.Data> assetsDataListGraphResponseList) {
        this.context = context;
        this.assetsDataListGraphResponseList = assetsDataListGraphResponseList;
    }
    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row to the parent itself.
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).
                inflate(R.layout.layout_graph_for_ammonia, parent, false));
    }
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        holder.txtPondDeviceId.setText(assetsDataListGraphResponseList.get(position).getDeviceName());
        ArrayList<Entry> dataValuesAmmonia = new ArrayList<>();
        // Both shared lists are emptied first, so add(i, ...) in the loop always inserts at i ==
        // size, which appends. Without the clear, the previous record's samples would stay in the
        // list and shift the indices.
        x_axis_time.clear();
        y_axis_ammonia.clear();
        if (assetsDataListGraphResponseList != null) {
            // The loop is bounded by the time list, and the ammonia list is read with the same i.
            // The ammonia list must therefore have at least as many entries, or get(i) throws
            // IndexOutOfBoundsException.
            for (int i = 0; i < assetsDataListGraphResponseList.get(position).getTime().size(); i++) {
                x_axis_time.add(i, assetsDataListGraphResponseList.get(position).getTime().get(i));
                y_axis_ammonia.add(i, assetsDataListGraphResponseList.get(position).getAmmonia().get(i));
                if (x_axis_time != null && y_axis_ammonia != null) {
                    // The entry's x is the sample index (0, 1, 2, …), not a time value. A reading
                    // that is not numeric makes Float.parseFloat throw NumberFormatException and
                    // aborts the bind.
                    dataValuesAmmonia.add(new Entry(i, Float.parseFloat(y_axis_ammonia.get(i))));
                    Log.e("Value: ", "" + assetsDataListGraphResponseList.get(position).getTime().size());
                } else {
                    Toast.makeText(context, "no graph value", Toast.LENGTH_SHORT).show();
                }
            }
            if (!assetsDataListGraphResponseList.isEmpty()&&!y_axis_ammonia.isEmpty()){
                // The last element is treated as the most recent reading.
                String ammonia =  y_axis_ammonia.get(y_axis_ammonia.size()-1);
                double ammonia_round = Math.round(Double.valueOf(ammonia)*100.0)/100.0;
                holder.txtCurrentDateTimeId.setText(assetsDataListGraphResponseList.get(position).getDateTime());
                // The raw last string gets the unit appended; for readings ["0.12", "0.345"] the
                // text is "0.345 mg/L".
                holder.txtAmmonia.setText(y_axis_ammonia.get(y_axis_ammonia.size()-1) + " mg/L");
            }else {
                Toast.makeText(context, "Data Not Found!!!", Toast.LENGTH_SHORT).show();
                // Blanking both texts stops a recycled holder from still showing the previous
                // row's reading when this record has no samples.
                holder.txtCurrentDateTimeId.setText("");
                holder.txtAmmonia.setText("");
            }
        }else {
            Toast.makeText(context, "no data found", Toast.LENGTH_SHORT).show();
        }
        // A null label is enough here because the legend is disabled further down.
        LineDataSet ammoniaLineDataSet = new LineDataSet(dataValuesAmmonia,null);
        ammoniaLineDataSet.setColors(new int[]{context.getResources().getColor(R.color.graph_ammonia_start_color)});
        ammoniaLineDataSet.setCircleColor(context.getResources().getColor(R.color.graph_ammonia_start_color));
        ammoniaLineDataSet.setCircleHoleColor(context.getResources().getColor(R.color.graph_ammonia_start_color));
        ammoniaLineDataSet.setMode(LineDataSet.Mode.LINEAR);
        ammoniaLineDataSet.setDrawFilled(false);
        ammoniaLineDataSet.setDrawCircles(true);
        ammoniaLineDataSet.setLineWidth(3);
        ammoniaLineDataSet.setDrawValues(false);
        ammoniaLineDataSet.setCircleRadius(2f);
        Drawable drawableAmmonia = ContextCompat.getDrawable(context,
                R.drawable.ammonia_data_color);
        ammoniaLineDataSet.setFillDrawable(drawableAmmonia);
        ArrayList<ILineDataSet> dataSets = new ArrayList<>();
        dataSets.add(ammoniaLineDataSet);
        LineData data = new LineData(dataSets);
        // Only the left axis carries value labels.
        holder.line_chart_ammonia.getAxisRight().setEnabled(false);
        holder.line_chart_ammonia.setData(data);
        holder.line_chart_ammonia.invalidate();
        /* Chart X and Y axis offset */
        holder.line_chart_ammonia.setExtraBottomOffset(5);
        holder.line_chart_ammonia.setExtraRightOffset(20);
        holder.line_chart_ammonia.setExtraLeftOffset(10);
        //Disables double-tap zoom and vertical scaling
        holder.line_chart_ammonia.setDoubleTapToZoomEnabled(false);
        holder.line_chart_ammonia.setScaleYEnabled(false);

        /* Line chart Labels Disable */
        Legend legend = holder.line_chart_ammonia.getLegend();
        legend.setEnabled(false);
        Description description = new Description();
        description.setEnabled(false);
        holder.line_chart_ammonia.setDescription(description);
        // toArray copies the shared time list into a new array, so later binds that clear
        // x_axis_time do not change the labels held by this chart's formatter.
        ValueFormatter xAxisFormatter = new MyXAxisValueFormatter((x_axis_time.toArray(new String[x_axis_time.size()])));
        XAxis xAxis = holder.line_chart_ammonia.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(true);
        xAxis.setValueFormatter(xAxisFormatter);
        xAxis.setTextColor(context.getResources().getColor(R.color.black));
        xAxis.setTextSize(12);
        // Granularity 1 keeps axis steps on whole numbers, matching the integer entry indices set
        // above.
        xAxis.setGranularity(1f);
        xAxis.setLabelRotationAngle(-20f);

        ValueFormatter custom = new MyYAxisValueFormatterForAmmonia();
        YAxis leftAxis = holder.line_chart_ammonia.getAxisLeft();
        leftAxis.setValueFormatter(custom);
        // The Y axis always starts at zero, however small the readings are.
        leftAxis.setAxisMinimum(0f);
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        leftAxis.setTextColor(context.getResources().getColor(R.color.black));
        leftAxis.setTextSize(12);
        //Marker
        XYMarkerViewForAmmonia mv = new XYMarkerViewForAmmonia(context, xAxisFormatter);
        mv.setChartView(holder.line_chart_ammonia);
        holder.line_chart_ammonia.setMarker(mv);
        // getStatus() must not be null here, or equals throws. "Offline" and "Problem" share the
        // offline icon, and any other status leaves the dot's existing image unchanged.
        if (assetsDataListGraphResponseList.get(position).getStatus().equals("Online")) {
            holder.imgDot.setImageResource(R.drawable.ic_onlione);
        } else if (assetsDataListGraphResponseList.get(position).getStatus().equals("Offline") ||
                assetsDataListGraphResponseList.get(position).getStatus().equals("Problem")) {
            holder.imgDot.setImageResource(R.drawable.ic_offline);
        }

    }
    @Override
    public int getItemCount() {
        // The row count is the size of the list passed to the constructor, read live on each call.
        return assetsDataListGraphResponseList.size();
    }
    /**
     * Looks up the card's views once per inflated layout so that binds only set their content.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView txtPondDeviceId, txtCurrentDateTimeId, txtAmmonia;
        LineChart line_chart_ammonia;
        ImageView imgDot;
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
             txtPondDeviceId = itemView.findViewById(R.id.txtPondDeviceId);
             line_chart_ammonia = itemView.findViewById(R.id.line_chart_ammonia);
             imgDot = itemView.findViewById(R.id.imgDot);
             txtCurrentDateTimeId = itemView.findViewById(R.id.txtCurrentDateTimeId);
             txtAmmonia = itemView.findViewById(R.id.txtAmmonia);
        }
    }
}
