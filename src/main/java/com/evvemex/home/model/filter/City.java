/*
 * Region data read from a JSON asset: a province list plus two fastjson JSONObject maps. Since
 * JSONObject keys are strings, a lookup into city or district needs the parent's int id in string
 * form, e.g. 11 becomes "11".
 */
package com.evvemex.home.model.filter;

import com.alibaba.fastjson.JSONObject;

import java.util.List;

/**
 * assets/city.json: 省份列表, 各省的市 (按省id), 各市的区 (按市id)
 */
public class City {

    private List<District> province;
    private JSONObject city;
    private JSONObject district;

    public List<District> getProvince() {
        return province;
    }

    public void setProvince(List<District> province) {
        this.province = province;
    }

    public JSONObject getCity() {
        return city;
    }

    public void setCity(JSONObject city) {
        this.city = city;
    }

    public JSONObject getDistrict() {
        return district;
    }

    public void setDistrict(JSONObject district) {
        this.district = district;
    }
}
