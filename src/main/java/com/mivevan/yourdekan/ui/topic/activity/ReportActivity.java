/*
 * Report form for one target. TYPE (default 1) and ID (default 0) come from the intent. The report
 * types load from the dictionary "ydk_tip_off_itype". Tapping the type field opens them as a
 * popup, or fetches them again if they are not loaded yet; choosing one stores its value and shows
 * its label. The right title button submits through clickRight, which needs a positive target id,
 * a non-empty description and a chosen type before calling addtipoff.
 */
package com.mivevan.yourdekan.ui.topic.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.mivevan.yourdekan.R;
import com.mivevan.yourdekan.bean.BaseModel;
import com.mivevan.yourdekan.bean.DicBean;
import com.mivevan.yourdekan.intef.OnSelectListenerImpl;
import com.mivevan.yourdekan.ui.base.BaseMVPActivity;
import com.mivevan.yourdekan.utils.ContantParmer;
import com.mivevan.yourdekan.utils.EditUtils;
import com.mivevan.yourdekan.utils.PopUtils;
import com.mivevan.yourdekan.utils.ToastUtils;
import com.mivevan.yourdekan.utils.ToolUtils;

import java.util.List;

/**
 * 功能描述：发起举报
 */
public class ReportActivity extends BaseMVPActivity {

    /**
     * Stays null until a code-200 dictionary response arrives.
     */
    private List<DicBean> dicList;
    /**
     * The value of the chosen report type; it stays null until the user picks one in the popup.
     */
    private String value;
    private TextView tv_type;
    private EditText ed_content;
    private long targetId;
    private int mType;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_report;
    }

    @Override
    protected void initView() {
        mType = getIntent().getIntExtra(ContantParmer.TYPE, 1);

        targetId = getIntent().getLongExtra(ContantParmer.ID, 0);

        findTopBar();
        setTopTitle("举报", R.color.color_333333);
        setRightTitle("发表", R.color.color_333333);

        tv_type = findViewById(R.id.tv_type);

        ed_content = findViewById(R.id.ed_content);

        EditUtils.showEditNoEmoji(ed_content);

        tv_type.setOnClickListener(this);

        mPresenter.getDicList("ydk_tip_off_itype");
    }


    @Override
    public void getDicList(BaseModel<List<DicBean>> body) {
        // A non-200 response leaves the previous list as it was, which may still be null.
        if (body.getCode() == 200)
            dicList = body.getData();
    }

    @Override
    protected void getData() {

    }

    @Override
    protected void clickRight() {
        // Without a positive target id the submit does nothing and shows no message.
        if(targetId <=0 )return;

        String s = ed_content.getText().toString();
        if (TextUtils.isEmpty(s)) {
            ToastUtils.showShort(activity, "请输入举报描述");
            return;
        }

        if (TextUtils.isEmpty(value)) {
            ToastUtils.showShort(activity, "请选择举报类型");
            return;
        }

        mPresenter.addtipoff(mType, targetId, value, s);
    }

    @Override
    public void addtipoff(BaseModel body) {
        if (body.getCode() == 200)
            finish();

        // The thank-you toast shows for every response code, but the screen closes only on 200.
        ToastUtils.showShort(activity, "谢谢您的举报，我们会尽快处理");
    }

    @Override
    protected void onViewClick(View v) {
        super.onViewClick(v);
        int id = v.getId();
        if (id == R.id.tv_type) {
            if (ToolUtils.isList(dicList)) {
                showReport();
            } else {
                // The refetch only stores the list, so the user must tap the field again to see
                // the popup.
                mPresenter.getDicList("ydk_tip_off_itype");
            }
        }
    }

    //显示举报类型
    private void showReport() {
        PopUtils.newIntence().showReportListDialog(activity, dicList, new OnSelectListenerImpl<DicBean>() {
            @Override
            public void onConfig(DicBean dicBean) {
                // A null selection changes nothing, so any earlier choice and its label stay in
                // place.
                if (dicBean != null) {
                    value = dicBean.getValue();
                    String label = dicBean.getLabel();
                    tv_type.setText(ToolUtils.getString(label));
                }
            }
        });
    }
}
