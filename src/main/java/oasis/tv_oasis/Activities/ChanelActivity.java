/*
 * Lists the TV channels of one country, given in the "country" extra, fetched from a Retrofit
 * service at Common.IP_URL and shown in a RecyclerView with a live name filter. onCreate first
 * copies Firebase Remote Config values into the shared Common statics, and fillChanelList then
 * builds its base URL from IP_URL. fillChanelList enqueues an asynchronous call whose callback
 * fills chanelModelArrayList and replaces the loading views with the list or a message. filter
 * rebuilds a subset from that full list on every keystroke, and the refresh icon restarts the
 * activity with the same intent.
 */
package oasis.tv_oasis.Activities;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import java.util.ArrayList;

import oasis.tv_oasis.Adapters.ChanelAdapter;
import oasis.tv_oasis.Interfaces.IManager;
import oasis.tv_oasis.Models.ChanelModel;
import oasis.tv_oasis.R;
import oasis.tv_oasis.Utils.Common;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ChanelActivity extends AppCompatActivity {
    private FirebaseRemoteConfig mFirebaseRemoteConfig;
    AdView adView;

    /**
     * Full, unfiltered channel list: only the network callback adds to it and filter only reads
     * it, so searching never removes entries from it.
     */
    private ArrayList<ChanelModel> chanelModelArrayList;
    private ChanelAdapter chanelAdapter;
    String country;
    ProgressBar progress_bar;
    TextView no_data;
    Toolbar toolbar;
    ImageView img_refresh;
    LinearLayout progress_layout;

    TextView tool_title;
    SearchView search_view;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chanel);
        mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();

        // A minimum fetch interval of 0 makes every fetch go to the server instead of reusing
        // cached values.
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
                            Log.d("ChannelActivity", "Config params updated: " + updated);

                        }

                    }
                });
        // Developer mode plus fetch(0) asks for another fetch with zero cache age; fetch alone
        // does not activate what it downloads.
        FirebaseRemoteConfigSettings configSettings1 = new FirebaseRemoteConfigSettings.Builder()
                .setDeveloperModeEnabled(true)
                .build();
        mFirebaseRemoteConfig.setConfigSettings(configSettings1);
        mFirebaseRemoteConfig.fetch(0);


        // These getters return the currently activated values and run right after both
        // asynchronous fetches start, so they hold what was active before this launch, or library
        // defaults, not what these fetches bring. The fields are static, so the last activity to
        // run this block sets them for the whole app.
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

        adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        country = getIntent().getStringExtra("country");
        progress_layout = findViewById(R.id.progress_layout);
        progress_bar = findViewById(R.id.progress_bar);
        no_data = findViewById(R.id.no_data);
        toolbar = findViewById(R.id.toolbar);
        img_refresh = findViewById(R.id.img_refresh);
        tool_title = findViewById(R.id.tool_title);
        tool_title.setText(country +" TV");
        search_view = findViewById(R.id.search_view);
        // Gives the keyboard a Done action; onQueryTextSubmit returns false, so submitting is left
        // to SearchView's default handling.
        search_view.setImeOptions(EditorInfo.IME_ACTION_DONE);

        chanelModelArrayList = new ArrayList<>();
        // fillChanelList only enqueues the request, so setupRecycler runs before any channel
        // arrives and builds the adapter while the list is still empty.
        fillChanelList(country);
        setupRecycler();
        search_view.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                filter(newText);

                return false;
            }
        });


        img_refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing and restarting with the same intent keeps the country extra and reruns
                // onCreate, so config and channels are fetched again; overridePendingTransition(0,
                // 0) after each step suppresses the exit and enter animations.
                finish();
                overridePendingTransition(0, 0);
                startActivity(getIntent());
                overridePendingTransition(0, 0);
            }
        });

    }

    public void setupRecycler() {
        RecyclerView recyclerView = findViewById(R.id.chanel_recycler);
        recyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        chanelAdapter = new ChanelAdapter(chanelModelArrayList);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(chanelAdapter);


    }

    public void fillChanelList(String key) {

        try {


            // Retrofit's builder throws when Common.IP_URL cannot be parsed as a base URL, and the
            // catch below then shows no_data without setting its text.
            Retrofit retrofit = new Retrofit.Builder().baseUrl(Common.IP_URL).addConverterFactory(GsonConverterFactory.create()).build();
            IManager iManager = retrofit.create(IManager.class);
            Call<ArrayList<ChanelModel>> call = iManager.getCountryChanel(key);
            call.enqueue(new Callback<ArrayList<ChanelModel>>() {
                @Override
                public void onResponse(Call<ArrayList<ChanelModel>> call, Response<ArrayList<ChanelModel>> response) {
                    if (response.isSuccessful()){


                        // Each received item is copied field by field into a new ChanelModel
                        // before it is appended to the full list.
                        for (ChanelModel c : response.body()) {
                            chanelModelArrayList.add(new ChanelModel(c.getName(), c.getNumber(), c.getUrl(), c.getImg(), c.getCategory(), c.getCountry(), c.getLanguage()));
                        }

                        // A non-empty list clears the loading views out of progress_layout. A
                        // successful but empty reply shows "coming soon", the same as a
                        // non-success HTTP status.
                        if (chanelModelArrayList.size()>0){
                            progress_layout.removeAllViews();
                        }else {
                            progress_bar.setVisibility(View.INVISIBLE);
                            no_data.setVisibility(View.VISIBLE);
                            no_data.setText("coming soon");
                            Log.d("ChannelError", String.valueOf(response.body()));
                        }

                    }else {

                        progress_bar.setVisibility(View.INVISIBLE);
                        no_data.setVisibility(View.VISIBLE);
                        no_data.setText("coming soon");
                        Log.d("ChannelError", String.valueOf(response.body()));

                    }

                }

                @Override
                public void onFailure(Call<ArrayList<ChanelModel>> call, Throwable t) {

                    // onFailure covers transport or parsing failures such as no network; HTTP
                    // error statuses arrive in onResponse instead.
                    Log.d("ERROR",t.getMessage());
                    no_data.setText("check your internet connection, and try again");
                    progress_bar.setVisibility(View.INVISIBLE);
                    no_data.setVisibility(View.VISIBLE);


                }
            });


        }catch (Exception e){
            progress_bar.setVisibility(View.INVISIBLE);
            no_data.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Case-insensitive substring match on the name over the full list, lowercased in the default
     * locale. For example, "bbc" keeps "BBC One" and "BBC Two", and an empty query keeps every
     * item because every string contains the empty string.
     */
    private void filter(String text) {
        ArrayList<ChanelModel> filteredList = new ArrayList<>();
        for (ChanelModel item : chanelModelArrayList) {
            if (item.getName().toLowerCase().contains(text.toLowerCase())){
                filteredList.add(item);

            }

        }

        chanelAdapter.filterList(filteredList);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

}
