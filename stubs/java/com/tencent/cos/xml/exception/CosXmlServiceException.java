// Replacement for the Tencent COS Android SDK (not served here), written from its callers.
package com.tencent.cos.xml.exception;

import com.tencent.qcloud.core.common.QCloudServiceException;

public class CosXmlServiceException extends QCloudServiceException {
}
