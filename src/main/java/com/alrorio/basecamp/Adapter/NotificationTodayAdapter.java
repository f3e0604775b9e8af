/*
 * Shows a list of notification records as rows built from layout_notification_item. For each row,
 * onBindViewHolder picks a tint from the record's colour field and wraps the urgency and warning
 * texts in HTML font tags through getColoredSpanned. It then joins those texts with the other
 * fields into one HTML string, renders that string with Html.fromHtml, and puts the time on its
 * own in a second TextView. The adapter keeps the reference to the list it was given, so the row
 * count always matches that list's current size.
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

import com.alrorio.basecamp.Model.NotificationTodayResponse;
import com.alrorio.basecamp.R;

import java.util.List;

public class NotificationTodayAdapter extends RecyclerView.Adapter<NotificationTodayAdapter.MyViewHolder> {

    /**
     * Used only during binding, to turn colour resource ids into ARGB ints.
     */
    private Context context;
    /**
     * Must be non-null because getItemCount calls size() on it directly, and each position indexes
     * into it.
     */
    private List<NotificationTodayResponse.Data> notificationListResponse;

    public NotificationTodayAdapter(Context context, List<NotificationTodayResponse.Data> notificationListResponse) {
        this.context = context;
        this.notificationListResponse = notificationListResponse;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_notification_item,parent,false));
    }
    /**
     * Writes the colour int in decimal inside the tag. The text is inserted as is, so any markup
     * it contains is parsed along with the font tag.
     */
    private String getColoredSpanned(String text, int color) {
        return "<font color=" + color + ">" + text + "</font>";
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // Uncoloured when no colour name matches.
        String urgency = notificationListResponse.get(position).getNotUrgency();
        String warning = notificationListResponse.get(position).getNotWarning();

      // Each test is a substring match and the first match wins, so getNotColor() must be
      // non-null. A value containing both "green" and "red" is tinted green.
      if (notificationListResponse.get(position).getNotColor().contains("green")){
          urgency = getColoredSpanned(notificationListResponse.get(position).getNotUrgency(), context.getResources().getColor(R.color.notification_color_green));
         warning = getColoredSpanned(notificationListResponse.get(position).getNotWarning(), context.getResources().getColor(R.color.notification_color_green));
      }else if (notificationListResponse.get(position).getNotColor().contains("red")){
          urgency = getColoredSpanned(notificationListResponse.get(position).getNotUrgency(), context.getResources().getColor(R.color.notification_color_red));
          warning = getColoredSpanned(notificationListResponse.get(position).getNotWarning(), context.getResources().getColor(R.color.notification_color_red));
      }else if (notificationListResponse.get(position).getNotColor().contains("orange")){
          urgency = getColoredSpanned(notificationListResponse.get(position).getNotUrgency(), context.getResources().getColor(R.color.notification_color_orange));
          warning = getColoredSpanned(notificationListResponse.get(position).getNotWarning(), context.getResources().getColor(R.color.notification_color_orange));
      }else if (notificationListResponse.get(position).getNotColor().contains("gray")){
          urgency = getColoredSpanned(notificationListResponse.get(position).getNotUrgency(), context.getResources().getColor(R.color.notification_color_gray));
          warning = getColoredSpanned(notificationListResponse.get(position).getNotWarning(), context.getResources().getColor(R.color.notification_color_gray));
      }else if (notificationListResponse.get(position).getNotColor().contains("light_blue")){
          urgency = getColoredSpanned(notificationListResponse.get(position).getNotUrgency(), context.getResources().getColor(R.color.notification_color_lightBlue));
          warning = getColoredSpanned(notificationListResponse.get(position).getNotWarning(), context.getResources().getColor(R.color.notification_color_lightBlue));
      }else if (notificationListResponse.get(position).getNotColor().contains("blue")){
          urgency = getColoredSpanned(notificationListResponse.get(position).getNotUrgency(), context.getResources().getColor(R.color.notification_color_Blue));
          warning = getColoredSpanned(notificationListResponse.get(position).getNotWarning(), context.getResources().getColor(R.color.notification_color_Blue));
      }


       // Builds time, urgency, pond, body, warning message, warning and value, separated by single
       // spaces. String concatenation turns a null field into the text "null".
       holder.txtNotification.setText(Html.fromHtml( notificationListResponse.get(position).getNotTime()+ " "+urgency +" "+ notificationListResponse.get(position).getNotPond()+" "+ notificationListResponse.get(position).getNotMessageBody()+" " +
                notificationListResponse.get(position).getNotWarningMsg()+ " "+warning+ " "+notificationListResponse.get(position).getNotValue()));

        // Sets the time again as plain text in its own view, apart from the combined line.
        holder.txtTime.setText(notificationListResponse.get(position).getNotTime());
    }

    @Override
    public int getItemCount() {
        return notificationListResponse.size();
    }

    /**
     * Looks up both TextViews once per inflated row, so binding does not repeat the findViewById
     * calls.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView txtNotification,txtTime;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            txtNotification = itemView.findViewById(R.id.txtNotification);
            txtTime = itemView.findViewById(R.id.txtTime);
        }
    }
}
