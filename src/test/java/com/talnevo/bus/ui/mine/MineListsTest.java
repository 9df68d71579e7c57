/*
 * Opens the mine tab's screens through LaunchUtils routes from a plain Activity and checks what
 * each list shows for a logged-in user. It reuses RemindTest's login, next, row and text helpers.
 * Logged out, four routes open LoginActivity directly. The ticket route instead opens its list
 * first, and the list starts login and finishes. The two test users differ: 13800000001 has
 * favourites, orders, tickets and a post, while 13800000002 has no favourites.
 */
package com.talnevo.bus.ui.mine;

import static com.talnevo.bus.ui.remind.RemindTest.login;
import static com.talnevo.bus.ui.remind.RemindTest.next;
import static com.talnevo.bus.ui.remind.RemindTest.row;
import static com.talnevo.bus.ui.remind.RemindTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.talnevo.bus.R;
import com.talnevo.bus.TestEnv;
import com.talnevo.bus.manager.UserManager;
import com.talnevo.bus.ui.LoginActivity;
import com.talnevo.bus.ui.mine.order.MineOrderActivity;
import com.talnevo.bus.ui.mine.order.OrderDetailActivity;
import com.talnevo.bus.ui.mine.ticket.TicketCodeActivity;
import com.talnevo.bus.ui.mine.ticket.TicketLisActivity;
import com.talnevo.bus.ui.real.RealBusInfoActivity;
import com.talnevo.bus.utils.LaunchUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.function.Consumer;

/** The mine tab's lists, opened through the routes the tab calls. */
@RunWith(RobolectricTestRunner.class)
public class MineListsTest {
    /**
     * A bare Activity is all the routes need to start from; it is rebuilt before each test.
     */
    private Activity mine;

    @Before
    public void setUp() throws Exception {
        TestEnv.phone();
        mine = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Counts adapter items, not laid-out rows.
     */
    private static int rows(Activity screen) {
        return ((RecyclerView) screen.findViewById(R.id.recycler_view)).getAdapter().getItemCount();
    }

    /**
     * Detail screens put all their fields in one text view with the id text.
     */
    private static String detail(Activity screen) {
        return text(screen.getWindow().getDecorView(), R.id.text);
    }

    @Test
    public void favouriteMadeOnRealTimeLineIsListedAndOpens() throws Exception {
        login("13800000001", "123456");
        LaunchUtils.launchCollection(mine);
        CollectionActivity favourites = next(CollectionActivity.class);
        // The user starts with one favourite. Favouriting 1路 on the real-time screen makes two,
        // and the new one appears at row 1.
        assertEquals(1, rows(favourites));
        LaunchUtils.launchRealBusInfo(favourites, 1, "周瑜广场", 1);
        next(RealBusInfoActivity.class).findViewById(R.id.btnCollect).performClick();
        // The list is read from the same favourites activity, so it must update without being
        // reopened once the request has settled.
        TestEnv.settle();
        assertEquals(2, rows(favourites));
        TestEnv.shot(favourites, "favourites");
        assertEquals("1路", text(row(favourites, R.id.recycler_view, 1), R.id.line_name));
        row(favourites, R.id.recycler_view, 1).performClick();
        Intent line = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(RealBusInfoActivity.class.getName(), line.getComponent().getClassName());
        // Tapping the new favourite reopens the real-time screen for line_id 1.
        assertEquals(1, line.getIntExtra("line_id", 0));
    }

    @Test
    public void ordersListedAndOpenTheirDetail() throws Exception {
        login("13800000001", "123456");
        LaunchUtils.launchMineOrder(mine);
        MineOrderActivity orders = next(MineOrderActivity.class);
        assertEquals(3, rows(orders));
        row(orders, R.id.recycler_view, 0).performClick();
        // The first order opens a detail that starts with its order number and then its line.
        assertTrue(detail(next(OrderDetailActivity.class)).startsWith("订单号：202404010001\n线路：定制1线"));
    }

    @Test
    public void ticketsListedAndShowTheirCode() throws Exception {
        login("13800000001", "123456");
        LaunchUtils.launchTicketList(mine);
        TicketLisActivity tickets = next(TicketLisActivity.class);
        assertEquals(2, rows(tickets));
        row(tickets, R.id.recycler_view, 0).performClick();
        // The first ticket's code screen ends with its check code.
        assertTrue(detail(next(TicketCodeActivity.class)).endsWith("验票码：LJ20240001"));
    }

    @Test
    public void myPostsListed() throws Exception {
        login("13800000001", "123456");
        LaunchUtils.launchMineChat(mine);
        ChatMineListActivity posts = next(ChatMineListActivity.class);
        assertEquals(1, rows(posts));
        assertEquals("今天2路车来得很准时，点赞！", text(row(posts, R.id.recycler_view, 0), R.id.line_name));
    }

    /** the ticket route has no login check: the list sends the user to login on the server's "300" */
    @Test
    public void loggedOutEachRouteOpensLogin() throws Exception {
        // Clears the saved user so every route sees a logged-out state.
        UserManager.getInstance().clear();
        // Each route is typed as Consumer<Context>, so one loop can check all four the same way.
        for (Consumer<Context> route : List.<Consumer<Context>>of(LaunchUtils::launchRemindList,
                LaunchUtils::launchCollection, LaunchUtils::launchMineOrder, LaunchUtils::launchMineChat)) {
            route.accept(mine);
            // started() removes one intent per call, so an extra start from a route would shift
            // the checks for the routes after it.
            assertEquals(LoginActivity.class.getName(), started());
        }
        LaunchUtils.launchTicketList(mine);
        TicketLisActivity tickets = next(TicketLisActivity.class);
        // The list starts login after the server's answer and then finishes, which is what
        // tickets.isFinishing() confirms.
        assertEquals(LoginActivity.class.getName(), started());
        assertTrue(tickets.isFinishing());
    }

    private static String started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void noFavouritesShowsTheEmptyView() throws Exception {
        login("13800000002", "123456");
        LaunchUtils.launchCollection(mine);
        assertEquals(View.VISIBLE, next(CollectionActivity.class).findViewById(R.id.head_empty).getVisibility());
    }
}
