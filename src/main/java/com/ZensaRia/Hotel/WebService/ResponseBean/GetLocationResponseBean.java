/*
 * Holds a location's name and image as two package-private strings with plain accessors; unlike
 * the other beans here, it has no JSON key annotations and is not Serializable.
 */
package com.ZensaRia.Hotel.WebService.ResponseBean;

public class GetLocationResponseBean {
    String LocationName;
    String LocationImage;

    public String getLocationName() {
        return LocationName;
    }

    /**
     * The parameter differs from the field only by case, so the bare assignment writes the field.
     */
    public void setLocationName(String locationName) {
        LocationName = locationName;
    }

    public String getLocationImage() {
        return LocationImage;
    }

    public void setLocationImage(String locationImage) {
        LocationImage = locationImage;
    }
}
