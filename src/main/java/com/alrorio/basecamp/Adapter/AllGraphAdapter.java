/*
 * RecyclerView adapter that shows one card per device, with its name, status dot, latest rounded
 * water readings and a five-line chart of those readings over time. For each bound row,
 * onBindViewHolder copies the row's parallel time and reading lists into static lists, parses them
 * into chart entries indexed by sample number, and fills the text views from the last sample. It
 * then builds one styled data set per reading, attaches the time labels to the x-axis formatter
 * and marker, and sets the status icon. The static lists are shared by every instance of this
 * adapter and are cleared at the start of each bind, so binds must run one at a time.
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
import com.alrorio.basecamp.Graph.XYMarkerViewForAll;
import com.alrorio.basecamp.Model.AssetsDataListGraphResponse;
import com.alrorio.basecamp.R;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.List;

/**
 * Each item of the supplied list becomes one card, and getItemCount follows the list's current
 * size.
 */
public class AllGraphAdapter extends RecyclerView.Adapter<AllGraphAdapter.MyViewHolder> {

    /**
     * The list is held by reference, so a change to it shows up only after the adapter is
     * notified.
     */
    private List<AssetsDataListGraphResponse.Data> assetsDataListGraphResponseList;
    private Context context;

    /**
     * Scratch buffers shared by all instances and reused for every bind; a bind always rebuilds
     * them from the row it is showing.
     */
    private static List<String> x_axis_time = new ArrayList<>();
    private static List<String> y_axis_ph = new ArrayList<>();
    private static List<String> y_axis_temp = new ArrayList<>();
    private static List<String> y_axis_tds = new ArrayList<>();
    private static List<String> y_axis_ammonia = new ArrayList<>();
    private static List<String> y_axis_disOxygen = new ArrayList<>();



    /**
     * The context is used for toasts, colors and drawables in every bind, so it must stay valid as
     * long as the adapter does.
     */
    public AllGraphAdapter(Context context, List<AssetsDataListGraphResponse.Data> assetsDataListGraphResponseList) {
        this.context = context;
        this.assetsDataListGraphResponseList = assetsDataListGraphResponseList;
    }

    @NonNull
    @Override
    public AllGraphAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The parent is passed with attachToRoot false, so the card gets the parent's layout
        // params and the RecyclerView attaches it later.
        return new  AllGraphAdapter.MyViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_graph_for_all, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull AllGraphAdapter.MyViewHolder holder, int position) {
        // This runs before the null check further down, so the list must not be null by this
        // point.
        holder.txtPondDeviceId.setText(assetsDataListGraphResponseList.get(position).getDeviceName());

        // Fresh entry lists are made on every bind, so a recycled holder never keeps points from a
        // row it showed before.
        ArrayList<Entry> yValues_ph = new ArrayList<>();
        ArrayList<Entry> yValues_temp = new ArrayList<>();
        ArrayList<Entry> yValues_tds = new ArrayList<>();
        ArrayList<Entry> yValues_ammonia = new ArrayList<>();
        ArrayList<Entry> yValues_disOxygen = new ArrayList<>();

        // Clearing first matters because add(i, ...) below inserts at index i; leftover values
        // from the previous bind would shift and mix with the new ones.
        x_axis_time.clear();
        y_axis_temp.clear();
        y_axis_ph.clear();
        y_axis_tds.clear();
        y_axis_ammonia.clear();
        y_axis_disOxygen.clear();

        if (assetsDataListGraphResponseList != null) {
            // The loop bound comes from the time list alone, so the pH, temp, TDS, ammonia and DO
            // lists must each hold at least as many items, or get(i) throws
            // IndexOutOfBoundsException.
            for (int i = 0; i < assetsDataListGraphResponseList.get(position).getTime().size(); i++) {
                // Each list is empty after clear(), so inserting at i is the same as appending,
                // and index i lines up across all six lists.
                x_axis_time.add(i, assetsDataListGraphResponseList.get(position).getTime().get(i));
                y_axis_ph.add(i, assetsDataListGraphResponseList.get(position).getPh().get(i));
                y_axis_temp.add(i, assetsDataListGraphResponseList.get(position).getTemp().get(i));
                y_axis_tds.add(i, assetsDataListGraphResponseList.get(position).getTds().get(i));
                y_axis_ammonia.add(i, assetsDataListGraphResponseList.get(position).getAmmonia().get(i));
                y_axis_disOxygen.add(i, assetsDataListGraphResponseList.get(position).getDo().get(i));
                if (x_axis_time != null && y_axis_ph != null && y_axis_temp != null && y_axis_tds != null && y_axis_ammonia != null && y_axis_disOxygen != null) {
                    // Sample i becomes x = i. For example, three time entries give points at x =
                    // 0, 1 and 2, and the time strings sit at the same indexes. A null or
                    // non-numeric reading string makes parseFloat throw.
                    yValues_ph.add(new Entry(i, Float.parseFloat(y_axis_ph.get(i))));
                    yValues_temp.add(new Entry(i, Float.parseFloat(y_axis_temp.get(i))));
                    yValues_tds.add(new Entry(i, Float.parseFloat(y_axis_tds.get(i))));
                    yValues_ammonia.add(new Entry(i, Float.parseFloat(y_axis_ammonia.get(i))));
                    yValues_disOxygen.add(new Entry(i, Float.parseFloat(y_axis_disOxygen.get(i))));
                } else {
                    Toast.makeText(context, "no graph value", Toast.LENGTH_SHORT).show();
                }
            }

            // If the time list is empty, nothing is added, so this falls through to the toast, and
            // the reading texts that a recycled holder last showed are cleared.
            if (!assetsDataListGraphResponseList.isEmpty()) {
                // The readings shown as text come only from the last sample, so each list must
                // have at least one item.
                if ((y_axis_temp != null && !y_axis_temp.isEmpty()) && (y_axis_ph != null && !y_axis_ph.isEmpty()) && (y_axis_tds != null && !y_axis_tds.isEmpty())
                        && (y_axis_ammonia != null && !y_axis_ammonia.isEmpty()) && (y_axis_disOxygen != null && !y_axis_disOxygen.isEmpty())) {

                    // Taking size() - 1 picks the newest sample, given that the lists are in time
                    // order.
                    String lastDataTemp = y_axis_temp.get(y_axis_temp.size() - 1);
                    String lastDataPh = y_axis_ph.get(y_axis_ph.size() - 1);
                    String lastDataTds = y_axis_tds.get(y_axis_tds.size() - 1);
                    String lastDataAmmonia = y_axis_ammonia.get(y_axis_ammonia.size() - 1);
                    String lastDataDisolvedOxygen = y_axis_disOxygen.get(y_axis_disOxygen.size() - 1);

                    double tempValue = Double.valueOf(lastDataTemp);
                    // Rounds to two decimals. For example, 27.456 becomes 2745.6, which Math.round
                    // turns into 2746, and dividing by 100 gives 27.46. The result is still a
                    // double, so 25.5 prints as "25.5" and not "25.50".
                    double roundTempValue = Math.round(tempValue * 100.00) / 100.00;
                    double phValue = Double.valueOf(lastDataPh);
                    double roundPhValue = Math.round(phValue * 100.00) / 100.00;
                    double tdsValue = Double.valueOf(lastDataTds);
                    double roundTdsValue = Math.round(tdsValue * 100.00) / 100.00;
                    double ammoniaValue = Double.valueOf(lastDataAmmonia);
                    double roundammoniaValue = Math.round(ammoniaValue * 100.00) / 100.00;
                    double disOxygenValue = Double.parseDouble(lastDataDisolvedOxygen);
                    double roundDisOxygenValue = Math.round(disOxygenValue * 100.00) / 100.00;

                    // The date shown is the row's own getDateTime value, not the last string in
                    // the time list.
                    holder.txtCurrentDateTimeId.setText(assetsDataListGraphResponseList.get(position).getDateTime());

                    // Concatenating with "" turns the double into text through its default string
                    // form before the unit is added.
                    holder.txtTemperature.setText("" + roundTempValue + " °C");
                    holder.txtPH.setText(""+ roundPhValue);
                    holder.txtTds.setText("" + roundTdsValue + " mg/L");
                    holder.txtAmmonia.setText(""+ roundammoniaValue);
                    holder.txtDo.setText("" + roundDisOxygenValue + " ppm");
                } else {
                    Toast.makeText(context, "Data Not Found!!!", Toast.LENGTH_SHORT).show();
                    holder.txtCurrentDateTimeId.setText("");
                    holder.txtTemperature.setText("");
                    holder.txtPH.setText("");
                    holder.txtTds.setText("");
                    holder.txtAmmonia.setText("");
                    holder.txtDo.setText("");
                }

            } else {
                Toast.makeText(context, "Data Not Found!!!", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(context, "no data found", Toast.LENGTH_SHORT).show();
        }

        // TDS DATA
        LineDataSet set1 = new LineDataSet(yValues_tds, null);
        // The same color is used for the line, the circle and its hole, so each point draws as a
        // solid dot of the line's color.
        set1.setColors(new int[]{context.getResources().getColor(R.color.graph_tds_start_color)});
        set1.setCircleColor(context.getResources().getColor(R.color.graph_tds_start_color));
        set1.setCircleHoleColor(context.getResources().getColor(R.color.graph_tds_start_color));
        // LINEAR draws straight segments between neighboring points, with no smoothing.
        set1.setMode(LineDataSet.Mode.LINEAR);
        set1.setDrawFilled(false);
        set1.setDrawCircles(true);
        // Width 3 with radius-2 dots and no value labels keeps five overlapping lines readable;
        // the other four sets repeat this styling with their own colors.
        set1.setLineWidth(3);
        set1.setDrawValues(false);
        set1.setCircleRadius(2);

        //TEMP DATA
        LineDataSet set2 = new LineDataSet(yValues_temp, null);
        set2.setColors(new int[]{context.getResources().getColor(R.color.graph_temp_start_color)});
        set2.setCircleColor(context.getResources().getColor(R.color.graph_temp_start_color));
        set2.setCircleHoleColor(context.getResources().getColor(R.color.graph_temp_start_color));
        set2.setMode(LineDataSet.Mode.LINEAR);
        set2.setDrawFilled(false);
        set2.setDrawCircles(true);
        set2.setLineWidth(3);
        set2.setDrawValues(false);
        set2.setCircleRadius(2);

        //PH DATA
        LineDataSet set3 = new LineDataSet(yValues_ph, null);
        set3.setColors(new int[]{context.getResources().getColor(R.color.graph_ph_start_color)});
        set3.setCircleColor(context.getResources().getColor(R.color.graph_ph_start_color));
        set3.setCircleHoleColor(context.getResources().getColor(R.color.graph_ph_start_color));
        set3.setMode(LineDataSet.Mode.LINEAR);
        set3.setDrawFilled(false);
        set3.setDrawCircles(true);
        set3.setLineWidth(3);
        set3.setDrawValues(false);
        set3.setCircleRadius(2);

        // AMMONIA DATA
        LineDataSet set4 = new LineDataSet(yValues_ammonia, null);
        set4.setColors(new int[]{context.getResources().getColor(R.color.graph_ammonia_start_color)});
        set4.setCircleColor(context.getResources().getColor(R.color.graph_ammonia_start_color));
        set4.setCircleHoleColor(context.getResources().getColor(R.color.graph_ammonia_start_color));
        set4.setMode(LineDataSet.Mode.LINEAR);
        set4.setDrawFilled(false);
        set4.setDrawCircles(true);
        set4.setLineWidth(3);
        set4.setDrawValues(false);
        set4.setCircleRadius(2);

        // DISSOLVE OXYGEN DATA
        LineDataSet set5 = new LineDataSet(yValues_disOxygen, null);
        set5.setColors(new int[]{context.getResources().getColor(R.color.graph_do_start_color)});
        set5.setCircleColor(context.getResources().getColor(R.color.graph_do_start_color));
        set5.setCircleHoleColor(context.getResources().getColor(R.color.graph_do_start_color));
        set5.setMode(LineDataSet.Mode.LINEAR);
        set5.setDrawFilled(false);
        set5.setDrawCircles(true);
        set5.setLineWidth(3);
        set5.setDrawValues(false);
        set5.setCircleRadius(2);

        // FILLED COLOR DRAWABLE FOR LINE
        Drawable drawable_set1 = ContextCompat.getDrawable(context, R.drawable.tds_data_color);
        // Fill drawables are set on all five sets, while setDrawFilled(false) was called on each
        // of them above.
        set1.setFillDrawable(drawable_set1);

        Drawable drawable_set2 = ContextCompat.getDrawable(context, R.drawable.temp_data_color);
        set2.setFillDrawable(drawable_set2);

        Drawable drawable_set3 = ContextCompat.getDrawable(context, R.drawable.ph_data_color);
        set3.setFillDrawable(drawable_set3);

        Drawable drawable_set4 = ContextCompat.getDrawable(context, R.drawable.ammonia_data_color);
        set4.setFillDrawable(drawable_set4);

        Drawable drawable_set5 = ContextCompat.getDrawable(context, R.drawable.disoxygen_data_color);
        set5.setFillDrawable(drawable_set5);

        // Sets are added in the order TDS, temp, pH, ammonia, DO, and that is the order in which
        // LineData holds them.
        ArrayList<ILineDataSet> listDataSets = new ArrayList<>();
        listDataSets.add(set1);
        listDataSets.add(set2);
        listDataSets.add(set3);
        listDataSets.add(set4);
        listDataSets.add(set5);


        // ARRANGING ALL DATA
        LineData data = new LineData(listDataSets);

        // Disable Y values on the right
        YAxis rightYAxis = holder.line_chart_all.getAxisRight();
        // Only the left axis draws labels, and it is styled further below.
        rightYAxis.setEnabled(false);

        // Setting the line chart to the data
        holder.line_chart_all.setData(data);
        // invalidate() asks the chart to redraw with the new data; the settings made after this
        // call are set before the frame is actually drawn.
        holder.line_chart_all.invalidate();


        // Some extra settings for the line chart
        holder.line_chart_all.setExtraBottomOffset(5);
        holder.line_chart_all.setExtraRightOffset(20);
        holder.line_chart_all.setExtraLeftOffset(10);
        holder.line_chart_all.setDoubleTapToZoomEnabled(false);
        // Vertical pinch scaling stays on while double-tap zoom is turned off.
        holder.line_chart_all.setScaleYEnabled(true);  //vertical

        // With the legend off, the five series are told apart only by color.
        holder.line_chart_all.getLegend().setEnabled(false);

        // setting the description to disabled
        Description description = new Description();
        description.setEnabled(false);
        // A disabled Description stops the chart from drawing its default description text.
        holder.line_chart_all.setDescription(description);

        // Creating instance of the custom value formatter
        MyXAxisValueFormatter xAxisFormatter_All = new MyXAxisValueFormatter(x_axis_time.toArray(new String[x_axis_time.size()]));


        // setting formatter to the x-axis of the line chart
        XAxis xAxis_All = holder.line_chart_all.getXAxis();
        xAxis_All.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis_All.setDrawGridLines(true);
        // The formatter was given an array built with toArray, so clearing the static time list on
        // a later bind does not change the labels this chart already holds.
        xAxis_All.setValueFormatter(xAxisFormatter_All);
        xAxis_All.setTextColor(context.getResources().getColor(R.color.black));
        xAxis_All.setTextSize(12f);
        // A granularity of 1 matches the integer x indexes, so the labels move in whole samples
        // and not in fractions between them.
        xAxis_All.setGranularity(1f);
        // The labels are tilted by -20 degrees so that long time strings take less width.
        xAxis_All.setLabelRotationAngle(-20f);

        // Below work is being done for the y axis
        ValueFormatter valueFormatter_All = new MyYAxisValueFormatter();
        YAxis yAxis_All = holder.line_chart_all.getAxisLeft();
        yAxis_All.setValueFormatter(valueFormatter_All);
        // The y-axis always starts at zero, whatever the lowest value in the data.
        yAxis_All.setAxisMinimum(0f);
        yAxis_All.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        yAxis_All.setTextColor(context.getResources().getColor(R.color.black));
        yAxis_All.setTextSize(12f);

        // Below work is done for adding the marker to the line chart
        XYMarkerViewForAll mvAll = new XYMarkerViewForAll(context, xAxisFormatter_All);
        // The marker is tied to this chart and shares the x formatter, so it labels by the same
        // time strings as the axis.
        mvAll.setChartView(holder.line_chart_all);
        holder.line_chart_all.setMarker(mvAll);


        // A null status throws here. The match is exact and case-sensitive, and a status other
        // than the three checked leaves the icon that the recycled holder last showed.
        if (assetsDataListGraphResponseList.get(position).getStatus().equals("Online")) {
            holder.imgDot.setImageResource(R.drawable.ic_onlione);
        } else if (assetsDataListGraphResponseList.get(position).getStatus().equals("Offline") || assetsDataListGraphResponseList.get(position).getStatus().equals("Problem")) {
            holder.imgDot.setImageResource(R.drawable.ic_offline);
        }
    }

    @Override
    public int getItemCount() {
        // The count comes straight from the list, so the list must not be null when RecyclerView
        // asks for it.
        return assetsDataListGraphResponseList.size();
    }

    /**
     * Holds the card's views, looked up once per holder so that each bind only sets values on
     * them.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView txtPondDeviceId;
        LineChart line_chart_all;
        ImageView imgDot;
        TextView txtCurrentDateTimeId, txtTemperature, txtTds, txtPH, txtAmmonia, txtDo;

        /**
         * Every id must exist in layout_graph_for_all, since any lookup that fails leaves a null
         * field that a later bind uses without checking.
         */
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            txtPondDeviceId = itemView.findViewById(R.id.txtPondDeviceId);
            line_chart_all = itemView.findViewById(R.id.line_chart_all);
            imgDot = itemView.findViewById(R.id.imgDot);
            txtCurrentDateTimeId = itemView.findViewById(R.id.txtCurrentDateTimeId);
            txtTemperature = itemView.findViewById(R.id.txtTemperature);
            txtTds = itemView.findViewById(R.id.txtTds);
            txtPH = itemView.findViewById(R.id.txtPH);
            txtAmmonia = itemView.findViewById(R.id.txtAmmonia);
            txtDo = itemView.findViewById(R.id.txtDo);

        }
    }
}
