package com.mivevan.yourdekan.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.mivevan.yourdekan.third.ThrParment;
import com.mivevan.yourdekan.third.WXAccessTokenInfo;
import com.mivevan.yourdekan.third.WXRequest;
import com.mivevan.yourdekan.utils.Contexts;
import com.mivevan.yourdekan.utils.ToastUtils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import org.greenrobot.eventbus.EventBus;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * WeChat hands the answer of a login or a share to this screen (the SDK's convention). A login the
 * user allowed is exchanged for its openid, which goes on EventBus to the screen that asked
 * (LoginActivity, GetMoneryTypeActivity); a share's answer only closes it.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An intent WeChat did not send is refused by the SDK, and the screen just closes.
        if (!Contexts.getApi().handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Kept so getIntent gives WeChat's latest answer when this screen is reused.
        setIntent(intent);
        if (!Contexts.getApi().handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
        // Requests from WeChat are not served; the screen only closes.
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // Any answer but a login just closes the screen.
        if (resp.getType() != ConstantsAPI.COMMAND_SENDAUTH) {
            finish();
            return;
        }
        SendAuth.Resp auth = (SendAuth.Resp) resp;
        // The state is the one WXUtils.loginWeixin sends.
        if (auth.errCode != BaseResp.ErrCode.ERR_OK || !"app_wechat".equals(auth.state)) {
            // Cancelling gets its own toast; every other error code counts as a failure.
            ToastUtils.showShort(this, auth.errCode == BaseResp.ErrCode.ERR_USER_CANCEL ? "微信授权已取消" : "微信授权失败");
            finish();
            return;
        }
        // The one-off code is exchanged for the token and openid. The screen stays open until that
        // answer comes.
        WXRequest.create(WXRequest.WXurl).getRetrofitAPI()
                .accessToken(ThrParment.mAppId, ThrParment.WX_APP_SECRET, auth.code, "authorization_code")
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        WXAccessTokenInfo tokenInfo = null;
                        try {
                            // For an HTTP error Retrofit's body() is null. That exception, like
                            // bad JSON, leaves tokenInfo null and ends in the failure toast.
                            tokenInfo = new Gson().fromJson(response.body().string(), WXAccessTokenInfo.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // WeChat answers a refused code with errcode and errmsg, and no openid.
                        if (tokenInfo != null && !TextUtils.isEmpty(tokenInfo.getOpenid())) {
                            // Posted, not sticky, so only subscribers registered at this moment
                            // get it.
                            EventBus.getDefault().post(tokenInfo);
                        } else {
                            ToastUtils.showShort(WXEntryActivity.this, "微信授权失败");
                        }
                        // Closed either way, after the post or the toast.
                        finish();
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        ToastUtils.showShort(WXEntryActivity.this, "微信授权失败");
                        finish();
                    }
                });
    }
}
