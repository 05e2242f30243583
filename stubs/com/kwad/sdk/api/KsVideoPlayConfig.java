// Stand-in for the Kuaishou (KS) ad SDK, not the real SDK.
package com.kwad.sdk.api;

public final class KsVideoPlayConfig {
    public static final class Builder {
        public KsVideoPlayConfig build() {
            return new KsVideoPlayConfig();
        }
    }
}
