// Replacement for the Tencent Cloud core SDK (not served here), written from its callers.
package com.tencent.qcloud.core.auth;

public interface QCloudLifecycleCredentials {
}
