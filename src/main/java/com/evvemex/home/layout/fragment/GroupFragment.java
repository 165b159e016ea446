/*
 * Shows a banner and a searchable, filterable, paged list of hospitals, each followed by its
 * products. loadData starts three independent requests: the banner, the filter options (which
 * build three filter tabs from the server's project list and the bundled city.json asset), and the
 * first page of hospitals. The search box, the filter listener and load-more all write into the
 * shared query fields (mPage, mName, mCity, mProject, mTab) and then call getHospital. getHospital
 * posts those fields and hands the result to setHospital. Setting mPage back to 1 before a new
 * query makes setHospital replace the list instead of appending to it.
 */
package com.evvemex.home.layout.fragment;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.evvemex.home.R;
import com.evvemex.home.adapter.DoctorBannerAdapter;
import com.evvemex.home.adapter.HospitalAdapter;
import com.evvemex.home.base.BaseActivity;
import com.evvemex.home.base.BaseFragment;
import com.evvemex.home.base.BaseModel;
import com.evvemex.home.layout.activity.HospitalActivity;
import com.evvemex.home.layout.activity.ProjectActivity;
import com.evvemex.home.model.BannerModel;
import com.evvemex.home.model.filter.City;
import com.evvemex.home.model.filter.District;
import com.evvemex.home.model.filter.Filter;
import com.evvemex.home.model.filter.FilterArea;
import com.evvemex.home.model.filter.FilterChildArea;
import com.evvemex.home.model.filter.FilterSelected;
import com.evvemex.home.model.section.Hospital;
import com.evvemex.home.model.section.MySection;
import com.evvemex.home.other.callback.JsonCallback;
import com.evvemex.home.util.SpUtil;
import com.evvemex.home.util.UrlUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.yl.filtertab.FilterInfoBean;
import com.yl.filtertab.FilterResultBean;
import com.yl.filtertab.FilterTabView;
import com.yl.filtertab.listener.OnSelectResultListener;
import com.youth.banner.Banner;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class GroupFragment extends BaseFragment {
    @BindView(R.id.et_group_search)
    EditText mEtSearch;
    @BindView(R.id.srl_group_refresh)
    SmartRefreshLayout mSrlRefresh;
    @BindView(R.id.bn_group_banner)
    Banner mBanner;
    @BindView(R.id.ft_group_filter)
    FilterTabView mFtFilter;
    @BindView(R.id.rv_group_list)
    RecyclerView mRvList;


    /**
     * One-based page index sent with each hospital request; load-more raises it before the call,
     * and a failed load-more lowers it again.
     */
    private int mPage = 1;
    private String mName = "";//搜索名称
    private String mCity = "";//城市
    private String mProject = "";//项目
    private int mTab;//0 默认排序 1 按位置从近到远 2 按评分从高到低
    /**
     * mLat and mLon are read from preferences in loadData and sent with every hospital query.
     */
    private String mLat;
    private String mLon;



    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_group,container,false);
    }

    @Override
    protected void loadData() {
        // Only load-more is used, so new queries come from the search box or the filters rather
        // than a pull gesture.
        mSrlRefresh.setEnableRefresh(false);
        // Falls back to fixed coordinates when no location has been saved.
        mLon = SpUtil.getString("lon","113.24107994053650");
        mLat = SpUtil.getString("lat","23.150197673570823");
        // The three requests run concurrently and their callbacks may finish in any order; each
        // one touches only its own view, so the order does not matter.
        getBanner();
        getFilterItem();
        getHospital();
    }

    @Override
    protected void setEvent() {
        mEtSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // A search resets to page 1 and clears the no-more-data state, so its result
                // replaces the list and load-more works again afterwards.
                mName = mEtSearch.getText().toString();
                mPage = 1;
                mSrlRefresh.resetNoMoreData();
                KeyboardUtils.hideSoftInput(mEtSearch);
                getHospital();
            }
            // Returning false lets the editor carry on with its default handling of the action.
            return false;
        });

        mSrlRefresh.setOnLoadMoreListener(refreshLayout -> {
            // The page advances before the request, and getHospital steps it back if the request
            // fails, so the same page is asked for again next time.
            mPage++;
            getHospital();
        });
    }

    private void getBanner(){
        OkGo.<BaseModel<List<BannerModel>>>post(UrlUtil.getUrl("/mine/getBannerByType"))
                .tag(this)
                .params("the_type","h5_hospital")
                .execute(new JsonCallback<BaseModel<List<BannerModel>>>() {
                    @Override
                    public void onSuccess(Response<BaseModel<List<BannerModel>>> response) {
                        if(null != response) {
                            BaseModel<List<BannerModel>> bean = response.body();
                            // If the body reports failure, no banner adapter is set.
                            if(bean.isSuccess()){
                                mBanner.setAdapter(new DoctorBannerAdapter(bean.getData()));
                            }
                        }
                    }
                });
    }

    private void getFilterItem(){
        OkGo.<BaseModel<List<Filter>>>get(UrlUtil.getUrl("/api/qu1/user-index/Search-Init"))
                .tag(this)
                .execute(new JsonCallback<BaseModel<List<Filter>>>() {
                    @Override
                    public void onSuccess(Response<BaseModel<List<Filter>>> response) {
                        if(null != response) {
                            BaseModel<List<Filter>> bean = response.body();
                            if(bean.isSuccess()){
                                setFilter(bean.getData());
                            }
                        }
                    }
                });
    }

    private void setFilter(List<Filter> data){
        ArrayList<FilterArea> areaBean = new ArrayList<>();

        // Root area with id 10000 and a single child 10001. The listener checks for 10000 to clear
        // the city filter.
        FilterArea area = new FilterArea(10000,"全国",1);
        ArrayList<FilterChildArea> childBean = new ArrayList<>();
        FilterChildArea childArea = new FilterChildArea(10001,"全国",0);
        childBean.add(childArea);
        area.setChildAreas(childBean);
        areaBean.add(area);

        // The asset holds a province list and two objects keyed by id strings: city lists per
        // province id, and district lists per city id.
        City city = JSON.parseObject(getCityJson(mContext,"city.json"), City.class);
        List<District> province = city.getProvince();
        JSONObject cityObject = city.getCity();
        JSONObject districtObject = city.getDistrict();

        for(District info1 : province){
            FilterArea area1 = new FilterArea(info1.getId(),info1.getName(),0);
            List<District> cityList = JSON.parseArray(cityObject.getString(String.valueOf(info1.getId())), District.class);
            ArrayList<FilterChildArea> child2Bean = new ArrayList<>();
            // The first child of each province takes the province id + 1 and stands for the whole
            // province. The listener uses this offset to tell it apart from a specific city or
            // district.
            FilterChildArea childArea2 = new FilterChildArea(info1.getId()+1,String.format("当前直辖市/省份(%1$s)",info1.getName()),0);
            child2Bean.add(childArea2);
            // A province with exactly one city lists that city's districts directly instead of the
            // single city.
            if(cityList.size() == 1){
                List<District> districtList = JSON.parseArray(districtObject.getString(String.valueOf(cityList.get(0).getId())), District.class);
                for(District info2 : districtList){
                    FilterChildArea childArea2Item = new FilterChildArea(info2.getId(),info2.getName(),0);
                    child2Bean.add(childArea2Item);
                }
            }else{
                for(District info2 : cityList){
                    FilterChildArea childArea2Item = new FilterChildArea(info2.getId(),info2.getName(),0);
                    child2Bean.add(childArea2Item);
                }
            }
            area1.setChildAreas(child2Bean);
            areaBean.add(area1);
        }

        // Project ids are list position + 1, so the first server project gets 1 and 0 means all
        // projects. They stay below 100 only while the server sends at most 99 projects, and the
        // listener relies on that to tell them from sort ids.
        ArrayList<FilterSelected> project = new ArrayList<>(data.size());
        project.add(new FilterSelected(0,"全部项目",1));
        for(Filter info : data){
            project.add(new FilterSelected(data.indexOf(info)+1,info.getName(),0));
        }

        // Sort ids 100 to 102 become mTab 0 to 2 once 100 is subtracted, matching the mTab field
        // comment.
        ArrayList<FilterSelected> sort = new ArrayList<>(3);
        sort.add(new FilterSelected(100,"默认排序",1));
        sort.add(new FilterSelected(101,"按位置从近到远",0));
        sort.add(new FilterSelected(102,"按评分从高到低",0));

        FilterInfoBean filterInfoBean1 = new FilterInfoBean("全国",0,areaBean);
        FilterInfoBean filterInfoBean2 = new FilterInfoBean("全部项目",2,project);
        FilterInfoBean filterInfoBean3 = new FilterInfoBean("默认排序",2,sort);

        // The last argument is the tab position: 0 for area, 1 for project, 2 for sort.
        mFtFilter.addFilterItem(filterInfoBean1.getTabName(),filterInfoBean1.getFilterData(),filterInfoBean1.getPopupType(),0);
        mFtFilter.addFilterItem(filterInfoBean2.getTabName(),filterInfoBean2.getFilterData(),filterInfoBean2.getPopupType(),1);
        mFtFilter.addFilterItem(filterInfoBean3.getTabName(),filterInfoBean3.getFilterData(),filterInfoBean3.getPopupType(),2);

        mFtFilter.setOnSelectResultListener(new OnSelectResultListener() {
            @Override
            public void onSelectResult(FilterResultBean resultBean) {
                LogUtils.e(resultBean.getName() + resultBean.getItemId() +" ~~~ "+ resultBean.getSelectList()+ " === " + resultBean.getChildId());
                // A child id of -1 is treated as a pick from the project or sort tab; any other
                // child id comes from the two-level area tab.
                if(resultBean.getChildId() == -1){
                    if(resultBean.getItemId() < 100){
                        if(resultBean.getItemId() == 0){
                            mProject = "";
                        }else{
                            mProject = resultBean.getName();
                        }
                    }else{
                        // For example, "按评分从高到低" has id 102, which gives mTab 2.
                        mTab = resultBean.getItemId() - 100;
                    }
                }else{
                    if(resultBean.getItemId() == 10000){
                        mCity = "";
                    }else{
                        // Builds "province-" or "province-child" for the chosen province. Suppose
                        // the province id is 5: picking child 6, the whole-province entry, gives 6
                        // - 5 = 1, so mCity ends up as just "Name-". Picking a child with id 50
                        // gives "Name-ChildName".
                        StringBuffer city = new StringBuffer();
                        int id = resultBean.getItemId();
                        for(FilterArea info1 : areaBean){
                            if(info1.getId() == id){
                                city.append(info1.getName()).append("-");
                                if(resultBean.getChildId() - id >1){
                                    city.append(resultBean.getName());
                                }
                            }
                        }
                        mCity = city.toString();
                    }
                }

                // Every filter change restarts at page 1, so the result replaces the list.
                mPage = 1;
                mSrlRefresh.resetNoMoreData();
                getHospital();
            }

            @Override
            public void onSelectResultList(List<FilterResultBean> resultBeans) {

            }
        });
    }

    /**
     * Reads an asset as UTF-8 text and joins its lines with no separator. On IOException it prints
     * the stack trace and returns whatever was read before the failure.
     */
    public static String getCityJson(Context context, String fileName) {
        StringBuilder sb = new StringBuilder();
        // 获得assets资源管理器
        AssetManager assetManager = context.getAssets();
        // 使用IO流读取json文件内容
        try (BufferedReader br = new BufferedReader(new InputStreamReader(
                assetManager.open(fileName), "utf-8"))) {

            String data;
            while ((data = br.readLine()) != null) {
                sb.append(data);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return sb.toString();
    }

    private void getHospital(){
        // Posts all the query fields. The page size is 20, the same number the callback compares
        // against.
        OkGo.<BaseModel<List<Hospital>>>post(UrlUtil.getUrl("/Hospital/getAllHospital2"))
                .tag(this)
                .params("page",mPage)
                .params("size",20)
                .params("tab",mTab)
                .params("name",mName)
                .params("city",mCity)
                .params("project",mProject)
                .params("lat",mLat)
                .params("lon",mLon)
                .execute(new JsonCallback<BaseModel<List<Hospital>>>() {
                    @Override
                    public void onSuccess(Response<BaseModel<List<Hospital>>> response) {
                        if(null != response) {
                            BaseModel<List<Hospital>> bean = response.body();
                            // Only load-more requests (page above 1) close the footer's loading
                            // state, because first-page requests never open it.
                            if (mPage > 1) {
                                mSrlRefresh.finishLoadMore(bean.isSuccess());
                                if (!bean.isSuccess()) {
                                    mPage--; //这一页下次重新加载
                                }
                            }
                            if (bean.isSuccess()) {
                                List<Hospital> data = bean.getData();
                                // A page shorter than 20 marks the end. For example, 7 items on
                                // page 3 are appended and the footer shows no more data. An empty
                                // first page sets this state too.
                                if (data.size() < 20) {
                                    mSrlRefresh.finishLoadMoreWithNoMoreData();
                                }
                                // On failure nothing is passed on, so the list keeps its previous
                                // contents.
                                setHospital(data, mPage);
                            }
                        }
                    }
                });
    }

    /**
     * Flattens each hospital into a header section followed by one section per product; a hospital
     * with two products becomes three rows.
     */
    private void setHospital(List<Hospital> record, int page) {
        List<MySection> listBean = new ArrayList<>(record.size());
        for(Hospital info : record){
            listBean.add(new MySection(true,info));
            List<Hospital.ProductDTO> product = info.getProduct();
            if(null != product && product.size() > 0){
                for(Hospital.ProductDTO item : product){
                    listBean.add(new MySection(false,item));
                }
            }
        }

        HospitalAdapter hospitalAdapter = (HospitalAdapter) mRvList.getAdapter();
        // The adapter is missing only on the first successful result. It is then created with
        // click handling and an empty view; later results replace the data on page 1 or append it
        // on later pages.
        boolean isRefresh = (hospitalAdapter == null);
        if (isRefresh) {
            hospitalAdapter = new HospitalAdapter(listBean);
            hospitalAdapter.setOnItemClickListener((adapter, view, position) -> {
                MySection item = (MySection) adapter.getData().get(position);
                Bundle bundle = new Bundle();
                // Header rows open HospitalActivity with the iuid and the company name; product
                // rows open ProjectActivity with only the product's iuid.
                if(item.getObject() instanceof Hospital){
                    Hospital data = (Hospital) item.getObject();
                    bundle.putString("id",data.getIuid());
                    bundle.putString("name",data.getCompany());
                    ((BaseActivity) mContext).startActivity(HospitalActivity.class,bundle);
                }else{
                    Hospital.ProductDTO data = (Hospital.ProductDTO) item.getObject();
                    bundle.putString("id",data.getIuid());
                    ((BaseActivity) mContext).startActivity(ProjectActivity.class,bundle);
                }
            });
            mRvList.setAdapter(hospitalAdapter);

            View emptyView = View.inflate(mContext, R.layout.layout_empty, null);
            RelativeLayout rootView = emptyView.findViewById(R.id.rl_empty_root);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Places the empty-state view 70dp below the top of the list.
            params.setMargins(0, SizeUtils.dp2px(70), 0, 0);
            rootView.setLayoutParams(params);
            TextView emptyText = emptyView.findViewById(R.id.tv_empty);
            emptyText.setText("暂无相关数据");
            hospitalAdapter.setEmptyView(emptyView);
        } else {
            if (page == 1) {
                hospitalAdapter.setNewInstance(listBean);
            } else {
                hospitalAdapter.addData(listBean);
            }
        }
    }
}
