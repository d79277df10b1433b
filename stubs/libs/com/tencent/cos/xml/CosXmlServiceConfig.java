// Small replacement of the COS SDK's CosXmlServiceConfig (com.tencent.cos.xml), written from this
// app's callers: the settings the app builds for an upload (kept, not used by the stand-in upload).
package com.tencent.cos.xml;

/**
 * Only hands back the region and flags its Builder was given, while the SDK's config also decides
 * how requests are addressed and sent.
 */
public class CosXmlServiceConfig {
    private final String region;
    private final boolean https;
    private final boolean accelerate;
    private final boolean debuggable;

    private CosXmlServiceConfig(Builder builder) {
        region = builder.region;
        https = builder.https;
        accelerate = builder.accelerate;
        debuggable = builder.debuggable;
    }

    public String getRegion() {
        return region;
    }

    public boolean isHttps() {
        return https;
    }

    public boolean isAccelerate() {
        return accelerate;
    }

    public boolean isDebuggable() {
        return debuggable;
    }

    public static class Builder {
        private String region;
        private boolean https;
        private boolean accelerate;
        private boolean debuggable;

        public Builder setRegion(String region) {
            this.region = region;
            return this;
        }

        public Builder isHttps(boolean https) {
            this.https = https;
            return this;
        }

        public Builder setAccelerate(boolean accelerate) {
            this.accelerate = accelerate;
            return this;
        }

        public Builder setDebuggable(boolean debuggable) {
            this.debuggable = debuggable;
            return this;
        }

        public CosXmlServiceConfig builder() {
            return new CosXmlServiceConfig(this);
        }
    }
}
