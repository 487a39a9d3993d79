/*
 * Shows the signed-in user's avatar, nickname and signature from the cached user in Contexts, and
 * lets the user change each of them. For a new avatar, the code asks for photo permission, offers
 * an album-or-camera popup, previews the picked file and uploads it with COSUtil. It then passes
 * the uploaded URL to the presenter's saveInformation, and a successful save broadcasts
 * "action_updata_user". Nickname and signature are edited in UserInfoXiuActivity and come back
 * through onActivityResult. The request code decides which text field receives the returned text.
 */
package com.mivevan.yourdekan.ui.me.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.mivevan.yourdekan.R;
import com.mivevan.yourdekan.bean.BaseModel;
import com.mivevan.yourdekan.bean.CommonType;
import com.mivevan.yourdekan.bean.UserBean;
import com.mivevan.yourdekan.cos.COSUtil;
import com.mivevan.yourdekan.cos.OnResultListenerImp;
import com.mivevan.yourdekan.intef.OnSelectListenerImpl;
import com.mivevan.yourdekan.receiver.MyBroadcastReceiver;
import com.mivevan.yourdekan.ui.base.BaseMVPActivity;
import com.mivevan.yourdekan.utils.ContantParmer;
import com.mivevan.yourdekan.utils.Contexts;
import com.mivevan.yourdekan.utils.GlideUtils;
import com.mivevan.yourdekan.utils.PermissionUtils;
import com.mivevan.yourdekan.utils.PhotoUtils;
import com.mivevan.yourdekan.utils.PopUtils;
import com.mivevan.yourdekan.utils.ToastUtils;
import com.mivevan.yourdekan.utils.ToolUtils;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;

import java.util.List;

/**
 * 文件描述：个人详情
 */
public class MeActivity extends BaseMVPActivity {

    private ImageView iv_icon;
    private LinearLayout ll_nickname;
    private TextView tv_nickname;
    private LinearLayout ll_qianmin;
    private TextView tv_qianmin;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_me;
    }

    @Override
    protected void initView() {
        findTopBar();
        setTopTitle("个人信息", R.color.color_333333);
        iv_icon = findViewById(R.id.iv_icon);
        ll_nickname = findViewById(R.id.ll_nickname);
        tv_nickname = findViewById(R.id.tv_nickname);
        ll_qianmin = findViewById(R.id.ll_qianmin);
        tv_qianmin = findViewById(R.id.tv_qianmin);

        iv_icon.setOnClickListener(this);
        ll_nickname.setOnClickListener(this);
        ll_qianmin.setOnClickListener(this);

        // The cached user may be null, and then the avatar and both texts keep their layout
        // defaults.
        UserBean mUserBean = Contexts.getmUserBean();
        if (mUserBean != null) {
            GlideUtils.loadUserPhotoCircle(activity, mUserBean.getPhoto(), iv_icon);

            tv_nickname.setText(ToolUtils.getString(mUserBean.getNickName()));
            // An empty signature leaves the prompt as the hint, so the editor starts empty.
            tv_qianmin.setText(ToolUtils.getString(mUserBean.getPersonSign()));
        }

        // Asks the presenter for COS data for "user". The response arrives in getCosData below.
        mPresenter.getCosData("user");
    }

    @Override
    public void getCosData(BaseModel responeModel) {
        // Keeps the response in the shared Contexts holder instead of on this screen.
        Contexts.setCosBean(responeModel);
    }

    @Override
    protected void getData() {

    }

    @Override
    protected void onViewClick(View v) {
        super.onViewClick(v);

        switch (v.getId()) {
            case R.id.iv_icon:
                // The photo popup is shown only from the success callback, so nothing opens unless
                // permission request 1 succeeds.
                PermissionUtils.newIntence().requestPerssion(activity, ContantParmer.PERSSION_PHOTO, 1, new PermissionUtils.IPermission() {
                    @Override
                    public void success(int code) {
                        PopUtils.newIntence().showPhotoSelect(activity, new OnSelectListenerImpl<CommonType>() {
                            @Override
                            public void onConfig(CommonType bean) {
                                // Id "1" opens the album and any other id opens the camera. Both
                                // ask for one image under PHOTO_CODE, so the pick returns to
                                // onActivityResult.
                                if (bean.getId().equals("1")) {
                                    PhotoUtils.openPhoto(activity, 1, ContantParmer.PHOTO_CODE, null);
                                } else {
                                    PhotoUtils.openCamera(activity, 1, ContantParmer.PHOTO_CODE);
                                }
                            }
                        });
                    }
                });
                break;

            case R.id.ll_nickname:
                // Request code 1 marks the nickname edit, and onActivityResult uses it to route
                // the returned text to tv_nickname. TYPE 1 and the current text are passed to the
                // editor.
                startActivityForResult(new Intent(activity, UserInfoXiuActivity.class)
                        .putExtra(ContantParmer.TYPE, 1)
                        .putExtra(ContantParmer.NAME, tv_nickname.getText().toString()), 1);
                break;

            case R.id.ll_qianmin:
                // Same editor as the nickname, with TYPE 2 and request code 2, so the returned
                // text goes to tv_qianmin.
                startActivityForResult(new Intent(activity, UserInfoXiuActivity.class)
                        .putExtra(ContantParmer.TYPE, 2)
                        .putExtra(ContantParmer.NAME, tv_qianmin.getText().toString()), 2);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result without an Intent is dropped before either branch below runs, whether it is a
        // photo pick or an edit.
        if (data == null) {
            return;
        }

        if (resultCode == Activity.RESULT_OK && requestCode == ContantParmer.PHOTO_CODE) {
            List<LocalMedia> mediaList = PictureSelector.obtainMultipleResult(data);
            // Only the first item is used, which matches the single-image limit set when the
            // picker was opened.
            if (ToolUtils.isList(mediaList)) {
                String url = mediaList.get(0).getPath();
                iv_icon.setVisibility(View.VISIBLE);
                // The local file is shown at once, before the upload finishes.
                GlideUtils.loadImage(activity, ToolUtils.getString(url), iv_icon);

                // The progress indicator stays up until one of the two upload callbacks hides it.
                showLoadProgress(true);
                COSUtil.newIntence().upload(activity, url, new OnResultListenerImp() {
                    @Override
                    public void onSuccess(CosXmlRequest request, CosXmlResult result) {
                        // Both upload callbacks go through runOnUiThread before touching views or
                        // the presenter.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showLoadProgress(false);
                                String imgUrl = result.accessUrl;
                                // Only the avatar URL is sent; the null nickname and signature
                                // arguments leave those fields out of this save.
                                mPresenter.saveInformation(imgUrl, null, null);
                            }
                        });
                    }

                    @Override
                    public void onFail(CosXmlRequest request, CosXmlClientException exception, CosXmlServiceException serviceException) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showLoadProgress(false);
                                // Shows the client exception when there is one, otherwise the
                                // service exception's message.
                                ToastUtils.showShort(activity, "上传失败:" + (exception != null ? exception.toString() : serviceException.getMessage()));
                            }
                        });
                    }
                });
            }
        }

        // This check is separate from the photo branch. Request code 1 updates the nickname, 2
        // updates the signature, and any other request code is ignored.
        if (resultCode == ContantParmer.UPDATA_INFO) {
            String name = data.getStringExtra(ContantParmer.RESULT);
            if (requestCode == 1) {
                tv_nickname.setText(ToolUtils.getString(name));
            } else if (requestCode == 2) {
                tv_qianmin.setText(ToolUtils.getString(name));
            }
        }
    }

    @Override
    public void saveInformation(BaseModel responeModel) {
        // Only code 200 notifies other screens through the broadcast, but the server message is
        // shown as a toast in every case.
        if (responeModel.getCode()==200){
            MyBroadcastReceiver.sendActionUpData(activity,"action_updata_user",new Bundle());
        }
        ToastUtils.showShort(activity,responeModel.getMessage());
    }
}
