// Replacement for the Tencent COS Android SDK (not served here), written from its callers.
package com.tencent.cos.xml.listener;

public interface CosXmlProgressListener {
    void onProgress(long complete, long target);
}
