/*
 * Shows the user's ponds and their cameras in a list, with a button that opens an external camera
 * app or, if that app is missing, a web store page for it. onCreateView registers a connectivity
 * receiver once, builds the view model, binds views and starts a loading animation. It then reads
 * the user id and token from preferences and requests the list. The observed response shows either
 * the adapter or the no-data text, and the animation stops in both cases.
 */
package com.alrorio.basecamp.Fragments.videos;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.alrorio.basecamp.Adapter.PondListWithCameraAdapter;
import com.alrorio.basecamp.Common.NetworkChangeListener;
import com.alrorio.basecamp.Common.PreferenceHelper;
import com.alrorio.basecamp.Model.PondWiseCameraRequest;
import com.alrorio.basecamp.Model.PondWiseCameraResponse;
import com.alrorio.basecamp.R;
import com.alrorio.basecamp.ViewModel.PondWiseCameraListViewModel;

import java.util.List;

public class CameraFragment extends Fragment {

    private PondWiseCameraListViewModel mViewModel;
    private RecyclerView recyclerPond;
    private ImageView imgBack;
    private TextView toolbarText;
    private LottieAnimationView animationView;
    private TextView txtNoDataFound;
    private String user_id,token;
    private PondListWithCameraAdapter adapter;
    private AppCompatButton btnShowCamera;
    /**
     * Null until the first onCreateView; the field keeps its value when the view is rebuilt, so
     * the receiver is registered at most once per fragment instance.
     */
    private BroadcastReceiver broadcastReceiver = null;

    public static CameraFragment newInstance() {
        return new CameraFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_camera, container, false);
        if (broadcastReceiver == null) {
            broadcastReceiver = new NetworkChangeListener();
            // Registration must come after the assignment above, because broadcastIntent passes
            // this field to registerReceiver.
            broadcastIntent();
        }
        mViewModel = new ViewModelProvider(this).get(PondWiseCameraListViewModel.class);
        initViews(root);
        animationView.playAnimation();
        // Both values come from stored preferences; user_id must hold a decimal integer, or the
        // parse in getAllPondList throws NumberFormatException.
        user_id = PreferenceHelper.retriveData(getContext(), "userID");
        token = PreferenceHelper.retriveData(getContext(), "userToken");
        getAllPondList(token,user_id);
        //opening camera app if app installed else open its download page
        btnShowCamera.setOnClickListener(view -> {
                 String appPackageName = "com.hikvision.hikconnect";
                 // Returns null when no app with this package is installed or it has no launchable
                 // activity, and null selects the store-page branch.
                 Intent intent = getActivity().getPackageManager().getLaunchIntentForPackage(appPackageName);
                if (intent != null) {
                    // NEW_TASK starts the other app in its own task instead of on this activity's
                    // stack.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } else {
                    intent = new Intent(Intent.ACTION_VIEW);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setData(Uri.parse("https://appstore.hikvision.com/0yGe"));
                    startActivity(intent);
                }
        });
        return root;
    }
    public void broadcastIntent() {
        getContext().registerReceiver(broadcastReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Undoes the registration done by broadcastIntent; any exception, such as
            // IllegalArgumentException for a receiver that was never registered, is caught and
            // ignored so destruction carries on.
            getContext().unregisterReceiver(broadcastReceiver);
        }
        catch (Exception e){
        }
    }

    private void stopAnimation() {
        // Pausing and hiding with INVISIBLE keeps the loader's layout space.
        animationView.pauseAnimation();
        animationView.setVisibility(View.INVISIBLE);
    }
    private void getAllPondList(String token, String userId) {
        PondWiseCameraRequest pondWiseCameraRequest = new PondWiseCameraRequest();
        pondWiseCameraRequest.setUserId(Integer.parseInt(userId));
        // Observing with the view lifecycle owner stops updates once the view is destroyed; each
        // call adds a new observer to the LiveData the view model returns.
        mViewModel.pondWiseCameraListResponseLiveData(token,pondWiseCameraRequest).observe(getViewLifecycleOwner(), pondWiseCameraResponse -> {
            // A null response is shown like an empty list: the list is hidden and the no-data text
            // is shown.
            if (pondWiseCameraResponse == null) {
                recyclerPond.setVisibility(View.GONE);
                txtNoDataFound.setVisibility(View.VISIBLE);
            } else {
                setPondAdapter(pondWiseCameraResponse.getData());
            }
            stopAnimation();
        });
    }
    private void setPondAdapter(List<PondWiseCameraResponse.Data> pondListResponse) {
        // An empty list hides the RecyclerView and shows the no-data text; otherwise a new layout
        // manager and adapter replace any earlier ones.
        if (!pondListResponse.isEmpty()) {
            stopAnimation();
            recyclerPond.setVisibility(View.VISIBLE);
            txtNoDataFound.setVisibility(View.GONE);
            recyclerPond.setLayoutManager(new LinearLayoutManager(getContext()));
            adapter = new PondListWithCameraAdapter(getContext(), pondListResponse);
            // A fixed size lets the RecyclerView avoid re-measuring itself when its adapter
            // contents change.
            recyclerPond.setHasFixedSize(true);
            recyclerPond.setAdapter(adapter);
        } else {
            stopAnimation();
            recyclerPond.setVisibility(View.GONE);
            txtNoDataFound.setVisibility(View.VISIBLE);
        }

    }

    private void initViews(View root) {
        recyclerPond = root.findViewById(R.id.recyclerPond);
        imgBack = root.findViewById(R.id.imgBack);
        imgBack.setVisibility(View.GONE);
        toolbarText = root.findViewById(R.id.toolbarText);
        toolbarText.setText("Videos");
        animationView = root.findViewById(R.id.animationView);
        txtNoDataFound = root.findViewById(R.id.txtNoDataFound);
        btnShowCamera = root.findViewById(R.id.btnShowCamera);
    }
}
