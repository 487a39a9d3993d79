package com.mivevan.yourdekan.ui.chat.activity;

import android.content.Intent;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.mivevan.yourdekan.R;
import com.mivevan.yourdekan.ui.base.BaseMVPActivity;
import com.mivevan.yourdekan.ui.chat.fragment.ChatFragment;
import com.mivevan.yourdekan.utils.ContantParmer;
import com.mivevan.yourdekan.utils.ToolUtils;

import java.util.List;

/**
 * 聊天: hosts ChatFragment, which gets this screen's extras ("messageItemInfo" from ChatFragment4)
 * as its arguments.
 */
public class ChatActivity extends BaseMVPActivity {

    private ChatFragment chatFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chat;
    }

    @Override
    protected void initView() {
        // Extras pass unchanged as the fragment's arguments, so any key ChatFragment reads has to
        // be put on this activity's intent.
        chatFragment = ChatFragment.newIntence(getIntent().getExtras());
        getSupportFragmentManager().beginTransaction().add(R.id.fl_chat, chatFragment).commit();
    }

    @Override
    protected void getData() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick returns null data and is ignored.
        if (data == null) {
            return;
        }
        // ChatFragment opens the video picker on this activity, so the picked video comes back
        // here; only the first one is sent into the chat.
        if (requestCode == ContantParmer.PHOTO_CODE) {
            List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
            // An empty pick sends nothing; with several picked, the rest are dropped.
            if (ToolUtils.isList(list)) {
                // setPath needs chatFragment, which initView always sets before any result can
                // come back.
                chatFragment.setPath(ToolUtils.getString(list.get(0).getPath()));
            }
        }
    }
}
