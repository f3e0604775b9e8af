/*
 * Each complaint record becomes a list row showing its title, creation date, prefixed description,
 * and a status badge with a dot icon. onBindViewHolder compares the record's status string to "1",
 * "2" and "4" to pick the badge text, background and icon, and any other value falls through to
 * "Not Taken". Every branch sets the text, background, icon and white text color, so a recycled
 * row never keeps the previous row's badge.
 */
package com.alrorio.basecamp.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alrorio.basecamp.Model.ComplainListResponse;
import com.alrorio.basecamp.R;

import java.util.List;

public class ComplainListAdapter extends RecyclerView.Adapter<ComplainListAdapter.ViewHolder>{
    private Context context;
    private List<ComplainListResponse.Data>complainListResponse;
    /**
     * The list is stored by reference and indexed by position in every bind and in getItemCount.
     */
    public ComplainListAdapter(Context context, List<ComplainListResponse.Data> complainListResponse) {
        this.context = context;
        this.complainListResponse = complainListResponse;
    }
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).
                inflate(R.layout.layout_complain_item,parent,false));
    }
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.txtTittle.setText(complainListResponse.get(position).getComplainTitle());
        holder.txtDate.setText(complainListResponse.get(position).getComplainCreatedAt());
        // The description is shown after a fixed "Description: " label.
        holder.txtDes.setText("Description: " +complainListResponse.get(position).getComplainDescription());
        // for 1 means Solve
        if (complainListResponse.get(position).getComplainStatus().equals("1")) {
            holder.txtStatus.setText("Solved");
            holder.txtStatus.setBackgroundResource(R.drawable.complain_background_solve);
            holder.imgDot.setImageResource(R.drawable.ic_onlione);
            holder.txtStatus.setTextColor(Color.WHITE);
        }
        // for 2 means Pending
        else if (complainListResponse.get(position).getComplainStatus().equals("2")) {
            holder.txtStatus.setText("Pending");
            holder.txtStatus.setBackgroundResource(R.drawable.complain_background_taken);
            holder.imgDot.setImageResource(R.drawable.ic_problem);
            holder.txtStatus.setTextColor(Color.WHITE);
        }

        // for 4 means Submitted
        else if (complainListResponse.get(position).getComplainStatus().equals("4")) {
            holder.txtStatus.setText("Submitted");
            holder.txtStatus.setBackgroundResource(R.drawable.complain_background_submitted);
            holder.imgDot.setImageResource(R.drawable.complain_background_submitted);
            holder.txtStatus.setTextColor(Color.WHITE);
        }
        else {
            // any other status means Not Taken
            holder.txtStatus.setText("Not Taken");
            // For example, a status of "3" or "0" lands here.
            holder.txtStatus.setTextColor(Color.WHITE);
            holder.txtStatus.setBackgroundResource(R.drawable.complain_background_not_taken);
            holder.imgDot.setImageResource(R.drawable.ic_offline);
        }
    }
    private String getColoredSpanned(String text, int color) {
        return "<font color=" + color + ">" + text + "</font>";
    }
    @Override
    public int getItemCount() {
        // The row count is the list size at the moment RecyclerView asks.
        return complainListResponse.size();
    }
    /**
     * Caches the row's five views after inflation so that binds only update their content.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtTittle, txtDes, txtDate, txtStatus;
        ImageView imgDot;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            txtTittle = itemView.findViewById(R.id.txtTittle);
            txtDes = itemView.findViewById(R.id.txtDes);
            txtDate = itemView.findViewById(R.id.txtDate);
            txtStatus = itemView.findViewById(R.id.txtStatus);
            imgDot = itemView.findViewById(R.id.imgDot);
        }
    }
}
