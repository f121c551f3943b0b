/*
 * Hosts the main screen: a bottom navigation bar bound to a NavController, a rate-this-app prompt
 * and a refresh icon that restarts the activity. onCreate also copies Firebase Remote Config
 * values into the shared Common statics, the same ones ChanelActivity sets again before it uses
 * IP_URL and that AdActivity reads for REWARD_TIME.
 */
package oasis.tv_oasis;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;

import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import hotchemi.android.rate.AppRate;

import java.util.Timer;

import oasis.tv_oasis.Utils.Common;

public class MainActivity extends AppCompatActivity {

    private Timer _timer;
     Toolbar toolbar;
     ImageView img_refresh;
     TextView tool_title;
    public InterstitialAd interstitialAd;


    private FirebaseRemoteConfig mFirebaseRemoteConfig;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        BottomNavigationView navView = findViewById(R.id.nav_view);
        toolbar = findViewById(R.id.toolbar);
        img_refresh = findViewById(R.id.img_refresh);
        tool_title = findViewById(R.id.tool_title);
        // monitor() records this launch. The dialog call below shows the prompt only once the app
        // has been installed at least one day and launched at least three times, and waits two
        // days after the user asks to be reminded.
        AppRate.with(this)
                .setInstallDays(1)
                .setLaunchTimes(3)
                .setRemindInterval(2)
                .monitor();

        // Show a dialog if meets conditions
        AppRate.showRateDialogIfMeetsConditions(this);
        // Get Remote Configs from Firebase

        mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();

        // A zero minimum interval sends every fetch to the server instead of reusing cached
        // values.
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(0)
                .build();
        mFirebaseRemoteConfig.setConfigSettingsAsync(configSettings);


        // Fetch remote config.
        mFirebaseRemoteConfig.fetchAndActivate()
                .addOnCompleteListener(this, new OnCompleteListener<Boolean>() {
                    @Override
                    public void onComplete(Task<Boolean> task) {
                        if (task.isSuccessful()) {
                            boolean updated = task.getResult();
                            Log.d("MainActivity", "Config params updated: " + updated);

                        }

                    }
                });
        FirebaseRemoteConfigSettings configSettings1 = new FirebaseRemoteConfigSettings.Builder()
                .setDeveloperModeEnabled(true)
                .build();
        mFirebaseRemoteConfig.setConfigSettings(configSettings1);
        mFirebaseRemoteConfig.fetch(0);


        // Read synchronously right after the fetches start, so these are the values active before
        // this launch's fetch completes, or library defaults if none was ever activated.
        Common.SHOW_BAR=mFirebaseRemoteConfig.getString("show_bar");
        Common.CLICK_DEVISION=mFirebaseRemoteConfig.getDouble("click_count");
        Common.REWARD_TIME=mFirebaseRemoteConfig.getDouble("reward_time");
        Common.IP_URL=mFirebaseRemoteConfig.getString("ip_url");
        Common.build_version=mFirebaseRemoteConfig.getDouble("build_version");




        Log.d("show_bar",Common.SHOW_BAR);
        Log.d("click_count",String.valueOf(Common.CLICK_DEVISION));
        Log.d("reward_time",String.valueOf(Common.REWARD_TIME));
        Log.d("ip_url",String.valueOf(Common.IP_URL));
        Log.d("build_version",String.valueOf(Common.build_version));
        Log.d("versionCode",String.valueOf(BuildConfig.VERSION_CODE));


        // Passing each menu ID as a set of Ids because each
        // menu should be considered as top level destinations.
        AppBarConfiguration appBarConfiguration = new AppBarConfiguration.Builder(
                R.id.navigation_home, R.id.navigation_favorites, R.id.navigation_history)
                .build();
        // NavigationUI switches destinations when a bottom item is tapped by matching menu item
        // ids to destination ids in the graph that nav_host_fragment holds.
        NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment);

        NavigationUI.setupWithNavController(navView, navController);

        
        img_refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Restarts with the same intent and no animation, which reruns the config refresh
                // and the navigation setup.
                finish();
                overridePendingTransition(0, 0);
                startActivity(getIntent());
                overridePendingTransition(0, 0);
            }
        });


    }


}
