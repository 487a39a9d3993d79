/*
 * Edits one text value chosen by the TYPE extra: nickname, signature or a friend's remark. The
 * current value comes in as the NAME extra; tapping the right-hand save title runs clickRight,
 * which checks the text and calls the presenter. A successful reply returns the saved text to the
 * caller with UPDATA_INFO and closes the screen; a nickname or signature save also sends an
 * "action_updata_user" broadcast.
 */
package com.mivevan.yourdekan.ui.me.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.mivevan.yourdekan.R;
import com.mivevan.yourdekan.bean.BaseModel;
import com.mivevan.yourdekan.receiver.MyBroadcastReceiver;
import com.mivevan.yourdekan.ui.base.BaseMVPActivity;
import com.mivevan.yourdekan.utils.ContantParmer;
import com.mivevan.yourdekan.utils.EditUtils;
import com.mivevan.yourdekan.utils.ToastUtils;
import com.mivevan.yourdekan.utils.ToolUtils;

/**
 * @描述：修改名称、个性签名
 */
public class UserInfoXiuActivity extends BaseMVPActivity {
    private TextView tv_type;
    private EditText ed_content;

    private int type;
    /**
     * Set in clickRight and read by both reply methods, so the returned result is the text that
     * was sent.
     */
    private String content;
    /**
     * Only read for the remark type; defaults to 1 when the extra is missing.
     */
    private long id;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_userinfoxiu;
    }

    @Override
    protected void getData() {

    }

    @Override
    protected void initView() {
        findTopBar();
        setRightTitle("保存", R.color.color_333333);

        tv_type = findViewById(R.id.tv_type);
        ed_content = findViewById(R.id.ed_content);

        String name = getIntent().getStringExtra(ContantParmer.NAME);
        type = getIntent().getIntExtra(ContantParmer.TYPE, 1);//1、昵称2、签名3、备注

        ed_content.setText(ToolUtils.getString(name));

        if (type == 1) {
            tv_type.setText("昵称");
            ed_content.setHint("请输入昵称");
            // Nickname and remark both get this filter; the signature field gets none.
            EditUtils.setFilterEditText(ed_content, "@&「」#", 20);
        } else if (type == 2) {
            tv_type.setText("签名");
            ed_content.setHint("留下签名增加你的关注度");
        } else if (type == 3) {
            id = getIntent().getLongExtra(ContantParmer.ID, 1);//userid
            EditUtils.setFilterEditText(ed_content, "@&「」#", 20);

            tv_type.setText("备注");
            ed_content.setHint("设置好友备注");
        }
    }

    @Override
    protected void clickRight() {
        // Trimmed before the checks, so a value of only spaces counts as empty.
        content = ed_content.getText().toString().trim();

        if (type == 1) {
            if (TextUtils.isEmpty(content)) {
                ToastUtils.showShort(activity, "请输入昵称");
                return;
            }

            // Counts String length: 21 characters is rejected and 20 passes.
            if (content.length() > 20) {
                ToastUtils.showShort(activity, "昵称长度不能超过20字");
                return;
            }

            // saveInformation takes the nickname as its third argument and the signature as its
            // second, with the unused slots null.
            mPresenter.saveInformation(null,
                    null, content);
        } else if (type == 2) {
            mPresenter.saveInformation(null,
                    content, null);
        } else if (type == 3) {
            if (content.length() > 20) {
                ToastUtils.showShort(activity, "昵称长度不能超过20字");
                return;
            }

            // Sends the friend id with the remark; the reply returns in addFriendRemark.
            mPresenter.addFriendRemark(id, content);
        }
    }

    @Override
    public void saveInformation(BaseModel body) {
        if (body.getCode() == 200) {
            // Sent only from saveInformation, so a remark change does not broadcast.
            MyBroadcastReceiver.sendActionUpData(activity, "action_updata_user", new Bundle());

            setResult(ContantParmer.UPDATA_INFO,
                    new Intent().putExtra(ContantParmer.RESULT, content));
            finish();
        }
        ToastUtils.showShort(activity, body.getMessage());
    }

    @Override
    public void addFriendRemark(BaseModel body) {
        if (body.getCode() == 200) {
            setResult(ContantParmer.UPDATA_INFO,
                    new Intent().putExtra(ContantParmer.RESULT, content));
            finish();
        }
        ToastUtils.showShort(activity, body.getMessage());
    }
}
