// Replacement for the Tencent Cloud core SDK (not served here), written from its callers.
package com.tencent.qcloud.core.auth;

/** The local bucket signs nothing, so the keys are not kept. */
public class SessionQCloudCredentials implements QCloudLifecycleCredentials {
    public SessionQCloudCredentials(String secretId, String secretKey, String token, long startTime, long expiredTime) {
    }
}
