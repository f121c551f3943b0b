/*
 * Runs ChanelActivity against a MockWebServer whose base url is published as the ip_url remote
 * setting before each test, so the activity's requests meet the queued responses in order. UK is
 * the three-channel reply that most tests queue through openWithChannels. The tests cover the
 * request and title, the messages for empty, failing and unreachable servers, case-insensitive
 * search, and play routing with history and the ad cadence. They also cover the favourite star and
 * a direct call to IManager.getChannels.
 */
package oasis.tv_oasis;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import oasis.tv_oasis.Activities.AdActivity;
import oasis.tv_oasis.Activities.ChanelActivity;
import oasis.tv_oasis.Activities.PlayerActivity;
import oasis.tv_oasis.Interfaces.IManager;
import oasis.tv_oasis.Models.ChanelModel;
import oasis.tv_oasis.Utils.Common;
import oasis.tv_oasis.Utils.DatabaseHandler;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import static oasis.tv_oasis.Screens.row;
import static oasis.tv_oasis.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ChanelActivityTest {
    private static final String UK = "[{\"name\":\"BBC News\",\"number\":1,\"url\":\"http://streams.test/bbc\",\"country\":\"United Kingdom\"},"
            + "{\"name\":\"Sky News\",\"number\":2,\"url\":\"http://streams.test/sky\",\"country\":\"United Kingdom\"},"
            + "{\"name\":\"Sky Sports\",\"number\":3,\"url\":\"http://streams.test/sports\",\"country\":\"United Kingdom\"}]";
    private final MockWebServer server = new MockWebServer();

    @Before
    public void pointRemoteConfigAtServer() throws Exception {
        server.start();
        FirebaseRemoteConfig.publish("ip_url", server.url("/").toString());
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    private ChanelActivity open(String country) {
        return Robolectric.buildActivity(ChanelActivity.class,
                new Intent().putExtra("country", country)).setup().get();
    }

    private ChanelActivity openWithChannels() throws Exception {
        // Responses are served in the order they were queued, and one reply is queued for each
        // activity opened.
        server.enqueue(new MockResponse().setBody(UK));
        ChanelActivity activity = open("United Kingdom");
        RecyclerView list = activity.findViewById(R.id.chanel_recycler);
        // The rows arrive after setup returns, so the test polls until three children exist rather
        // than asserting at once.
        waitFor(() -> list.getChildCount() == 3);
        return activity;
    }

    private static String noData(ChanelActivity activity) {
        TextView noData = activity.findViewById(R.id.no_data);
        // Returns null while the message view is hidden, which is what the callers' waitFor polls
        // on.
        return noData.getVisibility() == View.VISIBLE ? noData.getText().toString() : null;
    }

    @Test
    public void listsTheCountrysChannelsFromTheServer() throws Exception {
        ChanelActivity activity = openWithChannels();
        // The country travels as a query parameter, with its space percent-encoded as %20.
        assertEquals("/api.php/country?country=United%20Kingdom", server.takeRequest().getPath());
        assertEquals("United Kingdom TV", ((TextView) activity.findViewById(R.id.tool_title)).getText().toString());
        RecyclerView list = activity.findViewById(R.id.chanel_recycler);
        assertEquals("Sky News", ((TextView) row(list, 1).findViewById(R.id.chanel_text)).getText().toString());
        // progress_layout must have no children left once the list has loaded.
        assertEquals(0, ((ViewGroup) activity.findViewById(R.id.progress_layout)).getChildCount());
    }

    @Test
    public void noChannelsOrAnErrorSaysComingSoon() throws Exception {
        server.enqueue(new MockResponse().setBody("[]"));
        ChanelActivity empty = open("Italy");
        waitFor(() -> noData(empty) != null);
        assertEquals("coming soon", noData(empty));

        // A 500 reply counts the same as an empty list: both end on coming soon, unlike the
        // unreachable server in the next test.
        server.enqueue(new MockResponse().setResponseCode(500).setBody("{}"));
        ChanelActivity failed = open("Spain");
        waitFor(() -> noData(failed) != null);
        assertEquals("coming soon", noData(failed));
    }

    @Test
    public void unreachableServerAsksToCheckTheConnection() throws Exception {
        // Shutting the server down before opening makes the request fail to connect, which yields
        // the connection message rather than coming soon.
        server.shutdown();
        ChanelActivity activity = open("France");
        waitFor(() -> noData(activity) != null);
        assertEquals("check your internet connection, and try again", noData(activity));
    }

    @Test
    public void searchNarrowsChannelsByNameInAnyCase() throws Exception {
        ChanelActivity activity = openWithChannels();
        RecyclerView list = activity.findViewById(R.id.chanel_recycler);
        SearchView search = activity.findViewById(R.id.search_view);
        // Matching on the name ignores case, so sKY keeps Sky News and Sky Sports. The counts are
        // checked right away, with no waitFor.
        search.setQuery("sKY", false);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Sky Sports", ((TextView) row(list, 1).findViewById(R.id.chanel_text)).getText().toString());
        search.setQuery("", false);
        assertEquals(3, list.getAdapter().getItemCount());
    }

    @Test
    public void playGoesToHistoryAndThePlayerOrThroughAnAdEveryNthTime() throws Exception {
        ChanelActivity activity = openWithChannels();
        RecyclerView list = activity.findViewById(R.id.chanel_recycler);
        // The counter is static and may be left over from other tests. Resetting it makes the
        // first tap count 1 and the second 2.
        Common.CLICK_COUNT = 0;

        row(list, 0).performClick();
        Intent played = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), played.getComponent().getClassName());
        assertEquals("http://streams.test/bbc", played.getStringExtra("url"));
        ArrayList<ChanelModel> history = new DatabaseHandler(activity).getAllHistory();
        assertEquals("BBC News", history.get(0).getName());

        // Tapping the same row again sends the second play down the ad route, and the intent still
        // carries the url for AdActivity to pass on.
        row(list, 0).performClick();
        Intent throughAd = shadowOf(activity).getNextStartedActivity();
        assertEquals(AdActivity.class.getName(), throughAd.getComponent().getClassName());
        assertEquals("http://streams.test/bbc", throughAd.getStringExtra("url"));

        // Replays the first intent into a real PlayerActivity to check that the url reaches its
        // VideoView.
        PlayerActivity player = Robolectric.buildActivity(PlayerActivity.class, played).setup().get();
        assertEquals("http://streams.test/bbc", shadowOf((VideoView) player.findViewById(R.id.video_view)).getVideoURIString());
    }

    @Test
    public void starTogglesTheChannelInFavorites() throws Exception {
        ChanelActivity activity = openWithChannels();
        // Row 2 is Sky Sports, the third entry of UK.
        View star = row(activity.findViewById(R.id.chanel_recycler), 2).findViewById(R.id.fav_img);
        DatabaseHandler db = new DatabaseHandler(activity);

        star.performClick();
        assertEquals(1, db.getChanelCount("Sky Sports"));
        // get(0) relies on the favourites table starting empty in each test.
        assertEquals("http://streams.test/sports", db.getAllChannels().get(0).getUrl());
        assertTrue(ShadowToast.getTextOfLatestToast().contains("Sky Sports"));
        star.performClick();
        assertEquals(0, db.getChanelCount("Sky Sports"));
    }

    @Test
    public void getChannelsReturnsEveryChannelTheServerHolds() throws Exception {
        server.enqueue(new MockResponse().setBody(UK));
        IManager iManager = new Retrofit.Builder().baseUrl(server.url("/"))
                .addConverterFactory(GsonConverterFactory.create()).build().create(IManager.class);
        ArrayList<ChanelModel> channels = iManager.getChannels().execute().body();
        // getChannels requests the base url itself, unlike the per-country request, and Gson maps
        // number into the int field.
        assertEquals("/", server.takeRequest().getPath());
        assertEquals(3, channels.size());
        assertEquals(3, channels.get(2).getNumber());
        assertEquals("Sky Sports", channels.get(2).getName());
    }
}
