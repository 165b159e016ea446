/*
 * Holds one hospital record parsed from JSON, with descriptive text, image links, ratings, counts,
 * location numbers and a nested product list, each mapped by the key in its @JSONField annotation.
 * Alongside the parsed data sits one unmapped boolean for selection, written through setSelect and
 * read through isSelect. Each element of the "product" array becomes a ProductDTO, so parsing
 * builds the outer record first and then its list of products.
 */
package com.evvemex.home.model.section;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class Hospital implements Serializable {

    /**
     * The upper-case "IUID" key is tied to the lower-case field only through this annotation;
     * ProductDTO maps the same key into its own iuid.
     */
    @JSONField(name = "IUID")
    private String iuid;
    @JSONField(name = "company")
    private String company;
    @JSONField(name = "run_business")
    private String runBusiness;
    @JSONField(name = "address")
    private String address;
    /**
     * Time values here (createtime, begtime, endtime, regTime and businessLicenseStart) are kept
     * as raw strings; nothing in this class parses or compares them.
     */
    @JSONField(name = "createtime")
    private String createtime;
    @JSONField(name = "photo_logo")
    private String photoLogo;
    @JSONField(name = "photo_pc")
    private String photoPc;
    @JSONField(name = "photo_wap")
    private String photoWap;
    /**
     * The two level fields are doubles, so a value like 4.5 keeps its fraction, while
     * hospitalLevel further down is an int.
     */
    @JSONField(name = "the_level")
    private double theLevel;
    @JSONField(name = "the_level2")
    private double theLevel2;
    @JSONField(name = "project_num")
    private int projectNum;
    @JSONField(name = "diary_num")
    private int diaryNum;
    @JSONField(name = "booking_num")
    private int bookingNum;
    @JSONField(name = "abbreviation")
    private String abbreviation;
    @JSONField(name = "webSite")
    private String webSite;
    /**
     * isPublic, isChainHospital and reviewFlag are ints, so they hold the number that was sent
     * rather than true or false.
     */
    @JSONField(name = "isPublic")
    private int isPublic;
    @JSONField(name = "hospitalLevel")
    private int hospitalLevel;
    @JSONField(name = "isChainHospital")
    private int isChainHospital;
    @JSONField(name = "square")
    private int square;
    @JSONField(name = "begtime")
    private String begtime;
    @JSONField(name = "endtime")
    private String endtime;
    @JSONField(name = "regTime")
    private String regTime;
    @JSONField(name = "the_note")
    private String theNote;
    @JSONField(name = "info")
    private String info;
    @JSONField(name = "review_flag")
    private int reviewFlag;
    /**
     * distance, latitude and longitude are held as ints, and this class does no distance or
     * coordinate arithmetic with them.
     */
    @JSONField(name = "distance")
    private int distance;
    @JSONField(name = "latitude")
    private int latitude;
    @JSONField(name = "longitude")
    private int longitude;
    private boolean isSelect;
    @JSONField(name = "businessLicenseStart")
    private String businessLicenseStart;

    /**
     * Reads the selection state, which stays false until setSelect(true) is called.
     */
    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public String getBusinessLicenseStart() {
        return businessLicenseStart;
    }

    public void setBusinessLicenseStart(String businessLicenseStart) {
        this.businessLicenseStart = businessLicenseStart;
    }

    public String getIuid() {
        return iuid;
    }

    public void setIuid(String iuid) {
        this.iuid = iuid;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getRunBusiness() {
        return runBusiness;
    }

    public void setRunBusiness(String runBusiness) {
        this.runBusiness = runBusiness;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getPhotoLogo() {
        return photoLogo;
    }

    public void setPhotoLogo(String photoLogo) {
        this.photoLogo = photoLogo;
    }

    public String getPhotoPc() {
        return photoPc;
    }

    public void setPhotoPc(String photoPc) {
        this.photoPc = photoPc;
    }

    public String getPhotoWap() {
        return photoWap;
    }

    public void setPhotoWap(String photoWap) {
        this.photoWap = photoWap;
    }

    public double getTheLevel() {
        return theLevel;
    }

    public void setTheLevel(double theLevel) {
        this.theLevel = theLevel;
    }

    public double getTheLevel2() {
        return theLevel2;
    }

    public void setTheLevel2(double theLevel2) {
        this.theLevel2 = theLevel2;
    }

    public int getProjectNum() {
        return projectNum;
    }

    public void setProjectNum(int projectNum) {
        this.projectNum = projectNum;
    }

    public int getDiaryNum() {
        return diaryNum;
    }

    public void setDiaryNum(int diaryNum) {
        this.diaryNum = diaryNum;
    }

    public int getBookingNum() {
        return bookingNum;
    }

    public void setBookingNum(int bookingNum) {
        this.bookingNum = bookingNum;
    }

    public String getAbbreviation() {
        return abbreviation;
    }

    public void setAbbreviation(String abbreviation) {
        this.abbreviation = abbreviation;
    }

    public String getWebSite() {
        return webSite;
    }

    public void setWebSite(String webSite) {
        this.webSite = webSite;
    }

    public int getIsPublic() {
        return isPublic;
    }

    public void setIsPublic(int isPublic) {
        this.isPublic = isPublic;
    }

    public int getHospitalLevel() {
        return hospitalLevel;
    }

    public void setHospitalLevel(int hospitalLevel) {
        this.hospitalLevel = hospitalLevel;
    }

    public int getIsChainHospital() {
        return isChainHospital;
    }

    public void setIsChainHospital(int isChainHospital) {
        this.isChainHospital = isChainHospital;
    }

    public int getSquare() {
        return square;
    }

    public void setSquare(int square) {
        this.square = square;
    }

    public String getBegtime() {
        return begtime;
    }

    public void setBegtime(String begtime) {
        this.begtime = begtime;
    }

    public String getEndtime() {
        return endtime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public String getRegTime() {
        return regTime;
    }

    public void setRegTime(String regTime) {
        this.regTime = regTime;
    }

    public String getTheNote() {
        return theNote;
    }

    public void setTheNote(String theNote) {
        this.theNote = theNote;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public int getReviewFlag() {
        return reviewFlag;
    }

    public void setReviewFlag(int reviewFlag) {
        this.reviewFlag = reviewFlag;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public int getLatitude() {
        return latitude;
    }

    public void setLatitude(int latitude) {
        this.latitude = latitude;
    }

    public int getLongitude() {
        return longitude;
    }

    public void setLongitude(int longitude) {
        this.longitude = longitude;
    }

    /**
     * Returns the stored list itself, so edits made through it change this record. It is null when
     * the JSON had no "product" key.
     */
    public List<ProductDTO> getProduct() {
        return product;
    }

    public void setProduct(List<ProductDTO> product) {
        this.product = product;
    }

    /**
     * Declared after the accessors but mapped like the rest; fastjson uses the ProductDTO type
     * argument to build each element.
     */
    @JSONField(name = "product")
    private List<ProductDTO> product;

    /**
     * One entry of the "product" array. Its prices and counts are ints, so a price of 199 is
     * stored as exactly 199.
     */
    public static class ProductDTO implements Serializable{

        public String getSmallImg() {
            return smallImg;
        }

        public void setSmallImg(String smallImg) {
            this.smallImg = smallImg;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getThePrice() {
            return thePrice;
        }

        public void setThePrice(int thePrice) {
            this.thePrice = thePrice;
        }

        public String getIuid() {
            return iuid;
        }

        public void setIuid(String iuid) {
            this.iuid = iuid;
        }

        /**
         * hospitalid comes from its own key, separate from the record's IUID; nothing here checks
         * that it matches the enclosing Hospital.
         */
        public String getHospitalid() {
            return hospitalid;
        }

        public void setHospitalid(String hospitalid) {
            this.hospitalid = hospitalid;
        }

        /**
         * With the_price 199 and market_price 299, getThePrice returns 199 and getMarketPrice
         * returns 299; no discount or difference is computed in this class.
         */
        public int getMarketPrice() {
            return marketPrice;
        }

        public void setMarketPrice(int marketPrice) {
            this.marketPrice = marketPrice;
        }

        public int getSaleNum() {
            return saleNum;
        }

        public void setSaleNum(int saleNum) {
            this.saleNum = saleNum;
        }

        /**
         * hot_flag is an int and reads back as 0 when the key is absent.
         */
        public int getHotFlag() {
            return hotFlag;
        }

        public void setHotFlag(int hotFlag) {
            this.hotFlag = hotFlag;
        }

        @JSONField(name = "small_img")
        private String smallImg;
        @JSONField(name = "name")
        private String name;
        @JSONField(name = "the_price")
        private int thePrice;
        /**
         * Uses the same upper-case "IUID" key as the enclosing Hospital, but stores it in this
         * product's own field.
         */
        @JSONField(name = "IUID")
        private String iuid;
        @JSONField(name = "hospitalid")
        private String hospitalid;
        @JSONField(name = "market_price")
        private int marketPrice;
        @JSONField(name = "sale_num")
        private int saleNum;
        @JSONField(name = "hot_flag")
        private int hotFlag;
    }
}
