package com.mivevan.yourdekan.ui.home.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.mivevan.yourdekan.R;
import com.mivevan.yourdekan.ui.base.BaseMVPActivity;
import com.mivevan.yourdekan.utils.ContantParmer;
import com.mivevan.yourdekan.utils.ToolUtils;

/**
 * 广告: the advert page of a hot topic room, the address from PATH and the title from TITLE.
 */
public class AdverActivity extends BaseMVPActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_adver;
    }

    @Override
    protected void initView() {
        findTopBar();
        setTopTitle(ToolUtils.getString(getIntent().getStringExtra(ContantParmer.TITLE)), R.color.color_333333);
        // The address and title come only from the intent; nothing is fetched here.
        WebView webview = findViewById(R.id.webview);
        // Links of the advert open inside this screen.
        webview.setWebViewClient(new WebViewClient());
        // No WebSettings are changed, so the page runs with WebView's defaults, JavaScript off
        // among them.
        webview.loadUrl(ToolUtils.getString(getIntent().getStringExtra(ContantParmer.PATH)));
    }

    @Override
    protected void getData() {

    }
}
