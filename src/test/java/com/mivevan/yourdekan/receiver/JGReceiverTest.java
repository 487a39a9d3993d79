/*
 * Drives JGReceiver directly by calling onReceive with intents built like JPush deliveries, then
 * reads the effects back from Robolectric shadows of the application: posted notifications, sent
 * broadcasts and started activities. Every case builds its intent through push, so all share one
 * extras JSON with targetId 12 and messageId 34 and vary only the action and the messageType. The
 * shadow application keeps every broadcast sent during a test, so broadcasts filters them by
 * action and the checks read the first match.
 */
package com.mivevan.yourdekan.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import cn.jpush.android.api.JPushInterface;

import com.mivevan.yourdekan.MainActivity;
import com.mivevan.yourdekan.ui.home.activity.MeetRoomActivity;
import com.mivevan.yourdekan.ui.home.activity.NewHostRoomActivity;
import com.mivevan.yourdekan.ui.home.activity.RecommendDetailActivity;
import com.mivevan.yourdekan.ui.me.activity.AddMoneryRecordActivity;
import com.mivevan.yourdekan.ui.me.activity.OfficialMessageActivity;
import com.mivevan.yourdekan.ui.me.activity.YaoQinActivity;
import com.mivevan.yourdekan.ui.topic.activity.AddressBookActivity;
import com.mivevan.yourdekan.ui.topic.activity.ChatDetailActivity;
import com.mivevan.yourdekan.utils.ContantParmer;
import com.mivevan.yourdekan.utils.Contexts;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Push messages as JPush hands them to JGReceiver: a notification with its badge, a pass-through
 * meet message, and the screen each message type opens.
 */
@RunWith(RobolectricTestRunner.class)
public class JGReceiverTest {

    /**
     * The Robolectric application is both the context handed to the receiver and the object whose
     * shadow records what the receiver did.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * The ids travel in the JSON as strings, while the notification id is the int 7, which is the
     * key the first test uses to fetch the posted notification.
     */
    private void push(String action, String type) {
        new JGReceiver().onReceive(app, new Intent(action)
                .putExtra(JPushInterface.EXTRA_EXTRA, "{\"messageType\":\"" + type + "\",\"targetId\":\"12\",\"messageId\":\"34\"}")
                .putExtra(JPushInterface.EXTRA_NOTIFICATION_TITLE, "收到点赞")
                .putExtra(JPushInterface.EXTRA_ALERT, "有人赞了你的作品")
                .putExtra(JPushInterface.EXTRA_NOTIFICATION_ID, 7));
    }

    /**
     * Keeps the application's recorded broadcasts in send order, narrowed to one action;
     * Stream.toList needs Java 16 or later.
     */
    private List<Intent> broadcasts(String action) {
        return shadowOf(app).getBroadcastIntents().stream().filter(i -> action.equals(i.getAction())).toList();
    }

    @Test
    public void aNotificationIsShownWithTheBadgeAndOpensItsWork() {
        // The badge counter in Contexts is static, so the check compares against the value read
        // here, expecting a rise of exactly one, not a fixed number.
        int badge = Contexts.getmNum();
        push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, "likeWork");
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        Notification notification = shadowOf(manager).getNotification(7);
        assertEquals("收到点赞", shadowOf(notification).getContentTitle());
        assertEquals("有人赞了你的作品", shadowOf(notification).getContentText());
        // The channel is found through the notification's own channel id, so only its visible name
        // is pinned, whatever the id is.
        assertEquals("消息通知", manager.getNotificationChannel(notification.getChannelId()).getName());
        assertEquals(badge + 1, Contexts.getmNum());
        // The message type is also forwarded inside a bundle on the notify broadcast; get(0) takes
        // the first one sent in this test.
        assertEquals("likeWork", broadcasts(MyBroadcastReceiver.ACTION_MESSAGE_NOTFIY).get(0)
                .getBundleExtra(MyBroadcastReceiver.EXTRA_BUNDLE).getString(ContantParmer.TYPE));

        // The shadow of the PendingIntent gives back the intent a tap would fire; the string ids
        // 12 and 34 from the JSON must arrive as long extras.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(RecommendDetailActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals(12L, tap.getLongExtra(ContantParmer.ID, 0));
        assertEquals(34L, tap.getLongExtra(ContantParmer.MESSID, 0));
    }

    @Test
    public void aMeetMessageReloadsTheMeetLists() {
        // A pass-through message of another type must send no meet broadcast; only chanceMeet
        // does, and it carries targetId as a string.
        push(JPushInterface.ACTION_MESSAGE_RECEIVED, "likeWork");
        assertTrue(broadcasts(MyBroadcastReceiver.ACTION_JRPUSH_MEET).isEmpty());
        push(JPushInterface.ACTION_MESSAGE_RECEIVED, "chanceMeet");
        assertEquals("12", broadcasts(MyBroadcastReceiver.ACTION_JRPUSH_MEET).get(0)
                .getBundleExtra(MyBroadcastReceiver.EXTRA_BUNDLE).getString(ContantParmer.ID));
    }

    @Test
    public void anOpenedNotificationOpensTheScreenOfItsType() {
        // Map.of holds at most ten pairs and iterates in no fixed order. Order does not matter
        // here because each push is checked against the next started activity before the following
        // push. newKind is not a known type and expects MainActivity.
        Map<String, Class<?>> screens = Map.of("systemMessage", OfficialMessageActivity.class,
                "friendRequest", AddressBookActivity.class, "talkMaterialComment", ChatDetailActivity.class,
                "workComment", RecommendDetailActivity.class, "chanceDiary", MeetRoomActivity.class,
                "openTopic", NewHostRoomActivity.class, "userRecharge", AddMoneryRecordActivity.class,
                "inviteChanceMeet", YaoQinActivity.class, "newKind", MainActivity.class);
        screens.forEach((type, screen) -> {
            push(JPushInterface.ACTION_NOTIFICATION_OPENED, type);
            Intent opened = shadowOf(app).getNextStartedActivity();
            assertEquals(type, screen.getName(), opened.getComponent().getClassName());
            // A receiver starts activities from a non-activity context, which needs
            // FLAG_ACTIVITY_NEW_TASK; the type is the assertion message, so a failure names the
            // type that broke.
            assertTrue(type, (opened.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        });
    }
}
