package com.mivevan.yourdekan.receiver;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.mivevan.yourdekan.R;
import com.mivevan.yourdekan.bean.JGBean;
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
import com.mivevan.yourdekan.utils.ToolUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import me.leolin.shortcutbadger.ShortcutBadger;

import org.json.JSONObject;

/**
 * Handles JPush broadcasts: shows the notification, bumps the badge, relays message types as app
 * broadcasts and opens the target screen on tap.
 */
public class JGReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        Bundle bundle = intent.getExtras();
        // The JSON extra holds the message type and ids. It is parsed with Gson several times, and
        // malformed JSON would throw out of onReceive.
        String types = bundle.getString(JPushInterface.EXTRA_EXTRA);
        String title = bundle.getString(JPushInterface.EXTRA_NOTIFICATION_TITLE);
        String content = bundle.getString(JPushInterface.EXTRA_ALERT);
        Log.d("111111recevice", "types" + ToolUtils.getString(types)+"title"
                +ToolUtils.getString(title)+"content"+ToolUtils.getString(content));

        // The three action checks are independent ifs. An intent matches at most one action, so
        // only one block runs.
        if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
            //通知
            //判断手机版本
            showDataToO(context, intent);
            // The badge count only grows here. It is stored in Contexts so later receives continue
            // from the last value.
            int mNum = Contexts.getmNum();
            mNum = mNum + 1;
            Contexts.setmNum(mNum);
            //设置角标上的数字
            ShortcutBadger.applyCount(context, mNum);
            // A null or empty extra makes Gson return null, so no in-app broadcast is sent for it.
            JGBean jgBean = new Gson().fromJson(types, JGBean.class);
            if (jgBean != null) {
                Bundle bundle1 = new Bundle();
                bundle1.putString(ContantParmer.TYPE, jgBean.getMessageType());
                MyBroadcastReceiver.sendActionUpData(context, MyBroadcastReceiver.ACTION_MESSAGE_NOTFIY, bundle1);
            }

        }
        // Pass-through messages show no notification. Only "chanceMeet" is relayed, carrying the
        // target id as a string.
        if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            //透传
            Log.d("111111recevice", "透传消息");
            JGBean jgBean = new Gson().fromJson(types, JGBean.class);
            if (jgBean != null) {
                if (ToolUtils.getString(jgBean.getMessageType()).equals("chanceMeet")) {
                    Bundle bun = new Bundle();
                    bun.putString(ContantParmer.ID, ToolUtils.getString(jgBean.getTargetId()));
                    MyBroadcastReceiver.sendActionUpData(context, MyBroadcastReceiver.ACTION_JRPUSH_MEET, bun);
                }
            }

        }

        // Opening the notification routes through the same mapping used for the PendingIntent.
        // FLAG_ACTIVITY_NEW_TASK is required because a receiver context has no activity task.
        if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            Intent intent1 = getIntent(context, types);
            intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent1);//自定义打开的界面
        }

    }

    /**
     * Android 8.0 及以上通过自建通知渠道显示通知
     *
     * @param context
     * @param intent
     */
    private boolean showDataToO(Context context, Intent intent) {

        // NotificationChannel and setChannelId exist only from API 26. Recreating an existing
        // channel id updates it rather than duplicating it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Bundle bundle = intent.getExtras();
            Log.d("111111recevice", "8.0处理了");
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // Reusing JPush's notification id means this notify replaces any notification already
            // posted under that id instead of stacking beside it.
            int id = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
            String channelId = context.getPackageName();
            NotificationChannel channel = new NotificationChannel(channelId, "消息通知", NotificationManager.IMPORTANCE_HIGH);
            // 是否启用呼吸灯
            channel.enableLights(true);
            // 设置呼吸灯颜色
            channel.setLightColor(Color.RED);
            // 是否启用震动
            channel.enableVibration(true);
            // 是否显示角标
            channel.setShowBadge(true);
            // 设置震动模式
            channel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
            //最后在notificationmanager中创建该通知渠道
            notificationManager.createNotificationChannel(channel);
            Notification.Builder builder = new Notification.Builder(context);
            String types = bundle.getString(JPushInterface.EXTRA_EXTRA);
            String content = bundle.getString(JPushInterface.EXTRA_ALERT);
            String title = bundle.getString(JPushInterface.EXTRA_NOTIFICATION_TITLE);
            //获取到PendingIntent对象
            PendingIntent pendingIntent;
            // Request code 0 with FLAG_UPDATE_CURRENT means every notification shares one
            // PendingIntent slot. Tapping an older notification opens the extras of the newest
            // one.
            Intent intent1 = getIntent(context, types);
            pendingIntent = PendingIntent.getActivity(context, 0, intent1, PendingIntent.FLAG_UPDATE_CURRENT);
            Notification notification;
            notification = builder.setContentTitle(title)
                    .setContentText(content)
                    .setWhen(System.currentTimeMillis())// 设置该通知发生的时间
                    .setSmallIcon(R.mipmap.logo1)//小图标
                    .setChannelId(channelId)
                    .setDefaults(Notification.DEFAULT_ALL)//使用默认的声音、震动和闪光
                    .setContentIntent(pendingIntent)
                    .build();

            //点击后自动取消
            notification.flags |= Notification.FLAG_AUTO_CANCEL;
            // If the user has disabled notifications, nothing is posted, but the method still
            // returns true.
            if (notificationManager.areNotificationsEnabled()) {
                notificationManager.notify(id, notification);
            }

            return true;
        }
        return false;
    }

    /**
     * Maps the message type in the extra JSON to the screen to open. An empty, unparsable or
     * unknown type falls back to MainActivity.
     */
    private Intent getIntent(Context context, String types) {
        Intent intent1 = new Intent(context, MainActivity.class);
        //判断类型
        if (!TextUtils.isEmpty(types)) {
            JGBean jgBean = new Gson().fromJson(types, JGBean.class);
            if (jgBean != null) {
                String targetId = ToolUtils.getString(jgBean.getTargetId());
                String messageId = ToolUtils.getString(jgBean.getMessageId());
                // ToolUtils.getString is used so that a null type reaches the switch as a string.
                // A null String in a switch would throw.
                switch (ToolUtils.getString(jgBean.getMessageType())) {
                    case "systemMessage":
                        //系统消息
                        intent1 = new Intent(context, OfficialMessageActivity.class);
                        intent1.putExtra(ContantParmer.ID, ToolUtils.getLongValue(targetId));
                        break;
                    case "friendRequest":
                        //好友申请
                        intent1 = new Intent(context, AddressBookActivity.class);
                        break;
                    case "addTalkMaterial":
                    case "likeTalk":
                    case "hateTalk":
                    case "talkMaterialComment":
                        intent1 = new Intent(context, ChatDetailActivity.class);
                        intent1.putExtra(ContantParmer.ID, ToolUtils.getLongValue(targetId));
                        intent1.putExtra(ContantParmer.MESSID, ToolUtils.getLongValue(messageId));
                        break;
                    case "refusedWork":
                    case "setTopicRecommend":
                    case "friendPublicTopic":
                    case "agreedWork":
                    case "likeWork":
                    case "hateWork":
                    case "workComment":
                        //动态信息
                        intent1 = new Intent(context, RecommendDetailActivity.class);
                        intent1.putExtra(ContantParmer.ID, ToolUtils.getLongValue(targetId));
                        intent1.putExtra(ContantParmer.MESSID, ToolUtils.getLongValue(messageId));
                        break;
                    // This type also sends the meet broadcast. Because getIntent runs both when
                    // posting and when opening, the broadcast can fire twice per message.
                    case "chanceMeet":
                        intent1 = new Intent(context, MeetRoomActivity.class);
                        intent1.putExtra(ContantParmer.ID, ToolUtils.getLongValue(targetId));
                        Bundle bun = new Bundle();
                        bun.putString(ContantParmer.ID, ToolUtils.getString(targetId));
                        MyBroadcastReceiver.sendActionUpData(context, MyBroadcastReceiver.ACTION_JRPUSH_MEET, bun);
                        break;
                    case "chanceDiary":
                        intent1 = new Intent(context, MeetRoomActivity.class);
                        intent1.putExtra(ContantParmer.ID, ToolUtils.getLongValue(targetId));
                        break;
                    case "openTopic":
                        intent1 = new Intent(context, NewHostRoomActivity.class);
                        intent1.putExtra(ContantParmer.ID, ToolUtils.getLongValue(targetId));
                        break;
                    case "userRecharge":
                        intent1 = new Intent(context, AddMoneryRecordActivity.class);
                        break;
                    case "inviteChanceMeet":
                        intent1 = new Intent(context, YaoQinActivity.class);
                        break;
                }
            }
        }
        return intent1;
    }

    /**
     * Converts a flat JSON object to a map. The cast to String fails for any non-string value, and
     * any failure returns null instead of a partial map.
     */
    public Map<String, String> getMapForJson(String jsonStr) {
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(jsonStr);

            Iterator<String> keyIter = jsonObject.keys();
            String key;
            String value;
            Map<String, String> valueMap = new HashMap<>();
            while (keyIter.hasNext()) {
                key = keyIter.next();
                value = (String) jsonObject.get(key);
                valueMap.put(key, value);
            }
            return valueMap;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

}
