// Stand-in for Simple Facebook (not served; a sign-in service): the app's sign-in settings.
package com.sromku.simple.fb;

public class SimpleFacebookConfiguration {

    private SimpleFacebookConfiguration() {
    }

    public static class Builder {

        public Builder setAppId(String appId) {
            return this;
        }

        public Builder setNamespace(String namespace) {
            return this;
        }

        public Builder setPermissions(Permission[] permissions) {
            return this;
        }

        public SimpleFacebookConfiguration build() {
            return new SimpleFacebookConfiguration();
        }
    }
}
