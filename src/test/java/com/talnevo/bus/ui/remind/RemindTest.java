/*
 * Robolectric tests walk the boarding-reminder screens: a reminder list, a line-number input, a
 * station choice and a save form. Entry is through LaunchUtils.launchRemindList from a bare
 * Activity. Each test first logs in through Api.getInstance().service and stores the user with
 * UserManager, so the list holds that account's reminders. Movement between screens is replayed by
 * next(), which takes the Intent the previous screen queued, checks its target and builds it. The
 * saved result is read from the RemindListActivity that saving starts. The helpers are public
 * static, so other test classes can call them.
 */
package com.talnevo.bus.ui.remind;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talnevo.bus.R;
import com.talnevo.bus.TestEnv;
import com.talnevo.bus.api.Api;
import com.talnevo.bus.manager.UserManager;
import com.talnevo.bus.utils.LaunchUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

/** Boarding reminders from the mine tab's route: add, switch, edit, delete. */
@RunWith(RobolectricTestRunner.class)
public class RemindTest {
    /**
     * A plain Activity, rebuilt before each test, used only as the context that starts the
     * reminder list.
     */
    private Activity mine;

    @Before
    public void setUp() throws Exception {
        TestEnv.phone();
        mine = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Calls login synchronously with execute() and saves responseData; a failed call whose body()
     * is null throws NullPointerException here, before any screen opens.
     */
    public static void login(String phone, String password) throws Exception {
        UserManager.getInstance().saveUser(Api.getInstance().service.login(phone, password).execute().body().responseData);
    }

    /** the screen the app started last, created as the system would */
    public static <T extends Activity> T next(Class<T> type) throws Exception {
        // getNextStartedActivity removes the Intent it returns, so each queued start can be
        // consumed once; with nothing queued, getComponent throws NullPointerException.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T screen = Robolectric.buildActivity(type, intent).setup().get();
        TestEnv.settle();
        return screen;
    }

    public static View row(Activity screen, int list, int position) {
        // findViewByPosition returns null for a position the layout manager has not laid out, so
        // callers fail with NullPointerException on such rows.
        return ((RecyclerView) screen.findViewById(list)).getLayoutManager().findViewByPosition(position);
    }

    public static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private RemindListActivity openList() throws Exception {
        LaunchUtils.launchRemindList(mine);
        return next(RemindListActivity.class);
    }

    @Test
    public void addReminderForLine1OnWorkdays() throws Exception {
        login("13800000003", "654321");
        RemindListActivity list = openList();
        // This account starts with no reminders, so the empty header shows before one is added.
        assertEquals(View.VISIBLE, list.findViewById(R.id.head_empty).getVisibility());
        list.findViewById(R.id.head_right_text).performClick();
        RemindInputLineActivity input = next(RemindInputLineActivity.class);
        ((EditText) input.findViewById(R.id.line_number)).setText("1");
        input.findViewById(R.id.search_btn).performClick();
        TestEnv.settle();
        row(input, R.id.recycler_list, 0).performClick();
        RemindChoiceStationActivity station = next(RemindChoiceStationActivity.class);
        // Row 4's label carries a numbered prefix; the regex strips a leading number, dot and
        // space, so "5. X" becomes "X", matching how the list names the stop later.
        String stop = text(row(station, R.id.recycler_view, 4), R.id.name).replaceFirst("^\\d+\\. ", "");
        row(station, R.id.recycler_view, 4).performClick();
        RemindSaveActivity save = next(RemindSaveActivity.class);
        LinearLayout days = save.findViewById(R.id.remind_days);
        // Only day toggles 5 and 6 are clicked before saving, yet the list must then read 工作日 with
        // 07:00-09:00, times the form was never asked to change.
        days.getChildAt(5).performClick();
        days.getChildAt(6).performClick();
        TestEnv.shot(save, "remind_save");
        save.findViewById(R.id.remind_save).performClick();
        TestEnv.settle();
        list = next(RemindListActivity.class);
        TestEnv.shot(list, "remind_list");
        // The expected line text joins the line, two spaces, the stop and 提前2站, none of which the
        // test entered besides the line and stop.
        assertEquals("1路  " + stop + "（提前2站）", text(row(list, R.id.recycler_view, 0), R.id.line_name));
        assertEquals("工作日  07:00-09:00", text(row(list, R.id.recycler_view, 0), R.id.line_end));
    }

    @Test
    public void switchReminderOffAndOn() throws Exception {
        login("13800000001", "123456");
        RemindListActivity list = openList();
        assertTrue(((Checkable) row(list, R.id.recycler_view, 0).findViewById(R.id.remind_enable)).isChecked());
        // The checkbox is looked up again after each settle instead of being held, so each check
        // reads whatever view row 0 has then.
        row(list, R.id.recycler_view, 0).findViewById(R.id.remind_enable).performClick();
        TestEnv.settle();
        assertEquals("提醒已关闭", ShadowToast.getTextOfLatestToast());
        assertFalse(((Checkable) row(list, R.id.recycler_view, 0).findViewById(R.id.remind_enable)).isChecked());
        row(list, R.id.recycler_view, 0).findViewById(R.id.remind_enable).performClick();
        TestEnv.settle();
        assertTrue(((Checkable) row(list, R.id.recycler_view, 0).findViewById(R.id.remind_enable)).isChecked());
    }

    @Test
    public void editReminderTime() throws Exception {
        login("13800000001", "123456");
        row(openList(), R.id.recycler_view, 0).performClick();
        RemindSaveActivity save = next(RemindSaveActivity.class);
        save.findViewById(R.id.remind_start).performClick();
        // The picker is the latest dialog shown; updateTime followed by the positive button hands
        // 06:30 to the form as a hand-picked time.
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(6, 30);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("开始时间：06:30", ((TextView) save.findViewById(R.id.remind_start)).getText().toString());
        save.findViewById(R.id.remind_save).performClick();
        TestEnv.settle();
        // Only the start changed, so the saved span must still end at 09:00.
        assertTrue(text(row(next(RemindListActivity.class), R.id.recycler_view, 0), R.id.line_end).endsWith("06:30-09:00"));
    }

    @Test
    public void deleteReminder() throws Exception {
        login("13800000002", "123456");
        // The reminder is posted straight through submitRemind and must answer response code 00,
        // so the list has a row to delete without walking the add screens.
        Map<String, String> remind = new HashMap<>();
        remind.put("LineId", "2");
        remind.put("SiteName", "周瑜广场");
        remind.put("RemindType", "每天");
        remind.put("StartTime", "17:00");
        remind.put("EndTime", "18:00");
        assertEquals("00", Api.getInstance().service.submitRemind(remind).execute().body().responseCode);
        RemindListActivity list = openList();
        row(list, R.id.recycler_view, 0).findViewById(R.id.remind_del).performClick();
        TestEnv.settle();
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // The empty header after one delete means the check relies on this account holding no
        // other reminder.
        assertEquals(View.VISIBLE, list.findViewById(R.id.head_empty).getVisibility());
    }

    @Test
    public void unknownLineNumberFindsNothing() throws Exception {
        login("13800000001", "123456");
        openList().findViewById(R.id.head_right_text).performClick();
        RemindInputLineActivity input = next(RemindInputLineActivity.class);
        ((EditText) input.findViewById(R.id.line_number)).setText("99");
        input.findViewById(R.id.search_btn).performClick();
        TestEnv.settle();
        assertEquals("查询线路为空", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, input.findViewById(R.id.recycler_list).getVisibility());
    }

    /** the days are saved as Utils.isUse reads them; none chosen is refused */
    @Test
    public void chosenWeekdaysAreSavedByName() throws Exception {
        login("13800000001", "123456");
        row(openList(), R.id.recycler_view, 0).performClick();
        RemindSaveActivity save = next(RemindSaveActivity.class);
        LinearLayout days = save.findViewById(R.id.remind_days);
        for (int i = 0; i < 7; i++) {
            ((Checkable) days.getChildAt(i)).setChecked(false);
        }
        // With every day unchecked, saving is refused with 请选择提醒日期 and no screen is taken from the
        // queue.
        save.findViewById(R.id.remind_save).performClick();
        assertEquals("请选择提醒日期", ShadowToast.getTextOfLatestToast());
        // Children 0 and 2 come out as 星期一,星期三 in the list: comma-joined in child order, then two
        // spaces before the time span.
        days.getChildAt(0).performClick();
        days.getChildAt(2).performClick();
        save.findViewById(R.id.remind_save).performClick();
        TestEnv.settle();
        assertTrue(text(row(next(RemindListActivity.class), R.id.recycler_view, 0), R.id.line_end).startsWith("星期一,星期三  "));
    }
}
