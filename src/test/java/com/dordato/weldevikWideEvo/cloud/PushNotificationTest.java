/*
 * Robolectric tests that hand data messages to the messaging service, then follow each one through
 * the stored notification row, the posted system notification, what tapping it opens, the list row
 * and the detail screen. receive delivers the message, and stored and posted poll through
 * BackupRestoreTest.waitFor until the database or the notification manager shows the expected
 * result, because the service's work can finish after the start call returns. The @Before method
 * sets the walkthrough and startup-screen preferences before each test, so the splash reached from
 * a tap starts from that state.
 */
package com.dordato.weldevikWideEvo.cloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.recyclerview.widget.RecyclerView;

import app.database.AppDatabaseHolder;

import com.dordato.weldevikWideEvo.db.entity.NotificationEntity;
import com.dordato.weldevikWideEvo.firebase.WeldevikMessagingService;
import com.dordato.weldevikWideEvo.ui.settings.notification.NotificationDetailActivity;
import com.dordato.weldevikWideEvo.ui.settings.notification.NotificationListActivity;
import com.dordato.weldevikWideEvo.ui.startup.SplashActivity;
import com.dordato.weldevikWideEvo.ui.topscreen.TopScreenActivity;
import com.dordato.weldevikWideEvo.utils.Helper;
import com.dordato.weldevikWideEvo.utils.PushNotificationType;
import com.dordato.weldevikWideEvo.utils.StartupScreen;
import com.dordato.weldevikWideEvo.utils.WeldevikPreferences;
import com.google.firebase.messaging.FirebaseMessagingService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.Arrays;
import java.util.List;

/** Push messages: received by the messaging service, posted, listed, and shown in the detail. */
@RunWith(RobolectricTestRunner.class)
public class PushNotificationTest {

    /**
     * Runs before each test and sets the state the first test relies on when it checks that the
     * splash opens the top screen: the walkthrough marked done and the startup screen set to TOP.
     */
    @Before
    public void onboardingDone() {
        WeldevikPreferences.shared.setWalkThroughCompleted(true);
        WeldevikPreferences.shared.setCurrentStartupScreen(StartupScreen.TOP);
    }

    /** Hands the message to the service the way the platform does: a MESSAGING_EVENT start with the message as extras. */
    static void receive(String... keysAndValues) {
        Intent message = new Intent(FirebaseMessagingService.ACTION_MESSAGING_EVENT);
        // Arguments are read in pairs, with even indexes as keys and odd indexes as values, so
        // callers must pass an even count; with an odd count the last key reads past the end of
        // the array and throws.
        for (int i = 0; i < keysAndValues.length; i += 2) {
            message.putExtra(keysAndValues[i], keysAndValues[i + 1]);
        }
        // Creates the service and starts it once with the message intent (flags 0, start id 1),
        // which is how the platform hands it a message.
        Robolectric.buildService(WeldevikMessagingService.class, message).create().startCommand(0, 1);
    }

    /**
     * Polls until the table holds exactly count rows and returns them; any other size yields null,
     * which tells waitFor to keep polling, so a duplicate row stalls the wait until it times out.
     */
    static List<NotificationEntity> stored(int count) {
        return BackupRestoreTest.waitFor(count + " stored notifications", () -> {
            List<NotificationEntity> all = BackupRestoreTest.db(() ->
                    AppDatabaseHolder.getInstance().weldevikWideEvoDatabase.notificationDao().getAll());
            return all.size() == count ? all : null;
        });
    }

    /**
     * Matches on the content title among every notification the shadow manager holds; orElse(null)
     * keeps waitFor polling until a matching notification is posted.
     */
    static Notification posted(String title) {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        return BackupRestoreTest.waitFor("the posted notification " + title, () -> Shadows.shadowOf(manager).getAllNotifications()
                .stream().filter(n -> title.equals(Shadows.shadowOf(n).getContentTitle().toString())).findFirst().orElse(null));
    }

    @Test
    public void aReceivedMessageIsPostedListedAndShownInItsDetail() {
        receive("google.message_id", "m-1", "from", "1234", "title", "Spring sale", "desc", "Twenty percent off",
                "type", "0", "event_url", "https://example.org/sale", "button_title", "See the sale");

        NotificationEntity entity = stored(1).get(0);
        assertEquals("Twenty percent off", entity.getContent());
        assertEquals("https://example.org/sale", entity.getEventUrl());
        assertEquals("m-1", entity.getMessageId());
        // A new row starts unread; clicking its list row later is what marks it read.
        assertFalse(entity.isRead());

        // The tap opens the app at the splash, which goes on to the list.
        Intent tap = Shadows.shadowOf(posted("Spring sale").contentIntent).getSavedIntent();
        assertEquals(SplashActivity.class.getName(), tap.getComponent().getClassName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, tap).setup().get();
        // The splash starts two activities and the test does not fix their order, so both are read
        // into a list and checked with contains.
        List<String> opened = Arrays.asList(Shadows.shadowOf(splash).getNextStartedActivity().getComponent().getClassName(),
                Shadows.shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(opened.contains(TopScreenActivity.class.getName()));
        assertTrue(opened.contains(NotificationListActivity.class.getName()));

        NotificationListActivity list = BackupRestoreTest.open(NotificationListActivity.class, null);
        RecyclerView rows = list.binding.notificationList;
        // Nothing lays out the RecyclerView on its own here, so each poll measures it and lays it
        // out at 1080 by 1920 until the holder for position 0 exists.
        RecyclerView.ViewHolder row = BackupRestoreTest.waitFor("the listed row", () -> {
            rows.measure(0, 0);
            rows.layout(0, 0, 1080, 1920);
            return rows.findViewHolderForAdapterPosition(0);
        });
        row.itemView.performClick();
        Intent detailIntent = BackupRestoreTest.started(list);
        assertEquals(NotificationDetailActivity.class.getName(), detailIntent.getComponent().getClassName());
        // The read flag is written after the click returns, so the stored row is polled instead of
        // being checked at once.
        BackupRestoreTest.waitFor("the row marked read", () -> stored(1).get(0).isRead());

        NotificationDetailActivity detail = BackupRestoreTest.open(NotificationDetailActivity.class, detailIntent);
        // The detail screen puts the title in footnoteText, desc in subtitleText and button_title
        // on btnClose, and clicking btnClose views the message's event_url.
        assertEquals("Spring sale", detail.binding.footnoteText.getText().toString());
        assertEquals("Twenty percent off", detail.binding.subtitleText.getText().toString());
        assertEquals("See the sale", detail.binding.btnClose.getText().toString());
        detail.binding.btnClose.performClick();
        Intent browser = BackupRestoreTest.started(detail);
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(Uri.parse("https://example.org/sale"), browser.getData());
    }

    @Test
    public void anUnknownTypeIsStoredAsNormalAndAVersionNoticeOpensTheStore() {
        // "promo" is not a type the app knows, so the row is stored with NORMAL's value, and the
        // tap intent carries IS_FROM_PUSH_NOTIFICATION set to true.
        receive("google.message_id", "m-2", "title", "Hello", "desc", "Unknown kind", "type", "promo");
        assertEquals(PushNotificationType.NORMAL.getValue(), (int) stored(1).get(0).getNotificationType());
        Intent tap = Shadows.shadowOf(posted("Hello").contentIntent).getSavedIntent();
        assertTrue(tap.getBooleanExtra("IS_FROM_PUSH_NOTIFICATION", false));

        // A version_up message adds a second row (stored(2) waits for both), and its tap views the
        // same URI as Helper's Play Store intent.
        receive("google.message_id", "m-3", "title", "New version", "desc", "Update now", "type", "version_up");
        assertEquals(2, stored(2).size());
        Intent store = Shadows.shadowOf(posted("New version").contentIntent).getSavedIntent();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(Helper.INSTANCE.getPlayStoreIntent().getData(), store.getData());
    }
}
