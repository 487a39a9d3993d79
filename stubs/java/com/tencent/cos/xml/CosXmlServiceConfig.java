// Replacement for the Tencent COS Android SDK (not served here), written from its callers.
package com.tencent.cos.xml;

/**
 * Holds the region and HTTPS flag; setDebuggable ignores its flag, which turns on debug logging in
 * the real SDK.
 */
public class CosXmlServiceConfig {
    final String region;
    final boolean https;

    CosXmlServiceConfig(String region, boolean https) {
        this.region = region;
        this.https = https;
    }

    public static class Builder {
        private String region;
        private boolean https;

        public Builder setRegion(String region) {
            this.region = region;
            return this;
        }

        public Builder isHttps(boolean https) {
            this.https = https;
            return this;
        }

        public Builder setDebuggable(boolean debuggable) {
            return this;
        }

        public CosXmlServiceConfig builder() {
            return new CosXmlServiceConfig(region, https);
        }
    }
}
