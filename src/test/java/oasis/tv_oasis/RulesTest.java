/*
 * Exercises DatabaseHandler and the adapters' filters directly, with no activity. History rows are
 * unique by url and keep the first name, and favourites are counted by exact, case-sensitive name.
 * Both list filters trim the text, ignore case and always start from the full list, so an empty
 * query restores every item.
 */
package oasis.tv_oasis;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

import oasis.tv_oasis.Adapters.ChanelHisAdapter;
import oasis.tv_oasis.Adapters.CountryAdapter;
import oasis.tv_oasis.Models.ChanelModel;
import oasis.tv_oasis.Models.CountryModel;
import oasis.tv_oasis.Utils.DatabaseHandler;

import static oasis.tv_oasis.Screens.waitFor;
import static org.junit.Assert.assertEquals;

/** The rules the jobs rest on: what the database keeps, and how the lists filter. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    @Test
    public void historyKeepsOneRowPerUrl() {
        DatabaseHandler db = new DatabaseHandler(RuntimeEnvironment.getApplication());
        db.addHistory("BBC News", "http://streams.test/bbc");
        // Same url as the first row under another name. The count of 2 shows it adds no row, and
        // get(0) still reading BBC News shows the first name is kept.
        db.addHistory("BBC One", "http://streams.test/bbc");
        db.addHistory("Arte", "http://streams.test/arte");
        assertEquals(2, db.getAllHistory().size());
        assertEquals("BBC News", db.getAllHistory().get(0).getName());
    }

    @Test
    public void favoritesCountByName() {
        DatabaseHandler db = new DatabaseHandler(RuntimeEnvironment.getApplication());
        db.addChanel("Arte", "http://streams.test/arte");
        // A second add under the same name with another url still leaves a count of 1.
        db.addChanel("Arte", "http://streams.test/arte-hd");
        assertEquals(1, db.getChanelCount("Arte"));
        assertEquals(0, db.getChanelCount("arte"));
        db.removeChanel("Arte");
        assertEquals(0, db.getChanelCount("Arte"));
    }

    /** Filters through the adapter's own Filter and waits for the list to reach the count. */
    private static void filter(RecyclerView.Adapter<?> adapter, android.widget.Filter filter, String text, int count)
            throws InterruptedException {
        filter.filter(text);
        // android.widget.Filter publishes its result later on the main thread, so the count only
        // settles after a wait.
        waitFor(() -> adapter.getItemCount() == count);
    }

    @Test
    public void countryFilterIgnoresCaseAndSpacesAndEmptyBringsAllBack() throws Exception {
        CountryAdapter adapter = new CountryAdapter(new ArrayList<>(Arrays.asList(
                new CountryModel("France"), new CountryModel("Morocco"), new CountryModel("United Kingdom"))));
        filter(adapter, adapter.getFilter(), "  KING ", 1);
        // Filters run on the full list, not on the last result: o matches Morocco and United
        // Kingdom, while France has no o.
        filter(adapter, adapter.getFilter(), "o", 2);
        filter(adapter, adapter.getFilter(), "", 3);
    }

    @Test
    public void historyFilterIgnoresCaseAndSpacesAndEmptyBringsAllBack() throws Exception {
        ChanelHisAdapter adapter = new ChanelHisAdapter(new ArrayList<>(Arrays.asList(
                new ChanelModel("BBC News", "", "u1", "", "", "", ""),
                new ChanelModel("Sky News", "", "u2", "", "", "", ""),
                new ChanelModel("Arte", "", "u3", "", "", "", ""))));
        filter(adapter, adapter.getFilter(), " NEWS ", 2);
        filter(adapter, adapter.getFilter(), "", 3);
    }
}
