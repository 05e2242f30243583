// Stand-in for the TT (Pangle) ad SDK, not the real SDK.
package com.bytedance.sdk.openadsdk;

/** What one request asks for; the stand-in serves by code id and express size only. */
public final class AdSlot {
    public static final int TYPE_BANNER = 1;

    final String codeId;
    final float width;
    final float height;

    AdSlot(String codeId, float width, float height) {
        this.codeId = codeId;
        this.width = width;
        this.height = height;
    }

    public String getCodeId() {
        return codeId;
    }

    public static final class Builder {
        private String codeId;
        private float width;
        private float height;

        public Builder setCodeId(String codeId) {
            this.codeId = codeId;
            return this;
        }

        /** Size in dp of the rendered express view. */
        public Builder setExpressViewAcceptedSize(float width, float height) {
            this.width = width;
            this.height = height;
            return this;
        }

        // Accepted and not used: the stand-in answers every request with one ad.
        public Builder setSupportDeepLink(boolean support) {
            return this;
        }

        public Builder setOrientation(int orientation) {
            return this;
        }

        /**
         * In this stub the count is dropped; the Pangle SDK's builder keeps it in the slot for the
         * request.
         */
        public Builder setAdCount(int count) {
            return this;
        }

        public Builder setNativeAdType(int type) {
            return this;
        }

        public AdSlot build() {
            return new AdSlot(codeId, width, height);
        }
    }
}
