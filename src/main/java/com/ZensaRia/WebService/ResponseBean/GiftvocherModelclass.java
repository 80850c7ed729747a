/*
 * Declares no fields of its own and serves only as the holder of the static DataBean, which keeps
 * a provider's name, key and an image URL split into host and path.
 */
package com.ZensaRia.WebService.ResponseBean;

public class GiftvocherModelclass {

    public static class DataBean {

        private String ServiceProvider;
        private String ProviderKey;
        /**
         * Host and path are stored apart and never joined here; building a full URL is left to the
         * caller.
         */
        private String ImageUrlHost;
        private String ImageUrlPath;

        public String getServiceProvider() {
            return ServiceProvider;
        }

        public void setServiceProvider(String serviceProvider) {
            ServiceProvider = serviceProvider;
        }

        public String getProviderKey() {
            return ProviderKey;
        }

        public void setProviderKey(String providerKey) {
            ProviderKey = providerKey;
        }

        public String getImageUrlHost() {
            return ImageUrlHost;
        }

        public void setImageUrlHost(String imageUrlHost) {
            ImageUrlHost = imageUrlHost;
        }

        public String getImageUrlPath() {
            return ImageUrlPath;
        }

        public void setImageUrlPath(String imageUrlPath) {
            ImageUrlPath = imageUrlPath;
        }
    }
}
