/*
 * Shows one card per pond with its name, location, reading time, six water readings and device
 * status, and turns any reading flagged High or Low red. Tapping a card replaces the content of
 * navHostFragment with a PondDetailsFragment that carries the pond's id and name, and puts that
 * change on the back stack. searchItems filters by name against a copy of the list taken at
 * construction. It waits 500 ms on a Timer and swaps the result in on the main thread, and
 * cancelTimer drops a pending search. Binding, counting and click handling all read the shown
 * list, pondListResponseList.
 */
package com.alrorio.basecamp.Adapter;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.alrorio.basecamp.Fragments.home.HomeFragment;
import com.alrorio.basecamp.Fragments.pondDetails.PondDetailsFragment;
import com.alrorio.basecamp.Interface.IRecyclerClickListener;
import com.alrorio.basecamp.Model.PondListResponse;
import com.alrorio.basecamp.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class PondListAdapter extends RecyclerView.Adapter<PondListAdapter.MyViewHolder> {

    /**
     * The shown list. It starts as the caller's own list object and is replaced by each search
     * result; onBindViewHolder, getItemCount and the click handler all read it.
     */
    private List<PondListResponse.Data> pondListResponseList;
    /**
     * The unfiltered source for searching. It is filled once in the constructor, so later changes
     * to the caller's list never reach it.
     */
    private List<PondListResponse.Data> searchPondListResponseList;
    /**
     * The Timer of the latest search. It is null until searchItems first runs.
     */
    private Timer timer;
    /**
     * The fragment whose FragmentManager opens the details screen when a card is tapped.
     */
    private HomeFragment homeFragment;

    public PondListAdapter(HomeFragment homeFragment, List<PondListResponse.Data> pondListResponseList) {
        this.homeFragment = homeFragment;
        this.pondListResponseList = pondListResponseList;
        this.searchPondListResponseList = new ArrayList<>();
        // Copying here keeps filtering from shrinking its own source: after a search narrows the
        // list to two ponds, an empty keyword still brings back every pond.
        this.searchPondListResponseList.addAll(pondListResponseList);
    }

    @NonNull
    @Override
    public PondListAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PondListAdapter.MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_pond_item,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull PondListAdapter.MyViewHolder holder, int position) {
        holder.txtPondName.setText(pondListResponseList.get(position).getName());
        holder.txtLocation.setText("Location: "+pondListResponseList.get(position).getAstAddress());
        // Concatenating with "" always yields a String, so setText never takes a numeric value as
        // a resource id; the same holds for every reading below.
        holder.txtDateTime.setText(""+pondListResponseList.get(position).getTempTime());
        // Only the exact, case-sensitive strings "High" and "Low" turn a label and its value red;
        // any other level gives them back the layout's colours. A null level throws here. The
        // same rule repeats for pH, TDS, hardness, ammonia and dissolved oxygen.
        if(pondListResponseList.get(position).getTempLevel().equals("High") || pondListResponseList.get(position).getTempLevel().equals("Low")){
            holder.temp.setTextColor(Color.parseColor("#F15F61"));
            holder.txtTemperature.setTextColor(Color.parseColor("#F15F61"));
            holder.txtTemperature.setText(""+pondListResponseList.get(position).getTemp());
        }
        else {
            holder.temp.setTextColor(holder.normalColors);
            holder.txtTemperature.setTextColor(holder.normalColors);
            holder.txtTemperature.setText(""+pondListResponseList.get(position).getTemp());
        }
        if(pondListResponseList.get(position).getPhLevel().equals("High") || pondListResponseList.get(position).getPhLevel().equals("Low")){
            holder.ph.setTextColor(Color.parseColor("#F15F61"));
            holder.txtPH.setTextColor(Color.parseColor("#F15F61"));
            holder.txtPH.setText(""+pondListResponseList.get(position).getPh());
        }
        else {
            holder.ph.setTextColor(holder.normalColors);
            holder.txtPH.setTextColor(holder.normalColors);
            holder.txtPH.setText(""+pondListResponseList.get(position).getPh());
        }

        if(pondListResponseList.get(position).getTdsLevel().equals("High") || pondListResponseList.get(position).getTdsLevel().equals("Low")){
            holder.tds.setTextColor(Color.parseColor("#F15F61"));
            holder.txtTds.setTextColor(Color.parseColor("#F15F61"));
            holder.txtTds.setText(""+pondListResponseList.get(position).getTds());
        }
        else {
            holder.tds.setTextColor(holder.normalColors);
            holder.txtTds.setTextColor(holder.normalColors);
            holder.txtTds.setText(""+pondListResponseList.get(position).getTds());
        }


        if(pondListResponseList.get(position).getHardnessLevel().equals("High") || pondListResponseList.get(position).getHardnessLevel().equals("Low")){
            holder.hardness.setTextColor(Color.parseColor("#F15F61"));
            holder.txtHardness.setTextColor(Color.parseColor("#F15F61"));
            holder.txtHardness.setText(""+pondListResponseList.get(position).getHardness());
        }
        else {
            holder.hardness.setTextColor(holder.normalColors);
            holder.txtHardness.setTextColor(holder.normalColors);
            holder.txtHardness.setText(""+pondListResponseList.get(position).getHardness());
        }


        if(pondListResponseList.get(position).getAmmoniaLevel().equals("High") || pondListResponseList.get(position).getAmmoniaLevel().equals("Low")){
            holder.ammonia.setTextColor(Color.parseColor("#F15F61"));
            holder.txtAmmonia.setTextColor(Color.parseColor("#F15F61"));
            holder.txtAmmonia.setText(""+pondListResponseList.get(position).getAmmonia());
        }
        else {
            holder.ammonia.setTextColor(holder.normalColors);
            holder.txtAmmonia.setTextColor(holder.normalColors);
            holder.txtAmmonia.setText(""+pondListResponseList.get(position).getAmmonia());
        }

        if(pondListResponseList.get(position).getDoLevel().equals("High") || pondListResponseList.get(position).getDoLevel().equals("Low")){
            holder.disOxygen.setTextColor(Color.parseColor("#F15F61"));
            holder.txtDisOxygen.setTextColor(Color.parseColor("#F15F61"));
            holder.txtDisOxygen.setText(""+pondListResponseList.get(position).getDo());
        }
        else {
            holder.disOxygen.setTextColor(holder.normalColors);
            holder.txtDisOxygen.setTextColor(holder.normalColors);
            holder.txtDisOxygen.setText(""+pondListResponseList.get(position).getDo());
        }

        // Exactly three case-sensitive statuses are handled: "Online" gives a green dot, "Offline"
        // a red one and "Sensor Problem" an orange one. Any other status changes none of the three
        // views, and a null status throws.
        if(pondListResponseList.get(position).getDeviceStatus().equals("Online")){
            holder.imgDot.setImageResource(R.drawable.ic_onlione);
            // The label is the status in capitals, e.g. "Sensor Problem" shows as "SENSOR
            // PROBLEM".
            holder.txtStatus.setText(pondListResponseList.get(position).getDeviceStatus().toUpperCase());
            holder.txtStatus.setTextColor(Color.parseColor("#00FF00"));
        }
        else  if(pondListResponseList.get(position).getDeviceStatus().equals("Offline")){
            holder.imgDot.setImageResource(R.drawable.ic_offline);
            holder.txtStatus.setText(pondListResponseList.get(position).getDeviceStatus().toUpperCase());
            holder.txtStatus.setTextColor(Color.parseColor("#FF0000"));
        }
        else  if(pondListResponseList.get(position).getDeviceStatus().equals("Sensor Problem")){
            holder.imgDot.setImageResource(R.drawable.ic_problem);
            holder.txtStatus.setText(pondListResponseList.get(position).getDeviceStatus().toUpperCase());
            holder.txtStatus.setTextColor(Color.parseColor("#FF9100"));
        }


        // The listener is set on every bind, replacing the one a recycled holder had. It reads the
        // id and name from the shown list at the position given to this bind and passes them as
        // ASSETS_ID and ASSETS_NAME.
        holder.setListener((view, pos) -> {
            PondDetailsFragment pondDetailsFragment = new PondDetailsFragment();
            FragmentManager fm=homeFragment.getFragmentManager();
            FragmentTransaction ft=fm.beginTransaction();
            Bundle bundle=new Bundle();
            bundle.putInt("ASSETS_ID",pondListResponseList.get(position).getId());
            bundle.putString("ASSETS_NAME",pondListResponseList.get(position).getName());
            pondDetailsFragment.setArguments(bundle);
            Log.e("TAG: ",""+pondListResponseList.get(position).getId());
            ft.replace(R.id.navHostFragment,pondDetailsFragment);
            // Adding the transaction to the back stack lets Back return to the pond list instead
            // of leaving the screen.
            ft.addToBackStack(null);
            ft.commit();
        });
    }

    @Override
    public int getItemCount() {
        // Only the shown list is counted, so after a search only the matching ponds are rows.
        return pondListResponseList.size();
    }

    /**
     * Caches the card's views once per holder and forwards a tap on the whole card to the listener
     * set by the latest bind.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView txtPondName,txtLocation,txtTemperature,txtDateTime,txtPH,txtTds,txtAlkalinity,txtHardness,txtAmmonia,disOxygen,txtDisOxygen,txtStatus;
        ImageView imgDot;
        private IRecyclerClickListener listener;
        TextView temp,ph,tds,alkalinity,hardness,ammonia;
        ColorStateList normalColors;

        public void setListener(IRecyclerClickListener listener) {
            this.listener = listener;
        }

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            txtPondName=itemView.findViewById(R.id.txtPondName);
            txtLocation=itemView.findViewById(R.id.txtLocation);
            txtTemperature=itemView.findViewById(R.id.txtTemperature);
            txtDateTime=itemView.findViewById(R.id.txtDateTime);
            txtPH=itemView.findViewById(R.id.txtPH);
            txtTds=itemView.findViewById(R.id.txtTds);
            txtAlkalinity=itemView.findViewById(R.id.txtAlkalinity);
            txtHardness=itemView.findViewById(R.id.txtHardness);
            txtAmmonia=itemView.findViewById(R.id.txtAmmonia);
            disOxygen=itemView.findViewById(R.id.disOxygen);
            txtDisOxygen=itemView.findViewById(R.id.txtDisOxygen);
            txtStatus=itemView.findViewById(R.id.txtStatus);
            temp=itemView.findViewById(R.id.temp);
            ph=itemView.findViewById(R.id.ph);
            tds=itemView.findViewById(R.id.tds);
            alkalinity=itemView.findViewById(R.id.alkalinity);
            hardness=itemView.findViewById(R.id.hardness);
            ammonia=itemView.findViewById(R.id.ammonia);
            imgDot=itemView.findViewById(R.id.imgDot);
            // The temperature label's colours are read here, before any bind can turn them red, so
            // they stay the layout's colours. Every reset view in onBindViewHolder gets these
            // colours, not its own original ones.
            normalColors=temp.getTextColors();

            // The holder itself handles taps on the whole card, so the listener must be set by
            // onBindViewHolder before the first tap.
            itemView.setOnClickListener(this);

        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition gives the holder's current position, or -1 (NO_POSITION) while a
            // data change is still pending.
            listener.onItemClickListener(view,getAdapterPosition());

        }
    }

    /**
     * Filters by pond name after a 500 ms delay on the Timer's background thread. Matching is a
     * case-insensitive substring test. Each call cancels the previous Timer and creates a new one,
     * and the shown list is swapped on the main thread.
     */
    public void searchItems(final String searchKeyword) {

        // Cancelling first means only the last keystroke within 500 ms is searched: typing "a"
        // then "ab" quickly runs only the "ab" search.
        cancelTimer();
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {

                // Declared final and assigned once on each branch so the main-thread Runnable
                // below can capture it.
                final List<PondListResponse.Data> found;
                // A keyword of only spaces counts as empty and restores the whole copy. Matching
                // uses the untrimmed keyword, though, so " ab" only finds names with a space
                // before "ab".
                if (!searchKeyword.trim().isEmpty()) {
                    ArrayList<PondListResponse.Data> temp = new ArrayList<>();
                    for (PondListResponse.Data data : searchPondListResponseList) {
                        // Both sides are lower-cased, so "Ab" matches "Crab Pond" because "crab
                        // pond" contains "ab". A null pond name throws here and stops that search.
                        if (data.getName().toLowerCase().contains(searchKeyword.toLowerCase())) {
                            temp.add(data);
                        }
                    }
                    found = temp;
                } else {
                    // With no keyword the shown list becomes the copy object itself, not a new
                    // list.
                    found = searchPondListResponseList;
                }

                // The swap and notifyDataSetChanged must run on the main thread, and TimerTask.run
                // does not.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        pondListResponseList = found;
                        notifyDataSetChanged();
                    }
                });

            }
        }, 500);
    }

    /**
     * Timer.cancel discards tasks not yet started but does not stop one already running, and a
     * swap that has already been posted to the main thread still happens. Calling this again on a
     * cancelled Timer has no further effect.
     */
    public void cancelTimer() {
        if (timer != null) {
            timer.cancel();
        }

    }
}
