/*
 * Shows one hospital's detail page. loadData reads the hospital id and name from the launching
 * intent and sends one request; the first page of that response fills the banner, the header and
 * the data for four tabs. Tab switching swaps a single shared RecyclerView between four adapters,
 * and the last three adapters are built lazily from lists that setAdapter stores. Only the cases
 * tab (index 2) loads further pages: mPage and mHasMore are shared between the load-more listener
 * and the response callback. Event-bus messages can flag user data for a reset on the next
 * onResume, and the banner's start, stop and destroy follow the activity lifecycle.
 */
package com.evvemex.home.layout.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.evvemex.home.R;
import com.evvemex.home.adapter.HospitalTab1Adapter;
import com.evvemex.home.adapter.HospitalTab2Adapter;
import com.evvemex.home.adapter.HospitalTab3Adapter;
import com.evvemex.home.adapter.HospitalTab4Adapter;
import com.evvemex.home.adapter.ProjectBannerAdapter;
import com.evvemex.home.base.BaseActivity;
import com.evvemex.home.base.BaseModel;
import com.evvemex.home.model.Hospital;
import com.evvemex.home.model.MessageEvent;
import com.evvemex.home.model.TabModel;
import com.evvemex.home.other.BindEventBus;
import com.evvemex.home.other.callback.JsonCallback;
import com.evvemex.home.util.UrlUtil;
import com.evvemex.home.widget.RatingBar;
import com.evvemex.home.widget.RoundImageView;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.lxj.xpopup.XPopup;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;
import com.youth.banner.config.BannerConfig;
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.indicator.RectangleIndicator;
import com.youth.banner.util.BannerUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

// 医院
@BindEventBus
public class HospitalActivity extends BaseActivity {

    /**
     * The views below are injected by ButterKnife's BindView from the layout that initView
     * returns.
     */
    @BindView(R.id.tv_titlebar_title)
    TextView mTvTitle;
    @BindView(R.id.srl_hospital_refresh)
    SmartRefreshLayout mSrlRefresh;
    @BindView(R.id.bn_hospital_banner)
    Banner mBanner;
    @BindView(R.id.iv_hospital_image)
    RoundImageView mIvImage;
    @BindView(R.id.tv_hospital_name)
    TextView mTvName;
    @BindView(R.id.tv_hospital_other)
    TextView mTvOther;
    @BindView(R.id.tv_hospital_star)
    TextView mTvStar;
    @BindView(R.id.rb_hospital_star)
    RatingBar mRbStar;
    @BindView(R.id.tv_hospital_address)
    TextView mTvAddress;
    @BindView(R.id.ctl_hospital_tab)
    CommonTabLayout mCtlTab;
    @BindView(R.id.rv_hospital_list)
    RecyclerView mRvList;

    // 医院名称
    private String mName;
    // 用户数据是否需要更新
    private boolean mUserUpdate;
    // 医院id
    private String mId;
    // 当前页码
    private int mPage = 1;
    // 是否还有数据可获取
    private boolean mHasMore = true;
    // 各页适配器
    private HospitalTab1Adapter mTab1Adapter;
    /**
     * These adapters stay null until their tab is first selected, so setAdapter checks each one
     * before handing it data.
     */
    private HospitalTab2Adapter mTab2Adapter;
    private HospitalTab3Adapter mTab3Adapter;
    private HospitalTab4Adapter mTab4Adapter;
    // 其他页数据
    private List<Hospital.HospitalProductDTO> mTab2List;
    /**
     * The tab lists stay null until the first page arrives; setAdapter creates them and pushes
     * them into any adapter that already exists.
     */
    private List<Hospital.DiaryDTO> mTab3List;
    private List<Hospital.DoctorsDTO> mTab4List;

    @Override
    protected void loadData(Bundle savedInstanceState) {
        // Pull-to-refresh is turned off for good; only load-more is switched on and off, depending
        // on the selected tab.
        mSrlRefresh.setEnableRefresh(false);
        // The launcher must supply "id" and "name" extras; the id is sent as the IUID request
        // parameter and is also passed on to the appointment screen.
        Bundle bundle = getIntent().getExtras();
        mId = bundle.getString("id");
        mName = bundle.getString("name");
        mTvTitle.setText(mName);
        // 获取医院信息
        getHospital(mId, mPage);
        // 设置顶部分类
        setType();
    }

    /**
     * The load-more listener increments mPage before requesting, so pages run 2, 3 and so on; a
     * failed page is rolled back in getHospital.
     */
    @Override
    protected void setEvent() {
        // 上拉加载监听
        mSrlRefresh.setOnLoadMoreListener(refreshLayout -> getHospital(mId, ++mPage));
        // 分类选项卡切换事件
        mCtlTab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Positions follow the tab order in setType: 0 intro, 1 services, 2 cases, 3
                // doctors. Position 0 falls to the default branch.
                switch (position) {
                    case 1:
                        // Each adapter is created and given its click listener only once; later
                        // selections reuse it, so pages already appended to the cases list are
                        // kept.
                        if (mTab2Adapter == null) {
                            mTab2Adapter = new HospitalTab2Adapter(mTab2List);
                            // 点击事件
                            mTab2Adapter.setOnItemClickListener((adapter, view, ps) -> {
                                // 项目详情
                                Hospital.HospitalProductDTO dto = (Hospital.HospitalProductDTO) adapter.getData().get(ps);
                                // The project screen receives the product's iuid as "id".
                                Bundle bundle = new Bundle();
                                bundle.putString("id", dto.getIuid());
                                startActivity(ProjectActivity.class, bundle);
                            });
                        }
                        mRvList.setAdapter(mTab2Adapter);
                        // Each adapter gets its empty view once. getEmptyView inflates a new view
                        // on every call because a single View cannot sit under two parents.
                        if (!mTab2Adapter.hasEmptyView()) {
                            mTab2Adapter.setEmptyView(getEmptyView());
                        }
                        break;
                    case 2:
                        if (mTab3Adapter == null) {
                            mTab3Adapter = new HospitalTab3Adapter(mTab3List);
                            // 点击事件
                            mTab3Adapter.setOnItemClickListener((adapter, view, ps) -> {
                                // 案例详情
                                Hospital.DiaryDTO dto = (Hospital.DiaryDTO) adapter.getData().get(ps);
                                Bundle bundle = new Bundle();
                                bundle.putString("id", dto.getIuid());
                                startActivity(DiaryActivity.class, bundle);
                            });
                        }
                        mRvList.setAdapter(mTab3Adapter);
                        if (!mTab3Adapter.hasEmptyView()) {
                            mTab3Adapter.setEmptyView(getEmptyView());
                        }
                        break;
                    case 3:
                        if (mTab4Adapter == null) {
                            mTab4Adapter = new HospitalTab4Adapter(mTab4List);
                            // 点击事件
                            mTab4Adapter.setOnItemClickListener((adapter, view, ps) -> {
                                // 医生详情
                                Hospital.DoctorsDTO dto = (Hospital.DoctorsDTO) adapter.getData().get(ps);
                                Bundle bundle = new Bundle();
                                bundle.putString("id", dto.getIuid());
                                // The doctor screen receives the doctor's name as well as the
                                // iuid.
                                bundle.putString("name", dto.getName());
                                startActivity(DoctorActivity.class, bundle);
                            });
                        }
                        mRvList.setAdapter(mTab4Adapter);
                        if (!mTab4Adapter.hasEmptyView()) {
                            mTab4Adapter.setEmptyView(getEmptyView());
                        }
                        break;
                    default:
                        // mTab1Adapter is null until the first page arrives; setAdapter then
                        // attaches it if tab 0 is still selected.
                        mRvList.setAdapter(mTab1Adapter);
                }
                // 只有第三页才有上拉加载
                if (position != 2) {
                    // Every tab except cases disables load-more, so the listener never fires while
                    // another adapter is showing.
                    mSrlRefresh.setEnableLoadMore(false);
                } else {
                    mSrlRefresh.setEnableLoadMore(true);
                    // When a previous page already set mHasMore to false, re-entering the cases
                    // tab shows the end-of-list state again.
                    if (!mHasMore) {
                        mSrlRefresh.finishLoadMoreWithNoMoreData();
                    }
                }
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
    }

    // 获取医院信息
    private void getHospital(String id, int page) {
        // diarySize 20 is the page size behind the size >= 20 checks. The same endpoint serves the
        // first load and later case pages, and only diaryPage changes.
        OkGo.<BaseModel<Hospital>>post(UrlUtil.getUrl("/index/getHospitalByIUID2"))
                .tag(this)
                .params("IUID", id)
                .params("diarySize", 20)
                .params("diaryPage", page)
                .execute(new JsonCallback<BaseModel<Hospital>>(this) {
                    @Override
                    public void onSuccess(Response<BaseModel<Hospital>> response) {
                        if (response != null) {
                            BaseModel<Hospital> model = response.body();
                            // For load-more pages the footer finishes with the success flag. On
                            // failure mPage is decremented, so if page 3 fails, mPage goes back to
                            // 2 and the next pull asks for 3 again.
                            if (page > 1) {
                                mSrlRefresh.finishLoadMore(model.isSuccess());
                                if (!model.isSuccess()) {
                                    mPage--; //这一页下次重新加载
                                }
                            }
                            if (model.isSuccess()) {
                                Hospital data = model.getData();
                                // Page 1 fills the banner, the header and all tabs; later pages
                                // only append cases.
                                if (page == 1) {
                                    // Banner
                                    setBanner(data.getBanner());
                                    // 医院信息
                                    Hospital.HospitalDTO hospital = data.getHospital();
                                    setHospital(hospital);
                                    // 其他页面
                                    setAdapter(hospital, data.getHospitalProduct(), data.getDiary(), data.getDoctors());
                                } else {
                                    List<Hospital.DiaryDTO> list = data.getDiary();
                                    // A full page of 20 means more may follow, and 13 ends the
                                    // list. A last page of exactly 20 costs one more request that
                                    // comes back short.
                                    mHasMore = list.size() >= 20;
                                    if (!mHasMore) {
                                        mSrlRefresh.finishLoadMoreWithNoMoreData();
                                    }
                                    // mTab3Adapter exists here because load-more is only enabled
                                    // on the cases tab, and selecting that tab creates the
                                    // adapter.
                                    mTab3Adapter.addData(list);
                                }
                            }
                        }
                    }
                });
    }

    // Banner
    private void setBanner(List<String> data) {
        // Banner
        mBanner.setAdapter(new ProjectBannerAdapter(data));
        // 指示器
        mBanner.setIndicator(new RectangleIndicator(this));
        // White marks the selected indicator, and the indicators are centred.
        mBanner.setIndicatorSelectedColorRes(R.color.white);
        mBanner.setIndicatorGravity(IndicatorConfig.Direction.CENTER);
        // The margins are left 0, top 0, right the library's default indicator margin, and bottom
        // 15dp.
        mBanner.setIndicatorMargins(new IndicatorConfig.Margins(0, 0, BannerConfig.INDICATOR_MARGIN, BannerUtils.dp2px(15)));
    }

    // 医院信息
    private void setHospital(Hospital.HospitalDTO data) {
        // The logo path is resolved through UrlUtil.getUrl, just like the API paths.
        Glide.with(this).load(UrlUtil.getUrl(data.getPhotoLogo())).into(mIvImage);
        mTvName.setText(data.getCompany());
        mTvOther.setText(String.format("擅长项目：%1$s", data.getRunBusiness()));
        // The same level is shown as text with the 分 suffix and cast to float for the rating bar.
        mTvStar.setText(String.format("%1$s分", data.getTheLevel()));
        mRbStar.setRating((float) data.getTheLevel());
        mTvAddress.setText(data.getAddress());
    }

    // 列表空布局
    private View getEmptyView() {
        View emptyView = View.inflate(this, R.layout.layout_empty, null);
        RelativeLayout rlRoot = emptyView.findViewById(R.id.rl_empty_root);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The empty hint sits with 80dp above and below it, across the full list width.
        params.setMargins(0, SizeUtils.dp2px(80), 0, SizeUtils.dp2px(80));
        rlRoot.setLayoutParams(params);
        TextView tvEmpty = emptyView.findViewById(R.id.tv_empty);
        tvEmpty.setText("暂无相关数据");
        return emptyView;
    }

    /**
     * 设置标签
     */
    private void setType() {
        // This order sets the positions that onTabSelect switches on.
        ArrayList<CustomTabEntity> tabEntities = new ArrayList<>(4);
        tabEntities.add(new TabModel("医院简介"));
        tabEntities.add(new TabModel("服务项目"));
        tabEntities.add(new TabModel("客户案例"));
        tabEntities.add(new TabModel("专家团队"));
        mCtlTab.setTabData(tabEntities);
        // Tab 0 starts selected, so load-more is disabled here explicitly for it.
        mCtlTab.setCurrentTab(0);
        // 设置这个选项卡没有上拉加载
        mSrlRefresh.setEnableLoadMore(false);
    }

    // 设置适配器
    private void setAdapter(Hospital.HospitalDTO hospital, List<Hospital.HospitalProductDTO> item2
            , List<Hospital.DiaryDTO> item3, List<Hospital.DoctorsDTO> item4) {
        // The intro tab shows the single hospital record as a one-element list.
        ArrayList<Hospital.HospitalDTO> list1 = new ArrayList<>(1);
        list1.add(hospital);
        mTab1Adapter = new HospitalTab1Adapter(list1);
        // The adapter is attached only while the intro tab is selected, so a tab the user opened
        // before the data arrived is not replaced.
        if (mCtlTab.getCurrentTab() == 0) {
            mRvList.setAdapter(mTab1Adapter);
        }
        // 把医院名称塞进项目数据里
        for (Hospital.HospitalProductDTO item : item2) {
            // Each product gets the hospital's company name so its row in the services tab can
            // show it.
            item.setHospitalName(hospital.getCompany());
        }
        mTab2List = new ArrayList<>(item2.size());
        mTab2List.addAll(item2);
        mTab3List = new ArrayList<>();
        mTab3List.addAll(item3);
        // The same 20-item threshold decides whether the first page of cases can be followed by
        // more.
        mHasMore = mTab3List.size() >= 20;
        mTab4List = new ArrayList<>();
        mTab4List.addAll(item4);
        // 数据到达前已打开过的选项卡, 其适配器换上数据
        if (mTab2Adapter != null) mTab2Adapter.setNewInstance(mTab2List);
        if (mTab3Adapter != null) mTab3Adapter.setNewInstance(mTab3List);
        if (mTab4Adapter != null) mTab4Adapter.setNewInstance(mTab4List);
    }

    @OnClick({R.id.iv_titlebar_left, R.id.tv_hospital_left, R.id.tv_hospital_right})
    public void clickView(View v) {
        // The title bar's back icon falls to the default branch.
        switch (v.getId()) {
            // 左侧按钮
            case R.id.tv_hospital_left:
                // 预约
                if (isLogin()) {
                    // The appointment screen receives this hospital's id and name.
                    Bundle bundle = new Bundle();
                    bundle.putString("id", mId);
                    bundle.putString("name", mName);
                    startActivity(AppointmentActivity.class, bundle);
                } else {
                    showLoginDialog();
                }
                break;
            // 右侧按钮
            case R.id.tv_hospital_right:
                // 消息
                if (isLogin()) {
                    startActivity(MessageActivity.class);
                } else {
                    showLoginDialog();
                }
                break;
            // 后退
            default:
                super.onBackPressed();
        }
    }

    // 没有登录对话框
    private void showLoginDialog() {
        // The confirm dialog is 75% of the screen width, and its confirm button opens
        // LoginActivity.
        new XPopup.Builder(this)
                .maxWidth((int) (ScreenUtils.getScreenWidth() * 0.75))
                .isDestroyOnDismiss(true)
                .isTouchThrough(true)
                .asConfirm("", "您还未登录哦", "", "确定", () -> startActivity(LoginActivity.class), null, true)
                .show();
    }

    // 接收消息
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void busEvent(MessageEvent msg) {
        // Only code 16 marks user data as stale; the flag is acted on at the next onResume.
        if (msg.getCode() == 16) {
            mUserUpdate = true;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The banner starts when the activity becomes visible and stops in onStop.
        mBanner.start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mUserUpdate) {
            resetUserData();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        mBanner.stop();
    }

    @Override
    public void onDestroy() {
        // The banner is destroyed before the superclass tears the activity down.
        mBanner.destroy();
        super.onDestroy();
    }

    @Override
    protected int initView() {
        // BaseActivity inflates this layout for the screen.
        return R.layout.activity_hospital;
    }
}
