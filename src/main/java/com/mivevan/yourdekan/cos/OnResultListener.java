/*
 * Callback contract that COSUtil.upload drives: onProgress with bytes done and total, then
 * onSuccess or onFail, each posted to the Activity's UI thread.
 */
package com.mivevan.yourdekan.cos;

import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;

public interface OnResultListener {
    void onSuccess(CosXmlRequest request, CosXmlResult result);

    void onFail(CosXmlRequest request, CosXmlClientException exception,
                CosXmlServiceException serviceException);

    void onProgress(long complete, long target);

}
