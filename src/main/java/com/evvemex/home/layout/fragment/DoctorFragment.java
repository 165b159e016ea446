/*
 * Drives a doctor list screen with a search box, a banner, a two-tab filter (region and project)
 * and a paged list. loadData fires three independent requests, and each success callback fills its
 * own view. The fields mPage, mRegion and mTypeName are shared state that every getDoctor call
 * sends. A search or filter change resets to page 1 and clears the no-more-data flag, while
 * pulling up increments the page. The list adapter is created on the first successful doctor
 * response, and later responses either append to its list or replace it.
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
import com.blankj.utilcode.util.SizeUtils;
import com.evvemex.home.R;
import com.evvemex.home.adapter.DoctorAdapter;
import com.evvemex.home.adapter.DoctorBannerAdapter;
import com.evvemex.home.base.BaseActivity;
import com.evvemex.home.base.BaseFragment;
import com.evvemex.home.base.BaseModel;
import com.evvemex.home.layout.activity.DoctorActivity;
import com.evvemex.home.model.BannerModel;
import com.evvemex.home.model.Doctor;
import com.evvemex.home.model.filter.City;
import com.evvemex.home.model.filter.District;
import com.evvemex.home.model.filter.Filter;
import com.evvemex.home.model.filter.FilterArea;
import com.evvemex.home.model.filter.FilterChildArea;
import com.evvemex.home.model.filter.FilterSelected;
import com.evvemex.home.other.callback.JsonCallback;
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

/**
 * @Description：医师界面
 */
public class DoctorFragment extends BaseFragment {

    @BindView(R.id.et_doctor_search)
    EditText mEtSearch;
    @BindView(R.id.srl_doctor_refresh)
    SmartRefreshLayout mSrlRefresh;
    @BindView(R.id.bn_doctor_banner)
    Banner mBanner;
    @BindView(R.id.ft_doctor_filter)
    FilterTabView mFtFilter;
    @BindView(R.id.rv_doctor_list)
    RecyclerView mRvDoctor;

    //页数
    private int mPage = 1;

    //地区
    private String mRegion = "全国";

    //搜索
    private String mTypeName = "";

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        //加载布局
        return inflater.inflate(R.layout.fragment_doctor, container, false);
    }

    /**
     * Pull-to-refresh is turned off, so only load-more paging is active. The three requests run at
     * the same time, and their responses can arrive in any order.
     */
    @Override
    protected void loadData() {
        //禁用刷新
        mSrlRefresh.setEnableRefresh(false);
        //获取banner图
        getBanner();
        //获取筛选
        getFilterItem();
        //获取医师
        getDoctor(false);
    }

    @Override
    protected void setEvent() {
        //搜索按键
        mEtSearch.setOnEditorActionListener((v, actionId, event) -> {
            // Only the keyboard's search action triggers a new query. Other editor actions are
            // ignored.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                //获取内容
                mTypeName = mEtSearch.getText().toString();
                //恢复刷新状态
                mSrlRefresh.resetNoMoreData();
                //隐藏软键盘
                KeyboardUtils.hideSoftInput(mEtSearch);
                //加载刷新
                getDoctor(false);
            }
            // Returning false leaves the action unconsumed, so the editor's default handling still
            // runs.
            return false;
        });
        //上拉加载
        mSrlRefresh.setOnLoadMoreListener(refreshLayout -> {
            // The page is advanced before the request. getDoctor steps it back if the server
            // reports failure, so the same page is retried on the next pull.
            mPage++;
            getDoctor(true);
        });
    }

    /**
     * 获取json数据
     */
    public static String getCityJson(Context context, String fileName) {
        // Reads a UTF-8 asset line by line and joins the lines without separators, which is
        // harmless for JSON. On an IOException it returns whatever was read so far, possibly an
        // empty string.
        StringBuilder sb = new StringBuilder();
        AssetManager am = context.getAssets();
        try (BufferedReader br = new BufferedReader(new InputStreamReader(am.open(fileName), "utf-8"))) {
            String next = "";
            while (true) {
                next = br.readLine();
                if (next == null) {
                    break;
                }
                sb.append(next);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return sb.toString();
    }

    /**
     * 获取筛选数据
     */
    private void getFilterItem() {
        // Tagged with the fragment so the request can be cancelled by tag. setFilter runs only
        // when the body reports success.
        OkGo.<BaseModel<List<Filter>>>get(UrlUtil.getUrl("/api/qu1/user-index/Search-Init"))
                .tag(this)
                .execute(new JsonCallback<BaseModel<List<Filter>>>() {
                    @Override
                    public void onSuccess(Response<BaseModel<List<Filter>>> response) {
                        if (response != null) {
                            BaseModel<List<Filter>> body = response.body();
                            if (body.isSuccess()) {
                                setFilter(body.getData());
                            }
                        }
                    }
                });
    }

    /**
     * 设置筛选数据
     *
     * @param data
     */
    private void setFilter(List<Filter> data) {
        //组装地区数据
        ArrayList<FilterArea> areas = new ArrayList<>();
        //设置全国
        FilterArea filterArea = new FilterArea(10000, "全国", 1);
        // The nationwide entry uses area id 10000, which the selection listener checks to reset
        // mRegion to the nationwide value.
        List<FilterChildArea> filterChildAreaList = new ArrayList<>();
        filterChildAreaList.add(new FilterChildArea(10001, "全国", 0));
        filterArea.setChildAreas(filterChildAreaList);
        areas.add(filterArea);
        //获取城市json
        String cityJson = getCityJson(mContext, "city.json");
        // city.json holds a province list plus city and district objects whose keys are parent ids
        // as strings. A province's cities and a city's districts are looked up by those keys.
        City city = JSON.parseObject(cityJson, City.class);
        //省
        List<District> provinceList = city.getProvince();
        //市
        JSONObject cityObject = city.getCity();
        //区
        JSONObject districtObject = city.getDistrict();
        //加载省份
        for (District province : provinceList) {
            // Each province becomes one area. Its first child gets id provinceId + 1 and stands
            // for the whole province; the listener relies on that gap of exactly 1.
            int provinceId = province.getId();
            //转换省
            FilterArea provinceArea = new FilterArea(provinceId, province.getName(), 0);
            //获取每省的数据
            List<District> cityList = JSON.parseArray(cityObject.getString(String.valueOf(provinceId)), District.class);
            //省份item
            List<FilterChildArea> provinceChildAreaList = new ArrayList<>();
            //当前省份
            provinceChildAreaList.add(new FilterChildArea(provinceId + 1, String.format("当前直辖市/省份(%1$s)", province.getName()), 0));
            // A province with exactly one city entry lists that city's districts directly instead
            // of the single city.
            if (cityList.size() == 1) {
                int id = cityList.get(0).getId();
                List<District> districtList = JSON.parseArray(districtObject.getString(String.valueOf(id)), District.class);
                for (District districtItem : districtList) {
                    //区
                    provinceChildAreaList.add(new FilterChildArea(districtItem.getId(), districtItem.getName(), 0));

                }
            } else {
                for (District cityItem : cityList) {
                    //市
                    provinceChildAreaList.add(new FilterChildArea(cityItem.getId(), cityItem.getName(), 0));
                }
            }
            //市区item
            provinceArea.setChildAreas(provinceChildAreaList);
            areas.add(provinceArea);
        }
        //组装项目
        ArrayList<FilterSelected> selected = new ArrayList<>(data.size());
        // Id 0 marks "all projects". The listener treats item id 0 as clearing the project filter.
        selected.add(new FilterSelected(0, "全部项目", 1));
        for (Filter filter : data) {
            // Real projects get ids 1, 2, 3… following their order in data, so they never collide
            // with the 0 of "all projects".
            selected.add(new FilterSelected(data.indexOf(filter) + 1, filter.getName(), 0));
        }
        //地址数据
        FilterInfoBean areaInfoBean = new FilterInfoBean("全国", 0, areas);
        //项目数据
        FilterInfoBean projectInfoBean = new FilterInfoBean("全部项目", 2, selected);
        // Tab 0 holds the region data with popup type 0, and tab 1 holds the project list with
        // popup type 2.
        mFtFilter.addFilterItem(areaInfoBean.getTabName(), areaInfoBean.getFilterData(), areaInfoBean.getPopupType(), 0);
        mFtFilter.addFilterItem(projectInfoBean.getTabName(), projectInfoBean.getFilterData(), projectInfoBean.getPopupType(), 1);
        //选择监听
        mFtFilter.setOnSelectResultListener(new OnSelectResultListener() {
            @Override
            public void onSelectResult(FilterResultBean resultBean) {
                //项目
                if (resultBean.getChildId() == -1) {
                    // A child id of -1 marks a result from the single-level project tab; any other
                    // value comes from the region tab.
                    if (resultBean.getItemId() == 0) {
                        mTypeName = "";
                        //恢复默认
                        mEtSearch.setText("");
                    } else {
                        //设置名称
                        mTypeName = resultBean.getName();
                        // The chosen project name is written into the search box and shares
                        // mTypeName with typed searches, so a selection replaces any typed
                        // keyword.
                        mEtSearch.setText(mTypeName);
                        // Moves the cursor to the end of the inserted name.
                        mEtSearch.setSelection(mTypeName.length());
                    }
                } else {
                    //设置地址
                    if (resultBean.getItemId() == 10000) {
                        mRegion = "全国";
                    } else {
                        // Builds "Province-" or "Province-Child". Example: for item 110000 and
                        // child 110001 (the whole-province entry) the difference is 1, so only
                        // "Province-" is kept. For a child id two or more above, the child name is
                        // appended.
                        StringBuffer stringBuffer = new StringBuffer();
                        int itemId = resultBean.getItemId();
                        for (FilterArea filterArea : areas) {
                            if (filterArea.getId() == itemId) {
                                stringBuffer.append(filterArea.getName());
                                stringBuffer.append("-");
                                //不是同级则添加
                                if (resultBean.getChildId() - itemId > 1) {
                                    stringBuffer.append(resultBean.getName());
                                }
                            }
                        }
                        // If no area matches the item id, mRegion becomes an empty string.
                        mRegion = stringBuffer.toString();
                    }
                }
                //恢复刷新状态
                mSrlRefresh.resetNoMoreData();
                //更新接口
                getDoctor(false);
            }

            @Override
            public void onSelectResultList(List<FilterResultBean> filterResultBeans) {
                //多选情况
            }
        });
    }

    /**
     * 获取Banner
     */
    private void getBanner() {
        // Requests banners of type h5_doctor and replaces the banner adapter on success.
        OkGo.<BaseModel<List<BannerModel>>>post(UrlUtil.getUrl("/mine/getBannerByType"))
                .tag(this)
                .params("the_type", "h5_doctor")
                .execute(new JsonCallback<BaseModel<List<BannerModel>>>() {
                    @Override
                    public void onSuccess(Response<BaseModel<List<BannerModel>>> response) {
                        if (response != null) {
                            BaseModel<List<BannerModel>> body = response.body();
                            if (body.isSuccess()) {
                                //设置轮播图
                                mBanner.setAdapter(new DoctorBannerAdapter(body.getData()));
                            }
                        }
                    }
                });
    }

    /**
     * 获取医师
     */
    private void getDoctor(boolean isLoadMore) {
        //新的查询从第一页开始
        if (!isLoadMore) {
            // A fresh query, whether initial, searched or filtered, always restarts from page 1.
            mPage = 1;
        }
        // The page size of 16 sent here is also the threshold used below to detect the last page.
        OkGo.<BaseModel<List<Doctor>>>post(UrlUtil.getUrl("/doctors/findDoctorBydepartidPage2"))
                .tag(this)
                .params("page", mPage)
                .params("size", 16)
                .params("region", mRegion)
                .params("name", mTypeName)
                .execute(new JsonCallback<BaseModel<List<Doctor>>>((BaseActivity) mContext) {
                    @Override
                    public void onSuccess(Response<BaseModel<List<Doctor>>> response) {
                        if (response != null) {
                            BaseModel<List<Doctor>> body = response.body();
                            if (isLoadMore) {
                                // Stops the load-more indicator and passes the success flag. On
                                // failure the page counter is stepped back so the same page is
                                // requested again.
                                mSrlRefresh.finishLoadMore(body.isSuccess());
                                if (!body.isSuccess()) {
                                    mPage--; //这一页下次重新加载
                                }
                            }
                            if (body.isSuccess()) {
                                List<Doctor> data = body.getData();
                                // A short page means the end of the results. For example, 16 items
                                // leave paging open, while 10 items mark no more data. This also
                                // applies to fresh queries, which is why search and filter changes
                                // call resetNoMoreData first.
                                if (data.size() < 16) {
                                    //没有更多数据
                                    mSrlRefresh.finishLoadMoreWithNoMoreData();
                                }
                                //获取适配器
                                RecyclerView.Adapter adapter = mRvDoctor.getAdapter();
                                //首次加载
                                if (adapter == null) {
                                    // The first successful response creates the adapter. After
                                    // that the adapter is reused and only its data changes.
                                    setDoctor(data);
                                } else {
                                    if (isLoadMore) {
                                        setLoadMore(data);
                                    } else {
                                        setSearch(data);
                                    }
                                }
                            }
                        }
                    }
                });
    }

    /**
     * 设置医师数据
     *
     * @param data
     */
    private void setDoctor(List<Doctor> data) {
        // Clicking a row opens DoctorActivity with the doctor's iuid under "id" and the name under
        // "name".
        DoctorAdapter adapter = new DoctorAdapter(data);
        //设置点击事件
        adapter.setOnItemClickListener((baseQuickAdapter, view, position) -> {
            //获取数据
            Doctor doctor = (Doctor) baseQuickAdapter.getData().get(position);
            Bundle bundle = new Bundle();
            bundle.putString("id", doctor.getIuid());
            bundle.putString("name", doctor.getName());
            //跳转页面
            ((BaseActivity) mContext).startActivity(DoctorActivity.class, bundle);
        });
        //设置数据
        mRvDoctor.setAdapter(adapter);
        //添加空数据
        View emptyView = View.inflate(mContext, R.layout.layout_empty, null);
        RelativeLayout rl_empty_root = emptyView.findViewById(R.id.rl_empty_root);
        //设置边距
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Pushes the empty-state content 70dp down from the top of the list area.
        layoutParams.setMargins(0, SizeUtils.dp2px(70), 0, 0);
        rl_empty_root.setLayoutParams(layoutParams);
        TextView tv_empty = emptyView.findViewById(R.id.tv_empty);
        tv_empty.setText("暂无相关数据");
        // The empty view shows whenever the adapter's list is empty, for example after a search
        // with no results.
        adapter.setEmptyView(emptyView);
    }

    /**
     * 加载更多
     *
     * @param data
     */
    private void setLoadMore(List<Doctor> data) {
        // Appends to the adapter's own list and notifies only the new range. For example, with 16
        // existing rows and 16 new ones, rows 16–31 are inserted.
        DoctorAdapter adapter = (DoctorAdapter) mRvDoctor.getAdapter();
        List<Doctor> doctors = adapter.getData();
        int preSize = doctors.size();
        doctors.addAll(data);
        adapter.notifyItemRangeInserted(preSize, data.size());
    }

    /**
     * 更新医师界面
     *
     * @param data
     */
    private void setSearch(List<Doctor> data) {
        // Replaces the adapter's list contents in place and then forces a full redraw.
        DoctorAdapter adapter = (DoctorAdapter) mRvDoctor.getAdapter();
        List<Doctor> doctors = adapter.getData();
        //清空数据
        doctors.clear();
        //添加新的数据
        doctors.addAll(data);
        adapter.notifyDataSetChanged();
    }

}
