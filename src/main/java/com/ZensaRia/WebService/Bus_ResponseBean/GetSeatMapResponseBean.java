/*
 * Holds a bus seat-map response as a tree of plain getter/setter beans with no logic of their own.
 * The root carries a numeric status, a tracking string and one SeatMapOutputBean. That bean holds
 * the seat layout, the bus number and lists of boarding points, dropping points and fares. The
 * layout nests deepest: a grid of columns of seats, plus flat lists of booked and available seat
 * numbers that share the SeatNo string with grid cells. Nothing is validated or defaulted beyond
 * Java's own defaults, so every object and list reference starts null and every number starts at
 * zero.
 */
package com.ZensaRia.WebService.Bus_ResponseBean;

import java.io.Serializable;
import java.util.List;

/**
 * Every nested bean is a static nested class, so it can be created without an outer instance. Each
 * implements Serializable because Java serialization of this root fails with
 * NotSerializableException if any reachable non-transient object in the tree is not serializable.
 */
public class GetSeatMapResponseBean implements Serializable{

    /**
     * As an int this reads 0 when never set, so an unset status and a real status of 0 look the
     * same.
     */
    private int ResponseStatus;
    private String UserTrackId;
    /**
     * Stays null until set, so callers must check it before walking into the seat data.
     */
    private SeatMapOutputBean SeatMapOutput;

    public int getResponseStatus() {
        return ResponseStatus;
    }

    public void setResponseStatus(int ResponseStatus) {
        this.ResponseStatus = ResponseStatus;
    }

    public String getUserTrackId() {
        return UserTrackId;
    }

    public void setUserTrackId(String UserTrackId) {
        this.UserTrackId = UserTrackId;
    }

    public SeatMapOutputBean getSeatMapOutput() {
        return SeatMapOutput;
    }

    public void setSeatMapOutput(SeatMapOutputBean SeatMapOutput) {
        this.SeatMapOutput = SeatMapOutput;
    }

    public static class SeatMapOutputBean implements Serializable{

        private SeatLayoutDetailsBean SeatLayoutDetails;
        private String BusNumber;
        /**
         * The three lists stay null, not empty, when unset. List itself is not Serializable, so
         * whatever implementation is stored here, such as ArrayList, must be serializable for the
         * root to serialize.
         */
        private List<BoardingPointsBean> BoardingPoints;
        private List<DroppingPointsBean> DroppingPoints;
        private List<FaresBean> Fares;

        public SeatLayoutDetailsBean getSeatLayoutDetails() {
            return SeatLayoutDetails;
        }

        public void setSeatLayoutDetails(SeatLayoutDetailsBean SeatLayoutDetails) {
            this.SeatLayoutDetails = SeatLayoutDetails;
        }

        public String getBusNumber() {
            return BusNumber;
        }

        public void setBusNumber(String BusNumber) {
            this.BusNumber = BusNumber;
        }

        public List<BoardingPointsBean> getBoardingPoints() {
            return BoardingPoints;
        }

        public void setBoardingPoints(List<BoardingPointsBean> BoardingPoints) {
            this.BoardingPoints = BoardingPoints;
        }

        public List<DroppingPointsBean> getDroppingPoints() {
            return DroppingPoints;
        }

        public void setDroppingPoints(List<DroppingPointsBean> DroppingPoints) {
            this.DroppingPoints = DroppingPoints;
        }

        public List<FaresBean> getFares() {
            return Fares;
        }

        public void setFares(List<FaresBean> Fares) {
            this.Fares = Fares;
        }

        /**
         * Pairs the seat grid with two flat lists. Cells carry no booked or free state of their
         * own, so that can only be learned by matching a cell's SeatNo string against the SeatNo
         * entries of BookedSeats and AvailableSeats.
         */
        public static class SeatLayoutDetailsBean implements Serializable {

            /**
             * Defaults to 0 when unset; no code here reads or interprets it.
             */
            private int LayoutFlag;
            private SeatLayoutBean SeatLayout;
            /**
             * BookedSeats and AvailableSeats are separate lists, so nothing here stops one seat
             * number from appearing in both or in neither.
             */
            private List<BookedSeatsBean> BookedSeats;
            private List<AvailableSeatsBean> AvailableSeats;

            public int getLayoutFlag() {
                return LayoutFlag;
            }

            public void setLayoutFlag(int LayoutFlag) {
                this.LayoutFlag = LayoutFlag;
            }

            public SeatLayoutBean getSeatLayout() {
                return SeatLayout;
            }

            public void setSeatLayout(SeatLayoutBean SeatLayout) {
                this.SeatLayout = SeatLayout;
            }

            public List<BookedSeatsBean> getBookedSeats() {
                return BookedSeats;
            }

            public void setBookedSeats(List<BookedSeatsBean> BookedSeats) {
                this.BookedSeats = BookedSeats;
            }

            public List<AvailableSeatsBean> getAvailableSeats() {
                return AvailableSeats;
            }

            public void setAvailableSeats(List<AvailableSeatsBean> AvailableSeats) {
                this.AvailableSeats = AvailableSeats;
            }

            /**
             * The grid is two levels of lists: the seat at column i, position j is
             * getSeatColumns().get(i).getSeats().get(j). Because each column owns its own list,
             * columns may hold different numbers of seats.
             */
            public static class SeatLayoutBean implements Serializable {
                private List<SeatColumnsBean> SeatColumns;

                public List<SeatColumnsBean> getSeatColumns() {
                    return SeatColumns;
                }

                public void setSeatColumns(List<SeatColumnsBean> SeatColumns) {
                    this.SeatColumns = SeatColumns;
                }

                public static class SeatColumnsBean implements Serializable {
                    private List<SeatsBean> Seats;

                    public List<SeatsBean> getSeats() {
                        return Seats;
                    }

                    public void setSeats(List<SeatsBean> Seats) {
                        this.Seats = Seats;
                    }

                    public static class SeatsBean implements Serializable {

                        /**
                         * This string is the only key linking a grid cell to entries in
                         * BookedSeats and AvailableSeats, and String.equals matching is exact,
                         * including case and spacing.
                         */
                        private String SeatNo;
                        /**
                         * Has the same int type as FaresBean's SeatTypeId, which lets a cell be
                         * paired with the fare entry holding an equal id; it reads 0 when unset.
                         */
                        private int SeatTypeId;
                        private String BerthType;
                        private String SeatType;
                        /**
                         * The amounts here are Strings while FaresBean holds doubles, so
                         * arithmetic needs parsing. Double.parseDouble("450.00") gives 450.0, a
                         * null string throws NullPointerException and a non-numeric one throws
                         * NumberFormatException.
                         */
                        private String Fare;
                        private String ServiceTax;
                        private String ConvenienceFee;

                        public String getSeatNo() {
                            return SeatNo;
                        }

                        public void setSeatNo(String SeatNo) {
                            this.SeatNo = SeatNo;
                        }

                        public int getSeatTypeId() {
                            return SeatTypeId;
                        }

                        public void setSeatTypeId(int seatTypeId) {
                            SeatTypeId = seatTypeId;
                        }

                        public String getBerthType() {
                            return BerthType;
                        }

                        public void setBerthType(String BerthType) {
                            this.BerthType = BerthType;
                        }

                        public String getSeatType() {
                            return SeatType;
                        }

                        public void setSeatType(String SeatType) {
                            this.SeatType = SeatType;
                        }

                        public String getFare() {
                            return Fare;
                        }

                        public void setFare(String Fare) {
                            this.Fare = Fare;
                        }

                        public String getServiceTax() {
                            return ServiceTax;
                        }

                        public void setServiceTax(String ServiceTax) {
                            this.ServiceTax = ServiceTax;
                        }

                        public String getConvenienceFee() {
                            return ConvenienceFee;
                        }

                        public void setConvenienceFee(String ConvenienceFee) {
                            this.ConvenienceFee = ConvenienceFee;
                        }
                    }
                }
            }

            /**
             * Only booked entries carry Gender alongside the seat number; available entries hold
             * SeatNo alone.
             */
            public static class BookedSeatsBean implements Serializable {
                private String SeatNo;
                private String Gender;

                public String getSeatNo() {
                    return SeatNo;
                }

                public void setSeatNo(String seatNo) {
                    SeatNo = seatNo;
                }

                public String getGender() {
                    return Gender;
                }

                public void setGender(String gender) {
                    Gender = gender;
                }
            }

            public static class AvailableSeatsBean implements Serializable {

                private String SeatNo;

                public String getSeatNo() {
                    return SeatNo;
                }

                public void setSeatNo(String SeatNo) {
                    this.SeatNo = SeatNo;
                }
            }
        }

        /**
         * Has the same six String fields as DroppingPointsBean apart from the id's name. Time is
         * kept as raw text, so any ordering or comparison of times needs parsing by the caller.
         */
        public static class BoardingPointsBean implements Serializable {

            private String BoardingId;
            private String Place;
            private String Time;
            private String Address;
            private String LandMark;
            private String ContactNumber;

            public String getBoardingId() {
                return BoardingId;
            }

            public void setBoardingId(String BoardingId) {
                this.BoardingId = BoardingId;
            }

            public String getPlace() {
                return Place;
            }

            public void setPlace(String Place) {
                this.Place = Place;
            }

            public String getTime() {
                return Time;
            }

            public void setTime(String Time) {
                this.Time = Time;
            }

            public String getAddress() {
                return Address;
            }

            public void setAddress(String Address) {
                this.Address = Address;
            }

            public String getLandMark() {
                return LandMark;
            }

            public void setLandMark(String LandMark) {
                this.LandMark = LandMark;
            }

            public String getContactNumber() {
                return ContactNumber;
            }

            public void setContactNumber(String ContactNumber) {
                this.ContactNumber = ContactNumber;
            }
        }

        /**
         * Mirrors BoardingPointsBean field for field. The two are separate types, so code handling
         * both needs either duplication or a mapping between them.
         */
        public static class DroppingPointsBean implements Serializable {

            private String DroppingId;
            private String Place;
            private String Time;
            private String Address;
            private String LandMark;
            private String ContactNumber;

            public String getDroppingId() {
                return DroppingId;
            }

            public void setDroppingId(String DroppingId) {
                this.DroppingId = DroppingId;
            }

            public String getPlace() {
                return Place;
            }

            public void setPlace(String Place) {
                this.Place = Place;
            }

            public String getTime() {
                return Time;
            }

            public void setTime(String Time) {
                this.Time = Time;
            }

            public String getAddress() {
                return Address;
            }

            public void setAddress(String Address) {
                this.Address = Address;
            }

            public String getLandMark() {
                return LandMark;
            }

            public void setLandMark(String LandMark) {
                this.LandMark = LandMark;
            }

            public String getContactNumber() {
                return ContactNumber;
            }

            public void setContactNumber(String ContactNumber) {
                this.ContactNumber = ContactNumber;
            }
        }

        /**
         * Amounts are doubles that read 0.0 when absent. A caller adding them, as in 450.0 + 22.5
         * + 10.0 = 482.5, gets binary floating point, where sums such as 0.1 + 0.2 come out as
         * 0.30000000000000004 and need rounding before display.
         */
        public static class FaresBean  implements Serializable{

            private int SeatTypeId;
            private String SeatType;
            private double Fare;
            private double ServiceTax;
            private double ConvenienceFee;

            public int getSeatTypeId() {
                return SeatTypeId;
            }

            public void setSeatTypeId(int SeatTypeId) {
                this.SeatTypeId = SeatTypeId;
            }

            public String getSeatType() {
                return SeatType;
            }

            public void setSeatType(String SeatType) {
                this.SeatType = SeatType;
            }

            public double getFare() {
                return Fare;
            }

            public void setFare(double Fare) {
                this.Fare = Fare;
            }

            public double getServiceTax() {
                return ServiceTax;
            }

            public void setServiceTax(double ServiceTax) {
                this.ServiceTax = ServiceTax;
            }

            public double getConvenienceFee() {
                return ConvenienceFee;
            }

            public void setConvenienceFee(double ConvenienceFee) {
                this.ConvenienceFee = ConvenienceFee;
            }
        }
    }
}
