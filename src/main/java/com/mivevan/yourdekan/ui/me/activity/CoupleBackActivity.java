/*
 * Runs the feedback screen: the user picks screenshots into a four-column grid, enters contact
 * details and feedback text, and submits with the top bar's right button. Submitting checks all
 * three inputs. It then uploads each picture through COSUtil, joins the returned access URLs with
 * commas and, once every upload of the current round has succeeded, sends them with the text
 * through mPresenter.addFeedBack. On start the presenter fetches upload configuration, which
 * getCosData stores in Contexts. Pictures the user picks come back through onActivityResult and
 * are appended to the adapter.
 */
package com.mivevan.yourdekan.ui.me.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.mivevan.yourdekan.R;
import com.mivevan.yourdekan.bean.BaseModel;
import com.mivevan.yourdekan.bean.CommonType;
import com.mivevan.yourdekan.cos.COSUtil;
import com.mivevan.yourdekan.cos.OnResultListenerImp;
import com.mivevan.yourdekan.intef.OnAdapterClickListenerImpl;
import com.mivevan.yourdekan.intef.OnSelectListenerImpl;
import com.mivevan.yourdekan.ui.base.BaseMVPActivity;
import com.mivevan.yourdekan.ui.me.adapter.ImageSelsctAdapter;
import com.mivevan.yourdekan.utils.ContantParmer;
import com.mivevan.yourdekan.utils.Contexts;
import com.mivevan.yourdekan.utils.PhotoUtils;
import com.mivevan.yourdekan.utils.PopUtils;
import com.mivevan.yourdekan.utils.ToastUtils;
import com.mivevan.yourdekan.utils.ToolUtils;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;

import java.util.List;

public class CoupleBackActivity extends BaseMVPActivity {
    private EditText ed_content;
    private EditText ed_connection;
    private RecyclerView recyclerView;
    private ImageSelsctAdapter imageSelsctAdapter;
    /**
     * Comma-joined URLs from the last upload round that completed. It stays null until a round
     * finishes, and the no-upload branch of clickRight sends it as it stands.
     */
    private    String imgPath;
    /**
     * successNum counts finished uploads and totalNum counts started uploads in the current round.
     * uploadRound numbers the rounds so callbacks from an earlier submit can be told apart.
     */
    private  int successNum=0;
    private int totalNum=0;
    private int uploadRound=0;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_couple_back;
    }

    @Override
    protected void initView() {
        findTopBar();
        setTopTitle("反馈", R.color.color_333333);
        setRightTitle("提交", R.color.color_FF203E);
        ed_content = findViewById(R.id.ed_content);
        ed_connection = findViewById(R.id.ed_connection);
        recyclerView = findViewById(R.id.recycle);
        // Vertical scrolling is turned off, so the picture grid does not scroll on its own inside
        // the page layout.
        recyclerView.setLayoutManager(new GridLayoutManager(activity, 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        imageSelsctAdapter=new ImageSelsctAdapter(activity,
                listener);
        recyclerView.setAdapter(imageSelsctAdapter);
        mPresenter.getCosData("user");
    }


    @Override
    protected void clickRight() {
        super.clickRight();
        // The checks run in order: screenshots, then contact, then content. The first one that
        // fails shows its toast and stops the submit.
        List<LocalMedia> data = imageSelsctAdapter.getData();
        if (!ToolUtils.isList(data)) {
            ToastUtils.showShort(activity,"请添加反馈截图");
            return;
        }
        if (TextUtils.isEmpty(ed_connection.getText().toString())) {
            ToastUtils.showShort(activity,"请填写联系方式");
            return;
        }

        if (TextUtils.isEmpty(ed_content.getText().toString())) {
            ToastUtils.showShort(activity,"请填写反馈内容");
            return;
        }
        // The progress dialog shows before the branch. In the upload path, the last success or any
        // failure hides it.
        showLoadProgress(true);
        // Every callback of this submit shares sb. Each success appends "url,", so two pictures
        // give "a,b," and the trailing comma is cut later.
        StringBuffer sb = new StringBuffer();
        // isHttp is true when at least one picture has a local path. In that case every picture in
        // the list is uploaded, including any whose path already starts with "http".
        if(isHttp()) {
            // counters start fresh on every submit, so a retry after a failed upload can complete
            successNum = 0;
            totalNum = 0;
            // Each callback keeps the round it was started in. A later submit increments
            // uploadRound, so late successes from an earlier round return without touching the
            // counters.
            final int round = ++uploadRound;
            for (int i = 0; i < data.size(); i++) {
                totalNum++;
                COSUtil.newIntence().upload(activity, data.get(i).getPath(), new OnResultListenerImp() {
                    @Override
                    public void onSuccess(CosXmlRequest request, CosXmlResult result) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (round != uploadRound) {
                                    return;
                                }
                                successNum++;
                                String path = result.accessUrl;
                                sb.append(path).append(",");
                                // With three pictures, the third success makes successNum 3, which
                                // equals totalNum 3. The URLs are in the order the uploads
                                // finished, not the order of the list.
                                if (successNum == totalNum) {
                                    showLoadProgress(false);
                                    // This drops the trailing comma. At least one URL is present
                                    // here, because successNum is at least 1.
                                    imgPath = sb.toString().substring(0, sb.toString().length() - 1);
                                    mPresenter.addFeedBack(ed_content.getText().toString(), imgPath, ed_connection.getText().toString());
                                }
                            }
                        });

                    }

                    @Override
                    public void onFail(CosXmlRequest request, CosXmlClientException exception, CosXmlServiceException serviceException) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // A failure hides the progress dialog and leaves the counters
                                // alone, so this round never reaches addFeedBack. The next submit
                                // resets the counters and starts a new round. The message uses the
                                // client exception's toString when there is one, otherwise the
                                // service exception's message.
                                showLoadProgress(false);
                                ToastUtils.showShort(activity, "上传失败:" + (exception == null ? serviceException.getMessage() : exception.toString()));
                            }
                        });
                    }
                });
            }
        }else {
            // No picture has a local path, so nothing is uploaded and imgPath is sent as left by
            // the last completed round.
            mPresenter.addFeedBack(ed_content.getText().toString(),imgPath,ed_connection.getText().toString());
        }
     }

    @Override
    public void addFeedBack(BaseModel body) {
        // The screen closes only on code 200. The server message is shown as a toast in either
        // case.
        if (body.getCode() == 200) {
            finish();
        }
        ToastUtils.showShort(activity,body.getMessage());
    }

    @Override
    public void getCosData(BaseModel body) {
        Contexts.setCosBean(body);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }
        // PHOTO_CODE is the request code this screen handles for picked pictures. Results are
        // appended to the images already in the adapter.
        if (resultCode == RESULT_OK && requestCode == ContantParmer.PHOTO_CODE) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            imageSelsctAdapter.setMoreData(selectList);
        }
    }


    @Override
    protected void getData() {

    }

    private OnAdapterClickListenerImpl listener = new OnAdapterClickListenerImpl() {
        @Override
        public void onChoseListener(int pos) {
            // Tapping an image opens a preview of the whole adapter list, starting at the tapped
            // position.
            PictureSelector.create(activity)
                    .externalPicturePreview(pos, "seedirPath", imageSelsctAdapter.getData(), 0);
        }

        @Override
        public void onAddItemListener(int pos) {
            PopUtils.newIntence().showPhotoSelect(activity, new OnSelectListenerImpl<CommonType>() {
                @Override
                public void onConfig(CommonType commonType) {
                    // Id "1" opens the gallery with the remaining slots as the limit, e.g.
                    // MAX_SELECT_PIC_NUM minus three images already held. Any other id opens the
                    // camera for one picture, and only if a slot is left.
                    if (commonType.getId().equals("1")) {
                        PhotoUtils.openPhoto(activity, ContantParmer.MAX_SELECT_PIC_NUM - imageSelsctAdapter.getData().size(), ContantParmer.PHOTO_CODE, null);
                    } else {
                        int num = ContantParmer.MAX_SELECT_PIC_NUM - imageSelsctAdapter.getData().size();
                        if(num==0){
                            ToastUtils.showShort(activity,"最多可上传4张");
                            return;
                        }
                        PhotoUtils.openCamera(activity, 1, ContantParmer.PHOTO_CODE);
                    }
                }
            });

        }
    };

    /**
     * Returns true at the first non-null item whose path, read through getString, does not start
     * with "http". Returns false for an empty list, for null items, or when every path starts with
     * "http".
     */
    private  boolean isHttp(){
         List<LocalMedia> data = imageSelsctAdapter.getData();
        if(ToolUtils.isList(data)){
            for(int i=0;i<data.size();i++){
                LocalMedia localMedia = data.get(i);
                if(localMedia!=null){
                    if(!ToolUtils.getString(localMedia.getPath()).startsWith("http")){
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
