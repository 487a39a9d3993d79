/*
 * Implements the three COS transfer callbacks: success with the request and its result, failure
 * with a client exception and a service exception, and progress as an amount done out of a target.
 * An anonymous subclass can then pick among them.
 */
package com.mivevan.yourdekan.cos;

import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;

/**
 * OnResultListener with empty bodies, so a caller overrides only the callbacks it needs.
 */
public class OnResultListenerImp implements OnResultListener {
    /**
     * Any report that a subclass does not override is dropped with no effect.
     */
    @Override
    public void onSuccess(CosXmlRequest request, CosXmlResult result) {
    }

    @Override
    public void onFail(CosXmlRequest request, CosXmlClientException exception, CosXmlServiceException serviceException) {
    }

    /**
     * complete out of target gives the share done; for example, 512 of 2048 is 25%.
     */
    @Override
    public void onProgress(long complete, long target) {
    }
}
