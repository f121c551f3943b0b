package oasis.tv_oasis.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import oasis.tv_oasis.Utils.Common;

/**
 * Shows one ad, then hands the "url" extra on to PlayerActivity. onCreate sets no layout and
 * starts load_ad.
 */
public class AdActivity extends AppCompatActivity {
    private InterstitialAd interstitialAd;


    private RewardedVideoAd mRewardedVideoAd;
    private RewardedAd rewardedAd;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        load_ad();

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    public void load_ad() {
        try {



            SimpleDateFormat format = new SimpleDateFormat("HH:mm");
            String strTime = new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date());
            // endTime is stamped before parsing, so it is set even if the parse below throws.
            Common.endTime = strTime;
            // A null or non-"HH:mm" startTime throws here. The catch then goes straight to the
            // player.
            Date startDate= format.parse(Common.startTime);
            Date endDate= format.parse(strTime);

            // Whole minutes from the start time to now on the 24-hour clock. Start 10:50 and now
            // 11:05 give 15.
            long diff = Math.floorMod(endDate.getTime() - startDate.getTime(), 24 * 60 * 60 * 1000L) / (60 * 1000);

            Log.d("difference", String.valueOf(diff));
            // REWARD_TIME comes from remote config. At or above it the rewarded ad is used, below
            // it the interstitial.
            if (diff >= Common.REWARD_TIME) {

                rewardedAd = new RewardedAd(this,
                        "REWARDED_AD_UNIT_ID");
                RewardedAdLoadCallback adLoadCallback = new RewardedAdLoadCallback() {
                    @Override
                    public void onRewardedAdLoaded() {
                        // Ad successfully loaded.
                        rewardedAd.show(AdActivity.this, new RewardedAdCallback() {
                            @Override
                            public void onRewardedAdClosed() {
                                super.onRewardedAdClosed();
                                // Closing the rewarded ad or failing to load it are the two ways
                                // out of this branch, and both open the player.
                                navigate();
                                // Ad closed.
                            }

                            @Override
                            public void onUserEarnedReward(RewardItem reward) {
                                // User earned reward.
                            }
                        });


                    }

                    @Override
                    public void onRewardedAdFailedToLoad(int errorCode) {
                        // Ad failed to load.
                        navigate();
                    }
                };
                rewardedAd.loadAd(new AdRequest.Builder().build(), adLoadCallback);
            } else {
                MobileAds.initialize(this, "ADMOB_APP_ID");
                interstitialAd = new InterstitialAd(this);
                interstitialAd.setAdUnitId("INTERSTITIAL_AD_UNIT_ID");
                AdRequest adRequest = new AdRequest.Builder().build();
                interstitialAd.loadAd(adRequest);
                interstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {

                        if (interstitialAd.isLoaded()) {

                            interstitialAd.show();

                        }

                        // Swapped in once the ad has shown, so closing it or a later load failure
                        // opens the player.
                        interstitialAd.setAdListener(new AdListener() {
                            @Override
                            public void onAdLoaded() {
                                // Code to be executed when an ad finishes loading.
                            }

                            @Override
                            public void onAdFailedToLoad(int errorCode) {
                                // Code to be executed when an ad request fails.
                                navigate();
                            }

                            @Override
                            public void onAdOpened() {
                                // Code to be executed when an ad opens an overlay that
                                // covers the screen.
                            }

                            @Override
                            public void onAdClicked() {
                                // Code to be executed when the user clicks on an ad.
                            }

                            @Override
                            public void onAdLeftApplication() {
                                // Code to be executed when the user has left the app.
                            }

                            @Override
                            public void onAdClosed() {
                                // Code to be executed when when the interstitial ad is closed.

                                navigate();
                            }
                        });


                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        // No ad to show, as with no fill or no network: go on to the player.
                        navigate();
                    }
                });


            }


        }

        catch (
         Exception e) {

            // Any setup failure skips the ad entirely rather than leaving the user on an empty
            // screen.
            navigate();
            Log.d("Error AdActivity", e.getMessage());

        }
        // These run right after the requests start, before any ad has loaded or closed.
        Log.d("StartTime",Common.startTime);
        Log.d("EndTime",Common.endTime);



    }



    /**
     * Forwards the url unchanged, null included. finish() keeps Back from returning to this
     * screen.
     */
    public void navigate() {

        String url = getIntent().getStringExtra("url");
        Intent intent = new Intent(getBaseContext(), PlayerActivity.class);
        intent.putExtra("url", url);
        startActivity(intent);
        finish();


    }

    @Override
    protected void onPause() {
        super.onPause();
    }
}
