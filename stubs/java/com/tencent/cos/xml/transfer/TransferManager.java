// Replacement for the Tencent COS Android SDK (not served here), written from its callers.
package com.tencent.cos.xml.transfer;

import com.tencent.cos.xml.CosXmlSimpleService;

public class TransferManager {
    private final CosXmlSimpleService service;

    /**
     * Ignores config, unlike the COS SDK.
     */
    public TransferManager(CosXmlSimpleService service, TransferConfig config) {
        this.service = service;
    }

    /** uploadId resumes nothing here: every upload copies the whole file. */
    public COSXMLUploadTask upload(String bucket, String cosPath, String srcPath, String uploadId) {
        COSXMLUploadTask task = new COSXMLUploadTask(service, bucket, cosPath, srcPath);
        task.start();
        return task;
    }
}
