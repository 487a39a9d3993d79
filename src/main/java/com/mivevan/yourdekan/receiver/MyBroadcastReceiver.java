/*
 * Relays in-app events as app-local broadcasts. sendActionUpData wraps a Bundle under EXTRA_BUNDLE
 * in an intent whose action is one of the ACTION_ constants. Each receiver instance hands every
 * non-null intent it gets to the OnReceiverListener given at construction. Which actions an
 * instance hears depends on the IntentFilter it is registered with.
 */
package com.mivevan.yourdekan.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class MyBroadcastReceiver extends BroadcastReceiver {
    /**
     * 广播携带数据的 Bundle 键
     */
    public static final String EXTRA_BUNDLE = "extra_bundle";
    /**
     * 播放状态
     */
    public static final String ACTION_MUSIC_STATE = "action_music_state";
    /**
     * 配置音乐播放
     */

    public static final String ACTION_MUSIC_CONFIG = "action_music_config";

    /**
     * Like the other constants, ACTION_MUSIC_SELECT is only an action name; its payload is
     * whatever Bundle the sender passes.
     */
    public static final String ACTION_MUSIC_SELECT = "action_music_select";

    /**
     * 随机滑动
     */

    public static final String ACTION_SUIJI_PUBLISH = "action_suiji_publish";

    /**
     * 音频采样数据路径
     */

    public static final String ACTION_PATH = "action_path";

    /**
     * 更新左侧
     */
    public static final String ACTION_LEFT_ID = "action_left_id";
    public static final String ACTION_LEFT_TYPE = "action_left_type";
    /**
     * 更新用户信息
     */
    public static final String ACTION_UPDATA_USER = "action_updata_user";

    /**
     *
     * 更新发布信息
     *
     * */

    public static final String ACTION_TALK_PUBLISH_SUCCESS="action_talk_publish_success";

    public static final String ACTION_RECORD_PUBLISH_SUCCESS="action_record_publish_success";

    public static final String ACTION_RECORD_PUBLISH_SUCCESS_ONE="action_record_publish_success_one";

    public static final String ACTION_REPLY_PUBLISH_SUCCESS="action_reply_publish_success";

    public static final String ACTION_SUCCESS_PUBLISH_SUCCESS="action_success_publish_success";

    public static final String ACTION_PROGRESS_PUBLISH_SUCCESS="action_progress_publish_success";

    public static final String ACTION_CANCLE_PUBLISH_SUCCESS="action_cancle_publish_success";

    /**
     * 支付成功
     */

    public static final String ACTION_PAY_CODE="action_pay_code";

    /**
     *录音有结果
     */

    public static final String ACTION_RECORD_OVER="action_record_over";

    /**
     * 更新左侧类型
     */
    public static final String ACTION_UPDATA_TYPE = "action_updata_type";

    /**
     *
     * 开始发布
     * **/

    public static final String ACTION_RECORD_PUBLISH="action_record_publish";

    /**
     * 消息 极光推送
     */
    public static final String ACTION_MESSAGE_NOTFIY = "action_message_notfiy";

    /**
     * 相逢直播 透传
     */
    public static final String ACTION_JRPUSH_MEET = "action_jrpush_meet";


    /**
     * Set once by the constructor; a null listener makes onReceive drop every intent.
     */
    private OnReceiverListener listener;

    public MyBroadcastReceiver(OnReceiverListener listener) {
        this.listener = listener;
    }

    /**
     * 发送携带数据的广播
     *
     * @param context
     * @param action
     * @param bundle
     */
    public static void sendActionUpData(Context context, String action, Bundle bundle) {
        // The intent is limited to this app's package, so only its own receivers get it.
        Intent intent = new Intent(action);
        intent.setPackage(context.getPackageName());
        // Receivers get the data back with getBundleExtra(EXTRA_BUNDLE); a null bundle is stored
        // as a null extra and read back as null.
        intent.putExtra(EXTRA_BUNDLE, bundle);
        context.sendBroadcast(intent);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The intent is passed on whole, so the listener has to check the action itself to tell
        // events apart when one receiver is registered for several actions.
        if (intent != null && listener != null) {
            listener.onReceiverData(intent);
        }

    }
}
