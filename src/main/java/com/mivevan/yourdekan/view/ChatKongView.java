package com.mivevan.yourdekan.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Shown in place of the chat carousel when there are no chats.
 */
public class ChatKongView extends KongView {

    public ChatKongView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Runs after super, which must already have created tv_kong.
        tv_kong.setText("暂无聊天");
    }
}
