// Replacement for the Tencent COS Android SDK (not served here), written from its callers.
// The upload runs on a background thread, started on the next turn of the main looper so that
// listeners set right after TransferManager.upload returns are in place; they are called from that thread.
package com.tencent.cos.xml.transfer;

import android.os.Handler;
import android.os.Looper;

import com.tencent.cos.xml.CosXmlSimpleService;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.listener.CosXmlProgressListener;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;

public class COSXMLUploadTask {
    private final CosXmlSimpleService service;
    private final String bucket;
    private final String cosPath;
    private final String srcPath;
    private volatile CosXmlProgressListener progressListener;
    private volatile CosXmlResultListener resultListener;

    COSXMLUploadTask(CosXmlSimpleService service, String bucket, String cosPath, String srcPath) {
        this.service = service;
        this.bucket = bucket;
        this.cosPath = cosPath;
        this.srcPath = srcPath;
    }

    public void setCosXmlProgressListener(CosXmlProgressListener progressListener) {
        this.progressListener = progressListener;
    }

    public void setCosXmlResultListener(CosXmlResultListener resultListener) {
        this.resultListener = resultListener;
    }

    void start() {
        new Handler(Looper.getMainLooper()).post(() -> new Thread(this::run, "cos-upload").start());
    }

    private void run() {
        CosXmlRequest request = new CosXmlRequest();
        try {
            COSXMLUploadTaskResult result = new COSXMLUploadTaskResult();
            result.accessUrl = service.putObject(bucket, cosPath, srcPath, (complete, target) -> {
                if (progressListener != null) progressListener.onProgress(complete, target);
            });
            if (resultListener != null) resultListener.onSuccess(request, result);
        } catch (CosXmlClientException e) {
            // serviceException is always null in this stub; the COS SDK passes a
            // CosXmlServiceException when the server rejects a request.
            if (resultListener != null) resultListener.onFail(request, e, null);
        }
    }

    public static class COSXMLUploadTaskResult extends CosXmlResult {
    }
}
