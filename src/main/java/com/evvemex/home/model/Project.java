/*
 * Holds one JSON document with four top-level keys and the nested types they decode into.
 * fastjson's @JSONField names map the snake_case and upper-case wire keys onto camelCase Java
 * fields. fastjson fills the outer object and each nested object through the setters, or writes
 * them out through the getters, and callers then read the getters; no method here computes or
 * validates anything. The nested types are static and hold no link back to an outer instance, so
 * each can be built or decoded on its own. All five types implement Serializable, so the whole
 * graph can travel through Java serialization if the List instances placed in it are serializable
 * too.
 */
package com.evvemex.home.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape; adding or removing
 * a field changes it, and bytes written before the change no longer deserialize. All four fields
 * are reference types, so a key missing from the JSON leaves its field null, and the two lists can
 * be null rather than empty.
 */
public class Project implements Serializable {

    /**
     * The annotation name, not the field name, is the JSON key, so the Java field can be renamed
     * without changing the wire key "product".
     */
    @JSONField(name = "product")
    private ProductDTO product;
    /**
     * Decoded as a single object, unlike poa and diarys, which are arrays; a JSON array under this
     * key does not fit this field's type.
     */
    @JSONField(name = "settled")
    private SettledDTO settled;
    /**
     * The element type in the generic declaration is what each array item is decoded into; an
     * empty JSON array yields an empty list, and a missing key yields null.
     */
    @JSONField(name = "poa")
    private List<PoaDTO> poa;
    /**
     * Each array item becomes a DiarysDTO; the key is matched exactly as written in the
     * annotation.
     */
    @JSONField(name = "diarys")
    private List<DiarysDTO> diarys;

    public ProductDTO getProduct() {
        return product;
    }

    public void setProduct(ProductDTO product) {
        this.product = product;
    }

    public SettledDTO getSettled() {
        return settled;
    }

    public void setSettled(SettledDTO settled) {
        this.settled = settled;
    }

    /**
     * Returns the stored list itself, not a copy, so changes a caller makes to it show up in this
     * object and in any later serialization of it.
     */
    public List<PoaDTO> getPoa() {
        return poa;
    }

    /**
     * Keeps the caller's list by reference; later changes the caller makes to that list are
     * visible through getPoa.
     */
    public void setPoa(List<PoaDTO> poa) {
        this.poa = poa;
    }

    public List<DiarysDTO> getDiarys() {
        return diarys;
    }

    public void setDiarys(List<DiarysDTO> diarys) {
        this.diarys = diarys;
    }

    /**
     * Holds the fields under the "product" key. The numeric fields are primitives, so a key
     * missing from the JSON reads back as 0 or 0.0 and cannot be told apart from an explicit zero;
     * String and List fields read back as null instead.
     */
    public static class ProductDTO implements Serializable {

        /**
         * The upper-case key "IUID" is matched as written. The same key appears in SettledDTO,
         * PoaDTO and DiarysDTO, and each type holds its own value for it.
         */
        @JSONField(name = "IUID")
        private String iuid;
        @JSONField(name = "max_num")
        private int maxNum;
        @JSONField(name = "name")
        private String name;
        @JSONField(name = "the_title")
        private String theTitle;
        @JSONField(name = "the_note")
        private String theNote;
        /**
         * This field and the three after it are doubles, so they carry binary floating-point
         * rounding. For example, 0.1 + 0.2 added as doubles gives 0.30000000000000004, so sums
         * built from these fields need rounding before they are shown.
         */
        @JSONField(name = "the_price")
        private double thePrice;
        @JSONField(name = "market_price")
        private double marketPrice;
        @JSONField(name = "sec_price")
        private double secPrice;
        @JSONField(name = "first_money")
        private double firstMoney;
        /**
         * click_num and sale_num are ints, so the largest count they can hold is 2147483647.
         */
        @JSONField(name = "click_num")
        private int clickNum;
        @JSONField(name = "sale_num")
        private int saleNum;
        /**
         * The *_flag fields are plain ints with no enum and no range check, so any integer in the
         * JSON is stored as it is; what each value means is left to the code that reads it.
         */
        @JSONField(name = "hot_flag")
        private int hotFlag;
        @JSONField(name = "sec_flag")
        private int secFlag;
        /**
         * Both time values stay as the raw strings from the input; nothing here parses them, so
         * any ordering or formatting is the caller's job, and their format is whatever the JSON
         * carried.
         */
        @JSONField(name = "createtime")
        private String createtime;
        @JSONField(name = "sec_endtime")
        private String secEndtime;
        @JSONField(name = "small_img")
        private String smallImg;
        /**
         * Decoded from a JSON array of strings and kept in input order; null when the key is
         * absent.
         */
        @JSONField(name = "imgs")
        private List<String> imgs;
        /**
         * projectid and hospitalid are Strings, so they must be compared with equals rather than
         * ==.
         */
        @JSONField(name = "projectid")
        private String projectid;
        @JSONField(name = "hospitalid")
        private String hospitalid;
        @JSONField(name = "the_class")
        private String theClass;
        @JSONField(name = "big_class")
        private String bigClass;
        @JSONField(name = "the_sort")
        private int theSort;
        @JSONField(name = "project_flag")
        private int projectFlag;
        @JSONField(name = "poa_flag")
        private int poaFlag;
        /**
         * Unlike first_money, which is a double, income_money is an int and holds only whole
         * numbers.
         */
        @JSONField(name = "income_money")
        private int incomeMoney;
        @JSONField(name = "first_money_flag")
        private int firstMoneyFlag;
        @JSONField(name = "discount_flag")
        private int discountFlag;
        @JSONField(name = "service_userid")
        private String serviceUserid;
        /**
         * This pair of class keys is stored apart from the_class and big_class above; nothing here
         * keeps the two pairs consistent with each other.
         */
        @JSONField(name = "project_bigclass")
        private String projectBigclass;
        @JSONField(name = "project_class")
        private String projectClass;
        @JSONField(name = "use_flag")
        private int useFlag;
        @JSONField(name = "drugid")
        private String drugid;
        @JSONField(name = "shop_hot_flag")
        private int shopHotFlag;
        @JSONField(name = "review_flag")
        private int reviewFlag;


        /**
         * The accessors only read or write their field, with no validation or conversion, so
         * whatever value a setter receives is what the getter returns.
         */
        public String getIuid() {
            return iuid;
        }

        public void setIuid(String iuid) {
            this.iuid = iuid;
        }

        public int getMaxNum() {
            return maxNum;
        }

        public void setMaxNum(int maxNum) {
            this.maxNum = maxNum;
        }

        public String getProjectid() {
            return projectid;
        }

        public void setProjectid(String projectid) {
            this.projectid = projectid;
        }

        public String getHospitalid() {
            return hospitalid;
        }

        public void setHospitalid(String hospitalid) {
            this.hospitalid = hospitalid;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getTheClass() {
            return theClass;
        }

        public void setTheClass(String theClass) {
            this.theClass = theClass;
        }

        public String getBigClass() {
            return bigClass;
        }

        public void setBigClass(String bigClass) {
            this.bigClass = bigClass;
        }

        public double getMarketPrice() {
            return marketPrice;
        }

        public void setMarketPrice(double marketPrice) {
            this.marketPrice = marketPrice;
        }

        public double getThePrice() {
            return thePrice;
        }

        public void setThePrice(double thePrice) {
            this.thePrice = thePrice;
        }

        public double getSecPrice() {
            return secPrice;
        }

        public void setSecPrice(double secPrice) {
            this.secPrice = secPrice;
        }

        public double getFirstMoney() {
            return firstMoney;
        }

        public void setFirstMoney(double firstMoney) {
            this.firstMoney = firstMoney;
        }

        public String getSmallImg() {
            return smallImg;
        }

        public void setSmallImg(String smallImg) {
            this.smallImg = smallImg;
        }

        public String getTheTitle() {
            return theTitle;
        }

        public void setTheTitle(String theTitle) {
            this.theTitle = theTitle;
        }

        public String getTheNote() {
            return theNote;
        }

        public void setTheNote(String theNote) {
            this.theNote = theNote;
        }

        public String getCreatetime() {
            return createtime;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public int getClickNum() {
            return clickNum;
        }

        public void setClickNum(int clickNum) {
            this.clickNum = clickNum;
        }

        public int getSaleNum() {
            return saleNum;
        }

        public void setSaleNum(int saleNum) {
            this.saleNum = saleNum;
        }

        public int getHotFlag() {
            return hotFlag;
        }

        public void setHotFlag(int hotFlag) {
            this.hotFlag = hotFlag;
        }

        public int getSecFlag() {
            return secFlag;
        }

        public void setSecFlag(int secFlag) {
            this.secFlag = secFlag;
        }

        public String getSecEndtime() {
            return secEndtime;
        }

        public void setSecEndtime(String secEndtime) {
            this.secEndtime = secEndtime;
        }

        public int getTheSort() {
            return theSort;
        }

        public void setTheSort(int theSort) {
            this.theSort = theSort;
        }

        public int getProjectFlag() {
            return projectFlag;
        }

        public void setProjectFlag(int projectFlag) {
            this.projectFlag = projectFlag;
        }

        public int getPoaFlag() {
            return poaFlag;
        }

        public void setPoaFlag(int poaFlag) {
            this.poaFlag = poaFlag;
        }

        public int getIncomeMoney() {
            return incomeMoney;
        }

        public void setIncomeMoney(int incomeMoney) {
            this.incomeMoney = incomeMoney;
        }

        public int getFirstMoneyFlag() {
            return firstMoneyFlag;
        }

        public void setFirstMoneyFlag(int firstMoneyFlag) {
            this.firstMoneyFlag = firstMoneyFlag;
        }

        public int getDiscountFlag() {
            return discountFlag;
        }

        public void setDiscountFlag(int discountFlag) {
            this.discountFlag = discountFlag;
        }

        public String getServiceUserid() {
            return serviceUserid;
        }

        public void setServiceUserid(String serviceUserid) {
            this.serviceUserid = serviceUserid;
        }

        public String getProjectBigclass() {
            return projectBigclass;
        }

        public void setProjectBigclass(String projectBigclass) {
            this.projectBigclass = projectBigclass;
        }

        public String getProjectClass() {
            return projectClass;
        }

        public void setProjectClass(String projectClass) {
            this.projectClass = projectClass;
        }

        public int getUseFlag() {
            return useFlag;
        }

        public void setUseFlag(int useFlag) {
            this.useFlag = useFlag;
        }

        public String getDrugid() {
            return drugid;
        }

        public void setDrugid(String drugid) {
            this.drugid = drugid;
        }

        public int getShopHotFlag() {
            return shopHotFlag;
        }

        public void setShopHotFlag(int shopHotFlag) {
            this.shopHotFlag = shopHotFlag;
        }

        public int getReviewFlag() {
            return reviewFlag;
        }

        public void setReviewFlag(int reviewFlag) {
            this.reviewFlag = reviewFlag;
        }

        /**
         * Returns the stored list itself, so a caller's edits change this object.
         */
        public List<String> getImgs() {
            return imgs;
        }

        public void setImgs(List<String> imgs) {
            this.imgs = imgs;
        }
    }

    /**
     * Holds the fields under the "settled" key; as in ProductDTO, the int and double fields read
     * back as 0 when their keys are missing.
     */
    public static class SettledDTO implements Serializable {

        @JSONField(name = "hospital_address")
        private String hospitalAddress;
        @JSONField(name = "hospital_name")
        private String hospitalName;
        @JSONField(name = "hospital_logo")
        private String hospitalLogo;
        @JSONField(name = "hospital_booking_num")
        private int hospitalBookingNum;
        /**
         * Decoded as a double here, while SelectDoctor maps the same key "the_level" to a String,
         * so a value of 4.5 reads back as the number 4.5 here but as text there.
         */
        @JSONField(name = "the_level")
        private double theLevel;
        @JSONField(name = "IUID")
        private String iuid;

        public String getHospitalLogo() {
            return hospitalLogo;
        }

        public void setHospitalLogo(String hospitalLogo) {
            this.hospitalLogo = hospitalLogo;
        }

        public String getHospitalName() {
            return hospitalName;
        }

        public void setHospitalName(String hospitalName) {
            this.hospitalName = hospitalName;
        }

        public int getHospitalBookingNum() {
            return hospitalBookingNum;
        }

        public void setHospitalBookingNum(int hospitalBookingNum) {
            this.hospitalBookingNum = hospitalBookingNum;
        }

        public String getHospitalAddress() {
            return hospitalAddress;
        }

        public void setHospitalAddress(String hospitalAddress) {
            this.hospitalAddress = hospitalAddress;
        }

        public double getTheLevel() {
            return theLevel;
        }

        public void setTheLevel(double theLevel) {
            this.theLevel = theLevel;
        }

        public String getIuid() {
            return iuid;
        }

        public void setIuid(String iuid) {
            this.iuid = iuid;
        }
    }

    /**
     * Holds each element of the "poa" array. Its four price keys use the same names and the same
     * double type as in ProductDTO, so the same JSON fragment decodes the same way in both types.
     */
    public static class PoaDTO implements Serializable {

        @JSONField(name = "IUID")
        private String iuid;
        @JSONField(name = "name")
        private String name;
        @JSONField(name = "the_price")
        private double thePrice;
        @JSONField(name = "market_price")
        private double marketPrice;
        @JSONField(name = "sec_price")
        private double secPrice;
        @JSONField(name = "first_money")
        private double firstMoney;
        /**
         * A single String taken as given, unlike ProductDTO, which keeps both a small_img string
         * and an imgs list.
         */
        @JSONField(name = "the_img")
        private String theImg;
        /**
         * Kept as a String like the other id fields in these types, so it must be compared with
         * equals, not ==.
         */
        @JSONField(name = "productid")
        private String productid;


        public String getIuid() {
            return iuid;
        }

        public void setIuid(String iuid) {
            this.iuid = iuid;
        }

        public String getProductid() {
            return productid;
        }

        public void setProductid(String productid) {
            this.productid = productid;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public double getThePrice() {
            return thePrice;
        }

        public void setThePrice(double thePrice) {
            this.thePrice = thePrice;
        }

        public double getFirstMoney() {
            return firstMoney;
        }

        public void setFirstMoney(double firstMoney) {
            this.firstMoney = firstMoney;
        }

        public double getMarketPrice() {
            return marketPrice;
        }

        public void setMarketPrice(double marketPrice) {
            this.marketPrice = marketPrice;
        }

        public double getSecPrice() {
            return secPrice;
        }

        public void setSecPrice(double secPrice) {
            this.secPrice = secPrice;
        }

        public String getTheImg() {
            return theImg;
        }

        public void setTheImg(String theImg) {
            this.theImg = theImg;
        }

    }

    /**
     * Holds each element of the "diarys" array. Its counters, such as click_num, comment_num and
     * good_num, are ints that read back as 0 when their keys are missing.
     */
    public static class DiarysDTO implements Serializable {

        @JSONField(name = "IUID")
        private String iuid;
        @JSONField(name = "title")
        private String title;
        /**
         * private_flag and tj_flag are unchecked ints; any integer in the input is stored as it
         * is.
         */
        @JSONField(name = "private_flag")
        private int privateFlag;
        @JSONField(name = "click_num")
        private int clickNum;
        @JSONField(name = "userid")
        private String userid;
        @JSONField(name = "the_man")
        private String theMan;
        @JSONField(name = "before_img")
        private String beforeImg;
        /**
         * Stays as the raw input string; no date parsing or ordering happens here.
         */
        @JSONField(name = "createtime")
        private String createtime;
        /**
         * The key mixes cases and is given here exactly as written; the Java field keeps the same
         * casing, so its accessors are getTheNiceIMG and setTheNiceIMG.
         */
        @JSONField(name = "the_niceIMG")
        private String theNiceIMG;
        @JSONField(name = "comment_num")
        private int commentNum;
        @JSONField(name = "good_num")
        private int goodNum;
        @JSONField(name = "fav_num")
        private int favNum;
        @JSONField(name = "share_num")
        private int shareNum;
        @JSONField(name = "user_name")
        private String userName;
        @JSONField(name = "img")
        private String img;
        @JSONField(name = "the_class")
        private String theClass;
        @JSONField(name = "big_class")
        private String bigClass;
        @JSONField(name = "tj_flag")
        private int tjFlag;
        @JSONField(name = "the_note")
        private String theNote;
        @JSONField(name = "user_classify")
        private String userClassify;
        @JSONField(name = "hospitalid")
        private String hospitalid;
        @JSONField(name = "coursetypeid")
        private String coursetypeid;

        /**
         * Separate from the img field above: img holds one string, while imgs is a list decoded
         * from a JSON array, and either can be set without the other.
         */
        @JSONField(name = "imgs")
        private List<String> imgs;

        public String getIuid() {
            return iuid;
        }

        public void setIuid(String iuid) {
            this.iuid = iuid;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getUserid() {
            return userid;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }

        public String getTheMan() {
            return theMan;
        }

        public void setTheMan(String theMan) {
            this.theMan = theMan;
        }

        public String getTheNiceIMG() {
            return theNiceIMG;
        }

        public void setTheNiceIMG(String theNiceIMG) {
            this.theNiceIMG = theNiceIMG;
        }

        public String getCreatetime() {
            return createtime;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public int getClickNum() {
            return clickNum;
        }

        public void setClickNum(int clickNum) {
            this.clickNum = clickNum;
        }

        public int getFavNum() {
            return favNum;
        }

        public void setFavNum(int favNum) {
            this.favNum = favNum;
        }

        public int getGoodNum() {
            return goodNum;
        }

        public void setGoodNum(int goodNum) {
            this.goodNum = goodNum;
        }

        public int getShareNum() {
            return shareNum;
        }

        public void setShareNum(int shareNum) {
            this.shareNum = shareNum;
        }

        public String getTheClass() {
            return theClass;
        }

        public void setTheClass(String theClass) {
            this.theClass = theClass;
        }

        public String getBigClass() {
            return bigClass;
        }

        public void setBigClass(String bigClass) {
            this.bigClass = bigClass;
        }

        public int getCommentNum() {
            return commentNum;
        }

        public void setCommentNum(int commentNum) {
            this.commentNum = commentNum;
        }

        public String getTheNote() {
            return theNote;
        }

        public void setTheNote(String theNote) {
            this.theNote = theNote;
        }

        public String getUserClassify() {
            return userClassify;
        }

        public void setUserClassify(String userClassify) {
            this.userClassify = userClassify;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getBeforeImg() {
            return beforeImg;
        }

        public void setBeforeImg(String beforeImg) {
            this.beforeImg = beforeImg;
        }

        public String getHospitalid() {
            return hospitalid;
        }

        public void setHospitalid(String hospitalid) {
            this.hospitalid = hospitalid;
        }

        public String getCoursetypeid() {
            return coursetypeid;
        }

        public void setCoursetypeid(String coursetypeid) {
            this.coursetypeid = coursetypeid;
        }

        public int getPrivateFlag() {
            return privateFlag;
        }

        public void setPrivateFlag(int privateFlag) {
            this.privateFlag = privateFlag;
        }

        public int getTjFlag() {
            return tjFlag;
        }

        public void setTjFlag(int tjFlag) {
            this.tjFlag = tjFlag;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        /**
         * Returns the stored list itself, not a copy, so changes a caller makes to it alter this
         * object.
         */
        public List<String> getImgs() {
            return imgs;
        }

        public void setImgs(List<String> imgs) {
            this.imgs = imgs;
        }
    }
}
