/*
 * Gson target for the booking receipt reply. Unlike the history reply, data is one object, and it
 * holds the ticket's route, pickup details, operator, PNR and a list of booked seats. Each seat
 * nests a passenger of which only the name is mapped. Every level implements Serializable so the
 * whole DataBean can be put into an Intent or Bundle.
 */
package com.ZensaRia.BusNew.Bus_ResponseBean;

import java.io.Serializable;
import java.util.List;

public class GetBookingReceiptResponseBean implements Serializable {

    private String statuscode;
    private String status;
    /**
     * A single object: a JSON array under "data" would make Gson fail to parse the reply.
     */
    private DataBean data;

    public String getStatuscode() {
        return statuscode;
    }

    public void setStatuscode(String statuscode) {
        this.statuscode = statuscode;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {

        /**
         * One entry per booked seat, with the seat name beside a nested passenger object.
         */
        private List<InventoryItemsBean> inventoryItems;
        private String status;
        private String dateOfIssue;
        private String inventoryId;
        private String sourceCity;
        private String destinationCity;
        private String pickupLocation;
        /**
         * The key casing differs between pickupLocation and pickUpLocationAddress, and each must
         * match the JSON key exactly as the server sends it.
         */
        private String pickUpLocationAddress;
        private String pickupTime;
        private String travels;
        private String pnr;
        private String pickUpContactNo;

        public List<InventoryItemsBean> getInventoryItems() {
            return inventoryItems;
        }

        public void setInventoryItems(List<InventoryItemsBean> inventoryItems) {
            this.inventoryItems = inventoryItems;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getDateOfIssue() {
            return dateOfIssue;
        }

        public void setDateOfIssue(String dateOfIssue) {
            this.dateOfIssue = dateOfIssue;
        }

        public String getInventoryId() {
            return inventoryId;
        }

        public void setInventoryId(String inventoryId) {
            this.inventoryId = inventoryId;
        }

        public String getSourceCity() {
            return sourceCity;
        }

        public void setSourceCity(String sourceCity) {
            this.sourceCity = sourceCity;
        }

        public String getDestinationCity() {
            return destinationCity;
        }

        public void setDestinationCity(String destinationCity) {
            this.destinationCity = destinationCity;
        }

        public String getPickupLocation() {
            return pickupLocation;
        }

        public void setPickupLocation(String pickupLocation) {
            this.pickupLocation = pickupLocation;
        }

        public String getPickUpLocationAddress() {
            return pickUpLocationAddress;
        }

        public void setPickUpLocationAddress(String pickUpLocationAddress) {
            this.pickUpLocationAddress = pickUpLocationAddress;
        }

        public String getPickupTime() {
            return pickupTime;
        }

        public void setPickupTime(String pickupTime) {
            this.pickupTime = pickupTime;
        }

        public String getTravels() {
            return travels;
        }

        public void setTravels(String travels) {
            this.travels = travels;
        }

        public String getPnr() {
            return pnr;
        }

        public void setPnr(String pnr) {
            this.pnr = pnr;
        }

        public String getPickUpContactNo() {
            return pickUpContactNo;
        }

        public void setPickUpContactNo(String pickUpContactNo) {
            this.pickUpContactNo = pickUpContactNo;
        }

        /**
         * Serializable here too, since Java serialization of a DataBean throws
         * NotSerializableException on any nested object that is not.
         */
        public static class InventoryItemsBean implements Serializable {

            private PassengerBean passenger;
            private String seatName;

            public PassengerBean getPassenger() {
                return passenger;
            }

            public void setPassenger(PassengerBean passenger) {
                this.passenger = passenger;
            }

            public String getSeatName() {
                return seatName;
            }

            public void setSeatName(String seatName) {
                this.seatName = seatName;
            }

            /**
             * Gson ignores any other keys in the passenger object, so only the name reaches the
             * app.
             */
            public static class PassengerBean implements Serializable {

                private String name;

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }
            }
        }
    }
}
