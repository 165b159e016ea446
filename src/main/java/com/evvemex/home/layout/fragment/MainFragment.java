/*
 * Builds the home screen: a banner, a row of disease types, six service shortcuts, a doctor strip
 * and a tabbed feed at the bottom whose tab titles come from the server. loadData starts
 * independent HTTP requests, and each callback fills its own section. All feed tabs share one
 * RecyclerView, whose layout manager and adapter are swapped whenever page one of a tab arrives.
 * mPosition and mPage hold the selected tab and page; the tab and load-more listeners write them,
 * and the response callbacks read them again to drop replies for a tab no longer shown. Click
 * handlers open other screens, some only after a login check, and the banner follows the
 * fragment's start, stop and view-destroy lifecycle.
 */
package com.evvemex.home.layout.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.evvemex.home.R;
import com.evvemex.home.adapter.MainBannerAdapter;
import com.evvemex.home.adapter.MainDoctorAdapter;
import com.evvemex.home.adapter.MainTypeAdapter;
import com.evvemex.home.adapter.UserDiaryAdapter;
import com.evvemex.home.adapter.UserDoctorAdapter;
import com.evvemex.home.adapter.UserSteamAdapter;
import com.evvemex.home.base.BaseActivity;
import com.evvemex.home.base.BaseFragment;
import com.evvemex.home.base.BaseModel;
import com.evvemex.home.layout.activity.DiaryActivity;
import com.evvemex.home.layout.activity.DoctorActivity;
import com.evvemex.home.layout.activity.LoginActivity;
import com.evvemex.home.layout.activity.MessageActivity;
import com.evvemex.home.layout.activity.ProjectActivity;
import com.evvemex.home.layout.activity.SearchActivity;
import com.evvemex.home.layout.activity.TypeActivity;
import com.evvemex.home.layout.activity.VideoActivity;
import com.evvemex.home.layout.activity.WebActivity;
import com.evvemex.home.model.MainTop;
import com.evvemex.home.model.MessageEvent;
import com.evvemex.home.model.TabModel;
import com.evvemex.home.model.UserDiary;
import com.evvemex.home.model.UserDoctor;
import com.evvemex.home.model.UserSteam;
import com.evvemex.home.model.UserType;
import com.evvemex.home.other.callback.JsonCallback;
import com.evvemex.home.util.SpUtil;
import com.evvemex.home.util.UrlUtil;
import com.evvemex.home.widget.MainDialog;
import com.evvemex.home.widget.StickyScrollView;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.impl.ConfirmPopupView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.youth.banner.Banner;
import com.youth.banner.config.BannerConfig;
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.indicator.RectangleIndicator;
import com.youth.banner.util.BannerUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

public class MainFragment extends BaseFragment {

    /**
     * Outer scroll container; its scroll offset drives the back-to-top button, and the inner lists
     * leave vertical scrolling to it.
     */
    @BindView(R.id.sv_main_scroll)
    StickyScrollView mSvScroll;
    @BindView(R.id.ctl_main_tab)
    CommonTabLayout mCtlTab;
    @BindView(R.id.bn_main_banner)
    Banner mBanner;
    /**
     * The six "up" views show service names and carry each service link as their view tag, which
     * clickView reads back; the "down" views only show a second name line.
     */
    @BindView(R.id.tv_mian_icon2_up)
    TextView mTvUp2;
    @BindView(R.id.tv_mian_icon3_up)
    TextView mTvUp3;
    @BindView(R.id.tv_mian_icon4_up)
    TextView mTvUp4;
    @BindView(R.id.tv_mian_icon5_up)
    TextView mTvUp5;
    @BindView(R.id.tv_mian_icon6_up)
    TextView mTvUp6;
    @BindView(R.id.tv_mian_icon7_up)
    TextView mTvUp7;
    @BindView(R.id.tv_mian_icon2_down)
    TextView mTvDown2;
    @BindView(R.id.tv_mian_icon3_down)
    TextView mTvDown3;
    @BindView(R.id.tv_mian_icon4_down)
    TextView mTvDown4;
    @BindView(R.id.tv_mian_icon5_down)
    TextView mTvDown5;
    @BindView(R.id.tv_mian_icon6_down)
    TextView mTvDown6;
    @BindView(R.id.tv_mian_icon7_down)
    TextView mTvDown7;
    @BindView(R.id.rv_main_type)
    RecyclerView mRvType;
    @BindView(R.id.rv_main_doctor)
    RecyclerView mRvDoctor;
    /**
     * Shared list for every feed tab; its adapter class changes with the tab, so each load-more
     * path casts whatever adapter is installed to its own adapter type.
     */
    @BindView(R.id.rv_main_list)
    RecyclerView mRvList;
    /**
     * Pull-to-refresh is switched off in loadData; only the load-more footer is used, to page the
     * feed.
     */
    @BindView(R.id.srl_main_refresh)
    SmartRefreshLayout mSrlRefresh;
    @BindView(R.id.iv_main_top)
    ImageView mIvTop;
    /**
     * Page last requested for the current tab, starting at 1; reset on tab change and incremented
     * before each load-more request.
     */
    private int mPage = 1;
    /**
     * Created and registered in loadData, then used by openMiniProgram to check that WeChat is
     * installed and to send the launch request.
     */
    private IWXAPI mWxApi; // 声明IWXAPi
    /**
     * Held in a field so the confirm callback inside openMiniProgram can dismiss the same popup
     * that owns it.
     */
    private ConfirmPopupView mPopupView;

    /**
     * Selected tab index, 0 for the fixed first tab; response callbacks compare against it to
     * reject replies meant for another tab.
     */
    private int mPosition;

    /**
     * Screen height in pixels, cached once; the back-to-top threshold is 80% of it.
     */
    private long mHeight;

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_main, container, false);
    }

    /**
     * Turns off pull-to-refresh, caches the screen height and sets up the WeChat API before
     * starting the requests; with mPosition 0 and mPage 1, the first feed request goes to the
     * stream endpoint.
     */
    @SuppressLint("WrongConstant")
    @Override
    protected void loadData() {
        mSrlRefresh.setEnableRefresh(false);
        mHeight = ScreenUtils.getScreenHeight();
        // 初始化
        mWxApi = WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID", true);
        // 注册appId
        mWxApi.registerApp("YOUR_WECHAT_APP_ID");

        // These requests run in parallel and their callbacks touch separate views, so the order in
        // which they return does not matter.
        getTopData();
        getUserType();
        getTypeData(mPosition, mPage, false);
        showAdDialog();
    }

    @Override
    protected void setEvent() {
        // Selecting a tab resets the page to 1 and clears the no-more-data state, which an earlier
        // tab may have set on reaching its end; the list is then replaced by page one of the new
        // tab.
        mCtlTab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                mPage = 1;
                mPosition = position;
                mSrlRefresh.resetNoMoreData();
                getTypeData(mPosition, mPage, false);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        // A load-more swipe always targets the tab held in mPosition at the moment of the swipe.
        mSrlRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Pre-increment makes the request ask for the next page: after page 1, the first
                // load-more asks for page 2, and mPage keeps that value.
                getTypeData(mPosition, ++mPage, true);
            }
        });
        mSvScroll.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Example: on a 2000-pixel screen the button shows once scrollY reaches 1600;
                // below that it is INVISIBLE, so it still keeps its space in the layout.
                if (scrollY >= mHeight * 0.8) {
                    mIvTop.setVisibility(View.VISIBLE);
                } else {
                    mIvTop.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    /**
     * Shows the promotional dialog each time loadData runs; clicking its image opens a fixed web
     * page, and every click that reaches this listener dismisses the dialog.
     */
    private void showAdDialog() {
        MainDialog dialog = new MainDialog(mContext);
        dialog.setOnDialogClickListener((view -> {
            if (view.getId() == R.id.ll_dialog_main_image) {
                Bundle bundle = new Bundle();
                bundle.putString("url", "https://m.app.example/zt/bkzn/");
                bundle.putString("title", "避坑指南");
                ((BaseActivity) mContext).startActivity(WebActivity.class, bundle);
            }
            dialog.dismiss();
        }));
        new XPopup.Builder(mContext)
                .asCustom(dialog)
                .show();
        SpUtil.putLong("show", 0);
    }

    /**
     * One payload feeds four header sections at once: types, banner, services and doctors. A null
     * response or a non-success body leaves all four unchanged.
     */
    private void getTopData() {
        OkGo.<BaseModel<MainTop>>get(UrlUtil.getUrl("/api/qu1/user-index/Async2"))
                .tag(this)
                .execute(new JsonCallback<BaseModel<MainTop>>() {
                    @Override
                    public void onSuccess(Response<BaseModel<MainTop>> response) {
                        if (response == null)
                            return;
                        BaseModel<MainTop> baseModel = response.body();
                        if (baseModel.isSuccess()) {
                            MainTop data = baseModel.getData();

                            setTypeInfo(data.getDisease());
                            setBannerInfo(data.getBanner());
                            setServiceInfo(data.getSevices());
                            setDoctorInfo(data.getDoctors());
                        }
                    }
                });
    }

    /**
     * The type row gets a fresh adapter on every successful header load.
     */
    private void setTypeInfo(List<MainTop.DiseaseDTO> disease) {
        MainTypeAdapter adapter = new MainTypeAdapter(disease);
        adapter.setOnItemClickListener((baseQuickAdapter, view, position) -> {
            // The tapped item is read from the adapter's current data by position, and only its
            // name is passed on to TypeActivity.
            MainTop.DiseaseDTO item = (MainTop.DiseaseDTO) baseQuickAdapter.getData().get(position);

            Bundle bundle = new Bundle();
            bundle.putString("name", item.getName());
            ((BaseActivity) mContext).startActivity(TypeActivity.class, bundle);
        });
        mRvType.setAdapter(adapter);
    }

    private void setServiceInfo(List<MainTop.SevicesDTO> sevices) {
        // The service slots are exactly six fixed views; any other count leaves every slot empty
        // with null tags, which makes clickView ignore taps on them.
        if (sevices == null || sevices.size() != 6)
            return;
        // Item i fills the slot numbered i + 2, so item 0 goes to the icon2 views and item 5 to
        // icon7.
        MainTop.SevicesDTO sevicesDTO = sevices.get(0);
        mTvUp2.setText(sevicesDTO.getName());
        mTvUp2.setTag(sevicesDTO.getLink());
        mTvDown2.setText(sevicesDTO.getName2());
        sevicesDTO = sevices.get(1);
        mTvUp3.setText(sevicesDTO.getName());
        mTvUp3.setTag(sevicesDTO.getLink());
        mTvDown3.setText(sevicesDTO.getName2());
        sevicesDTO = sevices.get(2);
        mTvUp4.setText(sevicesDTO.getName());
        mTvUp4.setTag(sevicesDTO.getLink());
        mTvDown4.setText(sevicesDTO.getName2());
        sevicesDTO = sevices.get(3);
        mTvUp5.setText(sevicesDTO.getName());
        mTvUp5.setTag(sevicesDTO.getLink());
        mTvDown5.setText(sevicesDTO.getName2());
        sevicesDTO = sevices.get(4);
        mTvUp6.setText(sevicesDTO.getName());
        mTvUp6.setTag(sevicesDTO.getLink());
        mTvDown6.setText(sevicesDTO.getName2());
        sevicesDTO = sevices.get(5);
        mTvUp7.setText(sevicesDTO.getName());
        mTvUp7.setTag(sevicesDTO.getLink());
        mTvDown7.setText(sevicesDTO.getName2());
    }

    private void setBannerInfo(List<MainTop.BannerDTO> banner) {
        MainBannerAdapter adapter = new MainBannerAdapter(banner);
        mBanner.setAdapter(adapter);
        mBanner.setIndicator(new RectangleIndicator(mContext));
        mBanner.setIndicatorSelectedColorRes(R.color.white);
        mBanner.setIndicatorGravity(IndicatorConfig.Direction.CENTER);
        // The indicator is centred with a 15dp bottom margin.
        mBanner.setIndicatorMargins(new IndicatorConfig.Margins(0, 0, BannerConfig.INDICATOR_MARGIN, BannerUtils.dp2px(15)));
        mBanner.setOnBannerListener((data, position) -> {
            MainTop.BannerDTO bannerDTO = (MainTop.BannerDTO) data;
            // Only items whose url flag equals 1 react to taps; they open WebActivity with request
            // code 11, and any other flag value does nothing.
            if (bannerDTO.getUrlFlag() == 1) {
                Bundle bundle = new Bundle();
                bundle.putString("url", bannerDTO.getTheUrl());
                ((BaseActivity) mContext).startActivityForResult(WebActivity.class, bundle, 11);
            }
        });
    }

    private void setDoctorInfo(List<MainTop.DoctorsDTO> doctors) {
        MainDoctorAdapter adapter = new MainDoctorAdapter(doctors);
        adapter.setOnItemClickListener((baseQuickAdapter, view, position) -> {
            MainTop.DoctorsDTO item = (MainTop.DoctorsDTO) baseQuickAdapter.getData().get(position);

            Bundle bundle = new Bundle();
            // Both the id and the name of the tapped doctor are passed to DoctorActivity.
            bundle.putString("id", item.getId());
            bundle.putString("name", item.getName());
            ((BaseActivity) mContext).startActivity(DoctorActivity.class, bundle);
        });
        mRvDoctor.setAdapter(adapter);
    }

    /**
     * Loads the tab titles; their order decides which list each tab index loads in getTypeData.
     */
    private void getUserType() {
        OkGo.<BaseModel<List<UserType>>>get(UrlUtil.getUrl("/index/getUserIndexType"))
                .tag(this)
                .execute(new JsonCallback<BaseModel<List<UserType>>>() {
                    @Override
                    public void onSuccess(Response<BaseModel<List<UserType>>> response) {
                        if (response == null)
                            return;
                        BaseModel<List<UserType>> baseModel = response.body();
                        if (baseModel.isSuccess()) {
                            setUserType(baseModel.getData());
                        }
                    }
                });
    }

    private void setUserType(List<UserType> data) {
        // Capacity reserves one extra slot for the fixed first tab: 4 server types give 5 tabs,
        // and a null or empty list still yields that single tab.
        ArrayList<CustomTabEntity> tabEntities = new ArrayList<>(data == null ? 1 : data.size() + 1);
        tabEntities.add(new TabModel("推荐"));

        if (data != null && data.size() > 0) {
            for (UserType userType : data) {
                tabEntities.add(new TabModel(userType.getName()));
            }
        }
        mCtlTab.setTabData(tabEntities);
        // Selecting the first tab keeps the highlighted tab in step with the stream list that
        // loadData requested with mPosition 0.
        mCtlTab.setCurrentTab(0);
    }

    // Tab 1 lists doctor videos, tab 2 diaries, every other tab the stream
    private void getTypeData(int position, int page, boolean isLoadMore) {
        // With server types [A, B, C] the tabs are the fixed tab, A, B and C, so A at index 1
        // shows doctor videos, B at 2 diaries, and C at 3 falls back to the stream.
        switch (position) {
            case 1: {
                getUserDoctor(page, isLoadMore);
                break;
            }
            case 2: {
                getUserDiary(page, isLoadMore);
                break;
            }
            default: {
                getUserSteam(page, isLoadMore);
            }
        }
    }

    /**
     * Requests one page of the stream, used for tab 0 and for any index above 2.
     */
    private void getUserSteam(int page, boolean isLoadMore) {
        OkGo.<BaseModel<List<UserSteam>>>get(UrlUtil.getUrl("/index/getUserIndexStream"))
                .tag(this)
                .params("page", page)
                .execute(new JsonCallback<BaseModel<List<UserSteam>>>() {
                    @Override
                    public void onSuccess(Response<BaseModel<List<UserSteam>>> response) {
                        if (response == null)
                            return;
                        BaseModel<List<UserSteam>> baseModel = response.body();
                        if (isLoadMore) {
                            // The footer is closed before the tab check, so its spinner stops even
                            // when the reply is then dropped; a failed reply closes it as failed.
                            mSrlRefresh.finishLoadMore(baseModel.isSuccess());
                        }
                        if (baseModel.isSuccess() && mPosition != 1 && mPosition != 2) { // 已切换选项卡时不要旧的回复
                            List<UserSteam> data = baseModel.getData();
                            // An empty page marks the end, which disables further load-more until
                            // a tab change calls resetNoMoreData.
                            if (data.isEmpty()) {
                                mSrlRefresh.finishLoadMoreWithNoMoreData();
                            }
                            if (!data.isEmpty() || !isLoadMore) { // 首页为空也要换成本选项卡的列表
                                setUserSteam(data, isLoadMore);
                            }
                        }
                    }
                });
    }

    /**
     * Appends to the shown list on load-more, or rebuilds the list with a new layout and adapter
     * for page one.
     */
    private void setUserSteam(List<UserSteam> data, boolean isLoadMore) {
        if (isLoadMore) {
            // Casts the installed adapter, so a UserSteamAdapter must already be shown; the new
            // items are appended in place and only that range is notified, so 10 items plus 8 new
            // inserts rows 10 to 17.
            UserSteamAdapter steamAdapter = (UserSteamAdapter) mRvList.getAdapter();
            List<UserSteam> steamList = steamAdapter.getData();
            int position = steamList.size();
            steamList.addAll(data);
            steamAdapter.notifyItemRangeInserted(position, data.size());
        } else {
            ((DefaultItemAnimator) Objects.requireNonNull(mRvList.getItemAnimator())).setSupportsChangeAnimations(false);
            // Two vertical columns; canScrollVertically returns false, so the list never scrolls
            // itself and the outer scroll view moves it instead.
            StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, LinearLayoutManager.VERTICAL) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            mRvList.setLayoutManager(manager);
            UserSteamAdapter adapter = new UserSteamAdapter(data);
            adapter.setOnItemClickListener((baseQuickAdapter, view, position) -> {
                UserSteam userSteam = (UserSteam) baseQuickAdapter.getData().get(position);
                // Items whose type is "product" open ProjectActivity and every other type opens
                // VideoActivity, both with the item id.
                if (userSteam.getType().equals("product")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", userSteam.getId());

                    ((BaseActivity) mContext).startActivity(ProjectActivity.class, bundle);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", userSteam.getId());

                    ((BaseActivity) mContext).startActivity(VideoActivity.class, bundle);
                }

            });
            mRvList.setAdapter(adapter);
        }
    }

    /**
     * Requests one page of doctor videos for tab 1; it follows getUserSteam step for step apart
     * from the tab check, the endpoint and the adapter.
     */
    private void getUserDoctor(int page, boolean isLoadMore) {
        OkGo.<BaseModel<List<UserDoctor>>>get(UrlUtil.getUrl("/api/qu1/user-index/doctor-vod"))
                .tag(this)
                .params("page", page)
                .execute(new JsonCallback<BaseModel<List<UserDoctor>>>() {
                    @Override
                    public void onSuccess(Response<BaseModel<List<UserDoctor>>> response) {
                        if (response == null)
                            return;
                        BaseModel<List<UserDoctor>> baseModel = response.body();
                        if (isLoadMore) {
                            mSrlRefresh.finishLoadMore(baseModel.isSuccess());
                        }
                        // Only tab 1 accepts this reply.
                        if (baseModel.isSuccess() && mPosition == 1) { // 已切换选项卡时不要旧的回复
                            List<UserDoctor> data = baseModel.getData();
                            if (data.isEmpty()) {
                                mSrlRefresh.finishLoadMoreWithNoMoreData();
                            }
                            if (!data.isEmpty() || !isLoadMore) { // 首页为空也要换成本选项卡的列表
                                setUserDoctor(data, isLoadMore);
                            }
                        }
                    }
                });
    }

    /**
     * Uses the same append-or-rebuild scheme as setUserSteam with a two-column grid; a tap opens
     * VideoActivity with the item's id.
     */
    private void setUserDoctor(List<UserDoctor> data, boolean isLoadMore) {
        if (isLoadMore) {
            UserDoctorAdapter doctorAdapter = (UserDoctorAdapter) mRvList.getAdapter();
            List<UserDoctor> doctorList = doctorAdapter.getData();
            int position = doctorList.size();
            doctorList.addAll(data);
            doctorAdapter.notifyItemRangeInserted(position, data.size());
        } else {
            StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, LinearLayoutManager.VERTICAL) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            mRvList.setLayoutManager(manager);
            ((DefaultItemAnimator) Objects.requireNonNull(mRvList.getItemAnimator())).setSupportsChangeAnimations(false);
            UserDoctorAdapter adapter = new UserDoctorAdapter(data);
            adapter.setOnItemClickListener((baseQuickAdapter, view, position) -> {
                UserDoctor userDoctor = (UserDoctor) baseQuickAdapter.getData().get(position);
                Bundle bundle = new Bundle();
                bundle.putString("id", userDoctor.getId());

                ((BaseActivity) mContext).startActivity(VideoActivity.class, bundle);
            });
            mRvList.setAdapter(adapter);
        }
    }

    /**
     * Requests diaries for tab 2, ten per page.
     */
    private void getUserDiary(int page, boolean isLoadMore) {
        OkGo.<BaseModel<List<UserDiary>>>get(UrlUtil.getUrl("/Diary/getDiaryList"))
                .tag(this)
                .params("page", page)
                .params("size", 10)
                .execute(new JsonCallback<BaseModel<List<UserDiary>>>((BaseActivity) mContext) {
                    @Override
                    public void onSuccess(Response<BaseModel<List<UserDiary>>> response) {
                        if (response == null)
                            return;
                        BaseModel<List<UserDiary>> baseModel = response.body();
                        if (isLoadMore) {
                            mSrlRefresh.finishLoadMore(baseModel.isSuccess());
                        }
                        // Only tab 2 accepts this reply.
                        if (baseModel.isSuccess() && mPosition == 2) { // 已切换选项卡时不要旧的回复
                            List<UserDiary> data = baseModel.getData();
                            if (data.isEmpty()) {
                                mSrlRefresh.finishLoadMoreWithNoMoreData();
                            }
                            if (!data.isEmpty() || !isLoadMore) { // 首页为空也要换成本选项卡的列表
                                setUserDiary(data, isLoadMore);
                            }
                        }
                    }
                });
    }

    /**
     * Diaries use a single-column linear list that, like the grids, leaves vertical scrolling to
     * the outer scroll view.
     */
    private void setUserDiary(List<UserDiary> data, boolean isLoadMore) {
        if (isLoadMore) {
            UserDiaryAdapter diaryAdapter = (UserDiaryAdapter) mRvList.getAdapter();
            List<UserDiary> diaryList = diaryAdapter.getData();
            int position = diaryList.size();
            diaryList.addAll(data);
            diaryAdapter.notifyItemRangeInserted(position, data.size());
        } else {
            LinearLayoutManager manager = new LinearLayoutManager(mContext) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            mRvList.setLayoutManager(manager);
            ((DefaultItemAnimator) Objects.requireNonNull(mRvList.getItemAnimator())).setSupportsChangeAnimations(false);
            UserDiaryAdapter diaryAdapter = new UserDiaryAdapter(data);
            diaryAdapter.setOnItemClickListener((adapter, view, position) -> {
                UserDiary userDiary = (UserDiary) adapter.getData().get(position);
                Bundle bundle = new Bundle();
                // The diary screen is opened with the item's iuid, not a separate id field.
                bundle.putString("id", userDiary.getIuid());

                ((BaseActivity) mContext).startActivity(DiaryActivity.class, bundle);
            });
            // Child-view clicks toggle following the diary's author; a user who is not logged in
            // gets the login prompt instead.
            diaryAdapter.setOnItemChildClickListener((baseQuickAdapter, view, position) -> {
                if (((BaseActivity) mContext).isLogin()) {
                    UserDiary userDiary = (UserDiary) baseQuickAdapter.getData().get(position);
                    // The local flag flips and the request is sent without waiting for the server,
                    // so the row redraws at once.
                    if (userDiary.getAttentionFlag() == 0) {
                        userDiary.setAttentionFlag(1);
                        // Flag 0 means not yet followed, so the add endpoint is called with type
                        // 1; any other flag calls the delete endpoint with type 0.
                        deleteOrAddFav(1, userDiary.getTheMan(), userDiary.getUserid());
                    } else {
                        deleteOrAddFav(0, userDiary.getTheMan(), userDiary.getUserid());
                        userDiary.setAttentionFlag(0);
                    }
                    // Change animations were switched off when the list was built, so this row
                    // redraws without a crossfade.
                    baseQuickAdapter.notifyItemChanged(position);
                } else {
                    showLoginDialog();
                }
            });
            mRvList.setAdapter(diaryAdapter);
        }
    }

    /**
     * Type 0 calls the delete endpoint and any other value the add endpoint, each sent with the
     * fixed type string plus the name and id; onSuccess is empty, so the reply body is never read.
     */
    private void deleteOrAddFav(int type, String name, String favId) {
        OkGo.<BaseModel<Integer>>post(UrlUtil.getUrl(type == 0 ? "/user/deleteFav" : "/user/addFav2"))
                .tag(this)
                .params("type", "用户")
                .params("name", name)
                .params("id", favId)
                .execute(new JsonCallback<BaseModel<Integer>>((BaseActivity) mContext) {
                    @Override
                    public void onSuccess(Response<BaseModel<Integer>> response) {

                    }
                });
    }

    /**
     * Handles every header entry; the group and doctor entries post a MessageEvent on the EventBus
     * instead of opening a screen here.
     */
    @OnClick({R.id.tv_main_search, R.id.iv_mian_icon1, R.id.rl_mian_icon2, R.id.rl_main_see, R.id.rl_mian_icon3, R.id.rl_mian_icon4, R.id.rl_mian_icon5, R.id.rl_mian_icon6, R.id.rl_mian_icon7, R.id.rl_main_doctor, R.id.rl_main_group, R.id.iv_main_top})
    public void clickView(View view) {
        int id = view.getId();
        if (id == R.id.rl_main_group) {
            EventBus.getDefault().post(new MessageEvent(1, 2));
        } else if (id == R.id.rl_main_doctor) {
            EventBus.getDefault().post(new MessageEvent(1, 1));
        } else if (id == R.id.rl_main_see) {
            // Opens MessageActivity only when logged in; otherwise this branch shows no prompt.
            if (((BaseActivity) mContext).isLogin())
                ((BaseActivity) mContext).startActivity(MessageActivity.class);
        } else if (id == R.id.tv_main_search) {
            ((BaseActivity) mContext).startActivity(SearchActivity.class);
        } else if (id == R.id.iv_mian_icon1) {
            openMiniProgram();
        } else if (id == R.id.iv_main_top) {
            // Jumps to the top without animation; the scroll listener then sees scrollY 0 and
            // hides the button again.
            mSvScroll.scrollTo(0, 0);
        } else {
            // Among the bound ids, only the six service entries reach this branch; they need login
            // and build the web address from the tags set in setServiceInfo.
            if (((BaseActivity) mContext).isLogin()) {
                // Checking only mTvUp2 is enough because setServiceInfo sets all six tags in one
                // pass or none at all.
                if (mTvUp2.getTag() == null) return; // 六个服务的地址一起到达, 之前点击无处可去
                Bundle bundle = new Bundle();
                bundle.putBoolean("js", true);
                // With no stored token the default is an empty string, which gives
                // "&token=&type=app".
                String token = SpUtil.getString("token", "");
                switch (id) {
                    case R.id.rl_mian_icon2: {
                        // A tag "p?id=3" with token "abc" gives "p?id=3&token=abc&type=app"; the
                        // link and the added parameters are joined with '&', not '?'.
                        bundle.putString("url", String.format("%1$s&token=%2$s&type=app", mTvUp2.getTag().toString(), token));
                        bundle.putString("title", mTvUp2.getText().toString());
                        break;
                    }
                    case R.id.rl_mian_icon3: {
                        bundle.putString("url", String.format("%1$s&token=%2$s&type=app", mTvUp3.getTag().toString(), token));
                        bundle.putString("title", mTvUp3.getText().toString());
                        break;
                    }
                    case R.id.rl_mian_icon4: {
                        bundle.putString("url", String.format("%1$s&token=%2$s&type=app", mTvUp4.getTag().toString(), token));
                        bundle.putString("title", mTvUp4.getText().toString());
                        break;
                    }
                    case R.id.rl_mian_icon5: {
                        bundle.putString("url", String.format("%1$s&token=%2$s&type=app", mTvUp5.getTag().toString(), token));
                        bundle.putString("title", mTvUp5.getText().toString());
                        break;
                    }
                    case R.id.rl_mian_icon6: {
                        bundle.putString("url", String.format("%1$s&token=%2$s&type=app", mTvUp6.getTag().toString(), token));
                        bundle.putString("title", mTvUp6.getText().toString());
                        break;
                    }
                    // rl_mian_icon7 lands here; string concatenation yields the same pattern as
                    // the format calls above.
                    default: {
                        bundle.putString("url", mTvUp7.getTag().toString() + "&token=" + token + "&type=app");
                        bundle.putString("title", mTvUp7.getText().toString());
                    }

                }
                ((BaseActivity) mContext).startActivity(WebActivity.class, bundle);
            } else {
                showLoginDialog();
            }
        }
    }

    /**
     * A one-button prompt: the trailing true hides the cancel button, and confirming opens
     * LoginActivity. The popup is limited to 75% of screen width, destroyed on dismiss, and lets
     * touches pass through.
     */
    private void showLoginDialog() {
        new XPopup.Builder(mContext)
                .maxWidth((int) (ScreenUtils.getScreenWidth() * 0.75))
                .isDestroyOnDismiss(true)
                .isTouchThrough(true)
                .asConfirm("", "您还未登录哦", "", "确定", () ->
                        ((BaseActivity) mContext).startActivity(LoginActivity.class), null, true)
                .show();
    }

    /**
     * Asks for confirmation, then launches the release build of the mini program through mWxApi,
     * or shows a toast when WeChat is missing; the popup is dismissed in both cases.
     */
    private void openMiniProgram() {
        mPopupView = new XPopup.Builder(mContext)
                .isDestroyOnDismiss(true)
                .maxWidth((int) (ScreenUtils.getScreenWidth() * 0.7))
                .dismissOnTouchOutside(true)
                .asConfirm("", "即将打开“颜值报告”小程序", "取消", "确定", () -> {
                    if (mWxApi.isWXAppInstalled()) {
                        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                        req.userName = "YOUR_MINI_PROGRAM_ID";
                        // The release type opens the published build rather than a development or
                        // trial build.
                        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
                        mWxApi.sendReq(req);
                    } else {

                        ToastUtils.showShort("请先安装微信再选择打开小程序！");
                    }
                    mPopupView.dismiss();
                }, null, false);
        mPopupView.show();
    }

    /**
     * Banner auto-play runs only while the fragment is started, and stops again in onStop.
     */
    @Override
    public void onStart() {
        super.onStart();
        mBanner.start();
    }

    @Override
    public void onStop() {
        super.onStop();
        mBanner.stop();
    }

    @Override
    public void onDestroyView() {
        // The banner is released first, and the base class then tears down the view.
        mBanner.destroy();
        super.onDestroyView();
    }
}
