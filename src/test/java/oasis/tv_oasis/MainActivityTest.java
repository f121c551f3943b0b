/*
 * Launches MainActivity and ChanelActivity under Robolectric to check several things: the
 * launch-time copy of remote settings into Common, the bottom navigation, the refresh button that
 * restarts a screen with its own intent, and the home country list with its search. Static state
 * in Common and AppRate survives between tests in the same JVM, so the first test resets it before
 * launching.
 */
package oasis.tv_oasis;

import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import hotchemi.android.rate.AppRate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import oasis.tv_oasis.Activities.ChanelActivity;
import oasis.tv_oasis.Utils.Common;

import static oasis.tv_oasis.Screens.row;
import static oasis.tv_oasis.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void opensOnHomeWithRemoteConfigCopiedIntoCommon() {
        // A distinctive address lets the test tell that Common.IP_URL was copied from remote
        // config during this launch.
        FirebaseRemoteConfig.publish("ip_url", "http://127.0.0.1:3002/opened/");
        Common.SHOW_BAR = null;
        // These sentinel values match none of the expected results, so each assertion below passes
        // only if the launch wrote the field.
        Common.CLICK_DEVISION = Common.REWARD_TIME = Common.build_version = -1;
        // AppRate keeps the context it was first given: an earlier test's, in this JVM.
        ReflectionHelpers.setStaticField(AppRate.class, "singleton", null);

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        assertEquals("TV Channels", ((TextView) activity.findViewById(R.id.tool_title)).getText().toString());
        BottomNavigationView nav = activity.findViewById(R.id.nav_view);
        assertEquals("Home Favorites History", nav.getMenu().getItem(0).getTitle() + " "
                + nav.getMenu().getItem(1).getTitle() + " " + nav.getMenu().getItem(2).getTitle());
        assertEquals(R.id.navigation_home,
                Navigation.findNavController(activity, R.id.nav_host_fragment).getCurrentDestination().getId());
        assertEquals("http://127.0.0.1:3002/opened/", Common.IP_URL);
        // Unlike ip_url, these four values are not published by the test, yet the launch must
        // still set them to exactly these values.
        assertEquals("show", Common.SHOW_BAR);
        assertEquals(2, Common.CLICK_DEVISION, 0);
        assertEquals(60, Common.REWARD_TIME, 0);
        assertEquals(18, Common.build_version, 0);
        // AppRate's monitor() counted this launch towards its prompt.
        assertEquals(1, activity.getSharedPreferences("android_rate_pref_file", 0).getInt("android_rate_launch_times", 0));
    }

    @Test
    public void refreshRestartsTheScreenWithTheSameIntent() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Refresh finishes the current activity and starts a new one of the same class.
        activity.findViewById(R.id.img_refresh).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        ChanelActivity chanel = Robolectric.buildActivity(ChanelActivity.class,
                new Intent().putExtra("country", "France")).setup().get();
        chanel.findViewById(R.id.img_refresh).performClick();
        assertTrue(chanel.isFinishing());
        Intent restarted = shadowOf(chanel).getNextStartedActivity();
        assertEquals(ChanelActivity.class.getName(), restarted.getComponent().getClassName());
        // The country extra survives the restart, so ChanelActivity comes back showing the same
        // country.
        assertEquals("France", restarted.getStringExtra("country"));
    }

    @Test
    public void homeListsSearchesAndOpensCountries() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView countries = activity.findViewById(R.id.country_recycler);
        // The expected count comes from the same countries array that HomeFragment reads, so
        // adding countries needs no change here.
        int all = activity.getResources().getStringArray(R.array.countries).length;
        assertEquals(all, countries.getAdapter().getItemCount());

        ((SearchView) activity.findViewById(R.id.search_view)).setQuery("fRAnce", false);
        // Country filtering goes through an android.widget.Filter that publishes later, so the
        // count is polled rather than checked at once.
        waitFor(() -> countries.getAdapter().getItemCount() == 1);
        row(countries, 0).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChanelActivity.class.getName(), opened.getComponent().getClassName());
        // The extra holds the model's name with its original capitals, not the typed query.
        assertEquals("France", opened.getStringExtra("country"));

        ((SearchView) activity.findViewById(R.id.search_view)).setQuery("", false);
        waitFor(() -> countries.getAdapter().getItemCount() == all);
    }
}
