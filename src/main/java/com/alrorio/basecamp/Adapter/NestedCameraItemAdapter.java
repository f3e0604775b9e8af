/*
 * Lists the camera names of one pond as a nested list; tapping a row opens CameraViewActivity with
 * that camera's URL. MyViewHolder turns each row click into a call to the IRecyclerClickListener
 * that onBindViewHolder installs on every bind, so a holder must be bound before it is clicked.
 */
package com.alrorio.basecamp.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alrorio.basecamp.CameraViewActivity;
import com.alrorio.basecamp.Interface.IRecyclerClickListener;
import com.alrorio.basecamp.Model.PondWiseCameraResponse;
import com.alrorio.basecamp.R;

import java.util.List;

public class NestedCameraItemAdapter extends RecyclerView.Adapter<NestedCameraItemAdapter.MyViewHolder> {

    private Context context;
    private List<PondWiseCameraResponse.Data.CameraAsset> cameraAssetList;

    public NestedCameraItemAdapter(Context context, List<PondWiseCameraResponse.Data.CameraAsset> cameraAssetList) {
        this.context = context;
        this.cameraAssetList = cameraAssetList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new NestedCameraItemAdapter.MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_camera_item, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        holder.txtCameraItem.setText(cameraAssetList.get(position).getCamName());

        // The lambda reads the position captured at bind time rather than the pos it receives. It
        // also replaces any listener left on a recycled holder.
        holder.setListener((view, pos) -> {

            Intent intent = new Intent (context, CameraViewActivity.class);
            // The URL is passed to the next screen as a string extra under the key "CAMERA_URL".
            intent.putExtra("CAMERA_URL", cameraAssetList.get(position).getCamUrl());
            context.startActivity(intent);

        });

    }

    @Override
    public int getItemCount() {
        return cameraAssetList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView txtCameraItem;
        private IRecyclerClickListener listener;

        public void setListener(IRecyclerClickListener listener) {
            this.listener = listener;
        }

        public MyViewHolder(View itemView) {
            super(itemView);

            txtCameraItem = itemView.findViewById(R.id.txtCameraItem);
            // The holder itself listens for clicks on the whole row, not only on the text.
            itemView.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {
            listener.onItemClickListener(v,getAdapterPosition());
        }
    }
}
