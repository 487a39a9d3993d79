/*
 * Entry screen for inviting people to a meeting. It offers shake matching (YaoYiYaoActivity), the
 * contacts list (TxlSelectActivity), or a typed search (SearchReultActivity), and forwards workid
 * and meetid to each. No TYPE extra is sent, so the next screens run in meeting-invite mode and
 * send getYQMeet rather than a chat invite.
 */
package com.mivevan.yourdekan.ui.home.activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.mivevan.yourdekan.R;
import com.mivevan.yourdekan.ui.base.BaseMVPActivity;
import com.mivevan.yourdekan.utils.ContantParmer;
import com.mivevan.yourdekan.utils.EditUtils;

public class YaoQinMeetActivity extends BaseMVPActivity {
    private EditText ed_content;
    private long workid;
    private long meetid;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_yaoqinmeet;
    }

    @Override
    protected void initView() {
        // Both ids fall back to 0 when absent and are only passed on, never checked here.
        workid = getIntent().getLongExtra(ContantParmer.WORKID, 0);
        meetid = getIntent().getLongExtra(ContantParmer.MEETID, 0);
        ed_content = (EditText) findViewById(R.id.ed_content);
        EditUtils.setFilterEditText(ed_content, "@&「」#", 20);
        ed_content.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH ||
                        (event != null && event.getKeyCode() == KeyEvent.KEYCODE_SEARCH)) {

                    // Only the term and the two ids are sent, so the search screen gets type 0 and
                    // count 0 and ticks friends without the invite checks.
                    startActivity(new Intent(activity, SearchReultActivity.class)
                            .putExtra(ContantParmer.CONTENET, ed_content.getText().toString())
                            .putExtra(ContantParmer.WORKID, workid)
                            .putExtra(ContantParmer.MEETID, meetid));
                    return true;
                }
                return false;
            }
        });
        findViewById(R.id.tv_back).setOnClickListener(this);
        findViewById(R.id.ll_yyy).setOnClickListener(this);
        findViewById(R.id.ll_txlx).setOnClickListener(this);
    }

    @Override
    protected void getData() {

    }

    @Override
    protected void onViewClick(View v) {
        super.onViewClick(v);
        switch (v.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.ll_yyy:
                // ll_yyy opens the shake screen; ll_txlx below opens the full contacts list.
                startActivity(new Intent(activity, YaoYiYaoActivity.class)
                        .putExtra(ContantParmer.WORKID, workid)
                        .putExtra(ContantParmer.MEETID, meetid));
                break;
            case R.id.ll_txlx:
                startActivity(new Intent(activity, TxlSelectActivity.class)
                        .putExtra(ContantParmer.WORKID, workid)
                        .putExtra(ContantParmer.MEETID, meetid));
                break;
        }
    }
}
