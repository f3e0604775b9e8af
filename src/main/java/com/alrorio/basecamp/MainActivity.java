package com.alrorio.basecamp;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;

import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * Hosts the bottom-navigation screens and opens the notification tab when an intent carries the
 * "notificationFragment" extra.
 */
public class MainActivity extends AppCompatActivity {
    private final int MY_REQUEST_CODE = 11;
    private BottomNavigationView bottomNavView;
    private AppBarConfiguration appBarConfiguration;
    private NavController navController;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        bottomNavView = findViewById(R.id.bottomNavView);
        // These four destinations are treated as top-level.
        appBarConfiguration = new AppBarConfiguration.Builder(
                R.id.navigation_home, R.id.navigation_notification,R.id.navigation_camera, R.id.navigation_profile
        ).build();
        navController = Navigation.findNavController(this, R.id.navHostFragment);
        NavigationUI.setupWithNavController(bottomNavView, navController);
        // Runs the launch intent through the same handling as intents delivered later, so the
        // extra takes effect on a fresh start too; a recreated activity keeps the tab it was on.
        if (savedInstanceState == null) {
            onNewIntent(this.getIntent());
        }
    }



    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Bundle extras = intent.getExtras();
        // Only the key's presence is checked; its value is never read.
        if (extras != null && extras.containsKey("notificationFragment")) {
            bottomNavView.setSelectedItemId(R.id.navigation_notification);
        }
    }

}
