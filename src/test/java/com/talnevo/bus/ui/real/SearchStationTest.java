/*
 * Robolectric tests drive the station search that the main screen's transfer tab opens. Typing
 * part of a name fills a suggestion list, and picking a suggestion hides that list and shows the
 * lines through the station. Tapping a line row starts the real-time screen and adds a history
 * entry, which a clear button empties. Each test begins with open(), which clicks through
 * MainActivity and then builds SearchStationActivity from the Intent those clicks queued. The
 * helpers type, row and text are shared by all four tests.
 */
package com.talnevo.bus.ui.real;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talnevo.bus.R;
import com.talnevo.bus.TestEnv;
import com.talnevo.bus.ui.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** 换乘 tab -> 站点查询: names, lines through a station, real-time line, history. */
@RunWith(RobolectricTestRunner.class)
public class SearchStationTest {

    /**
     * Runs before each test, so every activity built below is created after TestEnv.phone.
     */
    @Before
    public void setUp() throws Exception {
        TestEnv.phone();
    }

    /** the station search as the transfer tab's 站点查询 opens it */
    private SearchStationActivity open() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestEnv.settle();
        main.findViewById(R.id.rb_change).performClick();
        TestEnv.settle();
        main.findViewById(R.id.tv_query_station).performClick();
        // getNextStartedActivity removes the Intent the click queued without starting anything, so
        // the test checks its target and builds the activity from that same Intent, keeping any
        // extras the click added.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SearchStationActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(SearchStationActivity.class, next).setup().get();
    }

    /**
     * Replaces the whole search text and calls TestEnv.settle before returning, so callers read
     * the result lists straight after.
     */
    private static void type(SearchStationActivity a, String text) throws Exception {
        ((EditText) a.findViewById(R.id.search_bus)).setText(text);
        TestEnv.settle();
    }

    /**
     * findViewHolderForAdapterPosition returns null for a position with no bound holder, so this
     * throws a NullPointerException on an empty list or an unbound row.
     */
    private static View row(SearchStationActivity a, int listId, int position) {
        RecyclerView list = a.findViewById(listId);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void partNameOffersStationsThenLinesThenRealTimeAndHistory() throws Exception {
        SearchStationActivity a = open();
        type(a, "广场");
        RecyclerView names = a.findViewById(R.id.recycler_view_search_name);
        // Partial text 广场 gives exactly one suggestion, and that row's item view is itself the
        // TextView holding 周瑜广场.
        assertEquals(1, names.getAdapter().getItemCount());
        assertEquals("周瑜广场", ((TextView) row(a, R.id.recycler_view_search_name, 0)).getText().toString());

        // Picking the station hides the suggestion list and shows two line rows, the second being
        // 2路 toward 火车站.
        row(a, R.id.recycler_view_search_name, 0).performClick();
        TestEnv.settle();
        RecyclerView lines = a.findViewById(R.id.recycler_view_search);
        assertEquals(View.GONE, names.getVisibility());
        assertEquals(2, lines.getAdapter().getItemCount());
        View second = row(a, R.id.recycler_view_search, 1);
        assertEquals("2路", text(second, R.id.bus_name));
        assertEquals("开往火车站", text(second, R.id.to_name));
        TestEnv.shot(a, "station_search_lines");

        // bus_change flips the row's direction in place: row 1 now heads to 汤池路, and the Intent
        // sent for it carries ud_type 2.
        second.findViewById(R.id.bus_change).performClick();
        TestEnv.settle();
        assertEquals("开往汤池路", text(row(a, R.id.recycler_view_search, 1), R.id.to_name));

        // Tapping the flipped row queues RealBusInfoActivity with line_id 2 and ud_type 2; that
        // screen is never built here.
        row(a, R.id.recycler_view_search, 1).performClick();
        Intent real = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(RealBusInfoActivity.class.getName(), real.getComponent().getClassName());
        assertEquals(2, real.getIntExtra("line_id", 0));
        assertEquals(2, real.getIntExtra("ud_type", 0));

        // A fresh activity built without an Intent already lists the choice, so history outlives
        // the screen that recorded it; its end text reads 开往 with a space before the stop name,
        // unlike the line row.
        SearchStationActivity back = Robolectric.buildActivity(SearchStationActivity.class).setup().get();
        TestEnv.settle();
        View history = row(back, R.id.recycler_view_history, 0);
        assertEquals("2路", text(history, R.id.line_name));
        assertEquals("开往 汤池路", text(history, R.id.line_end));
    }

    @Test
    public void clearEmptiesTheHistory() throws Exception {
        SearchStationActivity a = open();
        // The full name also yields a suggestion at position 0, which is picked; the first line
        // row is then tapped.
        type(a, "周瑜广场");
        row(a, R.id.recycler_view_search_name, 0).performClick();
        TestEnv.settle();
        // Tapping a line row adds one history entry even though the real-time screen is never
        // built.
        row(a, R.id.recycler_view_search, 0).performClick();
        RecyclerView history = a.findViewById(R.id.recycler_view_history);
        assertEquals(1, history.getAdapter().getItemCount());

        // Clear empties the adapter with no settle, and a newly built activity also shows zero, so
        // clearing reaches the stored history too.
        a.findViewById(R.id.clear_history).performClick();
        assertEquals(0, history.getAdapter().getItemCount());
        SearchStationActivity again = Robolectric.buildActivity(SearchStationActivity.class).setup().get();
        assertEquals(0, ((RecyclerView) again.findViewById(R.id.recycler_view_history)).getAdapter().getItemCount());
    }

    @Test
    public void suggestionsFollowTheLatestText() throws Exception {
        SearchStationActivity a = open();
        // two letters typed before the first answer arrives
        ((EditText) a.findViewById(R.id.search_bus)).setText("广");
        // type settles only after this second setText, so the one suggestion asserted below has to
        // match 广场.
        type(a, "广场");
        RecyclerView names = a.findViewById(R.id.recycler_view_search_name);
        assertEquals(1, names.getAdapter().getItemCount());
        // a picked name shows its lines; typing again offers stations again
        row(a, R.id.recycler_view_search_name, 0).performClick();
        TestEnv.settle();
        type(a, "汽车");
        // The earlier pick hid names, so VISIBLE here shows that new text resets the list.
        assertEquals(View.VISIBLE, names.getVisibility());
        assertEquals("庐江汽车站", ((TextView) row(a, R.id.recycler_view_search_name, 0)).getText().toString());
    }

    @Test
    public void unknownNameOffersNothing() throws Exception {
        SearchStationActivity a = open();
        type(a, "广场");
        // The unknown name follows a search that had results, so GONE and zero items show those
        // earlier results were cleared rather than left in place.
        type(a, "不存在的站");
        RecyclerView names = a.findViewById(R.id.recycler_view_search_name);
        assertEquals(View.GONE, names.getVisibility());
        assertEquals(0, names.getAdapter().getItemCount());
    }
}
