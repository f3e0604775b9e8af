/*
 * Draws one pH line chart per device record, using MPAndroidChart. Binding copies that record's
 * time and pH strings into two static lists and turns each pH string into an entry whose x value
 * is its index. It then shows the last reading rounded to two places and styles the chart. The
 * axis formatter and the marker both use an array made from the time labels. The static lists are
 * shared by every instance and cleared at the start of each bind, so they only hold the row
 * currently being bound. Finally the status string picks the online or offline dot.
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
import com.alrorio.basecamp.Graph.XYMarkerViewForPh;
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

public class PhGraphAdapter extends  RecyclerView.Adapter<PhGraphAdapter.MyViewHolder>{
    private Context context;
    private List<AssetsDataListGraphResponse.Data> assetsDataListGraphResponseList;
    /**
     * Static, so it is shared across all adapter instances and rows. It is reset on every bind.
     * The x-axis formatter gets its own array built from it, so later clearing does not change
     * charts already configured.
     */
    private static List<String> x_axis_time = new ArrayList<String>();
    /**
     * Parallel to x_axis_time: index i of each list belongs to the same reading.
     */
    private static List<String> y_axis_ph = new ArrayList<String>();

    public PhGraphAdapter(Context context, List<AssetsDataListGraphResponse.Data> assetsDataListGraphResponseList) {
        this.context = context;
        this.assetsDataListGraphResponseList = assetsDataListGraphResponseList;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_graph_for_ph, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, int position) {

        holder.txtPondDeviceId.setText(assetsDataListGraphResponseList.get(position).getDeviceName());

        // Collects the points for this row only; a new list is built on each bind.
        ArrayList<Entry> dataValuesPh = new ArrayList<>();
        x_axis_time.clear();
        y_axis_ph.clear();


        if (assetsDataListGraphResponseList != null) {
            // The loop length comes from the time list, so the pH list needs at least as many
            // items. Example: times ["10:00","10:05"] with pH ["7.1","7.25"] give entries (0, 7.1)
            // and (1, 7.25). Float.parseFloat throws NumberFormatException for text that is not a
            // number.
            for (int i = 0; i < assetsDataListGraphResponseList.get(position).getTime().size(); i++) {
                x_axis_time.add(i, assetsDataListGraphResponseList.get(position).getTime().get(i));
                y_axis_ph.add(i, assetsDataListGraphResponseList.get(position).getPh().get(i));
                if (x_axis_time != null && y_axis_ph != null) {
                    dataValuesPh.add(new Entry(i, Float.parseFloat(y_axis_ph.get(i))));
                } else {
                    Toast.makeText(context, "no graph value", Toast.LENGTH_SHORT).show();
                }
            }

            if(!assetsDataListGraphResponseList.isEmpty() && !y_axis_ph.isEmpty()) {
                // The last pH element is treated as the current reading.
                String ph = y_axis_ph.get(y_axis_ph.size() - 1);
                // Rounds to two decimals. Example: 7.256 × 100 = 725.6, Math.round gives 726, and
                // 726 / 100.0 = 7.26.
                double roundpH = (double) Math.round(Double.valueOf(ph) * 100.0) / 100.0;

                holder.txtCurrentDateTimeId.setText(assetsDataListGraphResponseList.get(position).getDateTime());
                // Concatenating a double drops trailing zeros, so 7.30 shows as "7.3".
                holder.txtPH.setText(roundpH + "");
            }
            else {
                Toast.makeText(context, "Data Not Found!!!", Toast.LENGTH_SHORT).show();
                // Clearing both labels stops a recycled row from showing the previous device's
                // time and reading.
                holder.txtCurrentDateTimeId.setText("");
                holder.txtPH.setText("");
            }
        } else {
            Toast.makeText(context, "no data found", Toast.LENGTH_SHORT).show();
        }

        // The null label is never seen because the legend is disabled further down.
        LineDataSet phLineDataSet = new LineDataSet(dataValuesPh, null);
        // Line, circle and circle hole share one colour, so each point looks like a solid dot on
        // the line.
        phLineDataSet.setColors(new int[]{context.getResources().getColor(R.color.graph_ph_start_color)});
        phLineDataSet.setCircleColor(context.getResources().getColor(R.color.graph_ph_start_color));
        phLineDataSet.setCircleHoleColor(context.getResources().getColor(R.color.graph_ph_start_color));
        phLineDataSet.setMode(LineDataSet.Mode.LINEAR);
        phLineDataSet.setDrawFilled(false);
        phLineDataSet.setDrawCircles(true);
        phLineDataSet.setLineWidth(3f);
        phLineDataSet.setDrawValues(false);
        phLineDataSet.setCircleRadius(2f);

        Drawable drawablePh = ContextCompat.getDrawable(context, R.drawable.ph_data_color);
        // The fill drawable only appears when drawFilled is true; it is false above.
        phLineDataSet.setFillDrawable(drawablePh);
        ArrayList<ILineDataSet> dataSets = new ArrayList<>();
        dataSets.add(phLineDataSet);
        LineData data = new LineData(dataSets);
        // Only the left axis shows labels; its formatter and minimum are set below.
        holder.line_chart_ph.getAxisRight().setEnabled(false);
        holder.line_chart_ph.setData(data);
        // Redraws the chart with the new data. The later offset and zoom settings apply together
        // with it in the next frame.
        holder.line_chart_ph.invalidate();
        holder.line_chart_ph.setExtraBottomOffset(5f);
        holder.line_chart_ph.setExtraRightOffset(20f);
        holder.line_chart_ph.setExtraLeftOffset(10f);
        holder.line_chart_ph.setDoubleTapToZoomEnabled(false);
        // Users can still scale along the x axis, but the y range stays fixed.
        holder.line_chart_ph.setScaleYEnabled(false);

        Legend legend = holder.line_chart_ph.getLegend();
        legend.setEnabled(false);

        Description description = new Description();
        description.setEnabled(false);
        holder.line_chart_ph.setDescription(description);

        // Maps each x index back to its time string, so entry i is labelled with x_axis_time[i].
        MyXAxisValueFormatter xAxisFormatter = new MyXAxisValueFormatter(x_axis_time.toArray(new String[x_axis_time.size()]));

        XAxis xAxis = holder.line_chart_ph.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(true);
        xAxis.setValueFormatter(xAxisFormatter);
        xAxis.setTextColor(context.getResources().getColor(R.color.black));
        xAxis.setTextSize(12f);
        // A granularity of 1 keeps labels on whole indices, which are the only x values the
        // entries use.
        xAxis.setGranularity(1);
        xAxis.setLabelRotationAngle(-20);

        MyYAxisValueFormatter custom = new MyYAxisValueFormatter();
        YAxis leftAxis = holder.line_chart_ph.getAxisLeft();
        leftAxis.setValueFormatter(custom);
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        leftAxis.setTextColor(context.getResources().getColor(R.color.black));
        // Fixes the bottom of the y axis at zero, whatever the smallest reading.
        leftAxis.setAxisMinimum(0f);
        leftAxis.setTextSize(12f);

        // Reuses the x-axis formatter so the popup shows the same time label as the axis.
        XYMarkerViewForPh mv = new XYMarkerViewForPh(context, xAxisFormatter);
        mv.setChartView(holder.line_chart_ph); // For bounds control
        holder.line_chart_ph.setMarker(mv); // Set the marker to the chart

        // getStatus() must be non-null. Any value other than the three listed leaves the dot image
        // as it already is.
        if (assetsDataListGraphResponseList.get(position).getStatus().equals("Online")) {
            holder.imgDot.setImageResource(R.drawable.ic_onlione);
        }
        else if (assetsDataListGraphResponseList.get(position).getStatus().equals("Offline") || assetsDataListGraphResponseList.get(position).getStatus().equals("Problem")) {
            holder.imgDot.setImageResource(R.drawable.ic_offline);
        }

    }


    @Override
    public int getItemCount() {
        // Row count follows the list passed in; a null list would fail here.
        return assetsDataListGraphResponseList.size();
    }

    /**
     * Finds every view in the row once when it is inflated; binding then only sets their content.
     */
    public class MyViewHolder extends  RecyclerView.ViewHolder{

        TextView txtPondDeviceId, txtCurrentDateTimeId, txtTemperature, txtTds, txtPH;
        ImageView imgDot;
        LineChart line_chart_ph;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            txtPondDeviceId = itemView.findViewById(R.id.txtPondDeviceId);
            line_chart_ph = itemView.findViewById(R.id.line_chart_ph);
            imgDot = itemView.findViewById(R.id.imgDot);
            txtCurrentDateTimeId=itemView.findViewById(R.id.txtCurrentDateTimeId);
            txtTemperature=itemView.findViewById(R.id.txtTemperature);
            txtTds=itemView.findViewById(R.id.txtTds);
            txtPH=itemView.findViewById(R.id.txtPH);

        }
    }
}
