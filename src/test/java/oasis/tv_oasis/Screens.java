/*
 * Lets Robolectric tests wait on main-looper work and reach list rows; TabsTest uses waitFor for
 * asynchronous filtering and row before clicking or reading a row.
 */
package oasis.tv_oasis;

import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Test helpers: waiting for work that ends on the main looper, and the rows a list shows. */
final class Screens {
    private Screens() {
    }

    /** Runs the main looper (its clock too) until the condition holds, for five seconds at most. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Each of up to 500 steps moves the paused looper's clock on 10 ms and also sleeps 10 ms,
        // so work on other threads, such as a Filter's, has real time to post back; 500 × 10 ms
        // gives the five seconds.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
        assertTrue("condition not reached", condition.getAsBoolean());
    }

    /** The row at position, as the list lays it out. */
    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // The position must lie inside the 1920-pixel layout, or no holder is bound and this
        // throws.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
