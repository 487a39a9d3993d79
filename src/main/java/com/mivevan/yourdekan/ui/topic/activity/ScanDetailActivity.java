/*
 * Shows the profile of a user picked from a search and lets the current user send them a friend
 * request with a message. initView reads the target id from the intent, wires the send button and,
 * when an id is present, asks the presenter for the profile. The presenter answers through
 * getSelectUserInforMation, which fills the views, and getFriendRequest, which reports the result
 * of sending.
 */
package com.mivevan.yourdekan.ui.topic.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivevan.yourdekan.R;
import com.mivevan.yourdekan.bean.BaseModel;
import com.mivevan.yourdekan.bean.UserBean;
import com.mivevan.yourdekan.ui.base.BaseMVPActivity;
import com.mivevan.yourdekan.utils.ContantParmer;
import com.mivevan.yourdekan.utils.Contexts;
import com.mivevan.yourdekan.utils.GlideUtils;
import com.mivevan.yourdekan.utils.ToastUtils;
import com.mivevan.yourdekan.utils.ToolUtils;

/**
 * 功能描述:查找好友详情
 */

public class ScanDetailActivity extends BaseMVPActivity {


    private ImageView iv_photo;
    private TextView tv_name;
    private TextView tv_qianmin;
    private EditText ed_content;
    /**
     * Id of the user being viewed; -1 when the intent carries no ID extra.
     */
    private long id;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scandetail;
    }

    @Override
    protected void initView() {
        findTopBar();
        setTopTitle("添加好友", R.color.color_333333);
        id = getIntent().getLongExtra(ContantParmer.ID,-1);
        iv_photo = findViewById(R.id.iv_photo);
        tv_name = findViewById(R.id.tv_name);
        tv_qianmin = findViewById(R.id.tv_qianmin);
        ed_content = findViewById(R.id.ed_content);
        findViewById(R.id.tv_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UserBean bean = Contexts.getmUserBean();
                // Blocks a request to oneself only when a logged-in user bean exists; with none
                // stored, the check is skipped.
                if (bean!=null&&bean.getId()==id){
                    ToastUtils.showLong(activity,"不能添加自己为好友");
                    return;
                }
                // The typed message is sent as is, even when empty.
                mPresenter.getFriendRequest(id,ed_content.getText().toString());
            }
        });
        // Without a real id no profile is loaded, so the views keep their layout defaults.
        if (id!=-1) {
            mPresenter.getSelectUserInforMation(id);
        }
    }

    @Override
    protected void getData() {

    }

    @Override
    public void getFriendRequest(BaseModel body) {
        // The screen closes only on code 200, but the server's message is toasted in every case.
        if (body.getCode()==200){
            finish();
        }
        ToastUtils.showShort(activity,body.getMessage());
    }

    @Override
    public void getSelectUserInforMation(BaseModel<UserBean> body) {
        if (body.getCode()==200){
            UserBean bean = body.getData();
            // A 200 reply with no data leaves the views untouched and shows nothing.
            if (bean!=null){
                GlideUtils.loadUserPhotoCircle(activity, ToolUtils.getString(bean.getPhoto()),iv_photo);
                tv_name.setText(ToolUtils.getString(bean.getNickName()));
                tv_qianmin.setText(ToolUtils.getString(bean.getPersonSign(),"这家伙很懒什么都没写~"));
            }
        }else {
            ToastUtils.showShort(activity,body.getMessage());
        }
    }
}
