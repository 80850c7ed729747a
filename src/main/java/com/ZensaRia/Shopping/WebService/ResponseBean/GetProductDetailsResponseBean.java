/*
 * Holds the parsed reply of a product-details request. Gson reads the status, statuscode and data
 * keys into the outer object, and each DataBean in data carries one product's catalogue text,
 * prices and charges, stock and state flags, tax figures, category names and seller details. Every
 * annotated field is filled by reflection from the exact, case-sensitive JSON key in its
 * @SerializedName, so a key string can only be changed to match a change on the server side.
 * Values are stored as received, with no derived or cross-checked fields. Quantity alone carries
 * no annotation and can be set through its setter.
 */
package com.ZensaRia.Shopping.WebService.ResponseBean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetProductDetailsResponseBean {

    /**
     * data is null, not empty, when the reply lacks the key or sends null; callers must check
     * before iterating.
     */
    @SerializedName("data")
    private List<DataBean> data;
    @SerializedName("status")
    private String status;
    /**
     * statuscode is text, so a numeric JSON code arrives as its string form, e.g. 200 becomes
     * "200".
     */
    @SerializedName("statuscode")
    private String statuscode;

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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One product record. Gson uses the implicit no-arg constructor and writes the private fields
     * directly, so the setters are needed only by code that builds or edits a record itself.
     */
    public static class DataBean {
        /**
         * Int fields such as ProductID default to 0 when the key is absent or null, which cannot
         * be told apart from a real 0. A whole value like 7.0 parses, while 7.5 makes Gson throw
         * and the whole reply fails.
         */
        @SerializedName("ProductID")
        private int ProductID;
        @SerializedName("ProductTitle")
        private String ProductTitle;
        @SerializedName("MsrNo")
        private int MsrNo;
        /**
         * For Object fields Gson picks the Java type from the JSON value: null stays null, a
         * string becomes String, a number becomes Double, an array an ArrayList and an object a
         * map. Readers must test the type before casting.
         */
        @SerializedName("SimilarProductID")
        private Object SimilarProductID;
        /**
         * ImageURL and Image1 to Image3 are plain strings; nothing here checks that they form a
         * valid address.
         */
        @SerializedName("ImageURL")
        private String ImageURL;
        @SerializedName("Description")
        private String Description;
        /**
         * Price and Discount are ints, while AfterDiscount is a double. AfterDiscount is never
         * computed from the other two here: Price 500 with Discount 10 yields whatever
         * AfterDiscount the server sent, even 0 if the key was missing.
         */
        @SerializedName("Price")
        private int Price;
        @SerializedName("Discount")
        private int Discount;
        @SerializedName("AfterDiscount")
        private double AfterDiscount;
        /**
         * Stock and IsStock arrive as separate keys and nothing keeps them consistent, so Stock 0
         * with IsStock true is stored as is.
         */
        @SerializedName("Stock")
        private int Stock;
        /**
         * AddDate and LastUpdate keep the server's raw text, with no date parsing or time-zone
         * handling.
         */
        @SerializedName("AddDate")
        private String AddDate;
        @SerializedName("LastUpdate")
        private String LastUpdate;
        /**
         * Boolean fields stay false when the key is missing or null. Gson accepts a JSON
         * true/false or the strings "true"/"false", but a numeric 1 or 0 here fails the parse.
         */
        @SerializedName("IsFeatured")
        private boolean IsFeatured;
        @SerializedName("Hits")
        private int Hits;
        @SerializedName("CategoryID")
        private int CategoryID;
        @SerializedName("SubCategoryID")
        private int SubCategoryID;
        /**
         * Weight is a String, so a numeric JSON value arrives as its text, e.g. 250 becomes "250",
         * and any arithmetic needs parsing first.
         */
        @SerializedName("Weight")
        private String Weight;
        @SerializedName("MetaTitle")
        private String MetaTitle;
        @SerializedName("MetaKeyword")
        private String MetaKeyword;
        @SerializedName("MetaDescription")
        private String MetaDescription;
        @SerializedName("IsStock")
        private boolean IsStock;
        @SerializedName("IsOnSale")
        private boolean IsOnSale;
        /**
         * OnSaleDiscount is stored apart from Discount and IsOnSale; no rule here applies it only
         * when IsOnSale is true.
         */
        @SerializedName("OnSaleDiscount")
        private int OnSaleDiscount;
        @SerializedName("Image1")
        private String Image1;
        @SerializedName("Image2")
        private String Image2;
        @SerializedName("Image3")
        private String Image3;
        @SerializedName("IsLatest")
        private boolean IsLatest;
        /**
         * BV, PV and AV are plain ints read under the same whole-number rule as the other int
         * fields.
         */
        @SerializedName("BV")
        private int BV;
        @SerializedName("PV")
        private int PV;
        @SerializedName("AV")
        private int AV;
        @SerializedName("Color")
        private String Color;
        /**
         * ShippingCharge is one of two shipping keys, the other being ShippingPrice; each is read
         * independently and never reconciled.
         */
        @SerializedName("ShippingCharge")
        private int ShippingCharge;
        @SerializedName("COD")
        private boolean COD;
        @SerializedName("ReturnPolicy")
        private String ReturnPolicy;
        @SerializedName("ForMHCUser")
        private boolean ForMHCUser;
        /**
         * The key strings CoupanCode and CoupanValue must match the server's spelling exactly, or
         * the fields silently stay null and 0.
         */
        @SerializedName("CoupanCode")
        private String CoupanCode;
        @SerializedName("CoupanValue")
        private int CoupanValue;
        @SerializedName("Size")
        private String Size;
        /**
         * PackingCharge, LogisticCharge, PaymentGatewayCharge, AdditionalCharge and othercharge
         * are ints. The lowercase key "othercharge" is matched case-sensitively, so "OtherCharge"
         * from the server would leave 0.
         */
        @SerializedName("PackingCharge")
        private int PackingCharge;
        @SerializedName("LogisticCharge")
        private int LogisticCharge;
        @SerializedName("PaymentGatewayCharge")
        private int PaymentGatewayCharge;
        @SerializedName("AdditionalCharge")
        private int AdditionalCharge;
        @SerializedName("othercharge")
        private int othercharge;
        @SerializedName("IsDefault")
        private boolean IsDefault;
        /**
         * TotalPrice is stored as sent, not summed here: Price 500 plus ShippingCharge 40 does not
         * produce 540 unless the server put 540 in TotalPrice.
         */
        @SerializedName("TotalPrice")
        private double TotalPrice;
        /**
         * ProductColor and ProductSize are separate keys from Color and Size; both pairs are kept
         * without any preference between them.
         */
        @SerializedName("ProductColor")
        private String ProductColor;
        @SerializedName("ProductSize")
        private String ProductSize;
        /**
         * offerid uses a lowercase key, unlike most of its neighbours.
         */
        @SerializedName("offerid")
        private String offerid;
        @SerializedName("DiscountType")
        private Object DiscountType;
        @SerializedName("DiscountUnit")
        private Object DiscountUnit;
        @SerializedName("SellerProductID")
        private Object SellerProductID;
        /**
         * EstimatedDays is text, while PolicyReturnDay below is an int, so only the latter can be
         * used as a number without parsing.
         */
        @SerializedName("EstimatedDays")
        private String EstimatedDays;
        @SerializedName("PacketSystem")
        private int PacketSystem;
        @SerializedName("ModalNo")
        private String ModalNo;
        @SerializedName("CollectionID")
        private Object CollectionID;
        /**
         * IsActive, IsDelete, IsApproved and IsUpdate are independent flags; nothing here combines
         * them into a single visibility rule.
         */
        @SerializedName("IsActive")
        private boolean IsActive;
        @SerializedName("IsDelete")
        private boolean IsDelete;
        @SerializedName("IsApproved")
        private boolean IsApproved;
        @SerializedName("IsUpdate")
        private boolean IsUpdate;
        @SerializedName("ProductSizeAmount")
        private Object ProductSizeAmount;
        @SerializedName("LimitProduct")
        private Object LimitProduct;
        /**
         * The key "SubtoSubCategoryId" differs in letter case from "SubToSubCategoryName" further
         * down. Each must stay exactly as written to keep matching.
         */
        @SerializedName("SubtoSubCategoryId")
        private int SubtoSubCategoryId;
        @SerializedName("PolicyReturnDay")
        private int PolicyReturnDay;
        @SerializedName("BlockPID")
        private boolean BlockPID;
        /**
         * Tax rates and amounts are ints, so a fractional amount such as 22.5 in CGSTAmt, SGSTAmt
         * or IGSTAmt makes Gson's int reading throw and fails the whole reply.
         */
        @SerializedName("CGSTRate")
        private int CGSTRate;
        @SerializedName("CGSTAmt")
        private int CGSTAmt;
        @SerializedName("SGSTRate")
        private int SGSTRate;
        @SerializedName("SGSTAmt")
        private int SGSTAmt;
        @SerializedName("IGSTRate")
        private int IGSTRate;
        @SerializedName("IGSTAmt")
        private int IGSTAmt;
        @SerializedName("Highlight")
        private String Highlight;
        @SerializedName("CategoryName")
        private String CategoryName;
        @SerializedName("SubCategoryName")
        private String SubCategoryName;
        @SerializedName("SubToSubCategoryName")
        private String SubToSubCategoryName;
        /**
         * The seller fields are free text copied from the reply, with no structure imposed on the
         * address.
         */
        @SerializedName("SellerName")
        private String SellerName;
        @SerializedName("MemberId")
        private String MemberId;
        @SerializedName("SellerCity")
        private String SellerCity;
        @SerializedName("SellerState")
        private String SellerState;
        @SerializedName("SellerAddress")
        private String SellerAddress;
        @SerializedName("ShippingPrice")
        private int ShippingPrice;
        /**
         * Status is an int inside the record, whereas the outer status is a String. The keys
         * differ only in case, and because Gson matches case-sensitively the two never collide.
         */
        @SerializedName("Status")
        private int Status;

        private int Quantity;

        public int getProductID() {
            return ProductID;
        }

        public void setProductID(int ProductID) {
            this.ProductID = ProductID;
        }

        public String getProductTitle() {
            return ProductTitle;
        }

        public void setProductTitle(String ProductTitle) {
            this.ProductTitle = ProductTitle;
        }

        public int getMsrNo() {
            return MsrNo;
        }

        public void setMsrNo(int MsrNo) {
            this.MsrNo = MsrNo;
        }

        /**
         * Returns whatever type Gson chose for the JSON value, so a caller expecting a number must
         * handle Double, not Integer.
         */
        public Object getSimilarProductID() {
            return SimilarProductID;
        }

        public void setSimilarProductID(Object SimilarProductID) {
            this.SimilarProductID = SimilarProductID;
        }

        public String getImageURL() {
            return ImageURL;
        }

        public void setImageURL(String ImageURL) {
            this.ImageURL = ImageURL;
        }

        public String getDescription() {
            return Description;
        }

        public void setDescription(String Description) {
            this.Description = Description;
        }

        public int getPrice() {
            return Price;
        }

        public void setPrice(int Price) {
            this.Price = Price;
        }

        public int getDiscount() {
            return Discount;
        }

        public void setDiscount(int Discount) {
            this.Discount = Discount;
        }

        /**
         * Returns the stored value only, not Price minus Discount.
         */
        public double getAfterDiscount() {
            return AfterDiscount;
        }

        public void setAfterDiscount(double AfterDiscount) {
            this.AfterDiscount = AfterDiscount;
        }

        public int getStock() {
            return Stock;
        }

        public void setStock(int Stock) {
            this.Stock = Stock;
        }

        public String getAddDate() {
            return AddDate;
        }

        public void setAddDate(String AddDate) {
            this.AddDate = AddDate;
        }

        public String getLastUpdate() {
            return LastUpdate;
        }

        public void setLastUpdate(String LastUpdate) {
            this.LastUpdate = LastUpdate;
        }

        /**
         * A false result may mean the flag was false or that the key was absent; the record keeps
         * no way to tell these apart.
         */
        public boolean isIsFeatured() {
            return IsFeatured;
        }

        public void setIsFeatured(boolean IsFeatured) {
            this.IsFeatured = IsFeatured;
        }

        public int getHits() {
            return Hits;
        }

        public void setHits(int Hits) {
            this.Hits = Hits;
        }

        public int getCategoryID() {
            return CategoryID;
        }

        public void setCategoryID(int CategoryID) {
            this.CategoryID = CategoryID;
        }

        public int getSubCategoryID() {
            return SubCategoryID;
        }

        public void setSubCategoryID(int SubCategoryID) {
            this.SubCategoryID = SubCategoryID;
        }

        public String getWeight() {
            return Weight;
        }

        public void setWeight(String Weight) {
            this.Weight = Weight;
        }

        public String getMetaTitle() {
            return MetaTitle;
        }

        public void setMetaTitle(String MetaTitle) {
            this.MetaTitle = MetaTitle;
        }

        public String getMetaKeyword() {
            return MetaKeyword;
        }

        public void setMetaKeyword(String MetaKeyword) {
            this.MetaKeyword = MetaKeyword;
        }

        public String getMetaDescription() {
            return MetaDescription;
        }

        public void setMetaDescription(String MetaDescription) {
            this.MetaDescription = MetaDescription;
        }

        public boolean isIsStock() {
            return IsStock;
        }

        public void setIsStock(boolean IsStock) {
            this.IsStock = IsStock;
        }

        public boolean isIsOnSale() {
            return IsOnSale;
        }

        public void setIsOnSale(boolean IsOnSale) {
            this.IsOnSale = IsOnSale;
        }

        public int getOnSaleDiscount() {
            return OnSaleDiscount;
        }

        public void setOnSaleDiscount(int OnSaleDiscount) {
            this.OnSaleDiscount = OnSaleDiscount;
        }

        public String getImage1() {
            return Image1;
        }

        public void setImage1(String Image1) {
            this.Image1 = Image1;
        }

        public String getImage2() {
            return Image2;
        }

        public void setImage2(String Image2) {
            this.Image2 = Image2;
        }

        public String getImage3() {
            return Image3;
        }

        public void setImage3(String Image3) {
            this.Image3 = Image3;
        }

        public boolean isIsLatest() {
            return IsLatest;
        }

        public void setIsLatest(boolean IsLatest) {
            this.IsLatest = IsLatest;
        }

        public int getBV() {
            return BV;
        }

        public void setBV(int BV) {
            this.BV = BV;
        }

        public int getPV() {
            return PV;
        }

        /**
         * Returns 0 until setQuantity is called, unless the parsed JSON supplied a value.
         */
        public int getQuantity() {
            return Quantity;
        }

        /**
         * No bounds check is made: zero, negative or very large counts are stored unchanged.
         */
        public void setQuantity(int quantity) {
            Quantity = quantity;
        }

        public void setPV(int PV) {
            this.PV = PV;
        }

        public int getAV() {
            return AV;
        }

        public void setAV(int AV) {
            this.AV = AV;
        }

        public String getColor() {
            return Color;
        }

        public void setColor(String Color) {
            this.Color = Color;
        }

        public int getShippingCharge() {
            return ShippingCharge;
        }

        public void setShippingCharge(int ShippingCharge) {
            this.ShippingCharge = ShippingCharge;
        }

        public boolean isCOD() {
            return COD;
        }

        public void setCOD(boolean COD) {
            this.COD = COD;
        }

        public String getReturnPolicy() {
            return ReturnPolicy;
        }

        public void setReturnPolicy(String ReturnPolicy) {
            this.ReturnPolicy = ReturnPolicy;
        }

        public boolean isForMHCUser() {
            return ForMHCUser;
        }

        public void setForMHCUser(boolean ForMHCUser) {
            this.ForMHCUser = ForMHCUser;
        }

        public String getCoupanCode() {
            return CoupanCode;
        }

        public void setCoupanCode(String CoupanCode) {
            this.CoupanCode = CoupanCode;
        }

        public int getCoupanValue() {
            return CoupanValue;
        }

        public void setCoupanValue(int CoupanValue) {
            this.CoupanValue = CoupanValue;
        }

        public String getSize() {
            return Size;
        }

        public void setSize(String Size) {
            this.Size = Size;
        }

        public int getPackingCharge() {
            return PackingCharge;
        }

        public void setPackingCharge(int PackingCharge) {
            this.PackingCharge = PackingCharge;
        }

        public int getLogisticCharge() {
            return LogisticCharge;
        }

        public void setLogisticCharge(int LogisticCharge) {
            this.LogisticCharge = LogisticCharge;
        }

        public int getPaymentGatewayCharge() {
            return PaymentGatewayCharge;
        }

        public void setPaymentGatewayCharge(int PaymentGatewayCharge) {
            this.PaymentGatewayCharge = PaymentGatewayCharge;
        }

        public int getAdditionalCharge() {
            return AdditionalCharge;
        }

        public void setAdditionalCharge(int AdditionalCharge) {
            this.AdditionalCharge = AdditionalCharge;
        }

        public int getOthercharge() {
            return othercharge;
        }

        public void setOthercharge(int othercharge) {
            this.othercharge = othercharge;
        }

        public boolean isIsDefault() {
            return IsDefault;
        }

        public void setIsDefault(boolean IsDefault) {
            this.IsDefault = IsDefault;
        }

        /**
         * Returns the server's total, independent of the charge getters above it.
         */
        public double getTotalPrice() {
            return TotalPrice;
        }

        public void setTotalPrice(double TotalPrice) {
            this.TotalPrice = TotalPrice;
        }

        public String getProductColor() {
            return ProductColor;
        }

        public void setProductColor(String ProductColor) {
            this.ProductColor = ProductColor;
        }

        public String getProductSize() {
            return ProductSize;
        }

        public void setProductSize(String ProductSize) {
            this.ProductSize = ProductSize;
        }

        public String getOfferid() {
            return offerid;
        }

        public void setOfferid(String offerid) {
            this.offerid = offerid;
        }

        public Object getDiscountType() {
            return DiscountType;
        }

        public void setDiscountType(Object DiscountType) {
            this.DiscountType = DiscountType;
        }

        public Object getDiscountUnit() {
            return DiscountUnit;
        }

        public void setDiscountUnit(Object DiscountUnit) {
            this.DiscountUnit = DiscountUnit;
        }

        /**
         * Like the other Object getters, this may return null, String, Double, a list or a map
         * depending on the JSON.
         */
        public Object getSellerProductID() {
            return SellerProductID;
        }

        public void setSellerProductID(Object SellerProductID) {
            this.SellerProductID = SellerProductID;
        }

        public String getEstimatedDays() {
            return EstimatedDays;
        }

        public void setEstimatedDays(String EstimatedDays) {
            this.EstimatedDays = EstimatedDays;
        }

        public int getPacketSystem() {
            return PacketSystem;
        }

        public void setPacketSystem(int PacketSystem) {
            this.PacketSystem = PacketSystem;
        }

        public String getModalNo() {
            return ModalNo;
        }

        public void setModalNo(String ModalNo) {
            this.ModalNo = ModalNo;
        }

        public Object getCollectionID() {
            return CollectionID;
        }

        public void setCollectionID(Object CollectionID) {
            this.CollectionID = CollectionID;
        }

        public boolean isIsActive() {
            return IsActive;
        }

        public void setIsActive(boolean IsActive) {
            this.IsActive = IsActive;
        }

        public boolean isIsDelete() {
            return IsDelete;
        }

        public void setIsDelete(boolean IsDelete) {
            this.IsDelete = IsDelete;
        }

        public boolean isIsApproved() {
            return IsApproved;
        }

        public void setIsApproved(boolean IsApproved) {
            this.IsApproved = IsApproved;
        }

        public boolean isIsUpdate() {
            return IsUpdate;
        }

        public void setIsUpdate(boolean IsUpdate) {
            this.IsUpdate = IsUpdate;
        }

        public Object getProductSizeAmount() {
            return ProductSizeAmount;
        }

        public void setProductSizeAmount(Object ProductSizeAmount) {
            this.ProductSizeAmount = ProductSizeAmount;
        }

        /**
         * A numeric LimitProduct arrives as Double, e.g. 5 becomes 5.0, so casting the result to
         * Integer throws ClassCastException.
         */
        public Object getLimitProduct() {
            return LimitProduct;
        }

        public void setLimitProduct(Object LimitProduct) {
            this.LimitProduct = LimitProduct;
        }

        public int getSubtoSubCategoryId() {
            return SubtoSubCategoryId;
        }

        public void setSubtoSubCategoryId(int SubtoSubCategoryId) {
            this.SubtoSubCategoryId = SubtoSubCategoryId;
        }

        public int getPolicyReturnDay() {
            return PolicyReturnDay;
        }

        public void setPolicyReturnDay(int PolicyReturnDay) {
            this.PolicyReturnDay = PolicyReturnDay;
        }

        public boolean isBlockPID() {
            return BlockPID;
        }

        public void setBlockPID(boolean BlockPID) {
            this.BlockPID = BlockPID;
        }

        public int getCGSTRate() {
            return CGSTRate;
        }

        public void setCGSTRate(int CGSTRate) {
            this.CGSTRate = CGSTRate;
        }

        public int getCGSTAmt() {
            return CGSTAmt;
        }

        public void setCGSTAmt(int CGSTAmt) {
            this.CGSTAmt = CGSTAmt;
        }

        public int getSGSTRate() {
            return SGSTRate;
        }

        public void setSGSTRate(int SGSTRate) {
            this.SGSTRate = SGSTRate;
        }

        public int getSGSTAmt() {
            return SGSTAmt;
        }

        public void setSGSTAmt(int SGSTAmt) {
            this.SGSTAmt = SGSTAmt;
        }

        public int getIGSTRate() {
            return IGSTRate;
        }

        public void setIGSTRate(int IGSTRate) {
            this.IGSTRate = IGSTRate;
        }

        public int getIGSTAmt() {
            return IGSTAmt;
        }

        public void setIGSTAmt(int IGSTAmt) {
            this.IGSTAmt = IGSTAmt;
        }

        public String getHighlight() {
            return Highlight;
        }

        public void setHighlight(String Highlight) {
            this.Highlight = Highlight;
        }

        public String getCategoryName() {
            return CategoryName;
        }

        public void setCategoryName(String CategoryName) {
            this.CategoryName = CategoryName;
        }

        public String getSubCategoryName() {
            return SubCategoryName;
        }

        public void setSubCategoryName(String SubCategoryName) {
            this.SubCategoryName = SubCategoryName;
        }

        public String getSubToSubCategoryName() {
            return SubToSubCategoryName;
        }

        public void setSubToSubCategoryName(String SubToSubCategoryName) {
            this.SubToSubCategoryName = SubToSubCategoryName;
        }

        public String getSellerName() {
            return SellerName;
        }

        public void setSellerName(String SellerName) {
            this.SellerName = SellerName;
        }

        public String getMemberId() {
            return MemberId;
        }

        public void setMemberId(String MemberId) {
            this.MemberId = MemberId;
        }

        public String getSellerCity() {
            return SellerCity;
        }

        public void setSellerCity(String SellerCity) {
            this.SellerCity = SellerCity;
        }

        public String getSellerState() {
            return SellerState;
        }

        public void setSellerState(String SellerState) {
            this.SellerState = SellerState;
        }

        public String getSellerAddress() {
            return SellerAddress;
        }

        public void setSellerAddress(String SellerAddress) {
            this.SellerAddress = SellerAddress;
        }

        public int getShippingPrice() {
            return ShippingPrice;
        }

        public void setShippingPrice(int ShippingPrice) {
            this.ShippingPrice = ShippingPrice;
        }

        /**
         * Returns the record-level int status, not the reply-level status string.
         */
        public int getStatus() {
            return Status;
        }

        public void setStatus(int Status) {
            this.Status = Status;
        }
    }
}
