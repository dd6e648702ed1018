// Stand-in for the consent SDK's extra load parameters, made by its builder; the stand-in loads
// nothing, so it only keeps them.
package com.onetrust.otpublishers.headless.Public.DataModel;

public class OTSdkParams {
    private final String otRegionCode;
    private final String apiVersion;

    private OTSdkParams(String otRegionCode, String apiVersion) {
        this.otRegionCode = otRegionCode;
        this.apiVersion = apiVersion;
    }

    public static class SdkParamsBuilder {
        private String otRegionCode;
        private String apiVersion;

        public static SdkParamsBuilder newInstance() {
            return new SdkParamsBuilder();
        }

        public SdkParamsBuilder setOTRegionCode(String otRegionCode) {
            this.otRegionCode = otRegionCode;
            return this;
        }

        public SdkParamsBuilder setAPIVersion(String apiVersion) {
            this.apiVersion = apiVersion;
            return this;
        }

        public OTSdkParams build() {
            return new OTSdkParams(otRegionCode, apiVersion);
        }
    }
}
