// Stand-in for the Pangle ad SDK (not served by any registry): the init options; only appId, debug and asyncInit matter here.
package com.bytedance.sdk.openadsdk;

public class TTAdConfig {

    final String appId;
    final boolean debug;
    final boolean asyncInit;

    private TTAdConfig(Builder b) {
        appId = b.appId;
        debug = b.debug;
        asyncInit = b.asyncInit;
    }

    public static class Builder {
        private String appId;
        private boolean debug;
        private boolean asyncInit;

        public Builder appId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder debug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public Builder asyncInit(boolean asyncInit) {
            this.asyncInit = asyncInit;
            return this;
        }

        /**
         * This stub drops appName and every setting below it, while the Pangle SDK applies them at
         * init.
         */
        public Builder appName(String appName) {
            return this;
        }

        public Builder useTextureView(boolean use) {
            return this;
        }

        public Builder titleBarTheme(int theme) {
            return this;
        }

        public Builder allowShowNotify(boolean allow) {
            return this;
        }

        public Builder directDownloadNetworkType(int... types) {
            return this;
        }

        public Builder supportMultiProcess(boolean support) {
            return this;
        }

        public TTAdConfig build() {
            return new TTAdConfig(this);
        }
    }
}
