/*
 * Checks the service tab's list of custom lines, both against the usual server and against a local
 * HTTP server whose only answer is code 200 with no data. The second test switches servers by
 * changing the bus.api.url property and clearing Api's static sApi by reflection. Its finally
 * block restores both and stops the server, so later tests in the run see the usual server again.
 */
package com.talnevo.bus.ui.homepage;

import static com.talnevo.bus.ui.remind.RemindTest.next;
import static com.talnevo.bus.ui.remind.RemindTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.sun.net.httpserver.HttpServer;
import com.talnevo.bus.R;
import com.talnevo.bus.TestEnv;
import com.talnevo.bus.api.Api;
import com.talnevo.bus.ui.MainActivity;
import com.talnevo.bus.ui.custom.activity.ActiveLineDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

/** The service tab: the server's custom lines and their detail. */
@RunWith(RobolectricTestRunner.class)
public class ServiceTabTest {

    @Before
    public void setUp() throws Exception {
        TestEnv.phone();
    }

    @Test
    public void listsCustomLinesAndOpensDetail() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestEnv.settle();
        main.findViewById(R.id.rb_made).performClick();
        // Idles one second of main-looper time so the tab switch and the tab's request have run
        // before the fragment is looked up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View tab = null;
        // The fragment manager holds every tab, so the service tab is found by type.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof Service1Fragment) tab = f.getView();
        }
        RecyclerView lines = tab.findViewById(R.id.recycler_view);
        assertEquals(2, lines.getAdapter().getItemCount());
        TestEnv.shot(main, "service_tab");
        assertEquals("定制1线  5元", text(lines.getChildAt(0), R.id.line_name));
        lines.getChildAt(0).performClick();
        String detail = text(next(ActiveLineDetailActivity.class).getWindow().getDecorView(), R.id.text);
        // The detail is one text view, checked by substring. Passing detail as the message prints
        // the whole text if it fails.
        assertTrue(detail, detail.contains("余座：12\n途经站点：庐江汽车站 → 县人民医院 → 庐江中学 → 工业园 → 高铁站"));
    }

    /** a server with no custom lines answers "200": the tab shows its empty state */
    @Test
    public void noCustomLinesShowsEmptyState() throws Exception {
        // Port 0 lets the system pick a free loopback port, which is read back through
        // getAddress().getPort().
        HttpServer none = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        none.createContext("/", ex -> {
            // Every path gets this same body. The length sent is the UTF-8 byte count, not the
            // string length, because the message has multi-byte characters.
            byte[] body = "{\"responseCode\":\"200\",\"responseMessage\":\"暂无数据\"}".getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        none.start();
        Field api = Api.class.getDeclaredField("sApi");
        api.setAccessible(true);
        // Keeps the current instance and URL so the finally block can put them back.
        Object real = api.get(null);
        String url = System.getProperty("bus.api.url");
        try {
            System.setProperty("bus.api.url", "http://localhost:" + none.getAddress().getPort() + "/");
            // Drops the instance made for the usual URL, so the fragment's request does not go
            // through it.
            api.set(null, null);
            // A bare FragmentActivity hosts the fragment alone, so none of MainActivity's start
            // requests hit this server.
            FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            Service1Fragment service = new Service1Fragment();
            host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, service).commitNow();
            TestEnv.settle();
            ViewGroup page = (ViewGroup) service.getView();
            assertEquals(View.GONE, page.findViewById(R.id.recycler_view).getVisibility());
            // Child 2 of the fragment's root is taken to be the empty-state view, so the check
            // depends on the layout's child order.
            assertEquals(View.VISIBLE, page.getChildAt(2).getVisibility());
        } finally {
            System.setProperty("bus.api.url", url);
            api.set(null, real);
            none.stop(0);
        }
    }
}
