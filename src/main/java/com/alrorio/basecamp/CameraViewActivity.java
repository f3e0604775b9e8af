/*
 * Shows one camera stream full screen: onCreate inflates the layout, loads the URL handed over by
 * the starting screen into the web view and makes the back image close the activity.
 */
package com.alrorio.basecamp;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Plays one camera's stream, whose URL comes in the "CAMERA_URL" extra, in a web view.
 */
public class CameraViewActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera_view);

        WebView webUrl = findViewById(R.id.webUrl);
        webUrl.loadUrl(getIntent().getStringExtra("CAMERA_URL"));

        ImageView imgBack = findViewById(R.id.imgBack);
        // Finishing pops this activity, so the screen that started it shows again.
        imgBack.setOnClickListener(v -> finish());
    }
}
