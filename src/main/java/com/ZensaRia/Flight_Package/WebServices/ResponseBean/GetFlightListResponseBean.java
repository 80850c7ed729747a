/*
 * Holds a parsed flight availability reply as Gson-mapped beans. Each field takes the JSON value
 * under the key in its @SerializedName, and each accessor only reads or replaces that one stored
 * value. The top object has three independent sections: the availability data, an ErrorResponse
 * and a ResponseError. Gson leaves null any section whose key is absent, so readers must
 * null-check each one before use. The availability section carries four lists (flights, fares,
 * airlines, airports) that this code never links or cross-checks, and every amount, date, time and
 * flag is kept as text.
 */
package com.ZensaRia.Flight_Package.WebServices.ResponseBean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Root object given to Gson for the whole reply. No constructor is declared, so the implicit
 * no-argument one is used and all three sections start null until Gson or a setter fills them.
 */
public class GetFlightListResponseBean {

    /**
     * Main payload, null when the reply has no GetFlightAvailibilityResponse key. The annotation
     * string must match the JSON key exactly, spelling included, so keep it unchanged even if the
     * Java field is renamed.
     */
    @SerializedName("GetFlightAvailibilityResponse")
    private GetFlightAvailibilityResponseBean GetFlightAvailibilityResponse;
    /**
     * Filled from the ErrorResponse key. Its shape comes from the ErrorResponseBean type nested in
     * ErrorResponse, not from this class. It is null when the key is absent, independent of the
     * other two sections.
     */
    @SerializedName("ErrorResponse")
    private ErrorResponse.ErrorResponseBean ErrorResponse;
    @SerializedName("ResponseError")
    private ResponseErrorBean ResponseError;

    /**
     * Returns the stored reference rather than a copy, so changes made to the returned bean or its
     * lists are visible through this object.
     */
    public GetFlightAvailibilityResponseBean getGetFlightAvailibilityResponse() {
        return GetFlightAvailibilityResponse;
    }

    /**
     * The parameter has the field's own capitalised name and shadows it, so the this. prefix is
     * what makes the value reach the field. Without it the parameter would be assigned to itself
     * and the field would stay unchanged.
     */
    public void setGetFlightAvailibilityResponse(GetFlightAvailibilityResponseBean GetFlightAvailibilityResponse) {
        this.GetFlightAvailibilityResponse = GetFlightAvailibilityResponse;
    }

    public ErrorResponse.ErrorResponseBean getErrorResponse() {
        return ErrorResponse;
    }

    public ResponseErrorBean getResponseError() {
        return ResponseError;
    }

    public void setResponseError(ResponseErrorBean ResponseError) {
        this.ResponseError = ResponseError;
    }

    /**
     * Setters can be called in any order. None of them checks or clears the other sections, so one
     * object can hold data and errors at the same time.
     */
    public void setErrorResponse(ErrorResponse.ErrorResponseBean ErrorResponse) {
        this.ErrorResponse = ErrorResponse;
    }

    /**
     * Wrapper for the ResponseError section holding one Error object. If the JSON under
     * ResponseError has no Error key, the wrapper still exists but getError returns null.
     */
    public static class ResponseErrorBean {
        @SerializedName("Error")
        private ErrorBean Error;

        public ErrorBean getError() {
            return Error;
        }

        public void setError(ErrorBean Error) {
            this.Error = Error;
        }

        public static class ErrorBean {
            /**
             * The JSON key includes the leading at sign, and only this annotation lets Gson match
             * it. Without the annotation, Gson would look for the plain key errorDescription and
             * leave the field null.
             */
            @SerializedName("@errorDescription")
            private String errorDescription;

            public String getErrorDescription() {
                return errorDescription;
            }

            public void setErrorDescription(String errorDescription) {
                this.errorDescription = errorDescription;
            }
        }
    }

    /**
     * Body of a successful search: an error slot plus four lists. It is Serializable while the
     * outer wrapper is not, so Java serialization of an instance also needs its Error value, and
     * every value in its lists, to be serializable.
     */
    public static class GetFlightAvailibilityResponseBean implements Serializable{
        /**
         * This ErrorBean is not the one nested in ResponseErrorBean above, because that one is out
         * of scope here by simple name; it resolves to a separate type. An error can therefore
         * arrive inside the availability section as well as in the two top-level error sections.
         */
        @SerializedName("Error")
        private ErrorBean Error;
        /**
         * Entries keep the order of the JSON array. Gson leaves the list null, not empty, when the
         * key is missing, so loops over it must guard for null.
         */
        @SerializedName("FlightDetails")
        private List<FlightDetailsBean> FlightDetails;
        /**
         * Fare entries are kept apart from FlightDetails. Nothing in this class links a fare to a
         * flight, although both entry types carry their own SrNo string.
         */
        @SerializedName("FareDetails")
        private List<FareDetailsBean> FareDetails;
        /**
         * The isChecked flag on each airline entry has no annotation, so after parsing it stays
         * false unless the reply itself has an isChecked key.
         */
        @SerializedName("AirlineList")
        private List<AirlineListBean> AirlineList;
        /**
         * FlightDetailsBean holds only airport codes. This list is the only place in the file
         * where airport names appear, matched by the AirportCode text.
         */
        @SerializedName("AirportList")
        private List<AirportListBean> AirportList;

        /**
         * Returns the live list, so adding, removing or reordering entries through it changes this
         * bean's state.
         */
        public List<FlightDetailsBean> getFlightDetails() {
            return FlightDetails;
        }

        public void setFlightDetails(List<FlightDetailsBean> FlightDetails) {
            this.FlightDetails = FlightDetails;
        }

        public ErrorBean getError() {
            return Error;
        }

        public void setError(ErrorBean Error) {
            this.Error = Error;
        }

        public List<FareDetailsBean> getFareDetails() {
            return FareDetails;
        }

        public void setFareDetails(List<FareDetailsBean> FareDetails) {
            this.FareDetails = FareDetails;
        }

        /**
         * Returns the stored list itself, so setting isChecked on its entries changes the state
         * seen by every holder of this bean.
         */
        public List<AirlineListBean> getAirlineList() {
            return AirlineList;
        }

        public void setAirlineList(List<AirlineListBean> AirlineList) {
            this.AirlineList = AirlineList;
        }

        public List<AirportListBean> getAirportList() {
            return AirportList;
        }

        public void setAirportList(List<AirportListBean> AirportList) {
            this.AirportList = AirportList;
        }

        /**
         * Code-to-name pair for airports mentioned in the reply. It is Serializable, like the
         * airline and flight entries.
         */
        public static class AirportListBean implements Serializable {
            /**
             * Both values are plain Strings with no format check. Duplicate entries are kept as
             * sent, and a code used by a flight but absent here simply has no matching entry.
             */
            @SerializedName("AirportCode")
            private String AirportCode;
            @SerializedName("AirportName")
            private String AirportName;

            public String getAirportCode() {
                return AirportCode;
            }

            public void setAirportCode(String AirportCode) {
                this.AirportCode = AirportCode;
            }

            public String getAirportName() {
                return AirportName;
            }

            public void setAirportName(String AirportName) {
                this.AirportName = AirportName;
            }
        }

        /**
         * Airline entry with one extra field, isChecked, kept alongside the parsed values. The
         * class does not tie the flag to any other list or entry.
         */
        public static class AirlineListBean implements Serializable {
            @SerializedName("AirlineName")
            private String AirlineName;
            @SerializedName("AirlineCode")
            private String AirlineCode;
            /**
             * The logo is kept as the String sent; this class neither loads nor checks it.
             */
            @SerializedName("AirlineLogo")
            private String AirlineLogo;
            private boolean isChecked;

            public boolean isChecked() {
                return isChecked;
            }

            /**
             * The only writer of the flag in this file. The parsed reply fields are not affected
             * by it.
             */
            public void setChecked(boolean checked) {
                isChecked = checked;
            }

            public String getAirlineCode() {
                return AirlineCode;
            }

            public void setAirlineCode(String AirlineCode) {
                this.AirlineCode = AirlineCode;
            }

            public String getAirlineName() {
                return AirlineName;
            }

            public String getAirlineLogo() {
                return AirlineLogo;
            }

            public void setAirlineLogo(String airlineLogo) {
                AirlineLogo = airlineLogo;
            }

            public void setAirlineName(String AirlineName) {
                this.AirlineName = AirlineName;
            }
        }

        /**
         * Every fare part is a String: most charges per passenger type (adult, child, infant),
         * plus whole-entry totals. A JSON number under these keys is read in as text, so any sum,
         * such as base fare plus tax, needs parsing first and a rule for null or non-numeric
         * values.
         */
        public static class FareDetailsBean implements Serializable {
            /**
             * Sequence text for this fare entry. The bean does not enforce uniqueness, so two
             * entries may share a value.
             */
            @SerializedName("SrNo")
            private String SrNo;
            @SerializedName("AdultBaseFare")
            private String AdultBaseFare;
            @SerializedName("ChildBaseFare")
            private String ChildBaseFare;
            @SerializedName("InfantBaseFare")
            private String InfantBaseFare;
            @SerializedName("AdultTax")
            private String AdultTax;
            @SerializedName("ChildTax")
            private String ChildTax;
            @SerializedName("InfantTax")
            private String InfantTax;
            @SerializedName("AdultFuelCharges")
            private String AdultFuelCharges;
            @SerializedName("ChildFuelCharges")
            private String ChildFuelCharges;
            @SerializedName("InfantFuelCharges")
            private String InfantFuelCharges;
            @SerializedName("AdultPassengerServiceFee")
            private String AdultPassengerServiceFee;
            @SerializedName("ChildPassengerServiceFee")
            private String ChildPassengerServiceFee;
            @SerializedName("InfantPassengerServiceFee")
            private String InfantPassengerServiceFee;
            @SerializedName("AdultTransactionFee")
            private String AdultTransactionFee;
            @SerializedName("ChildTransactionFee")
            private String ChildTransactionFee;
            @SerializedName("InfantTransactionFee")
            private String InfantTransactionFee;
            @SerializedName("AdultServiceCharges")
            private String AdultServiceCharges;
            @SerializedName("ChildServiceCharges")
            private String ChildServiceCharges;
            @SerializedName("InfantServiceCharges")
            private String InfantServiceCharges;
            @SerializedName("AdultAirportTax")
            private String AdultAirportTax;
            @SerializedName("ChildAirportTax")
            private String ChildAirportTax;
            @SerializedName("InfantAirportTax")
            private String InfantAirportTax;
            /**
             * The next twelve fields are grouped by passenger type rather than by fee. Gson
             * matches by key, so field order has no effect on parsing or on which getter returns
             * what.
             */
            @SerializedName("AdultAirportDevelopmentFee")
            private String AdultAirportDevelopmentFee;
            @SerializedName("AdultCuteFee")
            private String AdultCuteFee;
            @SerializedName("AdultConvenienceFee")
            private String AdultConvenienceFee;
            @SerializedName("AdultSkyCafeMeals")
            private String AdultSkyCafeMeals;
            @SerializedName("ChildAirportDevelopmentFee")
            private String ChildAirportDevelopmentFee;
            @SerializedName("ChildCuteFee")
            private String ChildCuteFee;
            @SerializedName("ChildConvenienceFee")
            private String ChildConvenienceFee;
            @SerializedName("ChildSkyCafeMeals")
            private String ChildSkyCafeMeals;
            @SerializedName("InfantAirportDevelopmentFee")
            private String InfantAirportDevelopmentFee;
            @SerializedName("InfantCuteFee")
            private String InfantCuteFee;
            @SerializedName("InfantConvenienceFee")
            private String InfantConvenienceFee;
            @SerializedName("InfantSkyCafeMeals")
            private String InfantSkyCafeMeals;
            /**
             * The whole-entry totals that follow are stored exactly as sent. Nothing here computes
             * them from, or checks them against, the per-passenger parts.
             */
            @SerializedName("TotalAmount")
            private String TotalAmount;
            @SerializedName("TotalFlightCommissionAmount")
            private String TotalFlightCommissionAmount;
            @SerializedName("TDSAmount")
            private String TDSAmount;
            @SerializedName("ServiceTax")
            private String ServiceTax;
            @SerializedName("ServiceCharge")
            private String ServiceCharge;
            /**
             * The flag is kept as text rather than a boolean: a JSON true or false arrives as the
             * text true or false, so callers must compare strings.
             */
            @SerializedName("IsFixedInventory")
            private String IsFixedInventory;
            /**
             * Three tax kinds per passenger type, nine fields in all, each kept separately with no
             * total derived here.
             */
            @SerializedName("AdultCGST")
            private String AdultCGST;
            @SerializedName("ChildCGST")
            private String ChildCGST;
            @SerializedName("InfantCGST")
            private String InfantCGST;
            @SerializedName("AdultSGST")
            private String AdultSGST;
            @SerializedName("ChildSGST")
            private String ChildSGST;
            @SerializedName("InfantSGST")
            private String InfantSGST;
            @SerializedName("AdultIGST")
            private String AdultIGST;
            @SerializedName("ChildIGST")
            private String ChildIGST;
            @SerializedName("InfantIGST")
            private String InfantIGST;
            /**
             * One baggage value per fare entry as sent, not split by passenger type.
             */
            @SerializedName("Baggage")
            private String Baggage;
            @SerializedName("ServiceTaxOnComm")
            private String ServiceTaxOnComm;
            /**
             * Stored as given, like the other totals. Nothing in this class derives it from
             * TotalAmount or the commission fields.
             */
            @SerializedName("NetAmount")
            private String NetAmount;

            public String getSrNo() {
                return SrNo;
            }

            public void setSrNo(String SrNo) {
                this.SrNo = SrNo;
            }

            /**
             * Accessors in this class read or replace one field each and never parse or validate.
             * They return null for any key the reply lacked.
             */
            public String getAdultBaseFare() {
                return AdultBaseFare;
            }

            /**
             * The parameter differs in case from the field, so the plain assignment reaches the
             * field without this. Keep that difference when renaming, or add this. to the
             * assignment.
             */
            public void setAdultBaseFare(String adultBaseFare) {
                AdultBaseFare = adultBaseFare;
            }

            public String getChildBaseFare() {
                return ChildBaseFare;
            }

            public void setChildBaseFare(String childBaseFare) {
                ChildBaseFare = childBaseFare;
            }

            public String getInfantBaseFare() {
                return InfantBaseFare;
            }

            public void setInfantBaseFare(String infantBaseFare) {
                InfantBaseFare = infantBaseFare;
            }

            public String getAdultTax() {
                return AdultTax;
            }

            public void setAdultTax(String adultTax) {
                AdultTax = adultTax;
            }

            public String getChildTax() {
                return ChildTax;
            }

            public void setChildTax(String childTax) {
                ChildTax = childTax;
            }

            public String getInfantTax() {
                return InfantTax;
            }

            public void setInfantTax(String infantTax) {
                InfantTax = infantTax;
            }

            public String getAdultFuelCharges() {
                return AdultFuelCharges;
            }

            public void setAdultFuelCharges(String adultFuelCharges) {
                AdultFuelCharges = adultFuelCharges;
            }

            public String getChildFuelCharges() {
                return ChildFuelCharges;
            }

            public void setChildFuelCharges(String childFuelCharges) {
                ChildFuelCharges = childFuelCharges;
            }

            public String getInfantFuelCharges() {
                return InfantFuelCharges;
            }

            public void setInfantFuelCharges(String infantFuelCharges) {
                InfantFuelCharges = infantFuelCharges;
            }

            public String getAdultPassengerServiceFee() {
                return AdultPassengerServiceFee;
            }

            public void setAdultPassengerServiceFee(String adultPassengerServiceFee) {
                AdultPassengerServiceFee = adultPassengerServiceFee;
            }

            public String getChildPassengerServiceFee() {
                return ChildPassengerServiceFee;
            }

            public void setChildPassengerServiceFee(String childPassengerServiceFee) {
                ChildPassengerServiceFee = childPassengerServiceFee;
            }

            public String getInfantPassengerServiceFee() {
                return InfantPassengerServiceFee;
            }

            public void setInfantPassengerServiceFee(String infantPassengerServiceFee) {
                InfantPassengerServiceFee = infantPassengerServiceFee;
            }

            public String getAdultTransactionFee() {
                return AdultTransactionFee;
            }

            public void setAdultTransactionFee(String adultTransactionFee) {
                AdultTransactionFee = adultTransactionFee;
            }

            public String getChildTransactionFee() {
                return ChildTransactionFee;
            }

            public void setChildTransactionFee(String childTransactionFee) {
                ChildTransactionFee = childTransactionFee;
            }

            public String getInfantTransactionFee() {
                return InfantTransactionFee;
            }

            public void setInfantTransactionFee(String infantTransactionFee) {
                InfantTransactionFee = infantTransactionFee;
            }

            public String getAdultServiceCharges() {
                return AdultServiceCharges;
            }

            public void setAdultServiceCharges(String adultServiceCharges) {
                AdultServiceCharges = adultServiceCharges;
            }

            public String getChildServiceCharges() {
                return ChildServiceCharges;
            }

            public void setChildServiceCharges(String childServiceCharges) {
                ChildServiceCharges = childServiceCharges;
            }

            public String getInfantServiceCharges() {
                return InfantServiceCharges;
            }

            public void setInfantServiceCharges(String infantServiceCharges) {
                InfantServiceCharges = infantServiceCharges;
            }

            public String getAdultAirportTax() {
                return AdultAirportTax;
            }

            public void setAdultAirportTax(String adultAirportTax) {
                AdultAirportTax = adultAirportTax;
            }

            public String getChildAirportTax() {
                return ChildAirportTax;
            }

            public void setChildAirportTax(String childAirportTax) {
                ChildAirportTax = childAirportTax;
            }

            public String getInfantAirportTax() {
                return InfantAirportTax;
            }

            public void setInfantAirportTax(String infantAirportTax) {
                InfantAirportTax = infantAirportTax;
            }

            public String getAdultAirportDevelopmentFee() {
                return AdultAirportDevelopmentFee;
            }

            public void setAdultAirportDevelopmentFee(String adultAirportDevelopmentFee) {
                AdultAirportDevelopmentFee = adultAirportDevelopmentFee;
            }

            public String getAdultCuteFee() {
                return AdultCuteFee;
            }

            public void setAdultCuteFee(String adultCuteFee) {
                AdultCuteFee = adultCuteFee;
            }

            public String getAdultConvenienceFee() {
                return AdultConvenienceFee;
            }

            public void setAdultConvenienceFee(String adultConvenienceFee) {
                AdultConvenienceFee = adultConvenienceFee;
            }

            public String getAdultSkyCafeMeals() {
                return AdultSkyCafeMeals;
            }

            public void setAdultSkyCafeMeals(String adultSkyCafeMeals) {
                AdultSkyCafeMeals = adultSkyCafeMeals;
            }

            public String getChildAirportDevelopmentFee() {
                return ChildAirportDevelopmentFee;
            }

            public void setChildAirportDevelopmentFee(String childAirportDevelopmentFee) {
                ChildAirportDevelopmentFee = childAirportDevelopmentFee;
            }

            public String getChildCuteFee() {
                return ChildCuteFee;
            }

            public void setChildCuteFee(String childCuteFee) {
                ChildCuteFee = childCuteFee;
            }

            public String getChildConvenienceFee() {
                return ChildConvenienceFee;
            }

            public void setChildConvenienceFee(String childConvenienceFee) {
                ChildConvenienceFee = childConvenienceFee;
            }

            public String getChildSkyCafeMeals() {
                return ChildSkyCafeMeals;
            }

            public void setChildSkyCafeMeals(String childSkyCafeMeals) {
                ChildSkyCafeMeals = childSkyCafeMeals;
            }

            public String getInfantAirportDevelopmentFee() {
                return InfantAirportDevelopmentFee;
            }

            public void setInfantAirportDevelopmentFee(String infantAirportDevelopmentFee) {
                InfantAirportDevelopmentFee = infantAirportDevelopmentFee;
            }

            public String getInfantCuteFee() {
                return InfantCuteFee;
            }

            public void setInfantCuteFee(String infantCuteFee) {
                InfantCuteFee = infantCuteFee;
            }

            public String getInfantConvenienceFee() {
                return InfantConvenienceFee;
            }

            public void setInfantConvenienceFee(String infantConvenienceFee) {
                InfantConvenienceFee = infantConvenienceFee;
            }

            public String getInfantSkyCafeMeals() {
                return InfantSkyCafeMeals;
            }

            public void setInfantSkyCafeMeals(String infantSkyCafeMeals) {
                InfantSkyCafeMeals = infantSkyCafeMeals;
            }

            public String getTotalAmount() {
                return TotalAmount;
            }

            public void setTotalAmount(String totalAmount) {
                TotalAmount = totalAmount;
            }

            public String getTotalFlightCommissionAmount() {
                return TotalFlightCommissionAmount;
            }

            public void setTotalFlightCommissionAmount(String totalFlightCommissionAmount) {
                TotalFlightCommissionAmount = totalFlightCommissionAmount;
            }

            public String getTDSAmount() {
                return TDSAmount;
            }

            /**
             * Here the parameter has the field's own name, so this. is required for the value to
             * be stored.
             */
            public void setTDSAmount(String TDSAmount) {
                this.TDSAmount = TDSAmount;
            }

            public String getServiceTax() {
                return ServiceTax;
            }

            public void setServiceTax(String serviceTax) {
                ServiceTax = serviceTax;
            }

            public String getServiceCharge() {
                return ServiceCharge;
            }

            public void setServiceCharge(String serviceCharge) {
                ServiceCharge = serviceCharge;
            }

            public String getIsFixedInventory() {
                return IsFixedInventory;
            }

            public void setIsFixedInventory(String isFixedInventory) {
                IsFixedInventory = isFixedInventory;
            }

            public String getAdultCGST() {
                return AdultCGST;
            }

            public void setAdultCGST(String adultCGST) {
                AdultCGST = adultCGST;
            }

            public String getChildCGST() {
                return ChildCGST;
            }

            public void setChildCGST(String childCGST) {
                ChildCGST = childCGST;
            }

            public String getInfantCGST() {
                return InfantCGST;
            }

            public void setInfantCGST(String infantCGST) {
                InfantCGST = infantCGST;
            }

            public String getAdultSGST() {
                return AdultSGST;
            }

            public void setAdultSGST(String adultSGST) {
                AdultSGST = adultSGST;
            }

            public String getChildSGST() {
                return ChildSGST;
            }

            public void setChildSGST(String childSGST) {
                ChildSGST = childSGST;
            }

            public String getInfantSGST() {
                return InfantSGST;
            }

            public void setInfantSGST(String infantSGST) {
                InfantSGST = infantSGST;
            }

            public String getAdultIGST() {
                return AdultIGST;
            }

            public void setAdultIGST(String adultIGST) {
                AdultIGST = adultIGST;
            }

            public String getChildIGST() {
                return ChildIGST;
            }

            public void setChildIGST(String childIGST) {
                ChildIGST = childIGST;
            }

            public String getInfantIGST() {
                return InfantIGST;
            }

            public void setInfantIGST(String infantIGST) {
                InfantIGST = infantIGST;
            }

            public String getBaggage() {
                return Baggage;
            }

            public void setBaggage(String baggage) {
                Baggage = baggage;
            }

            public String getServiceTaxOnComm() {
                return ServiceTaxOnComm;
            }

            public void setServiceTaxOnComm(String serviceTaxOnComm) {
                ServiceTaxOnComm = serviceTaxOnComm;
            }

            public String getNetAmount() {
                return NetAmount;
            }

            public void setNetAmount(String netAmount) {
                NetAmount = netAmount;
            }
        }

        /**
         * Per-flight data with a local isSelected flag. Codes, dates, times, amounts and seat
         * counts are all Strings, so sorting by departure or fare, or comparing seats, needs
         * parsing and a rule for null.
         */
        public static class FlightDetailsBean implements Serializable {
            @SerializedName("AirlineCode")
            private String AirlineCode;
            @SerializedName("FlightNo")
            private String FlightNo;
            @SerializedName("FromAirportCode")
            private String FromAirportCode;
            @SerializedName("ToAirportCode")
            private String ToAirportCode;
            /**
             * Departure and arrival each split date and time into separate strings. No format is
             * imposed here, so combining them into one moment depends on the format the reply
             * uses.
             */
            @SerializedName("DepDate")
            private String DepDate;
            @SerializedName("DepTime")
            private String DepTime;
            @SerializedName("ArrDate")
            private String ArrDate;
            @SerializedName("ArrTime")
            private String ArrTime;
            /**
             * FlightClass and MainClass come from separate keys, and this class does not relate
             * one to the other.
             */
            @SerializedName("FlightClass")
            private String FlightClass;
            @SerializedName("FlightTime")
            private String FlightTime;
            /**
             * Same key name as in FareDetailsBean, but filled from this flight entry's own JSON,
             * so the two values are independent.
             */
            @SerializedName("TotalAmount")
            private String TotalAmount;
            @SerializedName("TaxAmount")
            private String TaxAmount;
            @SerializedName("Stops")
            private String Stops;
            /**
             * Kept separate from AirlineCode; this class does not compare the two.
             */
            @SerializedName("ValCarrier")
            private String ValCarrier;
            @SerializedName("FromTerminal")
            private String FromTerminal;
            @SerializedName("ToTerminal")
            private String ToTerminal;
            @SerializedName("MainClass")
            private String MainClass;
            @SerializedName("FareBasis")
            private String FareBasis;
            @SerializedName("AgencyCharge")
            private String AgencyCharge;
            @SerializedName("FareType")
            private String FareType;
            /**
             * Seat count kept as text; nothing here checks it against a number of passengers.
             */
            @SerializedName("AvailSeats")
            private String AvailSeats;
            /**
             * Declared as Object, so Gson picks the Java type from the JSON value: an object
             * becomes a map, an array a list, a number a Double, text a String, and null stays
             * null. Callers must check the type before casting.
             */
            @SerializedName("FlightRemarks")
            private Object FlightRemarks;
            @SerializedName("TrackNo")
            private String TrackNo;
            /**
             * The hold fields are text, and HoldAllowed is not a boolean, so it is compared as a
             * string.
             */
            @SerializedName("HoldAllowed")
            private String HoldAllowed;
            @SerializedName("HoldCharges")
            private String HoldCharges;
            @SerializedName("HoldDuration")
            private String HoldDuration;
            @SerializedName("GroupIndex")
            private String GroupIndex;
            /**
             * Same JSON key as in FareDetailsBean, but a separate field in a separate class.
             */
            @SerializedName("SrNo")
            private String SrNo;
            /**
             * Set false at construction. With no annotation, Gson reads and writes it under the
             * key isSelected, and a reply containing that key overwrites the default.
             */
            private boolean isSelected = false;

            public String getSrNo() {
                return SrNo;
            }

            public void setSrNo(String SrNo) {
                this.SrNo = SrNo;
            }

            public boolean isSelected() {
                return isSelected;
            }

            public void setSelected(boolean selected) {
                isSelected = selected;
            }

            public String getAirlineCode() {
                return AirlineCode;
            }

            public void setAirlineCode(String AirlineCode) {
                this.AirlineCode = AirlineCode;
            }

            public String getFlightNo() {
                return FlightNo;
            }

            public void setFlightNo(String FlightNo) {
                this.FlightNo = FlightNo;
            }

            public String getFromAirportCode() {
                return FromAirportCode;
            }

            public void setFromAirportCode(String FromAirportCode) {
                this.FromAirportCode = FromAirportCode;
            }

            public String getToAirportCode() {
                return ToAirportCode;
            }

            public void setToAirportCode(String ToAirportCode) {
                this.ToAirportCode = ToAirportCode;
            }

            public String getDepDate() {
                return DepDate;
            }

            public void setDepDate(String DepDate) {
                this.DepDate = DepDate;
            }

            public String getDepTime() {
                return DepTime;
            }

            public void setDepTime(String DepTime) {
                this.DepTime = DepTime;
            }

            public String getArrDate() {
                return ArrDate;
            }

            public void setArrDate(String ArrDate) {
                this.ArrDate = ArrDate;
            }

            public String getArrTime() {
                return ArrTime;
            }

            public void setArrTime(String ArrTime) {
                this.ArrTime = ArrTime;
            }

            public String getFlightClass() {
                return FlightClass;
            }

            public void setFlightClass(String FlightClass) {
                this.FlightClass = FlightClass;
            }

            public String getFlightTime() {
                return FlightTime;
            }

            public void setFlightTime(String FlightTime) {
                this.FlightTime = FlightTime;
            }

            public String getTotalAmount() {
                return TotalAmount;
            }

            public void setTotalAmount(String TotalAmount) {
                this.TotalAmount = TotalAmount;
            }

            public String getTaxAmount() {
                return TaxAmount;
            }

            public void setTaxAmount(String TaxAmount) {
                this.TaxAmount = TaxAmount;
            }

            public String getStops() {
                return Stops;
            }

            public void setStops(String Stops) {
                this.Stops = Stops;
            }

            public String getValCarrier() {
                return ValCarrier;
            }

            public void setValCarrier(String ValCarrier) {
                this.ValCarrier = ValCarrier;
            }

            public String getFromTerminal() {
                return FromTerminal;
            }

            public void setFromTerminal(String FromTerminal) {
                this.FromTerminal = FromTerminal;
            }

            public String getToTerminal() {
                return ToTerminal;
            }

            public void setToTerminal(String ToTerminal) {
                this.ToTerminal = ToTerminal;
            }

            public String getMainClass() {
                return MainClass;
            }

            public void setMainClass(String MainClass) {
                this.MainClass = MainClass;
            }

            public String getFareBasis() {
                return FareBasis;
            }

            public void setFareBasis(String FareBasis) {
                this.FareBasis = FareBasis;
            }

            public String getAgencyCharge() {
                return AgencyCharge;
            }

            public void setAgencyCharge(String AgencyCharge) {
                this.AgencyCharge = AgencyCharge;
            }

            public String getFareType() {
                return FareType;
            }

            public void setFareType(String FareType) {
                this.FareType = FareType;
            }

            public String getAvailSeats() {
                return AvailSeats;
            }

            public void setAvailSeats(String AvailSeats) {
                this.AvailSeats = AvailSeats;
            }

            public Object getFlightRemarks() {
                return FlightRemarks;
            }

            /**
             * Accepts any object. Unlike the String fields, a value set here may not be
             * Serializable, and then Java serialization of this entry fails.
             */
            public void setFlightRemarks(Object FlightRemarks) {
                this.FlightRemarks = FlightRemarks;
            }

            public String getTrackNo() {
                return TrackNo;
            }

            public void setTrackNo(String TrackNo) {
                this.TrackNo = TrackNo;
            }

            public String getHoldAllowed() {
                return HoldAllowed;
            }

            public void setHoldAllowed(String HoldAllowed) {
                this.HoldAllowed = HoldAllowed;
            }

            public String getHoldCharges() {
                return HoldCharges;
            }

            public void setHoldCharges(String HoldCharges) {
                this.HoldCharges = HoldCharges;
            }

            public String getHoldDuration() {
                return HoldDuration;
            }

            public void setHoldDuration(String HoldDuration) {
                this.HoldDuration = HoldDuration;
            }

            public String getGroupIndex() {
                return GroupIndex;
            }

            public void setGroupIndex(String GroupIndex) {
                this.GroupIndex = GroupIndex;
            }
        }
    }
}
