package com.ZensaRia.Hotel.WebService.ResponseBean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Reply to GetAvailability: the hotels free for the asked dates, rooms and guests, each with its
 * room categories and their selling amount per night. Hotels and rooms travel in intents, so they
 * are Serializable; "selected" is set on the phone when a room category is picked.
 */
public class GetAvailabilityListResponseBean {

    @SerializedName("hotels")
    private List<HotelsBean> hotels;

    public List<HotelsBean> getHotels() {
        return hotels;
    }

    public void setHotels(List<HotelsBean> hotels) {
        this.hotels = hotels;
    }

    public static class HotelsBean implements Serializable {
        @SerializedName("id")
        private String id;
        @SerializedName("rooms")
        private List<RoomsBean> rooms;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public List<RoomsBean> getRooms() {
            return rooms;
        }

        public void setRooms(List<RoomsBean> rooms) {
            this.rooms = rooms;
        }

        public static class RoomsBean implements Serializable {
            @SerializedName("categoryId")
            private int categoryId;
            @SerializedName("categoryName")
            private String categoryName;
            @SerializedName("sellingAmount")
            private double sellingAmount;
            @SerializedName("selected")
            private boolean selected;

            public int getCategoryId() {
                return categoryId;
            }

            public void setCategoryId(int categoryId) {
                this.categoryId = categoryId;
            }

            public String getCategoryName() {
                return categoryName;
            }

            public void setCategoryName(String categoryName) {
                this.categoryName = categoryName;
            }

            public double getSellingAmount() {
                return sellingAmount;
            }

            public void setSellingAmount(double sellingAmount) {
                this.sellingAmount = sellingAmount;
            }

            public boolean isSelected() {
                return selected;
            }

            public void setSelected(boolean selected) {
                this.selected = selected;
            }
        }
    }
}
