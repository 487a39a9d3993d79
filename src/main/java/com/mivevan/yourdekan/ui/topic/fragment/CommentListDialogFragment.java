/*
 * Shows one work's comments in a dialog pinned to the bottom of the screen, full screen width, and
 * posts new ones. onCreateDialog reads the work id and title from the arguments before it calls
 * getList, so both requests use that id. The adapter fills from getList's answer, and tapping a
 * row opens the commenter's profile dialog. The send button passes the trimmed text to
 * sendComment. After a post is accepted, sendComment clears the field, runs getList again and then
 * notifies the listener.
 */
package com.mivevan.yourdekan.ui.topic.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mivevan.yourdekan.R;
import com.mivevan.yourdekan.bean.BaseModel;
import com.mivevan.yourdekan.bean.BasePageModel;
import com.mivevan.yourdekan.bean.CompanyAuthBody;
import com.mivevan.yourdekan.bean.HomeComment;
import com.mivevan.yourdekan.bean.UserBean;
import com.mivevan.yourdekan.http.CustomCallBack;
import com.mivevan.yourdekan.http.HttpUtil;
import com.mivevan.yourdekan.intef.OnAdapterClickListenerImpl;
import com.mivevan.yourdekan.intef.OnSelectListenerImpl;
import com.mivevan.yourdekan.ui.chat.fragment.UserInfoDialogFragment;
import com.mivevan.yourdekan.ui.me.activity.AddMoneryActivity;
import com.mivevan.yourdekan.ui.topic.adapter.HomeCommentAdapter;
import com.mivevan.yourdekan.utils.ContantParmer;
import com.mivevan.yourdekan.utils.Contexts;
import com.mivevan.yourdekan.utils.PopUtils;
import com.mivevan.yourdekan.utils.ScreenUtil;
import com.mivevan.yourdekan.utils.ToastUtils;
import com.mivevan.yourdekan.utils.ToolUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Response;

/**
 * Bottom sheet with the comments of one work (ID), titled with TEXT. A posted comment reloads the
 * list and is reported through the listener's onConfig; code 407 (not enough gold) offers a
 * recharge.
 */
public class CommentListDialogFragment extends DialogFragment implements View.OnClickListener {
    /**
     * Made visible only when the adapter holds no rows after a load.
     */
    private TextView tv_error;
    private EditText ed_content;
    private HomeCommentAdapter adapter;
    /**
     * Work id from the arguments: 0 when there are no arguments or no ID key. It is sent in both
     * the list and the post request.
     */
    private long id;
    /**
     * May stay null: sendComment checks it before calling onConfig().
     */
    private OnSelectListenerImpl listener;

    /**
     * The bundle is read in onCreateDialog: a long under ContantParmer.ID and a String under
     * ContantParmer.TEXT for the title.
     */
    public static CommentListDialogFragment newInstance(Bundle bundle) {
        CommentListDialogFragment commentListDialogFragment = new CommentListDialogFragment();
        commentListDialogFragment.setArguments(bundle);
        return commentListDialogFragment;
    }

    /**
     * Only the no-argument onConfig() is called, once for each accepted comment.
     */
    public void setLiatener(OnSelectListenerImpl listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // FEATURE_NO_TITLE has to be requested before setContentView below, or Android throws.
        Dialog dialog = new Dialog(getActivity(), R.style.dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        String text = "";
        Bundle arguments = getArguments();
        if (arguments != null) {
            id = arguments.getLong(ContantParmer.ID, 0);
            text = arguments.getString(ContantParmer.TEXT);
        }
        // Inflated without a parent, since setContentView makes the dialog window the parent.
        View parentView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_work_comments, null);
        TextView tv_title = parentView.findViewById(R.id.tv_title);
        tv_title.setText(ToolUtils.getString(text));
        tv_error = parentView.findViewById(R.id.tv_error);
        ed_content = parentView.findViewById(R.id.ed_content);
        RecyclerView rv_comment = parentView.findViewById(R.id.rv_comment);
        rv_comment.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The click callback reads the adapter field, which is assigned by the time a row can be
        // tapped.
        adapter = new HomeCommentAdapter(getActivity(), new OnAdapterClickListenerImpl() {
            @Override
            public void onItemClickListener(View view, int pos) {
                // A row without a user opens nothing.
                UserBean user = adapter.getChoseData(pos).getUser();
                if (user != null) {
                    Bundle bundle = new Bundle();
                    bundle.putLong(ContantParmer.ID, user.getId());
                    // The child fragment manager ties the profile dialog to this dialog.
                    UserInfoDialogFragment.newIntence(bundle).show(getChildFragmentManager(), "userinfodialogfragment");
                }
            }
        });
        rv_comment.setAdapter(adapter);
        parentView.findViewById(R.id.tv_send).setOnClickListener(this);
        parentView.findViewById(R.id.iv_close).setOnClickListener(this);
        // The views are already inflated, so the answer can land on them even before the content
        // is set.
        getList();

        dialog.setContentView(parentView);
        // The dialog is bottom-aligned and as wide as the screen, so it reads as a sheet rising
        // from the bottom.
        dialog.getWindow().setWindowAnimations(R.style.dialogAnim);
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = ScreenUtil.getScreenWidth(getActivity());
        dialog.getWindow().setAttributes(layoutParams);
        return dialog;
    }

    /**
     * The whole list in one page, as the talk comments are loaded for the danmu.
     */
    private void getList() {
        // Page 1 with a size of 10000, so a work with more comments shows only the first 10000.
        HttpUtil.getIntence().create()
                .getWorkCommentList(Contexts.getSessionId(), 1, 10000, id)
                .enqueue(new CustomCallBack<BaseModel<BasePageModel<HomeComment>>>(null, "f/data/work/workCommentList/{workId}/{pageNum}/{pageSize}") {
                    @Override
                    public void onSuccess(Response<BaseModel<BasePageModel<HomeComment>>> response) {
                        BaseModel<BasePageModel<HomeComment>> body = response.body();
                        if (body != null) {
                            if (body.getCode() == 200) {
                                // A missing data object passes a null list to setData.
                                List<HomeComment> list = body.getData() == null ? null : body.getData().getList();
                                adapter.setData(list);
                                // The empty notice follows the adapter's count, whatever setData
                                // did with a null list.
                                tv_error.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
                            } else {
                                // Any code other than 200 keeps the old rows and only shows the
                                // server message.
                                ToastUtils.showShort(getActivity(), body.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onFail(String error) {
                        ToastUtils.showShort(getActivity(), error);
                    }
                });
    }

    /**
     * Sends a text comment (itype 1) on the work, nested under "work" as the presenters do.
     */
    private void sendComment(String content) {
        // CompanyAuthBody only carries the id here. The body becomes {"work": {id}, "content":
        // text, "itype": 1}.
        CompanyAuthBody companyAuthBody = new CompanyAuthBody();
        companyAuthBody.setId(id);
        Map<String, Object> map = new HashMap<>();
        map.put("work", companyAuthBody);
        map.put("content", content);
        map.put("itype", 1);
        HttpUtil.getIntence().create()
                .workcomment(Contexts.getSessionId(), map)
                .enqueue(new CustomCallBack<BaseModel>(null, "f/data/work/workComment") {
                    @Override
                    public void onSuccess(Response<BaseModel> response) {
                        BaseModel body = response.body();
                        if (body != null) {
                            // Clearing the field before reloading means a double tap cannot resend
                            // the same text once the post is accepted.
                            if (body.getCode() == 200) {
                                ed_content.setText("");
                                getList();
                                if (listener != null) {
                                    listener.onConfig();
                                }
                            } else if (body.getCode() == 407) {//余额不足
                                // The price id the user picks is passed on as the ID extra of
                                // AddMoneryActivity. The list comes from Contexts and is whatever
                                // was set there last.
                                PopUtils.newIntence().showMoneryDialog(getActivity(), Contexts.getPriceList(), new OnSelectListenerImpl<Long>() {
                                    @Override
                                    public void onConfig(Long priceId) {
                                        startActivity(new Intent(getActivity(), AddMoneryActivity.class)
                                                .putExtra(ContantParmer.ID, priceId.longValue()));
                                    }
                                });
                            }
                            // Runs for every body, so the server message is shown after success
                            // and after code 407 too.
                            ToastUtils.showShort(getActivity(), body.getMessage());
                        }
                    }

                    @Override
                    public void onFail(String error) {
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
            case R.id.tv_send:
                // Trimming makes a text of spaces alone count as empty, so no request is sent for
                // it.
                String content = ed_content.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    ToastUtils.showShort(getActivity(), "请输入评论内容");
                    return;
                }
                sendComment(content);
                break;
        }
    }
}
