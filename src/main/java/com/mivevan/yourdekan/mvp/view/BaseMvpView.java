/*
 * Shared view callbacks for progress, success, errors and status, keyed by a url string or error
 * code.
 */
package com.mivevan.yourdekan.mvp.view;

/**
 * 该层不能进行任何网络数据处理请求和同步及异步操作
 * 只能对上层操作进行监听及数据处理
 */

public interface BaseMvpView {

    void showProgress();

    void hideProgress(String url);

    void showSuccess(String url, int message);

    void showErro(String code, String message);

    void onReStatus(String url, int message);
}
