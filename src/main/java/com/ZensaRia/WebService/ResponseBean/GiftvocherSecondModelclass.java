/*
 * Has no fields itself; its static DataBean holds an item's name, short description, custom
 * denomination text and the minimum and maximum custom prices, all as strings.
 */
package com.ZensaRia.WebService.ResponseBean;

public class GiftvocherSecondModelclass {

    public static class DataBean {

        /**
         * Kept as a single string; nothing here splits it or turns it into numbers.
         */
        private String CustomDenominations;
        /**
         * Min and max prices are strings with no check that min does not exceed max, so range
         * tests need both parsed first.
         */
        private String MinCustomPrice;
        private String MaxCustomPrice;
        private String Name;
        private String ShortDescription;

        public String getCustomDenominations() {
            return CustomDenominations;
        }

        public void setCustomDenominations(String customDenominations) {
            CustomDenominations = customDenominations;
        }

        public String getMinCustomPrice() {
            return MinCustomPrice;
        }

        public void setMinCustomPrice(String minCustomPrice) {
            MinCustomPrice = minCustomPrice;
        }

        public String getMaxCustomPrice() {
            return MaxCustomPrice;
        }

        public void setMaxCustomPrice(String maxCustomPrice) {
            MaxCustomPrice = maxCustomPrice;
        }

        public String getName() {
            return Name;
        }

        public void setName(String name) {
            Name = name;
        }

        public String getShortDescription() {
            return ShortDescription;
        }

        public void setShortDescription(String shortDescription) {
            ShortDescription = shortDescription;
        }
    }
}
