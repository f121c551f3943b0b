/*
 * Drives MainActivity's Favorites and History tabs against the app's own DatabaseHandler: each
 * test stores two rows, opens the tab, and the shared playAndDelete checks that tapping a row
 * starts PlayerActivity with its url, and that the delete icon removes it from the list with a
 * toast; the tests then check the database too. Both tabs are expected to fill the same
 * favorites_recycler list. The banner test relies on AdView.loadAd keeping isLoading true for 500
 * ms of looper time, and no step here advances that clock.
 */
package oasis.tv_oasis;

import android.content.Intent;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicBoolean;

import oasis.tv_oasis.Activities.ChanelActivity;
import oasis.tv_oasis.Activities.PlayerActivity;
import oasis.tv_oasis.Utils.DatabaseHandler;

import static oasis.tv_oasis.Screens.row;
import static oasis.tv_oasis.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Favorites and History tabs, reached through the bottom navigation. */
@RunWith(RobolectricTestRunner.class)
public class TabsTest {

    private static MainActivity openTab(int tab) {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) activity.findViewById(R.id.nav_view)).setSelectedItemId(tab);
        // Runs the work the tab change posted, so the caller finds the tab's views filled.
        shadowOf(activity.getMainLooper()).idle();
        return activity;
    }

    /** Plays the first row, deletes the second, and checks what stays on the screen. */
    private static void playAndDelete(MainActivity activity, String deleted, String kept) {
        RecyclerView list = activity.findViewById(R.id.favorites_recycler);
        assertEquals(2, list.getAdapter().getItemCount());
        // Rows keep insertion order here: row 0 is arte, stored first, so its url is the one
        // expected in the started intent.
        row(list, 0).performClick();
        Intent played = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), played.getComponent().getClassName());
        assertEquals("http://streams.test/" + kept, played.getStringExtra("url"));

        // Deleting bbc at position 1 leaves one row, and laying the list out again shows arte at
        // position 0.
        row(list, 1).findViewById(R.id.del_img).performClick();
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(kept, ((TextView) row(list, 0).findViewById(R.id.chanel_text)).getText().toString());
        assertEquals(deleted + " Deleted", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void favoritesListsPlaysAndDeletes() {
        // Robolectric gives each test a fresh application and storage, so these two rows are the
        // only ones.
        DatabaseHandler db = new DatabaseHandler(RuntimeEnvironment.getApplication());
        db.addChanel("arte", "http://streams.test/arte");
        db.addChanel("bbc", "http://streams.test/bbc");
        MainActivity activity = openTab(R.id.navigation_favorites);
        playAndDelete(activity, "bbc", "arte");
        assertEquals(0, db.getChanelCount("bbc"));
        assertEquals(1, db.getAllChannels().size());
    }

    @Test
    public void historyListsPlaysAndDeletes() throws Exception {
        DatabaseHandler db = new DatabaseHandler(RuntimeEnvironment.getApplication());
        db.addHistory("arte", "http://streams.test/arte");
        db.addHistory("bbc", "http://streams.test/bbc");
        MainActivity activity = openTab(R.id.navigation_history);
        playAndDelete(activity, "bbc", "arte");
        assertEquals(1, db.getAllHistory().size());
        assertEquals("arte", db.getAllHistory().get(0).getName());
        // Clearing a search query must not bring the deleted row back.
        AtomicBoolean filtered = new AtomicBoolean();
        RecyclerView list = activity.findViewById(R.id.favorites_recycler);
        ((Filterable) list.getAdapter()).getFilter().filter("", count -> filtered.set(true));
        waitFor(filtered::get);
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void eachScreenLoadsItsBanner() {
        ChanelActivity chanel = Robolectric.buildActivity(ChanelActivity.class,
                new Intent().putExtra("country", "France")).setup().get();
        assertTrue(((AdView) chanel.findViewById(R.id.adView)).isLoading());
        assertTrue(((AdView) openTab(R.id.navigation_favorites).findViewById(R.id.adView)).isLoading());
        assertTrue(((AdView) openTab(R.id.navigation_history).findViewById(R.id.adView)).isLoading());
    }
}
