/*
 * Shows a centered, untitled dialog card for one user whose id comes from the fragment arguments
 * under ContantParmer.ID. onCreateDialog binds the views, then getData fetches the user card
 * asynchronously and fills the views when the response arrives. getData also stores the friend
 * status string in istatus, which onClick reads later. If the button is tapped before the response
 * arrives, istatus is still null and the tap takes the profile path. The status sets the button's
 * label and selected state, and decides whether a tap opens a recording screen, shows a toast or
 * opens ScanDetailActivity.
 */
package com.mivevan.yourdekan.ui.chat.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.mivevan.yourdekan.R;
import com.mivevan.yourdekan.bean.BaseModel;
import com.mivevan.yourdekan.bean.UserBean;
import com.mivevan.yourdekan.http.CustomCallBack;
import com.mivevan.yourdekan.http.HttpUtil;
import com.mivevan.yourdekan.ui.topic.activity.RecordNewActivity;
import com.mivevan.yourdekan.ui.topic.activity.ScanDetailActivity;
import com.mivevan.yourdekan.utils.ContantParmer;
import com.mivevan.yourdekan.utils.Contexts;
import com.mivevan.yourdekan.utils.GlideUtils;
import com.mivevan.yourdekan.utils.PermissionUtils;
import com.mivevan.yourdekan.utils.ScreenUtil;
import com.mivevan.yourdekan.utils.ToastUtils;
import com.mivevan.yourdekan.utils.ToolUtils;

import retrofit2.Response;

public class UserInfoDialogFragment extends DialogFragment implements View.OnClickListener {
    private ImageView iv_icon;
    private TextView tv_name, tv_nick, tv_des, tv_liao;
    private TextView tv_suiNum, tv_pubNum, tv_huoNum;
    private long userId;
    private String istatus;

    /**
     * Factory used by callers; the bundle should carry the user id as a long under
     * ContantParmer.ID, and keeping it in the arguments lets the framework restore it when the
     * fragment is recreated.
     */
    public static UserInfoDialogFragment newIntence(Bundle bundle) {
        UserInfoDialogFragment userInfoDialogFragment = new UserInfoDialogFragment();
        userInfoDialogFragment.setArguments(bundle);
        return userInfoDialogFragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // The dialog is built by hand on the R.style.dialog theme; the no-title feature has to be
        // requested before setContentView below, or Android throws.
        Dialog dialog = new Dialog(getActivity(), R.style.dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Without arguments or without the key, userId stays 0 and the card request is still
            // sent with 0.
            userId = arguments.getLong(ContantParmer.ID, 0);
        }
        View parentView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_userinfo, null);
        iv_icon = parentView.findViewById(R.id.iv_icon);
        tv_name = parentView.findViewById(R.id.tv_name);
        tv_nick = parentView.findViewById(R.id.tv_nick);
        tv_des = parentView.findViewById(R.id.tv_des);
        tv_suiNum = parentView.findViewById(R.id.tv_suiNum);
        tv_pubNum = parentView.findViewById(R.id.tv_pubNum);
        tv_huoNum = parentView.findViewById(R.id.tv_huoNum);
        tv_liao = parentView.findViewById(R.id.tv_liao);
        // The request is asynchronous and its callback writes into the view fields later, so they
        // must be assigned above before this call.
        getData();
        tv_liao.setOnClickListener(this);
        parentView.findViewById(R.id.iv_close).setOnClickListener(this);

        dialog.setContentView(parentView);
        // Taps outside the card do nothing; the close icon or the back key dismisses it.
        dialog.setCanceledOnTouchOutside(false);

        dialog.getWindow().setWindowAnimations(R.style.dialogAnim);
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        // Width is the screen width minus a 50 dip margin; on a 1080-pixel screen where dip2px
        // returns 150 for 50, the dialog is 930 pixels wide.
        layoutParams.width = ScreenUtil.getScreenWidth(getActivity()) - ScreenUtil.dip2px(getActivity(), 50);
        dialog.getWindow().setAttributes(layoutParams);
        return dialog;
    }

    private void getData() {
        HttpUtil.getIntence().create()
                .getUserCard(Contexts.getSessionId(), userId)
                .enqueue(new CustomCallBack<BaseModel<UserBean>>(null, "f/data/work/workComment") {
                    @Override
                    public void onSuccess(Response<BaseModel<UserBean>> response) {
                        BaseModel<UserBean> body = response.body();
                        // A null body is ignored silently; only a body with code 200 fills the
                        // card, and any other code shows the server message.
                        if (body != null) {
                            if (body.getCode() == 200) {
                                UserBean data = body.getData();
                                if (data != null) {
                                    GlideUtils.loadUserPhotoCircle(getActivity(), ToolUtils.getString(data.getPhoto()), iv_icon);
                                    // When a friend remark exists it becomes the main name and the
                                    // nickname moves to the second line with a prefix; otherwise
                                    // the nickname is the name and the second line is hidden.
                                    if (!TextUtils.isEmpty(data.getFriendRemark())) {
                                        tv_name.setText(ToolUtils.getString(data.getFriendRemark()));
                                        tv_nick.setText(ToolUtils.getString("昵称：" + data.getNickName()));
                                        tv_nick.setVisibility(View.VISIBLE);
                                    } else {
                                        tv_name.setText(ToolUtils.getString(data.getNickName()));
                                        tv_nick.setVisibility(View.GONE);
                                    }
                                    // The second argument is the fallback text shown when the user
                                    // has no signature.
                                    tv_des.setText(ToolUtils.getString(data.getPersonSign(), "这家伙很懒什么都没写"));
                                    // Each counter is its label followed by the number, e.g. a
                                    // draft count of 3 gives "随记3".
                                    tv_suiNum.setText(ToolUtils.getString("随记" + data.getDraftCount()));
                                    tv_pubNum.setText(ToolUtils.getString("发布" + data.getWorkCount()));
                                    tv_huoNum.setText(ToolUtils.getString("互动" + data.getInteractCount()));
                                    // The action button is hidden when the card belongs to the
                                    // logged-in user, found by comparing userId with
                                    // ToolUtils.getUserId().
                                    tv_liao.setVisibility(userId == ToolUtils.getUserId() ? View.GONE : View.VISIBLE);
                                    // Kept in a field because onClick decides what the button does
                                    // from this same value.
                                    istatus = ToolUtils.getString(data.getFriendIstatus());
                                    // Statuses "2", "5", "6" and "7" select the button and label
                                    // it for one-on-one chat; "1", "3", "4" and any other value
                                    // deselect it and label it for adding a friend.
                                    switch (istatus) {
                                        case "1":
                                            tv_liao.setSelected(false);
                                            tv_liao.setText("  加好友");
                                            break;
                                        case "2":
                                            tv_liao.setSelected(true);
                                            tv_liao.setText("与他单聊");
                                            break;
                                        case "3":
                                            tv_liao.setSelected(false);
                                            tv_liao.setText("  加好友");
                                            break;
                                        case "4":
                                            tv_liao.setSelected(false);
                                            tv_liao.setText("  加好友");
                                            break;
                                        case "5":
                                            tv_liao.setSelected(true);
                                            tv_liao.setText("与他单聊");
                                            break;
                                        case "6":
                                            tv_liao.setSelected(true);
                                            tv_liao.setText("与他单聊");
                                            break;
                                        case "7":
                                            tv_liao.setSelected(true);
                                            tv_liao.setText("与他单聊");
                                            break;
                                        default:
                                            tv_liao.setSelected(false);
                                            tv_liao.setText("  加好友");
                                            break;
                                    }
                                }
                            } else {
                                ToastUtils.showShort(getActivity(), body.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onFail(String error) {
                        // A failed request shows the error string as a toast and leaves the views
                        // as they were inflated.
                        ToastUtils.showShort(getActivity(), error);
                    }
                });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.tv_liao:
                // Only "2" leads to the recording screen, and only after the video permission
                // request with code 1 succeeds; "1", "5", "6" and "7" each show a toast.
                if (!TextUtils.isEmpty(istatus)) {
                    if (istatus.equals("2")) {
                        PermissionUtils.newIntence().requestPerssion(getActivity(), ContantParmer.PERSSION_VIDEO, 1, new PermissionUtils.IPermission() {
                            @Override
                            public void success(int code) {
                                // The recording screen receives the friend's id and a publish type
                                // of 1.
                                startActivity(new Intent(getActivity(), RecordNewActivity.class)
                                        .putExtra(ContantParmer.FRIENDBOOKID, userId)
                                        .putExtra(ContantParmer.PUBLISH_TYPE, 1));
                            }
                        });
                    } else if (istatus.equals("1")) {
                        ToastUtils.showShort(getActivity(), "您已添加对方，等待对方同意");
                    } else if (istatus.equals("5")) {
                        ToastUtils.showShort(getActivity(), "您已被对方删除");
                    } else if (istatus.equals("6")) {
                        ToastUtils.showShort(getActivity(), "您已拉黑对方");
                    } else if (istatus.equals("7")) {
                        ToastUtils.showShort(getActivity(), "您已被对方拉黑");
                    } else {
                        // Statuses "3", "4" and unlisted values open the user's detail screen
                        // instead.
                        startActivity(new Intent(getActivity(), ScanDetailActivity.class)
                                .putExtra(ContantParmer.ID, userId));
                    }
                } else {
                    // An empty status, including the case where the card response has not arrived
                    // yet, also opens the detail screen.
                    startActivity(new Intent(getActivity(), ScanDetailActivity.class)
                            .putExtra(ContantParmer.ID, userId));
                }
                break;
        }
    }
}
