/*
 * Member-card data parsed by fastjson: the current card's state plus a list of card classes, each
 * held in a nested static DTO. Every field is set only through setters or JSON binding and is read
 * back unchanged.
 */
package com.evvemex.home.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class Vip implements Serializable {

    @JSONField(name = "currentCard")
    private CurrentCardDTO currentCard;
    @JSONField(name = "cardClass")
    private List<CardClassDTO> cardClass;

    public CurrentCardDTO getCurrentCard() {
        return currentCard;
    }

    public void setCurrentCard(CurrentCardDTO currentCard) {
        this.currentCard = currentCard;
    }

    public List<CardClassDTO> getCardClass() {
        return cardClass;
    }

    public void setCardClass(List<CardClassDTO> cardClass) {
        this.cardClass = cardClass;
    }

    /**
     * The nested classes must also implement Serializable, because Java serialization of a Vip
     * fails with NotSerializableException on any non-serializable object it reaches.
     */
    public static class CurrentCardDTO implements Serializable {

        @JSONField(name = "headImg")
        private String headImg;
        @JSONField(name = "name")
        private String name;
        /**
         * Kept as the raw int from the JSON; a missing key leaves it at 0.
         */
        @JSONField(name = "hasVip")
        private int hasVip;
        /**
         * The end time stays an unparsed string, so any formatting or date math happens in the
         * caller.
         */
        @JSONField(name = "endTime")
        private String endTime;

        public String getHeadImg() {
            return headImg;
        }

        public void setHeadImg(String headImg) {
            this.headImg = headImg;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getHasVip() {
            return hasVip;
        }

        public void setHasVip(int hasVip) {
            this.hasVip = hasVip;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }
    }

    public static class CardClassDTO implements Serializable {

        @JSONField(name = "id")
        private String id;
        /**
         * Price as a double; a missing key yields 0.0.
         */
        @JSONField(name = "money")
        private double money;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public double getMoney() {
            return money;
        }

        public void setMoney(double money) {
            this.money = money;
        }
    }
}
