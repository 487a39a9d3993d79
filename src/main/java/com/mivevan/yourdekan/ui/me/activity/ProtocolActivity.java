/*
 * Shows one agreement or help page chosen by an integer intent extra, fetching its HTML through
 * the presenter and rendering it in a transparent web view. The server reply comes back through
 * getSelectUserAgreement, which wraps the body with the shared Contexts.css style block before
 * loading it. For type 7 the right-hand action opens a confirmation dialog, and only its confirm
 * callback calls the presenter's cancellationAccount. The reply arrives through
 * cancellationAccount, which clears the stored session and leaves only the login screen.
 */
package com.mivevan.yourdekan.ui.me.activity;

import android.content.Intent;
import android.webkit.WebView;

import com.mivevan.yourdekan.R;
import com.mivevan.yourdekan.bean.BaseModel;
import com.mivevan.yourdekan.bean.StaticBean;
import com.mivevan.yourdekan.intef.OnSelectListenerImpl;
import com.mivevan.yourdekan.ui.base.BaseMVPActivity;
import com.mivevan.yourdekan.utils.ActivityControl;
import com.mivevan.yourdekan.utils.ContantParmer;
import com.mivevan.yourdekan.utils.Contexts;
import com.mivevan.yourdekan.utils.PopUtils;
import com.mivevan.yourdekan.utils.StorageUtil;
import com.mivevan.yourdekan.utils.ToastUtils;
import com.mivevan.yourdekan.utils.ToolUtils;

/*
 * Protocol screen: picks a title and agreement type from the launching
 * intent and renders the returned agreement HTML into the web view. The
 * account-cancellation notice (type 7) also asks for it, once confirmed.
 */
public class ProtocolActivity extends BaseMVPActivity {
    private WebView mWebview;
    /**
     * Intent type code read in initView; it picks both the title and the agreement id sent to the
     * presenter.
     */
    private int type;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_protocol;
    }

    @Override
    protected void initView() {
        findTopBar();
        mWebview = (WebView) findViewById(R.id.webview);
        // Colour 0 is fully transparent, so the layout background shows behind the page.
        mWebview.setBackgroundColor(0);

        type = getIntent().getIntExtra(ContantParmer.TYPE, 0);
        // Each handled case passes its own number as a string id, e.g. type 3 requests "3". Types
        // 0 (the default when the extra is absent) and 8 match no case, so no title is set and
        // nothing is requested.
        switch (type){
            case 1:
                setTopTitle("用户协议", R.color.color_333333);
                mPresenter.getSelectUserAgreement("1");
                break;
            case 2:
                setTopTitle("广告商务合作", R.color.color_333333);
                mPresenter.getSelectUserAgreement("2");
                break;
            case 3:
                setTopTitle("充值说明", R.color.color_333333);
                mPresenter.getSelectUserAgreement("3");
                break;
            case 4:
                setTopTitle("提现说明", R.color.color_333333);
                mPresenter.getSelectUserAgreement("4");
                break;
            case 5:
                setTopTitle("服务条款", R.color.color_333333);
                mPresenter.getSelectUserAgreement("5");
                break;
            case 6:
                setTopTitle("关于有的看", R.color.color_333333);
                mPresenter.getSelectUserAgreement("6");
                break;
            case 7:
                setTopTitle("注销账号", R.color.color_333333);
                // Only type 7 sets a right title, which is how the cancel action appears on this
                // screen.
                setRightTitle("注销", R.color.color_FF203E);
                mPresenter.getSelectUserAgreement("7");
                break;
            case 9:
                setTopTitle("隐私政策", R.color.color_333333);
                mPresenter.getSelectUserAgreement("9");
                break;
        }
    }

    public void setContent(String content){
        String html = "<html><header>"+ Contexts.css+"</header>" + content + "</html>";
        // The base URL and history URL are both null, so the HTML is loaded as inline data in
        // UTF-8.
        mWebview.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
    }

    @Override
    protected void getData() {
    }

    @Override
    protected void clickRight() {
        PopUtils.newIntence().showNormalDialog(activity, "确定注销账号吗？", false, new OnSelectListenerImpl() {
            @Override
            public void onConfig() {
                // Runs only when the user confirms the dialog; dismissing it sends nothing.
                mPresenter.cancellationAccount();
            }
        });
    }

    @Override
    public void cancellationAccount(BaseModel body) {
        if (body.getCode() == 200) {
            // As after a logout: the session is cleared and only the login screen is left.
            StorageUtil.saveSetting(activity, ContantParmer.SESSIONID, "");
            ActivityControl.popAllActivityOne();
            startActivity(new Intent(activity, LoginActivity.class));
            finish();
        }
        // The server message is toasted whether or not the code was 200.
        ToastUtils.showShort(activity, body.getMessage());
    }

    @Override
    public void getSelectUserAgreement(BaseModel<StaticBean> body) {
        if(body.getCode() == 200){
            StaticBean data = body.getData();
            // A 200 reply with null data leaves the view blank and shows no toast.
            if(data != null){
                String html = "<html><header>"+ Contexts.css+"</header>" + ToolUtils.getString(data.getContent()) + "</html>";
                mWebview.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
            }
        }else{
            ToastUtils.showShort(activity, body.getMessage());
        }
    }
}
