/*
 * Shows one system message: the id from the intent is sent to the presenter, and the reply sets
 * the title and loads the message body into a WebView, wrapped in an HTML page with the shared
 * CSS. An id of 0, also the default when the extra is missing, sends no request and leaves the
 * page blank.
 */
package com.mivevan.yourdekan.ui.me.activity;

import android.webkit.WebView;

import com.mivevan.yourdekan.R;
import com.mivevan.yourdekan.bean.BaseModel;
import com.mivevan.yourdekan.bean.MessageBean;
import com.mivevan.yourdekan.ui.base.BaseMVPActivity;
import com.mivevan.yourdekan.utils.ContantParmer;
import com.mivevan.yourdekan.utils.Contexts;
import com.mivevan.yourdekan.utils.ToastUtils;
import com.mivevan.yourdekan.utils.ToolUtils;

/**
 * @描述：系统消息详情
 */
public class SysDetailActivity extends BaseMVPActivity {

    private WebView webview;

    @Override
    protected void setStatubarColor() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sysdetail;
    }

    @Override
    protected void getData() {

    }

    @Override
    protected void initView() {
        findTopBar();

        long id = getIntent().getLongExtra(ContantParmer.ID, 0);
        webview = findViewById(R.id.webview);

        if (id != 0) mPresenter.getSysMessDetail(id);
    }

    @Override
    public void getSysMessDetail(BaseModel<MessageBean> body) {
        if (body.getCode() == 200) {
            MessageBean messageBean = body.getData();

            if (messageBean != null) {
                setTopTitle(ToolUtils.getString(messageBean.getTitle()));
                String content = messageBean.getContent();

                // Contexts.css goes inside a header tag ahead of the body content.
                String data = "<html><header>" + Contexts.css + "</header>" + ToolUtils.getString(content) + "</html>";

                // A null base URL with text/html and utf-8 renders the string directly as a page.
                webview.loadDataWithBaseURL(null, data, "text/html", "utf-8", null);
            }
        } else {
            ToastUtils.showShort(activity, body.getMessage());
        }
    }
}
