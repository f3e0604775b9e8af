/*
 * Shows one card per device, with a line chart of its TDS readings over time, the latest reading
 * rounded to two decimals, and a status dot. Each bind clears and refills two static lists with
 * that device's time labels and TDS strings. The TDS strings become chart entries at x = 0, 1, 2
 * and so on, and the times become the x-axis labels through MyXAxisValueFormatter, which the
 * marker also receives. Because the lists are static, every instance shares them and each bind
 * overwrites what the previous bind left.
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
import com.alrorio.basecamp.Graph.XYMarkerViewForTds;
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

public class TdsGraphAdapter extends RecyclerView.Adapter<TdsGraphAdapter.MyViewHolder>{

    private List<AssetsDataListGraphResponse.Data> assetsDataListGraphResponseList;
    private Context context;
    /**
     * Holds the time labels of the device bound last. The x-axis formatter gets an array built by
     * toArray, so clearing this list on the next bind does not change labels already given to a
     * chart.
     */
    private static List<String> x_axis_time= new ArrayList<>();
    /**
     * Holds TDS values as strings. They are parsed with Float.parseFloat, so a non-numeric value
     * throws NumberFormatException.
     */
    private static List<String> y_axis_tds = new ArrayList<>();


    public TdsGraphAdapter(Context context, List<AssetsDataListGraphResponse.Data> assetsDataListGraphResponseList) {
        this.context = context;
        this.assetsDataListGraphResponseList = assetsDataListGraphResponseList;
    }


    @NonNull
    @Override
    public TdsGraphAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TdsGraphAdapter.MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_graph_for_tds,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull TdsGraphAdapter.MyViewHolder holder, int position) {
        holder.txtPondDeviceId.setText(assetsDataListGraphResponseList.get(position).getDeviceName());

        ArrayList<Entry> dataValuesTds = new ArrayList<>();
        // Clearing first is needed because add(i, ...) would otherwise insert before the previous
        // device's values instead of building a fresh list.
        x_axis_time.clear();
        y_axis_tds.clear();
        //here we set value to print
        if (assetsDataListGraphResponseList != null) {
            // The loop runs over the times and reads the TDS list at the same index, so the device
            // needs at least as many TDS values as times or get(i) throws.
            for (int i = 0; i < assetsDataListGraphResponseList.get(position).getTime().size(); i++) {
                x_axis_time.add(i, assetsDataListGraphResponseList.get(position).getTime().get(i));
                y_axis_tds.add(i, assetsDataListGraphResponseList.get(position).getTds().get(i));
                if (x_axis_time != null && y_axis_tds != null) {
                    // Each entry is x = index and y = parsed TDS. For example, times ["10:00",
                    // "10:05"] and TDS ["120.5", "118"] give the points (0, 120.5) and (1, 118.0).
                    dataValuesTds.add(new Entry(i, Float.parseFloat(y_axis_tds.get(i))));
                } else {
                    Toast.makeText(context, "no graph value", Toast.LENGTH_SHORT).show();
                }
            }

            if (!assetsDataListGraphResponseList.isEmpty() && !y_axis_tds.isEmpty()) {

                //Current TDS Value
                String tds = y_axis_tds.get(y_axis_tds.size() - 1);
                // The value is rounded to two decimals: "123.456" times 100 is 12345.6, Math.round
                // gives 12346, and dividing by 100 gives 123.46.
                double roundOffTds = (double) Math.round(Double.valueOf(tds) * 100) / 100;

                //update current Date TIme
                holder.txtCurrentDateTimeId.setText(assetsDataListGraphResponseList.get(position).getDateTime());
                // A double concatenates with its own formatting, so 123.46 shows "123.46 mg/L" and
                // 120 shows "120.0 mg/L".
                holder.txtTds.setText(roundOffTds + " mg/L");
            } else {
                // With no TDS values the texts are blanked, and the chart below is still built,
                // with no entries.
                Toast.makeText(context, "Data Not Found!!!", Toast.LENGTH_SHORT).show();
                holder.txtCurrentDateTimeId.setText("");
                holder.txtTds.setText("");
            }
        } else {
            Toast.makeText(context, "no data found", Toast.LENGTH_SHORT).show();
        }

        //set graph line as per assets
        LineDataSet lineTdsDataSet = new LineDataSet(dataValuesTds, null);

        int tdsColor = context.getResources().getColor(R.color.graph_tds_start_color);
        lineTdsDataSet.setColors(tdsColor);
        //Customize graph point
        lineTdsDataSet.setCircleColor(context.getResources().getColor(R.color.graph_tds_start_color));
        lineTdsDataSet.setCircleHoleColor(context.getResources().getColor(R.color.graph_tds_start_color));
        lineTdsDataSet.setMode(LineDataSet.Mode.LINEAR);
        lineTdsDataSet.setDrawFilled(false);
        lineTdsDataSet.setDrawCircles(true);
        lineTdsDataSet.setLineWidth(3f);
        lineTdsDataSet.setDrawValues(false);
        lineTdsDataSet.setCircleRadius(2f);
        Drawable drawableTds = ContextCompat.getDrawable(context, R.drawable.tds_data_color);
        lineTdsDataSet.setFillDrawable(drawableTds);

        ArrayList<ILineDataSet> tdsDataSets = new ArrayList<>();
        tdsDataSets.add(lineTdsDataSet);

        LineData data = new LineData(tdsDataSets);

        //disable right side Y axis values
        holder.line_chart_tds.getAxisRight().setEnabled(false);

        //adding data to the graph
        holder.line_chart_tds.setData(data);

        //invalidate the graph to display data
        holder.line_chart_tds.invalidate();


        //set bottom side padding
        holder.line_chart_tds.setExtraBottomOffset(5f);
        holder.line_chart_tds.setExtraRightOffset(20f);
        holder.line_chart_tds.setExtraLeftOffset(10f);
        holder.line_chart_tds.setDoubleTapToZoomEnabled(false);
        // Only horizontal pinch zoom is left; double-tap zoom and vertical scaling are off.
        holder.line_chart_tds.setScaleYEnabled(false);

        //remove legend
        Legend legend = holder.line_chart_tds.getLegend();
        legend.setEnabled(false);

        //remove description
        Description description = new Description();
        description.setEnabled(false);
        holder.line_chart_tds.setDescription(description);

        //Customize X-axis graph
        //set x axis val by MyXAxisValueFormatter
        ValueFormatter formatter = new MyXAxisValueFormatter(x_axis_time.toArray(new String[x_axis_time.size()]));
        XAxis xAxis = holder.line_chart_tds.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(true);
        xAxis.setValueFormatter(formatter);
        xAxis.setTextColor(context.getResources().getColor(R.color.black));
        xAxis.setTextSize(12f);
        // Granularity 1 keeps axis labels on whole x values, the same indexes the entries and the
        // time array use.
        xAxis.setGranularity(1f);
        xAxis.setLabelRotationAngle(-20f);


        //Customize Y axis graph
        ValueFormatter custom = new MyYAxisValueFormatter();
        YAxis leftAxis = holder.line_chart_tds.getAxisLeft();
        leftAxis.setValueFormatter(custom);
        // The y-axis always starts at 0, whatever the lowest reading is.
        leftAxis.setAxisMinimum(0f);
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        leftAxis.setTextColor(context.getResources().getColor(R.color.black));
        leftAxis.setTextSize(12f);


        //Marker Value
        XYMarkerViewForTds mv = new XYMarkerViewForTds(context, formatter);
        mv.setChartView(holder.line_chart_tds); // For bounds control
        holder.line_chart_tds.setMarker(mv);

        // "Online" gives the online dot, and "Offline" or "Problem" give the offline dot. Any
        // other status leaves the image as it was, and a null status throws.
        if (assetsDataListGraphResponseList.get(position).getStatus().equals("Online")) {
            holder.imgDot.setImageResource(R.drawable.ic_onlione);

        } else if (assetsDataListGraphResponseList.get(position).getStatus().equals("Offline") || assetsDataListGraphResponseList.get(position).getStatus().equals("Problem")) {
            holder.imgDot.setImageResource(R.drawable.ic_offline);

        }

    }


    @Override
    public int getItemCount() {
        // One row per device in the caller's list.
        return assetsDataListGraphResponseList.size();
    }

    /**
     * Caches the card's device name, time, TDS text, chart and status dot once per holder, for
     * onBindViewHolder to fill.
     */
    public  class MyViewHolder extends RecyclerView.ViewHolder{

        TextView txtPondDeviceId,txtCurrentDateTimeId,txtTds;
        LineChart line_chart_tds;
        ImageView imgDot;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            txtPondDeviceId=itemView.findViewById(R.id.txtPondDeviceId);
            line_chart_tds=itemView.findViewById(R.id.line_chart_tds);
            imgDot=itemView.findViewById(R.id.imgDot);
            txtCurrentDateTimeId=itemView.findViewById(R.id.txtCurrentDateTimeId);
            txtTds=itemView.findViewById(R.id.txtTds);

        }
    }
}
