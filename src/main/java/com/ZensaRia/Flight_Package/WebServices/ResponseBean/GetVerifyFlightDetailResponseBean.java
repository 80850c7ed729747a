/*
 * Models the JSON reply of a flight-verification call for Gson: a single wrapper key holding one
 * list of flight segments and one list of fare breakdowns. Gson creates each nested bean through
 * its implicit no-argument constructor and writes the private fields by reflection, matching each
 * @SerializedName key exactly and case-sensitively, so parsing does not use the setters. Every
 * leaf value is a String, so numbers and flags arrive as text, and all parsing, summing and
 * comparing is left to callers. Keys missing from the JSON leave their fields null.
 */
package com.ZensaRia.Flight_Package.WebServices.ResponseBean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Top-level holder; when the JSON lacks the VerifyFlightDetailResponse key, or it is null,
 * getVerifyFlightDetailResponse returns null, so a caller must test it before reaching into either
 * list. No equals or hashCode is defined, so two beans parsed from identical JSON are different
 * objects and compare unequal.
 */
public class GetVerifyFlightDetailResponseBean {

    /**
     * Gson ignores JSON keys that match no annotation, so a reply that spells this key
     * differently, for example with a lowercase first letter, parses without error and simply
     * leaves this field null.
     */
    @SerializedName("VerifyFlightDetailResponse")
    private VerifyFlightDetailResponseBean VerifyFlightDetailResponse;

    public VerifyFlightDetailResponseBean getVerifyFlightDetailResponse() {
        return VerifyFlightDetailResponse;
    }

    /**
     * Stores the given reference as is, null included; nothing here checks it, and Gson does not
     * call this method during parsing.
     */
    public void setVerifyFlightDetailResponse(VerifyFlightDetailResponseBean VerifyFlightDetailResponse) {
        this.VerifyFlightDetailResponse = VerifyFlightDetailResponse;
    }

    /**
     * Static nesting lets Gson instantiate this class without an enclosing
     * GetVerifyFlightDetailResponseBean instance; code outside must qualify the name with the
     * outer class.
     */
    public static class VerifyFlightDetailResponseBean {
        /**
         * An empty JSON array yields an empty list and an absent or null key yields null. A single
         * object where an array is expected makes Gson throw a JsonSyntaxException, so callers
         * should treat null and empty as separate cases.
         */
        @SerializedName("FlightDetails")
        private List<FlightDetailsBean> FlightDetails;
        /**
         * Filled independently of FlightDetails: nothing here makes the two lists the same length
         * or pairs an entry in one with the entry at the same index in the other.
         */
        @SerializedName("FareDetails")
        private List<FareDetailsBean> FareDetails;

        /**
         * Returns the live list, not a copy, so adding or removing entries through the result
         * changes what this bean holds.
         */
        public List<FlightDetailsBean> getFlightDetails() {
            return FlightDetails;
        }

        /**
         * Gson bypasses this setter when parsing. A bean built by hand without calling it keeps
         * FlightDetails null, and callers that iterate the list then hit a NullPointerException.
         */
        public void setFlightDetails(List<FlightDetailsBean> FlightDetails) {
            this.FlightDetails = FlightDetails;
        }

        public List<FareDetailsBean> getFareDetails() {
            return FareDetails;
        }

        /**
         * Replaces the whole list reference; the caller's list object itself is kept, so later
         * changes to it are also seen here.
         */
        public void setFareDetails(List<FareDetailsBean> FareDetails) {
            this.FareDetails = FareDetails;
        }

        /**
         * One element of FlightDetails. Every field is a String mapped one-to-one to a JSON key of
         * the same spelling, and the class has no behaviour beyond plain get and set.
         */
        public static class FlightDetailsBean {
            /**
             * Gson's string adapter reads a JSON number or boolean into its text form, so SrNo
             * sent as 1 or as "1" becomes "1" either way; a nested object here would make parsing
             * fail.
             */
            @SerializedName("SrNo")
            private String SrNo;
            @SerializedName("AirlineName")
            private String AirlineName;
            @SerializedName("AirlineCode")
            private String AirlineCode;
            /**
             * Kept apart from AirlineCode; code that shows a flight number together with its
             * airline must combine the two fields itself.
             */
            @SerializedName("FlightNo")
            private String FlightNo;
            /**
             * Airport codes and names are separate fields with no link checked between them, so a
             * reply may fill one and leave the other null.
             */
            @SerializedName("FromAirportCode")
            private String FromAirportCode;
            @SerializedName("ToAirportCode")
            private String ToAirportCode;
            @SerializedName("FromAirportName")
            private String FromAirportName;
            @SerializedName("ToAirportName")
            private String ToAirportName;
            /**
             * Departure and arrival dates and times stay as four separate unparsed strings.
             * Ordering legs needs both parts, because comparing DepTime values alone misplaces a
             * leg whose DepDate is later but whose time is earlier.
             */
            @SerializedName("DepDate")
            private String DepDate;
            @SerializedName("DepTime")
            private String DepTime;
            @SerializedName("ArrDate")
            private String ArrDate;
            @SerializedName("ArrTime")
            private String ArrTime;
            @SerializedName("FlightClass")
            private String FlightClass;
            /**
             * Kept as text in whatever format the reply uses; no duration is computed here from
             * the departure and arrival fields.
             */
            @SerializedName("FlightTime")
            private String FlightTime;
            /**
             * Not derived from FareDetails. It is whatever value the reply carried, so it can
             * disagree with a sum of the fare components, and callers comparing them must parse
             * both.
             */
            @SerializedName("TotalAmount")
            private String TotalAmount;
            @SerializedName("TaxAmount")
            private String TaxAmount;
            /**
             * Text, not a number: string ordering puts "10" before "9" because '1' sorts before
             * '9', so parse with Integer.parseInt before sorting or filtering by count.
             */
            @SerializedName("Stops")
            private String Stops;
            /**
             * ValCarrier and AirlineCode are separate keys, and nothing here requires them to
             * match.
             */
            @SerializedName("ValCarrier")
            private String ValCarrier;
            @SerializedName("FromTerminal")
            private String FromTerminal;
            /**
             * Terminal fields may be null or empty when the reply omits them; the bean supplies no
             * fallback text.
             */
            @SerializedName("ToTerminal")
            private String ToTerminal;
            @SerializedName("MainClass")
            private String MainClass;
            /**
             * Received text only; this class does not derive it from FlightClass or MainClass.
             */
            @SerializedName("FareBasis")
            private String FareBasis;
            /**
             * A per-segment charge kept as text, separate from the fare-level charges in
             * FareDetailsBean; neither bean adds one into the other.
             */
            @SerializedName("AgencyCharge")
            private String AgencyCharge;
            @SerializedName("FareType")
            private String FareType;
            /**
             * Also a numeric-looking string. A missing key leaves null, and Integer.parseInt(null)
             * throws NumberFormatException, so guard before parsing.
             */
            @SerializedName("AvailSeats")
            private String AvailSeats;
            @SerializedName("FlightRemarks")
            private String FlightRemarks;
            /**
             * Passed through untouched; this class neither generates nor validates it.
             */
            @SerializedName("TrackNo")
            private String TrackNo;
            /**
             * The flag fields from here to IsPICountryMandatory are plain strings, not booleans.
             * The class gives their text no meaning, so any test of them falls to the caller and
             * must match the exact spelling the reply sends.
             */
            @SerializedName("IsDOBMandatory")
            private String IsDOBMandatory;
            @SerializedName("IsPassportNoMandatory")
            private String IsPassportNoMandatory;
            @SerializedName("IsPassportExpDateMandatory")
            private String IsPassportExpDateMandatory;
            @SerializedName("IsNationalityMandatory")
            private String IsNationalityMandatory;
            @SerializedName("IsPICountryMandatory")
            private String IsPICountryMandatory;
            /**
             * HoldAllowed, HoldCharges and HoldDuration are three independent strings; nothing
             * stops HoldCharges being filled while HoldAllowed is null.
             */
            @SerializedName("HoldAllowed")
            private String HoldAllowed;
            /**
             * Numeric-looking text; parse it the same way as the fare amounts before doing any
             * arithmetic.
             */
            @SerializedName("HoldCharges")
            private String HoldCharges;
            /**
             * Stored in whatever unit or format the reply uses; no conversion to a time type
             * happens here.
             */
            @SerializedName("HoldDuration")
            private String HoldDuration;
            @SerializedName("GroupIndex")
            private String GroupIndex;
            @SerializedName("IsGSTMandatory")
            private String IsGSTMandatory;

            /**
             * The accessors below only read or write the matching field. They neither trim,
             * default nor convert, so a null or empty string from the reply reaches callers
             * unchanged.
             */
            public String getSrNo() {
                return SrNo;
            }

            public void setSrNo(String SrNo) {
                this.SrNo = SrNo;
            }

            public String getAirlineName() {
                return AirlineName;
            }

            public void setAirlineName(String AirlineName) {
                this.AirlineName = AirlineName;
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

            public String getFromAirportName() {
                return FromAirportName;
            }

            public void setFromAirportName(String FromAirportName) {
                this.FromAirportName = FromAirportName;
            }

            public String getToAirportName() {
                return ToAirportName;
            }

            public void setToAirportName(String ToAirportName) {
                this.ToAirportName = ToAirportName;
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

            /**
             * Returns the raw text. new BigDecimal("1234.50") keeps the value exact, whereas
             * double arithmetic can show binary rounding once amounts are added.
             */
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

            public String getFlightRemarks() {
                return FlightRemarks;
            }

            public void setFlightRemarks(String FlightRemarks) {
                this.FlightRemarks = FlightRemarks;
            }

            public String getTrackNo() {
                return TrackNo;
            }

            public void setTrackNo(String TrackNo) {
                this.TrackNo = TrackNo;
            }

            /**
             * Returns the flag text as received. A null result means the key was absent or null in
             * the reply, which is not the same as any false-like text.
             */
            public String getIsDOBMandatory() {
                return IsDOBMandatory;
            }

            public void setIsDOBMandatory(String IsDOBMandatory) {
                this.IsDOBMandatory = IsDOBMandatory;
            }

            public String getIsPassportNoMandatory() {
                return IsPassportNoMandatory;
            }

            public void setIsPassportNoMandatory(String IsPassportNoMandatory) {
                this.IsPassportNoMandatory = IsPassportNoMandatory;
            }

            public String getIsPassportExpDateMandatory() {
                return IsPassportExpDateMandatory;
            }

            public void setIsPassportExpDateMandatory(String IsPassportExpDateMandatory) {
                this.IsPassportExpDateMandatory = IsPassportExpDateMandatory;
            }

            public String getIsNationalityMandatory() {
                return IsNationalityMandatory;
            }

            public void setIsNationalityMandatory(String IsNationalityMandatory) {
                this.IsNationalityMandatory = IsNationalityMandatory;
            }

            public String getIsPICountryMandatory() {
                return IsPICountryMandatory;
            }

            public void setIsPICountryMandatory(String IsPICountryMandatory) {
                this.IsPICountryMandatory = IsPICountryMandatory;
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

            public String getIsGSTMandatory() {
                return IsGSTMandatory;
            }

            /**
             * When Gson serializes this bean, it skips null fields by default, so a null set here
             * drops the key from the output JSON unless serializeNulls is enabled.
             */
            public void setIsGSTMandatory(String IsGSTMandatory) {
                this.IsGSTMandatory = IsGSTMandatory;
            }
        }

        /**
         * One element of FareDetails. Its fields come in Adult, Child and Infant variants of each
         * charge plus a set of totals, all unparsed strings that this class never adds up.
         */
        public static class FareDetailsBean {
            /**
             * SrNo also appears in FlightDetailsBean, but no code here pairs a fare with a segment
             * by it; any such matching is left to callers.
             */
            @SerializedName("SrNo")
            private String SrNo;
            /**
             * TotalAmount and NetAmount further down are taken from the reply, not computed from
             * these amounts, so a check that they add up must parse each string first.
             */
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
            /**
             * Joining these with + concatenates text: AdultBaseFare "3000" + AdultTax "450" gives
             * "3000450". Convert each with new BigDecimal and use add, which yields 3450.
             */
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
            /**
             * Each of these fee strings can be absent independently, so a total built from them
             * must decide, field by field, whether null counts as zero or as an error.
             */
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
            /**
             * An absent key leaves null, and new BigDecimal(null) throws NullPointerException,
             * while an empty string throws NumberFormatException, so both cases need handling
             * before summing.
             */
            @SerializedName("AdultAirportTax")
            private String AdultAirportTax;
            @SerializedName("ChildAirportTax")
            private String ChildAirportTax;
            @SerializedName("InfantAirportTax")
            private String InfantAirportTax;
            /**
             * From here the Adult, Child and Infant groups are declared in blocks of four charges
             * rather than interleaved. Gson matches by key, so declaration order affects only the
             * key order Gson writes when serializing.
             */
            @SerializedName("AdultAirportDevelopmentFee")
            private String AdultAirportDevelopmentFee;
            @SerializedName("AdultCuteFee")
            private String AdultCuteFee;
            @SerializedName("AdultConvenienceFee")
            private String AdultConvenienceFee;
            /**
             * The key is read exactly as spelled. Matching goes by the annotation string, so
             * editing that string without a matching change in the reply leaves this field null.
             */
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
             * Shares its key with FlightDetailsBean.TotalAmount without conflict, because Gson
             * checks for duplicate keys per class; the two values are unrelated as far as this
             * code goes.
             */
            @SerializedName("TotalAmount")
            private String TotalAmount;
            @SerializedName("TotalFlightCommissionAmount")
            private String TotalFlightCommissionAmount;
            /**
             * Received as text and not derived from TotalAmount or any other field here.
             */
            @SerializedName("TDSAmount")
            private String TDSAmount;
            /**
             * ServiceTax and ServiceCharge are distinct keys despite their similar names; mixing
             * up their annotations would silently swap the two values.
             */
            @SerializedName("ServiceTax")
            private String ServiceTax;
            @SerializedName("ServiceCharge")
            private String ServiceCharge;
            /**
             * A flag kept as text, like the ones in FlightDetailsBean; its content is not
             * interpreted here.
             */
            @SerializedName("IsFixedInventory")
            private String IsFixedInventory;
            /**
             * The CGST, SGST and IGST strings are stored side by side for each passenger type.
             * Which of them are filled depends only on the reply, and none is defaulted to zero.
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
             * Free text as received; no unit or quantity is parsed out of it.
             */
            @SerializedName("Baggage")
            private String Baggage;
            /**
             * Kept apart from ServiceTax; nothing here relates the two values.
             */
            @SerializedName("ServiceTaxOnComm")
            private String ServiceTaxOnComm;
            /**
             * Text only. This class attaches no meaning to particular Status values, so callers
             * compare against exact strings and should handle null.
             */
            @SerializedName("Status")
            private String Status;
            /**
             * Last fare key. Like TotalAmount it comes straight from the reply, so NetAmount and
             * TotalAmount are never recomputed or cross-checked here.
             */
            @SerializedName("NetAmount")
            private String NetAmount;

            /**
             * The fare accessors follow the same pass-through pattern as the segment bean: the raw
             * string goes in, and the same reference comes out.
             */
            public String getSrNo() {
                return SrNo;
            }

            public void setSrNo(String SrNo) {
                this.SrNo = SrNo;
            }

            public String getAdultBaseFare() {
                return AdultBaseFare;
            }

            public void setAdultBaseFare(String AdultBaseFare) {
                this.AdultBaseFare = AdultBaseFare;
            }

            public String getChildBaseFare() {
                return ChildBaseFare;
            }

            public void setChildBaseFare(String ChildBaseFare) {
                this.ChildBaseFare = ChildBaseFare;
            }

            public String getInfantBaseFare() {
                return InfantBaseFare;
            }

            public void setInfantBaseFare(String InfantBaseFare) {
                this.InfantBaseFare = InfantBaseFare;
            }

            public String getAdultTax() {
                return AdultTax;
            }

            public void setAdultTax(String AdultTax) {
                this.AdultTax = AdultTax;
            }

            public String getChildTax() {
                return ChildTax;
            }

            public void setChildTax(String ChildTax) {
                this.ChildTax = ChildTax;
            }

            public String getInfantTax() {
                return InfantTax;
            }

            public void setInfantTax(String InfantTax) {
                this.InfantTax = InfantTax;
            }

            public String getAdultFuelCharges() {
                return AdultFuelCharges;
            }

            public void setAdultFuelCharges(String AdultFuelCharges) {
                this.AdultFuelCharges = AdultFuelCharges;
            }

            public String getChildFuelCharges() {
                return ChildFuelCharges;
            }

            public void setChildFuelCharges(String ChildFuelCharges) {
                this.ChildFuelCharges = ChildFuelCharges;
            }

            public String getInfantFuelCharges() {
                return InfantFuelCharges;
            }

            public void setInfantFuelCharges(String InfantFuelCharges) {
                this.InfantFuelCharges = InfantFuelCharges;
            }

            public String getAdultPassengerServiceFee() {
                return AdultPassengerServiceFee;
            }

            public void setAdultPassengerServiceFee(String AdultPassengerServiceFee) {
                this.AdultPassengerServiceFee = AdultPassengerServiceFee;
            }

            public String getChildPassengerServiceFee() {
                return ChildPassengerServiceFee;
            }

            public void setChildPassengerServiceFee(String ChildPassengerServiceFee) {
                this.ChildPassengerServiceFee = ChildPassengerServiceFee;
            }

            public String getInfantPassengerServiceFee() {
                return InfantPassengerServiceFee;
            }

            public void setInfantPassengerServiceFee(String InfantPassengerServiceFee) {
                this.InfantPassengerServiceFee = InfantPassengerServiceFee;
            }

            public String getAdultTransactionFee() {
                return AdultTransactionFee;
            }

            public void setAdultTransactionFee(String AdultTransactionFee) {
                this.AdultTransactionFee = AdultTransactionFee;
            }

            public String getChildTransactionFee() {
                return ChildTransactionFee;
            }

            public void setChildTransactionFee(String ChildTransactionFee) {
                this.ChildTransactionFee = ChildTransactionFee;
            }

            public String getInfantTransactionFee() {
                return InfantTransactionFee;
            }

            public void setInfantTransactionFee(String InfantTransactionFee) {
                this.InfantTransactionFee = InfantTransactionFee;
            }

            public String getAdultServiceCharges() {
                return AdultServiceCharges;
            }

            public void setAdultServiceCharges(String AdultServiceCharges) {
                this.AdultServiceCharges = AdultServiceCharges;
            }

            public String getChildServiceCharges() {
                return ChildServiceCharges;
            }

            public void setChildServiceCharges(String ChildServiceCharges) {
                this.ChildServiceCharges = ChildServiceCharges;
            }

            public String getInfantServiceCharges() {
                return InfantServiceCharges;
            }

            public void setInfantServiceCharges(String InfantServiceCharges) {
                this.InfantServiceCharges = InfantServiceCharges;
            }

            public String getAdultAirportTax() {
                return AdultAirportTax;
            }

            public void setAdultAirportTax(String AdultAirportTax) {
                this.AdultAirportTax = AdultAirportTax;
            }

            public String getChildAirportTax() {
                return ChildAirportTax;
            }

            public void setChildAirportTax(String ChildAirportTax) {
                this.ChildAirportTax = ChildAirportTax;
            }

            public String getInfantAirportTax() {
                return InfantAirportTax;
            }

            public void setInfantAirportTax(String InfantAirportTax) {
                this.InfantAirportTax = InfantAirportTax;
            }

            public String getAdultAirportDevelopmentFee() {
                return AdultAirportDevelopmentFee;
            }

            public void setAdultAirportDevelopmentFee(String AdultAirportDevelopmentFee) {
                this.AdultAirportDevelopmentFee = AdultAirportDevelopmentFee;
            }

            public String getAdultCuteFee() {
                return AdultCuteFee;
            }

            public void setAdultCuteFee(String AdultCuteFee) {
                this.AdultCuteFee = AdultCuteFee;
            }

            public String getAdultConvenienceFee() {
                return AdultConvenienceFee;
            }

            public void setAdultConvenienceFee(String AdultConvenienceFee) {
                this.AdultConvenienceFee = AdultConvenienceFee;
            }

            public String getAdultSkyCafeMeals() {
                return AdultSkyCafeMeals;
            }

            public void setAdultSkyCafeMeals(String AdultSkyCafeMeals) {
                this.AdultSkyCafeMeals = AdultSkyCafeMeals;
            }

            public String getChildAirportDevelopmentFee() {
                return ChildAirportDevelopmentFee;
            }

            public void setChildAirportDevelopmentFee(String ChildAirportDevelopmentFee) {
                this.ChildAirportDevelopmentFee = ChildAirportDevelopmentFee;
            }

            public String getChildCuteFee() {
                return ChildCuteFee;
            }

            public void setChildCuteFee(String ChildCuteFee) {
                this.ChildCuteFee = ChildCuteFee;
            }

            public String getChildConvenienceFee() {
                return ChildConvenienceFee;
            }

            public void setChildConvenienceFee(String ChildConvenienceFee) {
                this.ChildConvenienceFee = ChildConvenienceFee;
            }

            public String getChildSkyCafeMeals() {
                return ChildSkyCafeMeals;
            }

            public void setChildSkyCafeMeals(String ChildSkyCafeMeals) {
                this.ChildSkyCafeMeals = ChildSkyCafeMeals;
            }

            public String getInfantAirportDevelopmentFee() {
                return InfantAirportDevelopmentFee;
            }

            public void setInfantAirportDevelopmentFee(String InfantAirportDevelopmentFee) {
                this.InfantAirportDevelopmentFee = InfantAirportDevelopmentFee;
            }

            public String getInfantCuteFee() {
                return InfantCuteFee;
            }

            public void setInfantCuteFee(String InfantCuteFee) {
                this.InfantCuteFee = InfantCuteFee;
            }

            public String getInfantConvenienceFee() {
                return InfantConvenienceFee;
            }

            public void setInfantConvenienceFee(String InfantConvenienceFee) {
                this.InfantConvenienceFee = InfantConvenienceFee;
            }

            public String getInfantSkyCafeMeals() {
                return InfantSkyCafeMeals;
            }

            public void setInfantSkyCafeMeals(String InfantSkyCafeMeals) {
                this.InfantSkyCafeMeals = InfantSkyCafeMeals;
            }

            /**
             * Returns the received total. Comparing two totals as strings is unreliable: "4520"
             * and "4520.00" differ as text, while new BigDecimal(a).compareTo(new BigDecimal(b))
             * gives 0.
             */
            public String getTotalAmount() {
                return TotalAmount;
            }

            public void setTotalAmount(String TotalAmount) {
                this.TotalAmount = TotalAmount;
            }

            public String getTotalFlightCommissionAmount() {
                return TotalFlightCommissionAmount;
            }

            public void setTotalFlightCommissionAmount(String TotalFlightCommissionAmount) {
                this.TotalFlightCommissionAmount = TotalFlightCommissionAmount;
            }

            public String getTDSAmount() {
                return TDSAmount;
            }

            public void setTDSAmount(String TDSAmount) {
                this.TDSAmount = TDSAmount;
            }

            public String getServiceTax() {
                return ServiceTax;
            }

            public void setServiceTax(String ServiceTax) {
                this.ServiceTax = ServiceTax;
            }

            public String getServiceCharge() {
                return ServiceCharge;
            }

            public void setServiceCharge(String ServiceCharge) {
                this.ServiceCharge = ServiceCharge;
            }

            public String getIsFixedInventory() {
                return IsFixedInventory;
            }

            public void setIsFixedInventory(String IsFixedInventory) {
                this.IsFixedInventory = IsFixedInventory;
            }

            /**
             * Returns the stored text unchanged; no rounding or scaling is applied to tax amounts.
             */
            public String getAdultCGST() {
                return AdultCGST;
            }

            public void setAdultCGST(String AdultCGST) {
                this.AdultCGST = AdultCGST;
            }

            public String getChildCGST() {
                return ChildCGST;
            }

            public void setChildCGST(String ChildCGST) {
                this.ChildCGST = ChildCGST;
            }

            public String getInfantCGST() {
                return InfantCGST;
            }

            public void setInfantCGST(String InfantCGST) {
                this.InfantCGST = InfantCGST;
            }

            public String getAdultSGST() {
                return AdultSGST;
            }

            public void setAdultSGST(String AdultSGST) {
                this.AdultSGST = AdultSGST;
            }

            public String getChildSGST() {
                return ChildSGST;
            }

            public void setChildSGST(String ChildSGST) {
                this.ChildSGST = ChildSGST;
            }

            public String getInfantSGST() {
                return InfantSGST;
            }

            public void setInfantSGST(String InfantSGST) {
                this.InfantSGST = InfantSGST;
            }

            public String getAdultIGST() {
                return AdultIGST;
            }

            public void setAdultIGST(String AdultIGST) {
                this.AdultIGST = AdultIGST;
            }

            public String getChildIGST() {
                return ChildIGST;
            }

            public void setChildIGST(String ChildIGST) {
                this.ChildIGST = ChildIGST;
            }

            public String getInfantIGST() {
                return InfantIGST;
            }

            public void setInfantIGST(String InfantIGST) {
                this.InfantIGST = InfantIGST;
            }

            /**
             * Returns the text exactly as read, including any surrounding spaces the reply sends.
             */
            public String getBaggage() {
                return Baggage;
            }

            public void setBaggage(String Baggage) {
                this.Baggage = Baggage;
            }

            public String getServiceTaxOnComm() {
                return ServiceTaxOnComm;
            }

            public void setServiceTaxOnComm(String ServiceTaxOnComm) {
                this.ServiceTaxOnComm = ServiceTaxOnComm;
            }

            public String getStatus() {
                return Status;
            }

            public void setStatus(String Status) {
                this.Status = Status;
            }

            /**
             * Returns null rather than "0" when the key was missing, so format or parse this value
             * only after a null check.
             */
            public String getNetAmount() {
                return NetAmount;
            }

            /**
             * Storing a computed value here changes only this object; nothing else in the bean is
             * updated to stay consistent with it.
             */
            public void setNetAmount(String NetAmount) {
                this.NetAmount = NetAmount;
            }
        }
    }
}
