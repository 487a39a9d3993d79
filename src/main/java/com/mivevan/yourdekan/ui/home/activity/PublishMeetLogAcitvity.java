/*
 * Builds and sends a log entry for the schedule passed in the launching intent: some text, a
 * visibility choice and at most one picture. The fields path and authItype hold shared state. The
 * tv_set popup sets authItype, and the picker and preview results set or clear path. publish reads
 * both. If path is set, publish first uploads the file through COSUtil and passes the returned
 * access URL to the presenter. If not, it calls the presenter at once with a null image. The
 * presenter's reply comes back in getPublicChanceMeetDaily, which returns RESULT_OK and closes the
 * screen on code 200.
 */
package com.mivevan.yourdekan.ui.home.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.mivevan.yourdekan.R;
import com.mivevan.yourdekan.bean.BaseModel;
import com.mivevan.yourdekan.bean.CommonType;
import com.mivevan.yourdekan.cos.COSUtil;
import com.mivevan.yourdekan.cos.OnResultListenerImp;
import com.mivevan.yourdekan.intef.OnSelectListenerImpl;
import com.mivevan.yourdekan.ui.base.BaseMVPActivity;
import com.mivevan.yourdekan.ui.topic.activity.LogImgShowActivity;
import com.mivevan.yourdekan.utils.ContantParmer;
import com.mivevan.yourdekan.utils.Contexts;
import com.mivevan.yourdekan.utils.GlideUtils;
import com.mivevan.yourdekan.utils.PermissionUtils;
import com.mivevan.yourdekan.utils.PhotoUtils;
import com.mivevan.yourdekan.utils.PopUtils;
import com.mivevan.yourdekan.utils.TimeUtil;
import com.mivevan.yourdekan.utils.ToastUtils;
import com.mivevan.yourdekan.utils.ToolUtils;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;

import java.util.List;

public class PublishMeetLogAcitvity extends BaseMVPActivity {
    private TextView tv_back;
    private TextView tv_set;
    private TextView tv_publish;
    private TextView tv_time;
    private EditText ed_content;
    private ImageView iv_icon;
    /**
     * Local file path of the chosen picture. Both null and "" mean no picture, so publish skips
     * the upload in either case.
     */
    private String path;
    /**
     * Only the tv_set popup's onIndex callback writes this, and publish refuses to send while it
     * is still 0.
     */
    private int authItype;  //0 未选择 1.公开 其他 参与者
    private LinearLayout ll_add;
    /**
     * Read once in initView and sent unchanged with the entry. It is -1 when the intent carries no
     * ContantParmer.ID extra.
     */
    private long id; //日程id

    @Override
    protected int getLayoutId() {
        return R.layout.acitvity_publishlog;
    }

    @Override
    protected void getData() {

    }

    @Override
    protected void initView() {
        tv_back = findViewById(R.id.tv_back);
        tv_set = findViewById(R.id.tv_set);
        tv_publish = findViewById(R.id.tv_publish);
        tv_time = findViewById(R.id.tv_time);
        ed_content = findViewById(R.id.ed_content);
        iv_icon = findViewById(R.id.iv_icon);
        ll_add = findViewById(R.id.ll_add);

        iv_icon.setOnClickListener(this);
        tv_back.setOnClickListener(this);
        tv_publish.setOnClickListener(this);
        tv_set.setOnClickListener(this);
        id = getIntent().getLongExtra(ContantParmer.ID, -1);
        ll_add.setOnClickListener(this);
        // Shows today's date with this pattern for display only. The date is not part of what
        // publish sends.
        tv_time.setText(TimeUtil.getTime("yyyy年MM月dd日"));
        // The response is delivered to getCosData below, which stores the body in Contexts.
        mPresenter.getCosData("user");
    }

    @Override
    public void getCosData(BaseModel body) {
        Contexts.setCosBean(body);
    }

    /**
     * 上传
     */
    private void publish() {
        // Text is checked before visibility, so an empty entry gets the text prompt first.
        // TextUtils.isEmpty tests only for null or zero length, so text made only of spaces
        // passes.
        if (TextUtils.isEmpty(ed_content.getText().toString())) {
            ToastUtils.showShort(activity, "说说你的想法");
            return;
        }
        if (authItype == 0) {
            ToastUtils.showShort(activity, "请选择发布方式");
            return;
        }
        // The "" written after a picture is deleted in the preview fails this test, so that case
        // takes the text-only branch.
        if (!TextUtils.isEmpty(path)) {
            showLoadProgress(true);
            COSUtil.newIntence().upload(activity, path, new OnResultListenerImp() {
                @Override
                public void onSuccess(CosXmlRequest cosXmlRequest, CosXmlResult cosXmlResult) {
                    // runOnUiThread makes the view and presenter calls run on the main thread,
                    // whichever thread the upload callback arrives on.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // ed_content is read here, after the upload finishes, so any edits
                            // made during the upload are what gets sent, along with the uploaded
                            // object's accessUrl.
                            showLoadProgress(false);
                            //上传日志
                            mPresenter.getPublicChanceMeetDaily(id, ed_content.getText().toString(), cosXmlResult.accessUrl, authItype);
                        }
                    });

                }

                @Override
                public void onFail(CosXmlRequest cosXmlRequest, CosXmlClientException e, CosXmlServiceException serviceException) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // When the client exception is null the service exception supplies the
                            // message. The progress view is hidden so the user can retry.
                            showLoadProgress(false);
                            ToastUtils.showShort(activity, "上传失败:" + (e == null ? serviceException.getMessage() : e.toString()));
                        }
                    });

                }
            });
        } else {
            // No picture, so the image argument is null and nothing is uploaded.
            mPresenter.getPublicChanceMeetDaily(id, ed_content.getText().toString(), null, authItype);
        }

    }

    /**
     * 发布日志结果
     */
    @Override
    public void getPublicChanceMeetDaily(BaseModel body) {
        // Only code 200 sets the result and finishes the screen. The server message is shown as a
        // toast on every reply, successful or not.
        if (body.getCode() == 200) {
            setResult(RESULT_OK, new Intent());
            finish();
        }
        ToastUtils.showShort(activity, body.getMessage());
    }

    @Override
    protected void onViewClick(View v) {
        super.onViewClick(v);
        switch (v.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_publish:
                publish();
                break;
            case R.id.tv_set:
                // The current authItype is passed in so the popup can mark the existing choice.
                // The label shows the public text only for index 1 and the participants text for
                // every other index.
                PopUtils.newIntence().showPublishRiZhiWindow(activity, tv_set, authItype, new OnSelectListenerImpl() {
                    @Override
                    public void onIndex(int index) {
                        authItype = index;
                        tv_set.setText(authItype == 1 ? "公开" : "参与者");
                    }
                });
                break;
            case R.id.iv_icon:
                // Opens the preview with the current path under request code 1. A 1002 result from
                // it clears the picture in onActivityResult.
                startActivityForResult(new Intent(activity, LogImgShowActivity.class).putExtra(ContantParmer.PATH, path).putExtra(ContantParmer.TYPE, 1), 1);
                break;
            case R.id.ll_add:
                // The chooser appears only after the photo permission is granted. Both the gallery
                // and the camera report back under ContantParmer.PHOTO_CODE.
                PermissionUtils.newIntence().requestPerssion(activity, ContantParmer.PERSSION_PHOTO, 1, new PermissionUtils.IPermission() {
                    @Override
                    public void success(int code) {
                        PopUtils.newIntence().showPhotoSelect(activity, new OnSelectListenerImpl<CommonType>() {
                            @Override
                            public void onConfig(CommonType commonType) {
                                // A CommonType id of "1" opens the gallery. Any other id opens the
                                // camera.
                                if (commonType.getId().equals("1")) {
                                    PhotoUtils.openPhoto(activity, 1, ContantParmer.PHOTO_CODE, null);
                                } else {
                                    PhotoUtils.openCamera(activity, 1, ContantParmer.PHOTO_CODE);
                                }
                            }
                        });
                    }
                });
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both branches below need a non-null intent, so a result without data changes nothing.
        if (data == null) {
            return;
        }
        if (resultCode == RESULT_OK && requestCode == ContantParmer.PHOTO_CODE) {
            List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
            // Only the first returned item is kept. It becomes path, is shown in iv_icon, and
            // replaces the add tile, which limits the entry to one picture.
            if (ToolUtils.isList(list)) {
                iv_icon.setVisibility(View.VISIBLE);
                path = ToolUtils.getString(list.get(0).getPath());
                GlideUtils.loadImageRound(activity, path, iv_icon, 3);
                ll_add.setVisibility(View.GONE);
            }
        }
        //显示页面点击删除回来
        if (requestCode == 1 && resultCode == 1002) {
            iv_icon.setVisibility(View.GONE);
            path = "";
            ll_add.setVisibility(View.VISIBLE);
        }
    }
}
