/*
 * Runs a three-step picker (institution, then project, then doctor) and returns the chosen ids and
 * names to the caller. Hospitals load in pages of 20 into mRvList1. Tapping one marks it and, 200
 * ms later, opens the project tab, which loads the big classes once, auto-selects the first and
 * shows its small classes as tags. Tapping a tag opens the doctor tab and loads that hospital's
 * doctors into the same mRvList1, swapping in a second adapter. Tapping a doctor puts every
 * selection into a RESULT_OK intent and finishes. mSelectTabIndex, the page counters and the
 * shared SmartRefreshLayout decide which list searches and load-more act on.
 */
package com.evvemex.home.layout.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.evvemex.home.R;
import com.evvemex.home.adapter.Select1Adapter;
import com.evvemex.home.adapter.Select2Adapter;
import com.evvemex.home.adapter.Select3Adapter;
import com.evvemex.home.base.BaseActivity;
import com.evvemex.home.base.BaseModel;
import com.evvemex.home.model.BigClass;
import com.evvemex.home.model.SelectDoctor;
import com.evvemex.home.model.TabModel;
import com.evvemex.home.model.TheClass;
import com.evvemex.home.model.section.Hospital;
import com.evvemex.home.other.callback.JsonCallback;
import com.evvemex.home.util.UrlUtil;
import com.evvemex.home.widget.tag.widget.TagLayout;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 选择机构、项目、医师页面
 */
public class SelectActivity extends BaseActivity {
    @BindView(R.id.iv_titlebar_left)
    ImageView mIvBack;
    @BindView(R.id.tv_titlebar_title)
    TextView mTvTitle;
    @BindView(R.id.ctl_select_tab)
    CommonTabLayout mCtlTab;
    @BindView(R.id.ll_select_search)
    LinearLayout mLlSearch;
    @BindView(R.id.et_select_search)
    EditText mEtSearch;
    @BindView(R.id.srl_select_refresh)
    SmartRefreshLayout mSrlRefresh;
    @BindView(R.id.rv_select_list1)
    RecyclerView mRvList1;
    @BindView(R.id.ll_select_tag)
    LinearLayout mLlTag;
    @BindView(R.id.rv_select_list2)
    RecyclerView mRvList2;
    @BindView(R.id.tl_select_tag)
    TagLayout mTlTag;

    /**
     * mSelect1Adapter and mSelect3Adapter take turns on mRvList1, while mSelect2Adapter lives on
     * mRvList2; each is created from the first response it receives and reused after that.
     */
    private Select1Adapter mSelect1Adapter;
    private Select2Adapter mSelect2Adapter;
    private Select3Adapter mSelect3Adapter;

    /**
     * The array is indexed by tab position, so its order must match the 0/1/2 cases in the tab
     * listener and showList.
     */
    private final String[] mTitles = {"机构", "项目", "医师"};
    /**
     * Holds the tab the user is actually on. When onTabSelect runs it still holds the previous
     * tab, and a refused switch leaves it unchanged.
     */
    private int mSelectTabIndex;                    //标签位置
    private int mHospitalPageNo = 1;                //第一页页码
    /**
     * -1 means no hospital is marked, so the click handler has nothing to unmark.
     */
    private int mSelectList1 = -1;                  //第一页选中位置
    private String mSearchHospital = "";            //搜索机构
    private String mSelectHospitalId = "";          //选中机构id
    private Hospital mSelectHospital;               //选中机构对象
    /**
     * Starts at 0 because findBigClass always pre-selects the first big class, so the first click
     * on another item unmarks index 0.
     */
    private int mSelectList2 = 0;                       //第二页选中位置
    private BigClass mSelectBigClass;                   //第二页选中大类
    private int mDoctorPageNo = 1;                  //第三页页码
    /**
     * Stays null until showList(1) creates it; findTheClass and the tag click listener both rely
     * on that having happened first.
     */
    private List<TheClass> mClassList;              //第二页小类列表
    private TheClass mSelectClass;                  //第二页选中小类
    private String mSearchDoctor = "";              //搜索医师

    @Override
    protected int initView() {
        // Layout resource that BaseActivity inflates for this screen.
        return R.layout.activity_select;
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        mTvTitle.setText("机构");
        // Builds the tabs before showList(0), so tab 0 and the hospital list are what is shown on
        // entry.
        setType(mSelectTabIndex);   //设置顶部分类

        showList(mSelectTabIndex);  //显示列表

        //获取机构列表
        getHospital(mHospitalPageNo, mSearchHospital, false);
    }

    @Override
    protected void setEvent() {
        //返回
        mIvBack.setOnClickListener(v -> super.onBackPressed());

        //切换菜单
        mCtlTab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // The switch is on the tab being left, not on the requested position, so the same
                // target tab can be allowed or refused depending on where the user came from.
                switch (mSelectTabIndex) {
                    case 0:
                        // From tab 0, any position other than 1 is handled as the doctor tab in
                        // the else branch.
                        if (position == 1) {
                            //选择项目
                            if (mSelectHospital == null) {
                                // A refused switch moves the tab strip back to the current tab;
                                // mSelectTabIndex is not changed, so the title set at the end
                                // stays the same.
                                mCtlTab.setCurrentTab(0);
                                ToastUtils.showShort("请先选择机构");
                            } else {
                                mSelectTabIndex = position;
                                showList(mSelectTabIndex);
                            }
                        } else {
                            //选择医师
                            if (mSelectHospital == null) {
                                mCtlTab.setCurrentTab(0);
                                ToastUtils.showShort("请先选择机构");
                            } else {
                                // Reaching doctors from tab 0 needs both a hospital and a small
                                // class; without a class the strip is sent back to tab 0, not to
                                // the project tab.
                                if (mSelectClass == null) {
                                    mCtlTab.setCurrentTab(0);
                                    ToastUtils.showShort("请先选择项目");
                                } else {
                                    mSelectTabIndex = position;
                                    // Passing true makes showList reload doctors from page 1 for
                                    // the currently stored hospital id.
                                    showList(mSelectTabIndex, true);
                                }
                            }
                        }
                        break;
                    case 1:
                        // Going back from projects to institutions needs no check; showList(0)
                        // puts the hospital adapter back if one exists.
                        if (position == 0) {
                            mSelectTabIndex = position;
                            showList(mSelectTabIndex);
                        } else {
                            //选择医师
                            if (mSelectClass == null) {
                                mCtlTab.setCurrentTab(1);
                                ToastUtils.showShort("请先选择项目");
                            } else {
                                mSelectTabIndex = position;
                                showList(mSelectTabIndex, true);
                            }
                        }
                        break;
                    // Leaving the doctor tab is never refused; showList is called without load, so
                    // the doctor tab is not refreshed here.
                    default:
                        mSelectTabIndex = position;
                        showList(mSelectTabIndex);

                        // mRvList1 may still hold the doctor adapter, so the hospital adapter is
                        // attached again. showList(0) does the same when that adapter is non-null.
                        if (position == 0) {
                            mRvList1.setAdapter(mSelect1Adapter);
                        }
                        break;
                }

                // Uses mSelectTabIndex rather than position, so after a refused switch the title
                // still names the tab that is shown.
                mTvTitle.setText(mTitles[mSelectTabIndex]);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });

        //点击搜索
        mEtSearch.setOnEditorActionListener((v, actionId, event) -> {
            // Only the keyboard search action starts a query. Tab 1 has the search row hidden, so
            // only tabs 0 and 2 are handled.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // Clears the no-more-data state left by the previous query, so load-more works
                // again for the new result set.
                mSrlRefresh.resetNoMoreData();
                if (mSelectTabIndex == 0) {
                    // The new result replaces the list (clear = true), so the old marked index no
                    // longer points at the same hospital and is dropped.
                    mSelectList1 = -1;
                    mHospitalPageNo = 1;
                    mSearchHospital = mEtSearch.getText().toString();
                    getHospital(mHospitalPageNo, mSearchHospital, true);
                } else if (mSelectTabIndex == 2) {
                    mDoctorPageNo = 1;
                    mSearchDoctor = mEtSearch.getText().toString();
                    getDoctor(mSelectHospitalId, mDoctorPageNo, mSearchDoctor, true);
                }
                KeyboardUtils.hideSoftInput(mEtSearch);
            }
            // Returning false lets the EditText go on with its default handling of the action
            // after the keyboard is hidden.
            return false;
        });

        //上拉加载
        mSrlRefresh.setOnLoadMoreListener(refreshLayout -> {
            // Bumps the counter before the request. For example, after page 1 the next pull asks
            // for page 2 with the same search text that page 1 used.
            if (mSelectTabIndex == 0) {
                mHospitalPageNo += 1;
                getHospital(mHospitalPageNo, mSearchHospital, false);
            } else if (mSelectTabIndex == 2) {
                mDoctorPageNo += 1;
                getDoctor(mSelectHospitalId, mDoctorPageNo, mSearchDoctor, false);
            }
        });

        //标签
        mTlTag.setTagClickListener((position, text, tagMode) -> {
            // The bounds check guards against a tag position that has no matching entry in
            // mClassList, such as while the tags are being rebuilt.
            if (position >= 0 && position < mClassList.size()) {
                mSelectClass = mClassList.get(position);
                mCtlTab.setCurrentTab(2);
                mSelectTabIndex = 2;
                showList(mSelectTabIndex, true);
            }
        });
    }

    /**
     * 设置顶部分类
     */
    private void setType(int position) {
        // Each title becomes one TabModel, giving three tabs whose positions match mTitles.
        ArrayList<CustomTabEntity> tabList = new ArrayList<>(mTitles.length);
        for (String title : mTitles) {
            tabList.add(new TabModel(title));
        }
        mCtlTab.setTabData(tabList);
        mCtlTab.setCurrentTab(position);
    }

    /**
     * 获取机构列表
     */
    private void getHospital(int page, String name, boolean clear) {
        // Posts page, fixed page size 20 and the name filter; tag(this) groups the request under
        // this activity in OkGo.
        OkGo.<BaseModel<List<Hospital>>>post(UrlUtil.getUrl("/Hospital/getAllHospital2"))
                .tag(this)
                .params("page", page)
                .params("size", 20)
                .params("name", name)
                .execute(new JsonCallback<BaseModel<List<Hospital>>>(this) {
                    @Override
                    public void onSuccess(Response<BaseModel<List<Hospital>>> response) {
                        if (response != null) {
                            BaseModel<List<Hospital>> model = response.body();
                            // Only pages after the first come from a load-more gesture, so only
                            // they need to end the footer's loading state; page 1 comes from entry
                            // or search.
                            if (page > 1) {
                                mSrlRefresh.finishLoadMore(model.isSuccess());
                            }
                            if (model.isSuccess()) {
                                List<Hospital> lists = model.getData();
                                // A short page marks the end. For example, with 35 matches page 1
                                // returns 20 and page 2 returns 15, which is below 20, so
                                // load-more is switched off.
                                if (lists.size() < 20) {
                                    mSrlRefresh.finishLoadMoreWithNoMoreData();
                                }
                                // clear = true replaces the adapter's data and false appends; on
                                // the first call the adapter is simply created with this page.
                                setHospitalAdapter(lists, clear);
                            }
                        }
                    }
                });
    }

    /**
     * 设置机构列表适配器
     */
    private void setHospitalAdapter(List<Hospital> lists, boolean clear) {
        // The first call builds the adapter, its click handler and its empty view; later calls
        // only replace or append data.
        if (mSelect1Adapter == null) {
            mSelect1Adapter = new Select1Adapter(lists);
            // Unmarks the previously marked row by its stored index, marks the tapped one and
            // refreshes only those two rows.
            mSelect1Adapter.setOnItemClickListener((adapter, view, position) -> {
                List<?> models = adapter.getData();
                if (mSelectList1 != -1) {
                    ((Hospital) models.get(mSelectList1)).setSelect(false);
                    adapter.notifyItemChanged(mSelectList1);
                }

                Hospital model = (Hospital) models.get(position);
                model.setSelect(true);
                adapter.notifyItemChanged(position);

                mSelectList1 = position;

                // 延迟200毫秒
                new Handler().postDelayed(() -> {
                    // The row is marked at once, but the selected hospital, its id and the switch
                    // to tab 1 happen only when this runs 200 ms later.
                    mSelectHospital = model;
                    mSelectHospitalId = model.getIuid();
                    mCtlTab.setCurrentTab(1);
                    mSelectTabIndex = 1;
                    showList(mSelectTabIndex, false);
                }, 200);
            });
            // Attaching here shows the first page right away; later tab switches reattach this
            // same adapter instance.
            mRvList1.setAdapter(mSelect1Adapter);

            ((DefaultItemAnimator) Objects.requireNonNull(mRvList1.getItemAnimator())).setSupportsChangeAnimations(false);

            // The empty view is a separate inflated layout pushed 100 dp down, converted to pixels
            // by SizeUtils, and is shown by the adapter when the list has no items.
            View emptyView = View.inflate(this, R.layout.layout_empty, null);
            RelativeLayout rlRoot = emptyView.findViewById(R.id.rl_empty_root);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, SizeUtils.dp2px(100), 0, 0);
            rlRoot.setLayoutParams(params);

            TextView tvTip = emptyView.findViewById(R.id.tv_empty);
            tvTip.setText("暂无相关机构");
            mSelect1Adapter.setEmptyView(emptyView);
        } else {
            // A search passes clear = true, so its first page replaces the list; load-more pages
            // are appended.
            if (clear) {
                mSelect1Adapter.setNewInstance(lists);
            } else {
                mSelect1Adapter.addData(lists);
            }
        }
    }

    /**
     * 获取项目大类列表
     */
    private void findBigClass() {
        // Asks for page 1 with size 40 and no further paging, so only the first 40 big classes can
        // be shown.
        OkGo.<BaseModel<List<BigClass>>>post(UrlUtil.getUrl("/diary/find_bigclass"))
                .tag(this)
                .params("page", 1)
                .params("size", 40)
                .execute(new JsonCallback<BaseModel<List<BigClass>>>(this) {
                    @Override
                    public void onSuccess(Response<BaseModel<List<BigClass>>> response) {
                        if (response != null) {
                            BaseModel<List<BigClass>> model = response.body();
                            if (model.isSuccess()) {
                                List<BigClass> sets = model.getData();
                                // Pre-selects the first big class and loads its small classes,
                                // which agrees with mSelectList2 starting at 0. An empty result
                                // leaves mSelectBigClass null and no tags.
                                if (sets.size() > 0) {
                                    BigClass first = sets.get(0);
                                    first.setSelect(true);
                                    mSelectBigClass = first;
                                    findTheClass(first.getBigclassId());
                                }
                                // Called even for an empty list, so the adapter exists and
                                // showList(1) will not fetch again.
                                setBigClassAdapter(sets);
                            }
                        }
                    }
                });
    }

    /**
     * 设置项目大类适配器
     */
    private void setBigClassAdapter(List<BigClass> lists) {
        // A new adapter is built on every call and replaces whatever mRvList2 showed before.
        mSelect2Adapter = new Select2Adapter(lists);
        mSelect2Adapter.setOnItemClickListener((adapter, view, position) -> {
            // Tapping the already marked item does nothing, so its small classes are not fetched
            // again.
            if (mSelectList2 != position) {
                // Unmarks the old item and marks the new one, refreshes both rows, then reloads
                // the tags for the new big class.
                List<?> models = adapter.getData();
                ((BigClass) models.get(mSelectList2)).setSelect(false);
                BigClass model = (BigClass) models.get(position);
                model.setSelect(true);
                adapter.notifyItemChanged(mSelectList2);
                adapter.notifyItemChanged(position);
                mSelectList2 = position;
                mSelectBigClass = model;
                findTheClass(model.getBigclassId());
            }
        });
        mRvList2.setAdapter(mSelect2Adapter);
    }

    /**
     * 获取项目小类列表
     */
    private void findTheClass(String id) {
        // A GET by big class id; the list it returns fills both mClassList and the tag row.
        OkGo.<BaseModel<List<TheClass>>>get(UrlUtil.getUrl("/diary/find_theclass"))
                .tag(this)
                .params("big_id", id)
                .execute(new JsonCallback<BaseModel<List<TheClass>>>(this) {
                    @Override
                    public void onSuccess(Response<BaseModel<List<TheClass>>> response) {
                        if (response != null) {
                            BaseModel<List<TheClass>> model = response.body();
                            if (model.isSuccess()) {
                                List<TheClass> lists = model.getData();

                                // Old tags are cleared together with mClassList, so tag position i
                                // always matches mClassList index i, which the tag click listener
                                // relies on.
                                if (mClassList.size() > 0) {
                                    mClassList.clear();
                                    mTlTag.cleanTags();
                                }

                                // An empty result leaves both the list and the tag row empty, so
                                // no tag can be clicked.
                                mClassList.addAll(lists);

                                for (TheClass theClass : mClassList) {
                                    mTlTag.addTag(theClass.getTheClass());
                                }
                            }
                        }
                    }
                });
    }

    /**
     * 获取医师列表
     */
    private void getDoctor(String id, int page, String name, boolean clear) {
        // Same 20-per-page scheme as the hospital request, filtered by the selected hospital id
        // and the doctor name.
        OkGo.<BaseModel<List<SelectDoctor>>>post(UrlUtil.getUrl("/index/getDoctorByHospital2"))
                .tag(this)
                .params("hospital", id)
                .params("page", page)
                .params("size", 20)
                .params("name", name)
                .execute(new JsonCallback<BaseModel<List<SelectDoctor>>>(this) {
                    @Override
                    public void onSuccess(Response<BaseModel<List<SelectDoctor>>> response) {
                        if (response != null) {
                            BaseModel<List<SelectDoctor>> model = response.body();
                            // As with hospitals, only load-more pages (page > 1) need the footer's
                            // loading state ended.
                            if (page > 1) {
                                mSrlRefresh.finishLoadMore(model.isSuccess());
                            }
                            if (model.isSuccess()) {
                                List<SelectDoctor> lists = model.getData();
                                if (lists.size() < 20) {
                                    mSrlRefresh.finishLoadMoreWithNoMoreData();
                                }
                                setDoctorAdapter(lists, clear);
                            }

                            // showList(1) hides the refresh layout and showList for the doctor tab
                            // does not show it again, so it becomes visible here once the first
                            // doctor response arrives.
                            if (mSrlRefresh.getVisibility() == View.GONE) {
                                mSrlRefresh.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                });
    }

    /**
     * 设置医师适配器
     */
    private void setDoctorAdapter(List<SelectDoctor> lists, boolean clear) {
        // First use builds the adapter, its click handler and its empty view, and takes over
        // mRvList1 from the hospital adapter.
        if (mSelect3Adapter == null) {
            mSelect3Adapter = new Select3Adapter(lists);
            mSelect3Adapter.setOnItemClickListener((adapter, view, position) -> {
                List<?> models = adapter.getData();
                SelectDoctor model = (SelectDoctor) models.get(position);

                Intent intent = new Intent();
                // Reads the selected hospital, big class and small class along with the tapped
                // doctor; these become the extras of the RESULT_OK intent.
                intent.putExtra("hospitalId", mSelectHospital.getIuid());
                intent.putExtra("hospitalName", mSelectHospital.getCompany());
                intent.putExtra("bigClassId", mSelectBigClass.getBigclassId());
                intent.putExtra("bigClassName", mSelectBigClass.getBigClass());
                intent.putExtra("theClassId", mSelectClass.getIuid());
                intent.putExtra("theClassName", mSelectClass.getTheClass());
                intent.putExtra("doctorId", model.getId());
                intent.putExtra("doctorName", model.getName());
                setResult(RESULT_OK, intent);
                finish();
            });
            // Doctors share mRvList1 with hospitals, so this replaces the hospital adapter on that
            // RecyclerView.
            mRvList1.setAdapter(mSelect3Adapter);

            ((DefaultItemAnimator) Objects.requireNonNull(mRvList1.getItemAnimator())).setSupportsChangeAnimations(false);

            View emptyView = View.inflate(this, R.layout.layout_empty, null);
            RelativeLayout rlRoot = emptyView.findViewById(R.id.rl_empty_root);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, SizeUtils.dp2px(100), 0, 0);
            rlRoot.setLayoutParams(params);

            TextView tvTip = emptyView.findViewById(R.id.tv_empty);
            tvTip.setText("暂无相关医师");
            mSelect3Adapter.setEmptyView(emptyView);
        } else {
            // A reload (clear = true) attaches the adapter again, because going back to tab 0 may
            // have put the hospital adapter on mRvList1; appended pages leave it as is.
            if (clear) {
                mSelect3Adapter.setNewInstance(lists);
                mRvList1.setAdapter(mSelect3Adapter);
            } else {
                mSelect3Adapter.addData(lists);
            }
        }
    }

    /**
     * 显示列表
     */
    private void showList(int position) {
        // Same as showList(position, false): it switches views but never reloads doctors.
        showList(position, false);
    }

    /**
     * 显示列表
     */
    private void showList(int position, boolean load) {
        // Sets which views show for a tab; only the doctor case can start a request, and only when
        // load is true.
        switch (position) {
            case 0:
                mSrlRefresh.resetNoMoreData(); //医师列表的"没有更多"不属于机构列表
                mSrlRefresh.setVisibility(View.VISIBLE);
                mLlSearch.setVisibility(View.VISIBLE);
                mEtSearch.setHint("搜索机构");
                mEtSearch.setText(mSearchHospital);
                mLlTag.setVisibility(View.GONE);

                // Before the first hospital response there is no adapter yet, and
                // setHospitalAdapter attaches one when the data arrives.
                if (mSelect1Adapter != null) {
                    mRvList1.setAdapter(mSelect1Adapter);
                }
                break;
            case 1:
                // The project tab hides the pull-to-load layout and the search row, so load-more
                // and search have no effect there.
                mSrlRefresh.setVisibility(View.GONE);
                mLlSearch.setVisibility(View.GONE);
                mLlTag.setVisibility(View.VISIBLE);

                // Big classes are fetched only while no big-class adapter exists, and mClassList
                // is created just before the request that needs it.
                if (mSelect2Adapter == null) {
                    mClassList = new ArrayList<>();
                    findBigClass();
                }
                break;
            default:
                // Each visit to the doctor tab starts again at page 1 with an empty search, so a
                // previous doctor search is not kept.
                mDoctorPageNo = 1;
                mSrlRefresh.resetNoMoreData(); //机构列表的"没有更多"不属于医师列表
                mLlSearch.setVisibility(View.VISIBLE);
                mEtSearch.setHint("搜索医师");
                mSearchDoctor = "";
                mEtSearch.setText("");
                mLlTag.setVisibility(View.GONE);
                // With load false only the views change, and the doctor list keeps its last
                // content.
                if (load) {
                    getDoctor(mSelectHospitalId, mDoctorPageNo, mSearchDoctor, true);
                }
                break;
        }
    }
}
