// Replacement for the Tencent Cloud core SDK (not served here), written from its callers.
package com.tencent.qcloud.core.common;

public class QCloudServiceException extends Exception {
}
