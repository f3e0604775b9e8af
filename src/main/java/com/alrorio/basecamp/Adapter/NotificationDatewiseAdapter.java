/*
 * Shows a date-wise list of notifications, each as one line of text whose urgency and warning
 * parts are coloured according to the item's colour name. onBindViewHolder picks a colour resource
 * by matching that name and wraps the two parts in font tags through getColoredSpanned. It then
 * joins them with the other fields and passes the result through Html.fromHtml. MyViewHolder looks
 * up the message and time views once per inflated row.
 */
package com.alrorio.basecamp.Adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alrorio.basecamp.Model.NotificationDatewiseResponse;
import com.alrorio.basecamp.R;

import java.util.List;

public class NotificationDatewiseAdapter extends RecyclerView.Adapter<NotificationDatewiseAdapter.MyViewHolder> {

    private Context context;
    /**
     * Held by reference as passed in, so getItemCount follows the owner's list.
     */
    private List<NotificationDatewiseResponse.Data> notificationListResponse;

    public NotificationDatewiseAdapter(Context context, List<NotificationDatewiseResponse.Data> notificationListResponse) {
        this.context = context;
        this.notificationListResponse = notificationListResponse;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new NotificationDatewiseAdapter.MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_notification_item, parent, false));
    }

    /**
     * Wraps text in a font tag whose colour attribute is the resolved colour int printed in
     * decimal. For text "High" it gives "<font color=", then that number, then ">High</font>".
     */
    private String getColoredSpanned(String text, int color) {
        return "<font color=" + color + ">" + text + "</font>";
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        // These keep the uncoloured texts when no colour name matches.
        String urgency = notificationListResponse.get(position).getNotUrgency(), warning = notificationListResponse.get(position).getNotWarning();

        // Matching uses contains, and the first branch that matches wins, so a name such as
        // "dark_green" is coloured green as well.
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
        // Fields are joined with single spaces in the order time, urgency, pond, message body,
        // warning text, warning, value. The whole string is parsed as HTML, so markup inside any
        // field is interpreted too, and a null field appears as "null".
        holder.txtNotification.setText(Html.fromHtml(notificationListResponse.get(position).getNotTime() + " " + urgency
                + " "  + notificationListResponse.get(position).getNotPond() + " " + notificationListResponse.get(position).getNotMessageBody() + " " +
                notificationListResponse.get(position).getNotWarningMsg() + " " + warning + " "  + notificationListResponse.get(position).getNotValue() ));
        // The time also goes into its own view here, so it shows twice in the row.
        holder.txtTime.setText(notificationListResponse.get(position).getNotTime());

    }

    @Override
    public int getItemCount() {
        return notificationListResponse.size();
    }

    /**
     * Holds the row's message and time views, found once when the row is inflated.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView txtNotification, txtTime;

        public MyViewHolder(View itemView) {
            super(itemView);

            txtNotification = itemView.findViewById(R.id.txtNotification);
            txtTime = itemView.findViewById(R.id.txtTime);

        }
    }
}
