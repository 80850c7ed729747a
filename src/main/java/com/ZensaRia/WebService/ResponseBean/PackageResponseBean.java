/*
 * Holds a package's status, id and name as strings through plain accessors; the fields are
 * package-private, so code in this package can also set them directly without the setters.
 */
package com.ZensaRia.WebService.ResponseBean;

public class PackageResponseBean {

    String  Status;
    String PackageID;
    String PackageName;

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public String getPackageID() {
        return PackageID;
    }

    public void setPackageID(String packageID) {
        PackageID = packageID;
    }

    public String getPackageName() {
        return PackageName;
    }

    public void setPackageName(String packageName) {
        PackageName = packageName;
    }
}
