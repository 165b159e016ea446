/*
 * Data holder for one JSON object whose eight top-level keys are bound to fields through fastjson
 * @JSONField names. The list-valued keys disease, banner, doctors, hospitals and sevices are typed
 * by the five nested DTO classes below. Parsing fills the outer object and each list element in
 * one pass. After that, callers only read through the getters, because no method here computes or
 * checks anything. Keys typed Object or List<?> keep whatever untyped value the parser builds, so
 * the code that reads them decides what shape to expect. Every class implements Serializable, so a
 * whole parsed tree can go through Java serialization, provided the untyped values held in it are
 * serializable too.
 */
package com.evvemex.home.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class MainTop implements Serializable {
    /**
     * bgImg and consult are declared as Object, so a JSON string, object, array or number under
     * these keys is accepted as-is, and a caller must check the runtime type before casting.
     */
    @JSONField(name = "bgImg")
    private Object bgImg;
    @JSONField(name = "consult")
    private Object consult;
    /**
     * btn has an unbound element type: each entry stays in the parser's generic form, so reading
     * it as a specific class needs an explicit cast or conversion.
     */
    @JSONField(name = "btn")
    private List<?> btn;
    /**
     * An absent key leaves its list null rather than empty, so code iterating these lists has to
     * null-check first.
     */
    @JSONField(name = "disease")
    private List<DiseaseDTO> disease;
    @JSONField(name = "banner")
    private List<BannerDTO> banner;
    @JSONField(name = "doctors")
    private List<DoctorsDTO> doctors;
    @JSONField(name = "hospitals")
    private List<HospitalsDTO> hospitals;
    /**
     * The JSON key bound here is the literal string in the annotation, so changing that string,
     * not the Java field name, decides which key fills this list.
     */
    @JSONField(name = "sevices")
    private List<SevicesDTO> sevices;

    /**
     * Each getter and setter here only reads or writes its field, with no checks and no copies. A
     * returned list is the stored one, so a caller's edits to it show up in this object.
     */
    public Object getBgImg() {
        return bgImg;
    }

    public void setBgImg(Object bgImg) {
        this.bgImg = bgImg;
    }

    public Object getConsult() {
        return consult;
    }

    public void setConsult(Object consult) {
        this.consult = consult;
    }

    public List<?> getBtn() {
        return btn;
    }

    public void setBtn(List<?> btn) {
        this.btn = btn;
    }

    public List<DiseaseDTO> getDisease() {
        return disease;
    }

    public void setDisease(List<DiseaseDTO> disease) {
        this.disease = disease;
    }

    public List<BannerDTO> getBanner() {
        return banner;
    }

    public void setBanner(List<BannerDTO> banner) {
        this.banner = banner;
    }

    public List<DoctorsDTO> getDoctors() {
        return doctors;
    }

    public void setDoctors(List<DoctorsDTO> doctors) {
        this.doctors = doctors;
    }

    public List<HospitalsDTO> getHospitals() {
        return hospitals;
    }

    public void setHospitals(List<HospitalsDTO> hospitals) {
        this.hospitals = hospitals;
    }

    public List<SevicesDTO> getSevices() {
        return sevices;
    }

    public void setSevices(List<SevicesDTO> sevices) {
        this.sevices = sevices;
    }

    /**
     * One entry of the disease list: name, id and img arrive as strings, while value and url are
     * Object and keep whatever JSON type the payload carries for them.
     */
    public static class DiseaseDTO implements Serializable {
        @JSONField(name = "name")
        private String name;
        @JSONField(name = "id")
        private String id;
        @JSONField(name = "value")
        private Object value;
        @JSONField(name = "url")
        private Object url;
        @JSONField(name = "img")
        private String img;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public Object getValue() {
            return value;
        }

        public void setValue(Object value) {
            this.value = value;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public Object getUrl() {
            return url;
        }

        public void setUrl(Object url) {
            this.url = url;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }
    }

    public static class BannerDTO implements Serializable {
        @JSONField(name = "the_img")
        private String theImg;
        private String id;
        @JSONField(name = "the_url")
        private String theUrl;
        /**
         * loginFlag and urlFlag are plain ints, so a missing key leaves 0, which cannot be told
         * apart from an explicit 0 in the payload.
         */
        @JSONField(name = "login_flag")
        private int loginFlag;
        @JSONField(name = "url_flag")
        private int urlFlag;

        public String getTheUrl() {
            return theUrl;
        }

        public void setTheUrl(String theUrl) {
            this.theUrl = theUrl;
        }

        public int getLoginFlag() {
            return loginFlag;
        }

        public void setLoginFlag(int loginFlag) {
            this.loginFlag = loginFlag;
        }

        public int getUrlFlag() {
            return urlFlag;
        }

        public void setUrlFlag(int urlFlag) {
            this.urlFlag = urlFlag;
        }

        public String getTheImg() {
            return theImg;
        }

        public void setTheImg(String theImg) {
            this.theImg = theImg;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }

    /**
     * One entry of the doctors list, mixing typed values with three untyped ones. label is Object
     * while labels and ask are List<?>, so both label keys are kept separately and neither is
     * converted to a specific type.
     */
    public static class DoctorsDTO implements Serializable {
        @JSONField(name = "id")
        private String id;
        @JSONField(name = "ask")
        private List<?> ask;
        @JSONField(name = "label")
        private Object label;
        @JSONField(name = "labels")
        private List<?> labels;
        @JSONField(name = "name")
        private String name;
        /**
         * honorSort, goodNum, theStar and diaryCount are ints, so each defaults to 0 when its key
         * is absent. diaryCount is bound to a camelCase key while the rest use snake_case.
         */
        @JSONField(name = "honor_sort")
        private int honorSort;
        @JSONField(name = "the_level")
        private String theLevel;
        @JSONField(name = "hospital")
        private String hospital;
        @JSONField(name = "the_note")
        private String theNote;
        @JSONField(name = "the_spec")
        private String theSpec;
        @JSONField(name = "head_img")
        private String headImg;
        @JSONField(name = "good_num")
        private int goodNum;
        @JSONField(name = "the_star")
        private int theStar;
        @JSONField(name = "honor_note")
        private String honorNote;
        @JSONField(name = "diaryCount")
        private int diaryCount;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getTheLevel() {
            return theLevel;
        }

        public void setTheLevel(String theLevel) {
            this.theLevel = theLevel;
        }

        public String getHospital() {
            return hospital;
        }

        public void setHospital(String hospital) {
            this.hospital = hospital;
        }

        public String getTheNote() {
            return theNote;
        }

        public void setTheNote(String theNote) {
            this.theNote = theNote;
        }

        public String getTheSpec() {
            return theSpec;
        }

        public void setTheSpec(String theSpec) {
            this.theSpec = theSpec;
        }

        public String getHeadImg() {
            return headImg;
        }

        public void setHeadImg(String headImg) {
            this.headImg = headImg;
        }

        public int getGoodNum() {
            return goodNum;
        }

        public void setGoodNum(int goodNum) {
            this.goodNum = goodNum;
        }

        public int getTheStar() {
            return theStar;
        }

        public void setTheStar(int theStar) {
            this.theStar = theStar;
        }

        public String getHonorNote() {
            return honorNote;
        }

        public void setHonorNote(String honorNote) {
            this.honorNote = honorNote;
        }

        public int getHonorSort() {
            return honorSort;
        }

        public void setHonorSort(int honorSort) {
            this.honorSort = honorSort;
        }

        public Object getLabel() {
            return label;
        }

        public void setLabel(Object label) {
            this.label = label;
        }

        public int getDiaryCount() {
            return diaryCount;
        }

        public void setDiaryCount(int diaryCount) {
            this.diaryCount = diaryCount;
        }

        public List<?> getLabels() {
            return labels;
        }

        public void setLabels(List<?> labels) {
            this.labels = labels;
        }

        public List<?> getAsk() {
            return ask;
        }

        public void setAsk(List<?> ask) {
            this.ask = ask;
        }
    }

    /**
     * One entry of the hospitals list. Its id is an Object rather than a String as in the other
     * DTOs, so it holds a JSON number or string as given. Comparing it with a String id from
     * another list with equals gives false for 12 versus "12" until one side is converted.
     */
    public static class HospitalsDTO implements Serializable {
        @JSONField(name = "company")
        private String company;
        @JSONField(name = "address")
        private Object address;
        @JSONField(name = "id")
        private Object id;
        /**
         * product, address and runBusiness keep their raw JSON value. The four count fields and
         * honorSort below are ints that fall back to 0 when the key is missing.
         */
        @JSONField(name = "product")
        private Object product;//介绍
        @JSONField(name = "photo_logo")
        private String photoLogo;
        @JSONField(name = "project_num")
        private int projectNum;
        @JSONField(name = "doctor_num")
        private int doctorNum;
        @JSONField(name = "diary_num")
        private int diaryNum;
        @JSONField(name = "booking_num")
        private int bookingNum;
        @JSONField(name = "honor_sort")
        private int honorSort;
        @JSONField(name = "run_business")
        private Object runBusiness;

        public Object getId() {
            return id;
        }

        public void setId(Object id) {
            this.id = id;
        }

        public String getCompany() {
            return company;
        }

        public void setCompany(String company) {
            this.company = company;
        }

        public Object getAddress() {
            return address;
        }

        public void setAddress(Object address) {
            this.address = address;
        }

        public String getPhotoLogo() {
            return photoLogo;
        }

        public void setPhotoLogo(String photoLogo) {
            this.photoLogo = photoLogo;
        }

        public int getProjectNum() {
            return projectNum;
        }

        public void setProjectNum(int projectNum) {
            this.projectNum = projectNum;
        }

        public int getDoctorNum() {
            return doctorNum;
        }

        public void setDoctorNum(int doctorNum) {
            this.doctorNum = doctorNum;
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

        public int getHonorSort() {
            return honorSort;
        }

        public void setHonorSort(int honorSort) {
            this.honorSort = honorSort;
        }

        public Object getRunBusiness() {
            return runBusiness;
        }

        public void setRunBusiness(Object runBusiness) {
            this.runBusiness = runBusiness;
        }

        public Object getProduct() {
            return product;
        }

        public void setProduct(Object product) {
            this.product = product;
        }
    }

    /**
     * One entry of the sevices list, made only of four string keys whose names match the Java
     * fields one to one, so absent keys leave null values.
     */
    public static class SevicesDTO implements Serializable {
        @JSONField(name = "name")
        private String name;
        @JSONField(name = "name2")
        private String name2;
        @JSONField(name = "link")
        private String link;
        @JSONField(name = "img")
        private String img;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getName2() {
            return name2;
        }

        public void setName2(String name2) {
            this.name2 = name2;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }
    }
}
