/*
 * Shows one chat's record list, with a horizontal strip of participant avatars above it, and fills
 * both from presenter callbacks. initView reads the id, type and talkId extras, wires the views,
 * and asks the presenter for the participant list and the "user" COS data. onResume refreshes the
 * paged list and fetches the participants again. Results come back through getTalkProList, which
 * fills the avatar strip and count, and through getTalkMaerialList, which feeds the paged list and
 * toggles the bottom empty prompt. The add button opens a contact picker capped at seven members,
 * while the bottom prompt and each row's publish icon request video permission and open the video
 * picker. A left swipe on the side view, or Back, finishes with result code 1002.
 */
package com.mivevan.yourdekan.ui.chat.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.mivevan.yourdekan.R;
import com.mivevan.yourdekan.bean.BaseModel;
import com.mivevan.yourdekan.bean.BasePageModel;
import com.mivevan.yourdekan.bean.NewChatJLBean;
import com.mivevan.yourdekan.bean.ProBean;
import com.mivevan.yourdekan.intef.OnAdapterClickListenerImpl;
import com.mivevan.yourdekan.ui.base.BaseListActivity;
import com.mivevan.yourdekan.ui.chat.adapter.ChatListAdapter;
import com.mivevan.yourdekan.ui.chat.fragment.UserInfoDialogFragment;
import com.mivevan.yourdekan.ui.home.activity.TxlSelectActivity;
import com.mivevan.yourdekan.ui.home.adapter.NewChatImgAdapter;
import com.mivevan.yourdekan.ui.topic.activity.ChatDetailActivity;
import com.mivevan.yourdekan.utils.ContantParmer;
import com.mivevan.yourdekan.utils.Contexts;
import com.mivevan.yourdekan.utils.PermissionUtils;
import com.mivevan.yourdekan.utils.PhotoUtils;
import com.mivevan.yourdekan.utils.StatusBarUtil;
import com.mivevan.yourdekan.utils.ToastUtils;
import com.mivevan.yourdekan.utils.ToolUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ChatListActivity extends BaseListActivity {

    private RecyclerView rv_iconlist;
    private NewChatImgAdapter newChatImgAdapter;
    private ChatListAdapter adapter;
    /**
     * Chat id from the ContantParmer.ID extra, 0 when absent; every presenter call and the picker
     * intent use it.
     */
    private long id;
    /**
     * Read from the "talkId" extra and only forwarded to TxlSelectActivity.
     */
    private long talkId;
    private ImageView iv_add;
    private LinearLayout ll_hint;
    private LinearLayout ll_hint_two;
    /**
     * Read with getIntExtra and widened to long; 0 hides the add button and shows ll_hint, any
     * other value shows ll_hint_two.
     */
    private long type;
    private TextView tv_num;
    private LinearLayout ll_bot;
    private TextView tv_right;

    @Override
    protected void setStatubarColor() {
        StatusBarUtil.setStatusBarColor(activity);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chatlist;
    }

    /**
     * Left empty; loading is started from initView and onResume instead.
     */
    @Override
    protected void getData() {


    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(activity);
    }

    @Override
    protected RecyclerView.Adapter getAdapter() {
        // Row taps open ChatDetailActivity for that row's id. The publish icon's callback ignores
        // pos and opens the video picker under PHOTO_CODE once permission is granted, so the
        // chosen file comes back through onActivityResult.
        adapter = new ChatListAdapter(activity, new OnAdapterClickListenerImpl() {
            @Override
            public void onItemClickListener(View v, int pos) {
                startActivity(new Intent(activity, ChatDetailActivity.class)
                        .putExtra(ContantParmer.ID, adapter.getChoseData(pos).getId()));
            }

            @Override
            public void onChoseListener(int pos) {
                //pos代表位置
                PermissionUtils.newIntence().requestPerssion(activity, ContantParmer.PERSSION_VIDEO, 1, new PermissionUtils.IPermission() {
                    @Override
                    public void success(int code) {
                        PhotoUtils.openVideo(activity, ContantParmer.PHOTO_CODE);
                    }
                });
            }


        });
        return adapter;
    }


    @Override
    protected void initView() {
        // Installs the swipe-to-close touch listener on view_right.
        goneRight();
        findRefresh();
        ll_hint = (LinearLayout) findViewById(R.id.ll_hint);
        ll_hint_two = (LinearLayout) findViewById(R.id.ll_hint_two);
        // The 0 defaults mean a missing extra still reaches the presenter calls as id 0.
        id = getIntent().getLongExtra(ContantParmer.ID, 0);
        type = getIntent().getIntExtra(ContantParmer.TYPE, 0);
        talkId = getIntent().getLongExtra("talkId", 0);
        tv_right = (TextView) findViewById(R.id.tv_right);
        iv_add = (ImageView) findViewById(R.id.iv_add);
        tv_num = (TextView) findViewById(R.id.tv_num);
        ll_bot = (LinearLayout) findViewById(R.id.ll_bot);
        ll_bot.setOnClickListener(this);
        rv_iconlist = (RecyclerView) findViewById(R.id.rv_iconlist);
        rv_iconlist.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        // Tapping an avatar opens UserInfoDialogFragment for that participant's userId.
        newChatImgAdapter = new NewChatImgAdapter(activity, 1, new OnAdapterClickListenerImpl() {
            @Override
            public void onItemClickListener(View v, int pos) {
                Bundle bundle = new Bundle();
                bundle.putLong(ContantParmer.ID, newChatImgAdapter.getChoseData(pos).getUserId());
                UserInfoDialogFragment userInfoDialogFragment = UserInfoDialogFragment.newIntence(bundle);
                userInfoDialogFragment.show(getSupportFragmentManager(), "userinfodialogfragment");


            }
        });
        rv_iconlist.setAdapter(newChatImgAdapter);


        iv_add.setOnClickListener(this);

        // First participant fetch; onResume fetches again, so the first open sends this request
        // twice.
        mPresenter.getTalkProList(id);

        // The swipe hint is shown at start and hidden by the delayed runnable below after 2000 ms.
        tv_right.setText("左滑回到\n聊天主页");
        if (type == 0) {
            iv_add.setVisibility(View.GONE);
            ll_hint.setVisibility(View.VISIBLE);
        } else {
            ll_hint_two.setVisibility(View.VISIBLE);

        }
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                tv_right.setVisibility(View.GONE);
            }
        }, 2000);

        // The response lands in getCosData, which stores it in Contexts.
        mPresenter.getCosData("user");


    }

    @Override
    public void getCosData(BaseModel body) {
        Contexts.setCosBean(body);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the paged records and participants on every return to the screen, for example
        // after the contact picker or the detail page closes.
        onrefresh();
        mPresenter.getTalkProList(id);
    }

    @Override
    public void getTalkProList(BaseModel<BasePageModel<ProBean>> body) {
        // Only code 200 with a non-empty list updates the strip; otherwise the previous avatars
        // and count stay. With 3 participants the count reads "(3)".
        if (body.getCode() == 200) {
            BasePageModel<ProBean> data = body.getData();
            if (data != null) {
                List<ProBean> list = data.getList();
                if (ToolUtils.isList(list)) {
                    newChatImgAdapter.setData(list);
                    tv_num.setText("(" + list.size() + ")");
                }

            }
        }
    }

    @Override
    protected void getList() {
        // Requests the current page of records using the base class's PAGE and SIZE.
        mPresenter.getTalkMaerialList(id, PAGE, SIZE);
    }

    @Override
    protected void onloadMore() {
        super.onloadMore();
        // Passes the base isLoad flag to the adapter, which shows its footer on the last row only
        // while this flag is true.
        adapter.setLoad(isLoad);

    }

    @Override
    public void getTalkMaerialList(BaseModel<BasePageModel<NewChatJLBean>> body) {
        BasePageModel<NewChatJLBean> data = body.getData();

        // The empty prompt is judged on the returned page alone: a null or empty list shows
        // ll_bot, and a non-empty one hides it. If data is null, ll_bot is left as it was.
        if (data != null) {
            List<NewChatJLBean> list = data.getList();
            if (!ToolUtils.isList(list)) {
                ll_bot.setVisibility(View.VISIBLE);
            } else {
                ll_bot.setVisibility(View.GONE);
            }

        }
        showListData(body);
        // Re-sent after each page so the footer tracks the latest isLoad value.
        adapter.setLoad(isLoad);
    }

    @Override
    protected void onViewClick(View v) {
        super.onViewClick(v);
        switch (v.getId()) {
            case R.id.iv_add:
                // At exactly 7 members the picker is refused. With 5 members, COUNT receives 7 - 5
                // = 2 free slots.
                if (getUserIds().size() == 7) {
                    ToastUtils.showLong(activity, "当前聊天最多7人");
                    return;
                }
                // Sends the current member ids, the remaining slot count, the chat id, the talkId
                // and TYPE 1.
                startActivity(new Intent(activity, TxlSelectActivity.class)
                        .putExtra(ContantParmer.LIST, (Serializable) getUserIds())
                        .putExtra(ContantParmer.COUNT, 7 - getUserIds().size())
                        .putExtra(ContantParmer.ID, id)
                        .putExtra("talkId", talkId)
                        .putExtra(ContantParmer.TYPE, 1));
                break;
            case R.id.ll_bot:
                PermissionUtils.newIntence().requestPerssion(activity, ContantParmer.PERSSION_VIDEO, 1, new PermissionUtils.IPermission() {
                    @Override
                    public void success(int code) {
                        PhotoUtils.openVideo(activity, ContantParmer.PHOTO_CODE);
                    }
                });
                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result with no intent, such as a cancelled picker, is ignored.
        if (data == null) {
            return;
        }
        if (requestCode == ContantParmer.PHOTO_CODE) {
            // Only the first selected item's path is used. It is handed to setPath with 1, the
            // chat id, 0 and an empty string.
            List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
            if (ToolUtils.isList(list)) {
                String path = ToolUtils.getString(list.get(0).getPath());
                setPath(path, 1, id, 0, "");
            }
        }
    }

    /**
     * Collects userIds in adapter order and returns an empty list when the strip has no data; the
     * add-button check and the picker extras use it.
     */
    private List<Long> getUserIds() {
        List<Long> list = new ArrayList<>();
        List<ProBean> data = newChatImgAdapter.getData();
        if (ToolUtils.isList(data)) {
            for (int i = 0; i < data.size(); i++) {
                list.add(data.get(i).getUserId());
            }
        }
        return list;
    }

    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish, so the right-to-left animation applies on every exit path,
        // including swipe and Back.
        activity.overridePendingTransition(R.anim.anim_right_to_left_enter,
                R.anim.anim_right_to_left_exit);

    }

    private void goneRight() {
        // Records the press position and the last move position. On release, a horizontal
        // difference of more than 150 px counts as a swipe. For example, pressing at x=400 and
        // moving to x=200 gives -200, a left swipe, which sets result 1002 and finishes. A right
        // swipe only logs.
        findViewById(R.id.view_right).setOnTouchListener(new View.OnTouchListener() {

            float mCurPosX;
            float mCurPosY;
            float mPosX;
            float mPosY;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        mPosX = event.getX();
                        mPosY = event.getY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        mCurPosX = event.getX();
                        mCurPosY = event.getY();
                        break;
                    case MotionEvent.ACTION_UP:
                        Log.d("TAG", "dev  X ; " + (mCurPosX - mPosX) + "   按下的位置: " + mPosX + "   抬起的位置: " + mCurPosX);

                        if (mCurPosX - mPosX > 0
                                && (Math.abs(mCurPosX - mPosX) > 150)) {
                            //向右滑动

                            Log.d("TAG", "dev向右  ");

                        } else if (mCurPosX - mPosX < 0
                                && (Math.abs(mCurPosX - mPosX) > 150)) {
                            //向左滑动
                            Log.d("TAG", "dev向左");
                            setResult(1002, new Intent());
                            finish();

                        }
                        break;
                }
                // Consuming every event, ACTION_DOWN included, is what makes Android deliver the
                // later MOVE and UP events of the same gesture to this listener.
                return true;
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Gives the caller the same 1002 result as the left swipe and skips super.onBackPressed.
        setResult(1002, new Intent());
        finish();
    }
}
