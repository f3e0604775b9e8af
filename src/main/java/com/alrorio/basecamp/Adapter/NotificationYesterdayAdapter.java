/*
 * Renders notification records in rows inflated from layout_notification_item, with the same
 * binding as the Today adapter but using NotificationYesterdayResponse.Data. Binding chooses a
 * colour resource by matching substrings of each record's colour field, tints the urgency and
 * warning texts with HTML font tags, and shows the composed HTML line plus a separate plain time
 * label. Both views come from the holder created in onCreateViewHolder.
 */
package com.alrorio.basecamp.Adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alrorio.basecamp.Model.NotificationYesterdayResponse;
import com.alrorio.basecamp.R;

import java.util.List;

public class NotificationYesterdayAdapter extends RecyclerView.Adapter<NotificationYesterdayAdapter.MyViewHolder> {
    /**
     * Holds the context only so resource colours can be resolved while binding rows.
     */
    private Context context;
    /**
     * Kept by reference; getItemCount reports its size, and a null list would fail there.
     */
    private List<NotificationYesterdayResponse.Data> notificationListResponse;

    public NotificationYesterdayAdapter(Context context, List<NotificationYesterdayResponse.Data> notificationListResponse) {
        this.context = context;
        this.notificationListResponse = notificationListResponse;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing false for attachToRoot lets RecyclerView decide when the row joins its parent.
        return new NotificationYesterdayAdapter.MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_notification_item, parent, false));
    }

    /**
     * Example: text "High" with color c gives "<font color=" + c + ">High</font>", with c written
     * as a decimal int. The text itself is not escaped.
     */
    private String getColoredSpanned(String text, int color) {
        return "<font color=" + color + ">" + text + "</font>";
    }

    @Override
    public void onBindViewHolder(@NonNull NotificationYesterdayAdapter.MyViewHolder holder, int position) {
        // Uncoloured when no colour name matches.
        String urgency = notificationListResponse.get(position).getNotUrgency();
        String warning = notificationListResponse.get(position).getNotWarning();

        // The first branch whose name is contained in the colour string decides the tint. Because
        // the checks use contains, a value such as "dark_green" still counts as green.
        if (notificationListResponse.get(position).getNotColor().contains("green")) {
            urgency = getColoredSpanned(notificationListResponse.get(position).getNotUrgency(), context.getResources().getColor(R.color.notification_color_green));
            warning = getColoredSpanned(notificationListResponse.get(position).getNotWarning(), context.getResources().getColor(R.color.notification_color_green));
        } else if (notificationListResponse.get(position).getNotColor().contains("red")) {
            urgency = getColoredSpanned(notificationListResponse.get(position).getNotUrgency(), context.getResources().getColor(R.color.notification_color_red));
            warning = getColoredSpanned(notificationListResponse.get(position).getNotWarning(), context.getResources().getColor(R.color.notification_color_red));
        } else if (notificationListResponse.get(position).getNotColor().contains("orange")) {
            urgency = getColoredSpanned(notificationListResponse.get(position).getNotUrgency(), context.getResources().getColor(R.color.notification_color_orange));
            warning = getColoredSpanned(notificationListResponse.get(position).getNotWarning(), context.getResources().getColor(R.color.notification_color_orange));
        } else if (notificationListResponse.get(position).getNotColor().contains("gray")) {
            urgency = getColoredSpanned(notificationListResponse.get(position).getNotUrgency(), context.getResources().getColor(R.color.notification_color_gray));
            warning = getColoredSpanned(notificationListResponse.get(position).getNotWarning(), context.getResources().getColor(R.color.notification_color_gray));
        } else if (notificationListResponse.get(position).getNotColor().contains("light_blue")) {
            urgency = getColoredSpanned(notificationListResponse.get(position).getNotUrgency(), context.getResources().getColor(R.color.notification_color_lightBlue));
            warning = getColoredSpanned(notificationListResponse.get(position).getNotWarning(), context.getResources().getColor(R.color.notification_color_lightBlue));
        } else if (notificationListResponse.get(position).getNotColor().contains("blue")) {
            urgency = getColoredSpanned(notificationListResponse.get(position).getNotUrgency(), context.getResources().getColor(R.color.notification_color_Blue));
            warning = getColoredSpanned(notificationListResponse.get(position).getNotWarning(), context.getResources().getColor(R.color.notification_color_Blue));
        }


        // Html.fromHtml turns the font tags in urgency and warning into coloured spans. Every
        // other field is concatenated unchanged, in the order time, urgency, pond, body, warning
        // message, warning, value.
        holder.txtNotification.setText(Html.fromHtml(notificationListResponse.get(position).getNotTime() + " " + urgency + " " + notificationListResponse.get(position).getNotPond() + " " + notificationListResponse.get(position).getNotMessageBody() + " " +
                notificationListResponse.get(position).getNotWarningMsg() + " " + warning + " " + notificationListResponse.get(position).getNotValue()));

        // The raw time string goes to txtTime with no HTML parsing.
        holder.txtTime.setText(notificationListResponse.get(position).getNotTime());
    }

    @Override
    public int getItemCount() {
        return notificationListResponse.size();
    }

    /**
     * Caches the two TextViews of a row when it is inflated.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView txtNotification, txtTime;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            txtNotification = itemView.findViewById(R.id.txtNotification);
            txtTime = itemView.findViewById(R.id.txtTime);
        }
    }
}
