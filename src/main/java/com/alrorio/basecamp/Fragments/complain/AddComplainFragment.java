/*
 * Screen for filing a complaint: it loads complaint categories into a spinner, lets the user
 * attach one optional camera photo and sends a multipart request through ComplainViewModel. The
 * user id and token are read from preferences when the view is created and are used for both the
 * category request and the submit. The category spinner's listener is attached only after
 * categories arrive, and the chosen text is kept in categoryOfComplain, which the submit
 * validation checks against placeholder values. A picked photo's real path is stored and turned
 * into a file part only at submit time. A connectivity receiver is registered once and
 * unregistered in onDestroy.
 */
package com.alrorio.basecamp.Fragments.complain;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.airbnb.lottie.LottieAnimationView;
import com.alrorio.basecamp.Common.Constants;
import com.alrorio.basecamp.Common.NetWorkChecking;
import com.alrorio.basecamp.Common.NetworkChangeListener;
import com.alrorio.basecamp.Common.PreferenceHelper;
import com.alrorio.basecamp.Common.RealPathUtil;
import com.alrorio.basecamp.Model.ComplainCategoryResponse;
import com.alrorio.basecamp.Model.ComplainSubmitResponse;
import com.alrorio.basecamp.R;
import com.shz.imagepicker.imagepicker.ImagePicker;
import com.shz.imagepicker.imagepicker.ImagePickerCallback;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class AddComplainFragment extends Fragment implements ImagePickerCallback {

    private AppCompatSpinner categoryOfComplainSpinner;
    private AppCompatButton btnComplainSubmit;
    private AppCompatImageView imgBack;
    private AppCompatEditText edtComplainTittle, edtComplainDes;
    /**
     * Parsed with Integer.parseInt, so a stored value that is not a number throws
     * NumberFormatException when the view is created.
     */
    int user_id;
    private String token;
    private String categoryOfComplain;
    private ComplainViewModel mViewModel;
    private LottieAnimationView animationView;
    private AppCompatImageView imgComplain, imgFrontCancel;
    /**
     * An empty string means no photo is attached; submitComplain only builds a file part when this
     * is non-empty.
     */
    private String imagePath_1  = "";
    /**
     * Tags which image view a picked file belongs to; only "front" is set, by the imgComplain
     * click handler.
     */
    private String image_click_value;
    /**
     * Stays null until the first registration, and the null checks use it to avoid registering
     * twice.
     */
    private BroadcastReceiver broadcastReceiver = null;

    /**
     * Once built it is sent on every later submit until the cancel button clears it, even if
     * imagePath_1 is not reset some other way.
     */
    private MultipartBody.Part body_1 = null;

    /**
     * An instance method, so a fragment is needed to call it; it just returns a fresh fragment.
     */
    public AddComplainFragment newInstance() {
        return new AddComplainFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_add_support_ticket, container, false);

        mViewModel = new ViewModelProvider(this).get(ComplainViewModel.class);

        user_id = Integer.parseInt(PreferenceHelper.retriveData(getContext(), Constants.USER_ID));
        token = PreferenceHelper.retriveData(getContext(), Constants.USER_TOKEN);

        initViews(root);

        // Registers the connectivity listener only on the first view creation, because the field
        // keeps its value if the view is recreated.
        if (broadcastReceiver == null) {
            broadcastReceiver = new NetworkChangeListener();
            broadcastIntent();
        }

        //Go back to the previous interface by clicking the back button
        imgBack.setOnClickListener(v -> {
            // Back navigation replaces the host container with a new list fragment and pushes the
            // swap onto the back stack, so system back returns here.
            Fragment fragment = new ComplainListFragment();
            FragmentManager fragmentManager = getFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.navHostFragment, fragment);
            fragmentTransaction.addToBackStack(null);
            fragmentTransaction.commit();
        });

        btnComplainSubmit.setOnClickListener(view -> {
            submitComplain(token, user_id);
        });

        startLoadingAnimation();
        animationView.playAnimation();

        // Until this request answers and attaches the spinner listener, categoryOfComplain keeps
        // the "Selected Nothing" value from initViews, so an early submit is rejected.
        getComplainCategoryList();

        return root;
    }

    /**
     * Checks title, then description, then category, and stops at the first failure, focusing that
     * field or showing a toast, so only one problem is reported per tap.
     */
    private void submitComplain(String token, int user_id) {
        //Get the user information by enter the value of it to the specific variables

        String category_of_complain = categoryOfComplain.trim(); //  spinner
        String complain_tittle = edtComplainTittle.getText().toString().trim();
        String complain_des = edtComplainDes.getText().toString().trim();

        String error_txt = "Required!!";

        if (complain_tittle.isEmpty()) {
            edtComplainTittle.requestFocus();
            edtComplainTittle.setError(error_txt);
        } else if (complain_des.isEmpty()) {
            edtComplainDes.requestFocus();
            edtComplainDes.setError(error_txt);
        } else if (categoryOfComplain.equals("-- Please Select --") || categoryOfComplain.equals("Selected Nothing") || categoryOfComplain.isEmpty()) {
            Toast.makeText(getContext(), "Select Category of Complain", Toast.LENGTH_SHORT).show();
        } else {
            startLoadingAnimation();
            //All the data must be stored to the hashmap and pass it in the modelview
            Map<String, RequestBody> map = new HashMap<>(); //hashMap
            // Each text field goes as a separate text/plain multipart part, keyed by the server's
            // form field names.
            map.put("user_id", toRequestBody(String.valueOf(user_id)));
            map.put("complain_title", toRequestBody(complain_tittle));
            map.put("complain_desc", toRequestBody(complain_des));
            map.put("complain_category", toRequestBody(category_of_complain));
            if (!imagePath_1.equals("")){
                File file_1 = new File(imagePath_1);

                // The file is sent with media type image/jpg and form field complain_img, using
                // the file's own name.
                RequestBody requestFile_1 = RequestBody.create(MediaType.parse("image/jpg"), file_1);
                body_1 = MultipartBody.Part.createFormData("complain_img", file_1.getName(), requestFile_1);
            }
            // Each tap that passes validation adds another observer, tied to the view lifecycle so
            // it stops when the view is destroyed.
            mViewModel.complainSubmitResponse(token, map, body_1).observe(getViewLifecycleOwner(), new Observer<ComplainSubmitResponse>() {
                @Override
                public void onChanged(ComplainSubmitResponse complainSubmit) {
                    //The observer of the complain view model
                    if (complainSubmit != null) {
                        //Viewing the data by using toast
                        Toast.makeText(getContext(), complainSubmit.getMsg(), Toast.LENGTH_SHORT).show();
                        //Stop the animation
                        stopLoadingAnimation();
                        //Go to the previous interface
                        backToComplainListFragment();
                    } else {
                        //Viewing the data by using toast
                        Toast.makeText(getContext(), "Complain is not submitted", Toast.LENGTH_SHORT).show();
                        //Stop animation
                        stopLoadingAnimation();
                    }
                }
            });
        }

    }

    /**
     * Replaces rather than pops, so a fresh list fragment is created and reloads after a
     * successful submit.
     */
    private void backToComplainListFragment() {
        Fragment fragment = new ComplainListFragment();
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.navHostFragment, fragment);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.setReorderingAllowed(true);
        fragmentTransaction.commit();
    }

    /**
     * Connectivity is checked when the response arrives, not before the request; with no
     * connection it registers the receiver if that has not happened yet and hides the loader.
     */
    private void getComplainCategoryList() {
        mViewModel.complainCategory(token).observe(getViewLifecycleOwner(), new Observer<ComplainCategoryResponse>() {
            @Override
            public void onChanged(ComplainCategoryResponse complainCategoryResponse) {
                //The observer of the complain view model
                if (NetWorkChecking.getConnectivityStatusString(getContext()).equals("Wifi enabled") || NetWorkChecking.getConnectivityStatusString(getContext()).equals("Mobile data enabled")) {
                    if (complainCategoryResponse != null) {
                        try {
                            // The response's list is changed in place when the placeholder is
                            // inserted; a null list makes that throw NullPointerException, which
                            // the catch below turns into a "Category is not found!" toast.
                            setComplainCategory(complainCategoryResponse.getData());

                            categoryOfComplainSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                @Override
                                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                    // The stored value is the visible text, so choosing the
                                    // placeholder row stores "-- Please Select --", which
                                    // submitComplain rejects.
                                    categoryOfComplain = parent.getSelectedItem().toString();
                                    Log.e("position", "" + position);
                                    Log.e("position", "actual text" + categoryOfComplain);

                                }

                                @Override
                                public void onNothingSelected(AdapterView<?> parent) {

                                }
                            });

                            //Stop the animation
                            stopLoadingAnimation();
                        } catch (NullPointerException nexe) {
                            Log.e("exception", "" + nexe);
                            Toast.makeText(getContext(), "Category is not found!", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // Without categories a complaint cannot be filed, so the submit button is
                        // hidden for the rest of this view's life.
                        btnComplainSubmit.setVisibility(View.GONE);
                        //Viewing the data by using toast
                        Toast.makeText(getContext(), "Category is not found!", Toast.LENGTH_SHORT).show();
                    }

                    //Stop animation
                    stopLoadingAnimation();
                } else {
                    if (broadcastReceiver == null) {
                        broadcastReceiver = new NetworkChangeListener();
                        broadcastIntent();
                    }
                    //Stop animation
                    stopLoadingAnimation();
                }
            }
        });
    }

    /**
     * The placeholder at index 0 is what the spinner shows first, so the user must actively pick a
     * real category.
     */
    private void setComplainCategory(List<String> data) {
        // add a default value in index 0
        data.add(0, "-- Please Select --");

        ArrayAdapter categoryArrayAdapter = new ArrayAdapter(getContext(),
                R.layout.simple_list_item, data);

        categoryArrayAdapter.setDropDownViewResource(R.layout.layout_spinner_dropdown);

        categoryOfComplainSpinner.setAdapter(categoryArrayAdapter);
    }

    private void startLoadingAnimation() {
        //The loading animation to start upon calling this method
        animationView.setVisibility(View.VISIBLE);
        animationView.playAnimation();
    }

    /**
     * Pauses before hiding so the hidden animation does not keep running.
     */
    private void stopLoadingAnimation() {
      //The loading animation to stop upon calling this method
        animationView.pauseAnimation();
        animationView.setVisibility(View.GONE);
    }

    public void broadcastIntent() {
        // Listens for the platform connectivity broadcast through the fragment's context, which
        // must be attached when this is called.
        getContext().registerReceiver(broadcastReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The receiver is registered once, when the first view is created.
        try {
            // Unregistering a receiver that was never registered, or was already removed, throws
            // IllegalArgumentException, so any failure is ignored here.
            getContext().unregisterReceiver(broadcastReceiver);
        } catch (Exception ignored) {
        }
    }

    private void initViews(View view) {

        animationView = view.findViewById(R.id.animationView);
        categoryOfComplainSpinner = view.findViewById(R.id.categoryOfComplainSpinner);
        btnComplainSubmit = view.findViewById(R.id.btnComplainSubmit);
        imgBack = view.findViewById(R.id.imgBackComplain);
        edtComplainTittle = view.findViewById(R.id.edtComplainTittle);
        edtComplainDes = view.findViewById(R.id.edtComplainDes);

        // The starting value counts as "no category chosen" in the submit check.
        categoryOfComplain = "Selected Nothing";

        imgComplain = view.findViewById(R.id.imgComplain);
        imgFrontCancel = view.findViewById(R.id.imgFrontCancel);

        // The tag is set right after the picker is started, and onImagesSelected reads it to
        // decide which view receives the photo.
        imgComplain.setOnClickListener(view1 -> {
            openCamera();
            image_click_value = "front";
        });

        // Clearing resets the preview, the stored path and the prepared file part together, so the
        // next submit sends no image.
        imgFrontCancel.setOnClickListener(view12 -> {
            imgComplain.setImageDrawable(null);
            imgComplain.setBackgroundResource(R.drawable.ic_upload);
            imagePath_1 = "";
            body_1 = null;
            imgFrontCancel.setVisibility(View.GONE);
        });

    }

    private void openCamera() {
        // Opens the picker in camera mode, and the result comes back through this fragment's
        // onImagesSelected.
        new ImagePicker.Builder(getActivity(), this).useCamera(true).build().start();
    }

    /**
     * Wraps a string as a text/plain request body for the multipart map.
     */
    public static RequestBody toRequestBody(String value) {
        return RequestBody.create(MediaType.parse("text/plain"), value);
    }

    @Override
    public void onImagesSelected(@NonNull List<File> images) {
    // Acts only when exactly one file comes back; an empty or multi-file result is ignored and the
    // earlier photo stays.
    if(images.size() > 0 && images.size() ==1 ){
        Uri file = Uri.fromFile(images.get(0));
        if(image_click_value.contains("front")){
            imgComplain.setImageURI(file);
            // The resolved path is kept as a string, and submitComplain turns it into a File only
            // at submit time.
            imagePath_1 = RealPathUtil.getRealPath(getContext(), file); //for Front
            imgFrontCancel.setVisibility(View.VISIBLE);
            Log.e("path", "" + imagePath_1);
        }
    }


    }
}
