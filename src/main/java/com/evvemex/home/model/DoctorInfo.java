/*
 * Plain data holder that fastjson fills from a doctor-page response. It has top-level profile
 * fields plus a navObj holding three sections, and each section wraps its items in a "content"
 * list. @JSONField ties each Java field to its JSON key, so a Java field can be renamed but the
 * name value must keep matching the server. Every class implements Serializable, so the tree can
 * travel in an Intent or Bundle.
 */
package com.evvemex.home.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

/**
 * Description: 医生官网（医生信息、服务项目、客户案例、医师视频）
 */
public class DoctorInfo implements Serializable {
    /**
     * Profile strings are kept exactly as sent; none of them is parsed or trimmed here.
     */
    @JSONField(name = "name")
    private String name;
    @JSONField(name = "year_note")
    private String yearNote;
    @JSONField(name = "the_level")
    private String theLevel;
    @JSONField(name = "hospital")
    private String hospital;
    /**
     * pingjia_num and buy_num are mapped as strings and stay null when absent. ask_num below is an
     * int and defaults to 0, so a missing count reads differently between the two kinds.
     */
    @JSONField(name = "pingjia_num")
    private String pingjiaNum;
    @JSONField(name = "buy_num")
    private String buyNum;
    /**
     * Only count mapped to a number; 0 means either a real zero or a missing key.
     */
    @JSONField(name = "ask_num")
    private int askNum;
    @JSONField(name = "head_img")
    private String headImg;
    @JSONField(name = "the_note")
    private String theNote;
    @JSONField(name = "the_spec")
    private String theSpec;
    /**
     * Null when the response has no navObj key; each deeper level can also be null when its key is
     * absent.
     */
    @JSONField(name = "navObj")
    private NavObjDTO navObj;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getYearNote() {
        return yearNote;
    }

    public void setYearNote(String yearNote) {
        this.yearNote = yearNote;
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

    public String getPingjiaNum() {
        return pingjiaNum;
    }

    public void setPingjiaNum(String pingjiaNum) {
        this.pingjiaNum = pingjiaNum;
    }

    public String getBuyNum() {
        return buyNum;
    }

    public void setBuyNum(String buyNum) {
        this.buyNum = buyNum;
    }

    public int getAskNum() {
        return askNum;
    }

    public void setAskNum(int askNum) {
        this.askNum = askNum;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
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

    public NavObjDTO getNavObj() {
        return navObj;
    }

    public void setNavObj(NavObjDTO navObj) {
        this.navObj = navObj;
    }

    /**
     * Groups the three page sections; any section stays null when its key is missing, and the
     * sections are independent of each other.
     */
    public static class NavObjDTO implements Serializable {
        @JSONField(name = "nDrug")
        private NDrugDTO nDrug;
        @JSONField(name = "nDiary")
        private NDiaryDTO nDiary;
        @JSONField(name = "nVideo")
        private NVideoDTO nVideo;

        public NDrugDTO getnDrug() {
            return nDrug;
        }

        public void setnDrug(NDrugDTO nDrug) {
            this.nDrug = nDrug;
        }

        public NDiaryDTO getnDiary() {
            return nDiary;
        }

        public void setnDiary(NDiaryDTO nDiary) {
            this.nDiary = nDiary;
        }

        public NVideoDTO getnVideo() {
            return nVideo;
        }

        public void setnVideo(NVideoDTO nVideo) {
            this.nVideo = nVideo;
        }

        /**
         * Two-level list: content holds groups, and each group's own content holds the project
         * items, so a flat list of projects needs both loops.
         */
        public static class NDrugDTO implements Serializable {
            @JSONField(name = "content")
            private List<ProjectGroupDTO> content;

            public List<ProjectGroupDTO> getContent() {
                return content;
            }

            public void setContent(List<ProjectGroupDTO> content) {
                this.content = content;
            }

            /**
             * Uses the same "content" key as its parent, but one level down, holding ProjectDTO
             * items.
             */
            public static class ProjectGroupDTO implements Serializable {
                @JSONField(name = "content")
                private List<ProjectDTO> content;

                public List<ProjectDTO> getContent() {
                    return content;
                }

                public void setContent(List<ProjectDTO> content) {
                    this.content = content;
                }

                /**
                 * One priced item. IUID and poa_id are kept as two separate string ids, and
                 * neither is derived from the other.
                 */
                public static class ProjectDTO implements Serializable {
                    @JSONField(name = "name")
                    private String name;
                    @JSONField(name = "small_img")
                    private String smallImg;
                    @JSONField(name = "IUID")
                    private String iuid;
                    @JSONField(name = "poa_id")
                    private String poaId;
                    /**
                     * Double, 0.0 when absent; no rounding or currency formatting happens in this
                     * class.
                     */
                    @JSONField(name = "the_price")
                    private double thePrice;

                    public String getName() {
                        return name;
                    }

                    public void setName(String name) {
                        this.name = name;
                    }

                    public String getSmallImg() {
                        return smallImg;
                    }

                    public void setSmallImg(String smallImg) {
                        this.smallImg = smallImg;
                    }

                    public String getIuid() {
                        return iuid;
                    }

                    public void setIuid(String iuid) {
                        this.iuid = iuid;
                    }

                    public String getPoaId() {
                        return poaId;
                    }

                    public void setPoaId(String poaId) {
                        this.poaId = poaId;
                    }

                    public double getThePrice() {
                        return thePrice;
                    }

                    public void setThePrice(double thePrice) {
                        this.thePrice = thePrice;
                    }
                }
            }
        }

        public static class NDiaryDTO implements Serializable {
            @JSONField(name = "content")
            private List<DiaryDTO> content;

            public List<DiaryDTO> getContent() {
                return content;
            }

            public void setContent(List<DiaryDTO> content) {
                this.content = content;
            }

            /**
             * One diary entry. good_num and comment_num are ints that default to 0, while
             * createtime stays as the server's string, unparsed.
             */
            public static class DiaryDTO implements Serializable {
                @JSONField(name = "IUID")
                private String iuid;
                @JSONField(name = "createtime")
                private String createtime;
                @JSONField(name = "the_man")
                private String theMan;
                @JSONField(name = "good_num")
                private int goodNum;
                @JSONField(name = "comment_num")
                private int commentNum;
                @JSONField(name = "the_note")
                private String theNote;
                /**
                 * the_niceIMG, before_img and img are mapped independently; none of them falls
                 * back to another when empty.
                 */
                @JSONField(name = "the_niceIMG")
                private String theNiceIMG;
                @JSONField(name = "before_img")
                private String beforeImg;
                @JSONField(name = "img")
                private String img;

                public String getIuid() {
                    return iuid;
                }

                public void setIuid(String iuid) {
                    this.iuid = iuid;
                }

                public String getCreatetime() {
                    return createtime;
                }

                public void setCreatetime(String createtime) {
                    this.createtime = createtime;
                }

                public String getTheMan() {
                    return theMan;
                }

                public void setTheMan(String theMan) {
                    this.theMan = theMan;
                }

                public int getGoodNum() {
                    return goodNum;
                }

                public void setGoodNum(int goodNum) {
                    this.goodNum = goodNum;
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

                public String getTheNiceIMG() {
                    return theNiceIMG;
                }

                public void setTheNiceIMG(String theNiceIMG) {
                    this.theNiceIMG = theNiceIMG;
                }

                public String getBeforeImg() {
                    return beforeImg;
                }

                public void setBeforeImg(String beforeImg) {
                    this.beforeImg = beforeImg;
                }

                public String getImg() {
                    return img;
                }

                public void setImg(String img) {
                    this.img = img;
                }
            }
        }

        /**
         * Same "content" wrapping as the other sections, but only one level deep.
         */
        public static class NVideoDTO implements Serializable {
            @JSONField(name = "content")
            private List<ContentDTO> content;

            public List<ContentDTO> getContent() {
                return content;
            }

            public void setContent(List<ContentDTO> content) {
                this.content = content;
            }

            /**
             * Video item whose id, title and img are all strings, taken as sent.
             */
            public static class ContentDTO implements Serializable {
                @JSONField(name = "id")
                private String id;
                @JSONField(name = "title")
                private String title;
                @JSONField(name = "img")
                private String img;

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public String getImg() {
                    return img;
                }

                public void setImg(String img) {
                    this.img = img;
                }
            }
        }
    }
}
