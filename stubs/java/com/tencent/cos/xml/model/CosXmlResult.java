// Replacement for the Tencent COS Android SDK (not served here), written from its callers.
package com.tencent.cos.xml.model;

public class CosXmlResult {
    public String accessUrl;
}
