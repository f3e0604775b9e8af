/*
 * Lists ponds as collapsible rows, each showing the pond's name and, when expanded, a horizontal
 * nested list of that pond's cameras built by NestedCameraItemAdapter. Expansion is kept by
 * adapter position in expandedPositions, not in the holders, so a recycled holder shows the state
 * of the row it is bound to.
 */
package com.alrorio.basecamp.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alrorio.basecamp.Model.PondWiseCameraResponse;
import com.alrorio.basecamp.R;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class PondListWithCameraAdapter extends RecyclerView.Adapter<PondListWithCameraAdapter.MyViewHolder> {

    Context context;
    /**
     * The caller's list, used as given for the names, cameras and row count.
     */
    List<PondWiseCameraResponse.Data> dataList;
    /**
     * The positions of the expanded rows. Every bind shows or hides its row's cameras by it.
     */
    Set<Integer> expandedPositions=new HashSet<>();

    public PondListWithCameraAdapter(Context context, List<PondWiseCameraResponse.Data> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(context).inflate(R.layout.layout_pond_wise_camera_view_item,parent,false);
        return new PondListWithCameraAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

        holder.txtPondId.setText(dataList.get(position).getAstName());
        // Expansion is read on every bind so a recycled holder does not keep the previous row's
        // visibility or arrow.
        boolean isExpand=expandedPositions.contains(position);
        holder.layoutSubItem.setVisibility(isExpand ? View.VISIBLE : View.GONE);
        holder.imgArrowDown.setImageResource(isExpand ? R.drawable.ic_arrow_up : R.drawable.ic_arrow_down);
        List<PondWiseCameraResponse.Data.CameraAsset> cameraAssetList=dataList.get(position).getCameraAsset();

        // The listener is replaced on every bind and works with the position of this bind, so
        // adding and removing in expandedPositions match the row being shown.
        holder.layoutPond.setOnClickListener(view -> {


            // Expanding marks this row and asks for it to rebind, which rebuilds its nested
            // adapter from its own pond's cameras. Collapsing only hides the sub-layout.
            if(!expandedPositions.contains(position)) {
                holder.layoutSubItem.setVisibility(View.VISIBLE);
                holder.imgArrowDown.setImageResource(R.drawable.ic_arrow_up);
                expandedPositions.add(position);
                notifyItemChanged(holder.getAdapterPosition());
            }
            else {
                holder.layoutSubItem.setVisibility(View.GONE);
                holder.imgArrowDown.setImageResource(R.drawable.ic_arrow_down);
                expandedPositions.remove(position);
            }


        });
        // A new nested adapter and a horizontal layout manager are built on every bind.
        // setHasFixedSize tells the child list that its own size does not change when its items
        // change.
        NestedCameraItemAdapter cameraItemAdapter=new NestedCameraItemAdapter(context, cameraAssetList);
        holder.recyclerChildView.setLayoutManager(new LinearLayoutManager(holder.itemView.getContext(), LinearLayoutManager.HORIZONTAL,false));
        holder.recyclerChildView.setHasFixedSize(true);
        holder.recyclerChildView.setAdapter(cameraItemAdapter);
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

      TextView txtPondId;
      LinearLayout layoutSubItem,layoutPond;
      ImageView imgArrowDown;
      RecyclerView recyclerChildView;

        public MyViewHolder(View itemView) {
            super(itemView);

            txtPondId =itemView.findViewById(R.id.txtPondId);
            layoutSubItem=itemView.findViewById(R.id.layoutSubItem);
            imgArrowDown=itemView.findViewById(R.id.imgArrowDown);
            recyclerChildView = itemView.findViewById(R.id.recyclerChildView);
            layoutPond=itemView.findViewById(R.id.layoutPond);

        }
    }
}
