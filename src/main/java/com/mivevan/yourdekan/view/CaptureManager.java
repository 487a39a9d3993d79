package com.mivevan.yourdekan.view;

import android.app.Activity;
import android.content.Intent;

import com.google.zxing.integration.android.IntentIntegrator;
import com.journeyapps.barcodescanner.BarcodeResult;

/**
 * zxing-android-embedded's CaptureManager that hands a decoded code to the screen's
 * ResultCallBack (as an activity result of IntentIntegrator's request) instead of finishing it.
 */
public class CaptureManager extends com.journeyapps.barcodescanner.CaptureManager {

    private ResultCallBack resultCallBack;

    public CaptureManager(Activity activity, DecoratedBarcodeView barcodeView) {
        super(activity, barcodeView);
    }

    public void setResultCallBack(ResultCallBack resultCallBack) {
        this.resultCallBack = resultCallBack;
    }

    @Override
    protected void returnResult(BarcodeResult rawResult) {
        // Without a callback, the library's own handling runs.
        if (resultCallBack == null) {
            super.returnResult(rawResult);
            return;
        }
        // Shaped like onActivityResult for IntentIntegrator's request code, so
        // IntentIntegrator.parseActivityResult can read it.
        resultCallBack.callBack(IntentIntegrator.REQUEST_CODE, Activity.RESULT_OK, resultIntent(rawResult, null));
    }

    public interface ResultCallBack {
        void callBack(int requestCode, int resultCode, Intent data);
    }
}
