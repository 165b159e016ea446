/*
 * Shows one doctor's profile page: loadData reads the doctor id and name from the intent extras,
 * requests the doctor's details (page 1) and a list of tips, and builds four tabs. setDoctor fills
 * the header and converts the response into one list per tab. The tab listener builds each list's
 * adapter the first time its tab is opened and swaps it into the one shared RecyclerView. Only the
 * customer-case tab can load more: each load-more requests the next page through getDoctor and
 * appends the results. Login-gated buttons open appointment or messaging screens, and an event-bus
 * flag triggers a user-data reset on resume.
 */
package com.evvemex.home.layout.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.evvemex.home.R;
import com.evvemex.home.adapter.DoctorTab1Adapter;
import com.evvemex.home.adapter.DoctorTab2Adapter;
import com.evvemex.home.adapter.DoctorTab3Adapter;
import com.evvemex.home.adapter.DoctorTab4Adapter;
import com.evvemex.home.base.BaseActivity;
import com.evvemex.home.base.BaseModel;
import com.evvemex.home.model.DoctorInfo;
import com.evvemex.home.model.DoctorTab1;
import com.evvemex.home.model.DoctorTab2;
import com.evvemex.home.model.DoctorTab3;
import com.evvemex.home.model.DoctorTab4;
import com.evvemex.home.model.MessageEvent;
import com.evvemex.home.model.TabModel;
import com.evvemex.home.model.Tip;
import com.evvemex.home.other.BindEventBus;
import com.evvemex.home.other.callback.JsonCallback;
import com.evvemex.home.util.UrlUtil;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.lxj.xpopup.XPopup;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * <p>描述：医生页面</p>
 */
@BindEventBus
public class DoctorActivity extends BaseActivity {

    @BindView(R.id.tv_titlebar_title)
    TextView mTvTitle;
    @BindView(R.id.srl_doctor_refresh)
    SmartRefreshLayout mSrlRefresh;
    @BindView(R.id.tv_doctor_name)
    TextView mTvName;
    @BindView(R.id.tv_doctor_level)
    TextView mTvLevel;
    @BindView(R.id.tv_doctor_hospital)
    TextView mTvHospital;
    @BindView(R.id.tv_doctor_no1)
    TextView mTvNo1;
    @BindView(R.id.tv_doctor_no2)
    TextView mTvNo2;
    @BindView(R.id.tv_doctor_no3)
    TextView mTvNo3;
    @BindView(R.id.iv_doctor_image)
    ImageView mIvImage;
    @BindView(R.id.vf_doctor_tip)
    ViewFlipper mVfTip;
    @BindView(R.id.ctl_doctor_tab)
    CommonTabLayout mCtlTab;
    @BindView(R.id.rv_doctor_list)
    RecyclerView mRvList;

    /**
     * Built by setDoctor from the first response. The tab listener attaches it only for tab 0 and
     * the default branch, so before setDoctor runs those branches attach a null adapter.
     */
    private DoctorTab1Adapter mTab1Adapter;
    private DoctorTab2Adapter mTab2Adapter;
    private DoctorTab3Adapter mTab3Adapter;
    private DoctorTab4Adapter mTab4Adapter;
    /**
     * Filled only by setDoctor. A tab opened before the first response builds its adapter from
     * whatever this holds at that moment, and setDoctor later replaces that adapter's data.
     */
    private List<DoctorTab2> mTab2List;
    private List<DoctorTab3> mTab3List;
    private List<DoctorTab4> mTab4List;
    private String mId;
    private String mName;
    private boolean mUserUpdate;
    /**
     * Page of customer cases most recently requested. It starts at 1 for the first request.
     * Load-more raises it before the call, and a failed later page lowers it again.
     */
    private int mPage = 1;
    /**
     * True while the last page held a full 20 cases, the same number sent as diarySize. The tab
     * listener reads it again each time tab 2 is reselected, so the no-more-data footer comes
     * back.
     */
    private boolean mHasMore = true;

    @Override
    protected int initView() {
        return R.layout.activity_doctor;
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        // Pull-to-refresh is never used here, and load-more stays off until tab 2 is chosen.
        mSrlRefresh.setEnableRefresh(false);

        // Expects extras carrying "id" and "name". The screens opened by clickView send these same
        // keys back to AppointmentActivity.
        Bundle bundle = getIntent().getExtras();
        mId = bundle.getString("id");
        mName = bundle.getString("name");

        mTvTitle.setText(mName);

        // Both requests are tagged with this activity. Their callbacks may arrive in either order,
        // and each touches different views.
        getDoctor(mId, mPage);
        getConsulting();
        setType();
    }

    @Override
    protected void setEvent() {
        // The pre-increment makes the request ask for the next page. For example, after the first
        // page mPage goes from 1 to 2. getDoctor lowers it again if that page fails.
        mSrlRefresh.setOnLoadMoreListener(refreshLayout -> getDoctor(mId, ++mPage));

        mCtlTab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                switch (position) {
                    case 1: // 服务项目
                        // Adapters are created only once and then reused, so list positions and
                        // data appended by load-more survive switching tabs.
                        if (mTab2Adapter == null) {
                            mTab2Adapter = new DoctorTab2Adapter(mTab2List);
                            mTab2Adapter.setOnItemClickListener((adapter, view, position1) -> {
                                DoctorTab2 tab2 = (DoctorTab2) adapter.getData().get(position1);

                                Bundle bundle = new Bundle();
                                bundle.putString("id", tab2.getIuid());

                                startActivity(ProjectActivity.class, bundle);
                            });
                        }
                        // A new layout manager is set on every switch because tab 3 uses a
                        // two-column grid and the other tabs use a single column.
                        mRvList.setLayoutManager(new LinearLayoutManager(DoctorActivity.this));
                        mRvList.setAdapter(mTab2Adapter);
                        // getEmptyView inflates a fresh view on each call, so each adapter gets
                        // its own empty view. A single view cannot belong to two parents.
                        if (!mTab2Adapter.hasEmptyView()) {
                            mTab2Adapter.setEmptyView(getEmptyView());
                        }
                        break;
                    case 2: // 客户案例
                        if (mTab3Adapter == null) {
                            mTab3Adapter = new DoctorTab3Adapter(mTab3List);
                            mTab3Adapter.setOnItemClickListener((adapter, view, position1) -> {
                                DoctorTab3 tab3 = (DoctorTab3) adapter.getData().get(position1);

                                Bundle bundle = new Bundle();
                                bundle.putString("id", tab3.getIuid());

                                startActivity(DiaryActivity.class, bundle);
                            });
                        }
                        mRvList.setLayoutManager(new LinearLayoutManager(DoctorActivity.this));
                        mRvList.setAdapter(mTab3Adapter);
                        if (!mTab3Adapter.hasEmptyView()) {
                            mTab3Adapter.setEmptyView(getEmptyView());
                        }
                        break;
                    case 3: // 医生视频
                        if (mTab4Adapter == null) {
                            mTab4Adapter = new DoctorTab4Adapter(mTab4List);
                            mTab4Adapter.setOnItemClickListener((adapter, view, position1) -> {
                                DoctorTab4 tab4 = (DoctorTab4) adapter.getData().get(position1);

                                Bundle bundle = new Bundle();
                                bundle.putString("id", tab4.getId());

                                startActivity(VideoActivity.class, bundle);
                            });
                        }
                        // Videos appear two per row. The other tabs use a vertical list.
                        mRvList.setLayoutManager(new GridLayoutManager(DoctorActivity.this, 2));
                        mRvList.setAdapter(mTab4Adapter);
                        if (!mTab4Adapter.hasEmptyView()) {
                            mTab4Adapter.setEmptyView(getEmptyView());
                        }
                        break;
                    // Tab 0 has no lazy setup because setDoctor creates its adapter and attaches
                    // it when tab 0 is showing.
                    case 0: // 医生荣誉
                    default:
                        mRvList.setLayoutManager(new LinearLayoutManager(DoctorActivity.this));
                        mRvList.setAdapter(mTab1Adapter);
                        break;
                }

                // Only the customer-case list, position 2, is paged. When a tab is chosen again
                // after the last page, the no-more-data state is shown again from mHasMore.
                if (position == 2) {
                    mSrlRefresh.setEnableLoadMore(true);

                    if (!mHasMore) {
                        mSrlRefresh.finishLoadMoreWithNoMoreData();
                    }
                } else {
                    mSrlRefresh.setEnableLoadMore(false);
                }
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
    }

    /**
     * Builds a placeholder with 80dp margins above and below, so the message sits clear of the
     * header inside the scrolling list.
     */
    private View getEmptyView() {
        View emptyView = View.inflate(this, R.layout.layout_empty, null);
        RelativeLayout rlRoot = emptyView.findViewById(R.id.rl_empty_root);
        RelativeLayout.LayoutParams rootLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        rootLayoutParams.setMargins(0, SizeUtils.dp2px(80), 0, SizeUtils.dp2px(80));
        rlRoot.setLayoutParams(rootLayoutParams);
        TextView tvEmpty = emptyView.findViewById(R.id.tv_empty);
        tvEmpty.setText("暂无相关数据");

        return emptyView;
    }

    /**
     * The order of the tabs fixes the positions the listener switches on: 0 honours, 1 services, 2
     * cases, 3 videos.
     */
    private void setType() {
        ArrayList<CustomTabEntity> tabList = new ArrayList<>(4);
        tabList.add(new TabModel("医师荣誉"));
        tabList.add(new TabModel("服务项目"));
        tabList.add(new TabModel("客户案例"));
        tabList.add(new TabModel("医师视频"));

        mCtlTab.setTabData(tabList);
        mCtlTab.setCurrentTab(0);

        // Load-more starts off because tab 0 is selected. Only tab 2 turns it on.
        mSrlRefresh.setEnableLoadMore(false);
    }

    private void getDoctor(String id, int page) {
        // Each call returns the whole profile. diaryPage selects which page of 20 cases comes back
        // inside it. Page 1 fills the entire screen, and later pages only add cases.
        OkGo.<BaseModel<DoctorInfo>>post(UrlUtil.getUrl("/api/v1/Doctor/getDoctorAskInfo2"))
                .tag(this)
                .params("doctorid", id)
                .params("diarySize", 20)
                .params("diaryPage", page)
                .execute(new JsonCallback<BaseModel<DoctorInfo>>(this) {
                    @Override
                    public void onSuccess(Response<BaseModel<DoctorInfo>> response) {
                        if (response != null) {
                            BaseModel<DoctorInfo> body = response.body();

                            // The load-more footer is closed only for later pages, since page 1
                            // comes from loadData and not from the footer.
                            if (page > 1) {
                                mSrlRefresh.finishLoadMore(body.isSuccess());
                                if (!body.isSuccess()) {
                                    // Moving the counter back means the next load-more asks for
                                    // the same page. For example, mPage 3 fails and drops to 2,
                                    // and the next load-more raises it to 3 again.
                                    mPage--; //这一页下次重新加载
                                }
                            }

                            if (body.isSuccess()) {
                                DoctorInfo data = body.getData();

                                // If the first page fails, nothing is drawn. The header stays
                                // empty, and the tab lists stay unset until a later success.
                                if (page == 1) {
                                    setDoctor(data);
                                } else {
                                    // Later pages use only the diary part of the response. It is
                                    // mapped field by field, the same way setDoctor maps the first
                                    // page.
                                    List<DoctorInfo.NavObjDTO.NDiaryDTO.DiaryDTO> contentList = data.getNavObj().getnDiary().getContent();
                                    List<DoctorTab3> doctorTab3List = new ArrayList<>();
                                    for (DoctorInfo.NavObjDTO.NDiaryDTO.DiaryDTO content : contentList) {
                                        DoctorTab3 doctorTab3 = new DoctorTab3();

                                        doctorTab3.setIuid(content.getIuid());
                                        doctorTab3.setCreatetime(content.getCreatetime());
                                        doctorTab3.setTheMan(content.getTheMan());
                                        doctorTab3.setGoodNum(content.getGoodNum());
                                        doctorTab3.setCommentNum(content.getCommentNum());
                                        doctorTab3.setTheNote(content.getTheNote());
                                        doctorTab3.setTheNiceIMG(content.getTheNiceIMG());
                                        doctorTab3.setBeforeImg(content.getBeforeImg());
                                        doctorTab3.setImg(content.getImg());

                                        doctorTab3List.add(doctorTab3);
                                    }

                                    // A page shorter than diarySize means the server has run out.
                                    // For example, 13 cases gives false, and the footer switches
                                    // to no-more-data.
                                    mHasMore = doctorTab3List.size() >= 20;
                                    if (!mHasMore) {
                                        mSrlRefresh.finishLoadMoreWithNoMoreData();
                                    }

                                    // Load-more is enabled only while tab 2 is showing, and
                                    // opening that tab creates mTab3Adapter, so the adapter exists
                                    // when later pages arrive.
                                    mTab3Adapter.addData(doctorTab3List);
                                }
                            }
                        }
                    }
                });
    }

    /**
     * <p>设置数据</p>
     */
    private void setDoctor(DoctorInfo doctor) {
        // 姓名
        mTvName.setText(doctor.getName());

        // 年份
        Calendar instance = Calendar.getInstance();
        // Experience counts both the start year and the current year. A start year nine years
        // before the current one gives 10.
        int year = instance.get(Calendar.YEAR);
        // Takes the text before the first "-" in yearNote as the start year. Integer.parseInt
        // throws NumberFormatException if that text is not a whole number.
        int startYear = Integer.parseInt(doctor.getYearNote().split("-")[0]);

        // 级别
        mTvLevel.setText(String.format("%1$s | %2$s年从业经验", doctor.getTheLevel(), year + 1 - startYear));

        // 医院
        mTvHospital.setText(doctor.getHospital());
        // 好评
        mTvNo1.setText(doctor.getPingjiaNum());
        // 销量
        mTvNo2.setText(doctor.getBuyNum());
        // 咨询
        mTvNo3.setText(String.format("%1$s人", doctor.getAskNum()));

        // 图片
        Glide.with(this)
                .load(UrlUtil.getUrl(doctor.getHeadImg()))
                .into(mIvImage);


        // tab1 荣誉
        ArrayList<DoctorTab1> list = new ArrayList<>(1);
        // The honours tab always holds exactly one item, built from the doctor's note and
        // speciality.
        list.add(new DoctorTab1(doctor.getTheNote(), doctor.getTheSpec()));
        mTab1Adapter = new DoctorTab1Adapter(list);
        // This attaches the adapter only when honours is the visible tab. Otherwise the tab
        // listener attaches it when the user returns to tab 0.
        if (mCtlTab.getCurrentTab() == 0) {
            mRvList.setLayoutManager(new LinearLayoutManager(this));
            mRvList.setAdapter(mTab1Adapter);
        }

        DoctorInfo.NavObjDTO navObj = doctor.getNavObj();

        // tab2 服务项目
        List<DoctorInfo.NavObjDTO.NDrugDTO.ProjectGroupDTO> drug = navObj.getnDrug().getContent();
        // Service projects come grouped by the server. This flattens every group's projects into
        // one list, keeping their order.
        mTab2List = new ArrayList<>();
        for (DoctorInfo.NavObjDTO.NDrugDTO.ProjectGroupDTO group : drug) {
            List<DoctorInfo.NavObjDTO.NDrugDTO.ProjectGroupDTO.ProjectDTO> content = group.getContent();
            for (DoctorInfo.NavObjDTO.NDrugDTO.ProjectGroupDTO.ProjectDTO project : content) {
                DoctorTab2 doctorTab2 = new DoctorTab2();

                doctorTab2.setName(project.getName());
                doctorTab2.setSmallImg(project.getSmallImg());
                doctorTab2.setIuid(project.getIuid());
                doctorTab2.setPoaId(project.getPoaId());
                doctorTab2.setThePrice(project.getThePrice());

                mTab2List.add(doctorTab2);
            }
        }

        // tab3 客户案例
        List<DoctorInfo.NavObjDTO.NDiaryDTO.DiaryDTO> diary = navObj.getnDiary().getContent();
        // This is page 1 of the customer cases. Later pages are appended to the adapter by
        // getDoctor rather than to this list.
        mTab3List = new ArrayList<>(diary.size());
        for (DoctorInfo.NavObjDTO.NDiaryDTO.DiaryDTO diaryItem : diary) {
            DoctorTab3 doctorTab3 = new DoctorTab3();

            doctorTab3.setIuid(diaryItem.getIuid());
            doctorTab3.setCreatetime(diaryItem.getCreatetime());
            doctorTab3.setTheMan(diaryItem.getTheMan());
            doctorTab3.setGoodNum(diaryItem.getGoodNum());
            doctorTab3.setCommentNum(diaryItem.getCommentNum());
            doctorTab3.setTheNote(diaryItem.getTheNote());
            doctorTab3.setTheNiceIMG(diaryItem.getTheNiceIMG());
            doctorTab3.setBeforeImg(diaryItem.getBeforeImg());
            doctorTab3.setImg(diaryItem.getImg());

            mTab3List.add(doctorTab3);
        }
        // This uses the same full-page rule as later pages, so a first page under 20 cases leaves
        // load-more with nothing to fetch.
        mHasMore = mTab3List.size() >= 20;

        // tab4 医生视频
        List<DoctorInfo.NavObjDTO.NVideoDTO.ContentDTO> video = navObj.getnVideo().getContent();
        // Videos are not paged. Every item in the response becomes one grid cell.
        mTab4List = new ArrayList<>();
        for (DoctorInfo.NavObjDTO.NVideoDTO.ContentDTO videoItem : video) {
            DoctorTab4 doctorTab4 = new DoctorTab4();

            doctorTab4.setId(videoItem.getId());
            doctorTab4.setTitle(videoItem.getTitle());
            doctorTab4.setImg(videoItem.getImg());

            mTab4List.add(doctorTab4);
        }
        // 数据到达前已打开过的选项卡, 其适配器换上数据
        if (mTab2Adapter != null) mTab2Adapter.setNewInstance(mTab2List);
        if (mTab3Adapter != null) mTab3Adapter.setNewInstance(mTab3List);
        if (mTab4Adapter != null) mTab4Adapter.setNewInstance(mTab4List);
    }

    /**
     * <p>走马灯</p>
     */
    private void getConsulting() {
        // Fetches the short messages for the ViewFlipper banner. Each Tip adds one child view that
        // shows its text.
        OkGo.<BaseModel<List<Tip>>>get(UrlUtil.getUrl("/api/v1/Doctor/getConsultingInfo"))
                .tag(this)
                .execute(new JsonCallback<BaseModel<List<Tip>>>(this) {
                    @Override
                    public void onSuccess(Response<BaseModel<List<Tip>>> response) {
                        if (response != null) {
                            BaseModel<List<Tip>> body = response.body();

                            if (body.isSuccess()) {
                                List<Tip> data = body.getData();

                                // Views are only added here, never removed, so each successful
                                // response adds its tips after any already in the flipper.
                                for (Tip tip : data) {
                                    View view = View.inflate(DoctorActivity.this, R.layout.layout_tip_item, null);
                                    TextView tvTipText = view.findViewById(R.id.tv_tip_text);
                                    tvTipText.setText(tip.getTheMome());

                                    mVfTip.addView(view);
                                }
                            }
                        }
                    }
                });
    }

    /**
     * The appointment button sends the doctor's id and name. Both the consult buttons open the
     * message screen. The title-bar back icon, and any other id, ends the screen.
     */
    @OnClick({R.id.iv_titlebar_left, R.id.tv_doctor_left, R.id.tv_doctor_right, R.id.tv_doctor_ask})
    public void clickView(View view) {
        switch (view.getId()) {
            case R.id.tv_doctor_left:
                // Each action except going back needs a logged-in user. Otherwise the login prompt
                // appears instead of the target screen.
                if (isLogin()) {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", mId);
                    bundle.putString("name", mName);

                    startActivity(AppointmentActivity.class, bundle);
                } else {
                    showLoginDialog();
                }
                break;
            case R.id.tv_doctor_right:
            case R.id.tv_doctor_ask:
                if (isLogin()) {
                    startActivity(MessageActivity.class);
                } else {
                    showLoginDialog();
                }
                break;
            case R.id.iv_titlebar_left:
            default:
                // This calls the superclass back handling directly, so any onBackPressed override
                // in this class is bypassed.
                super.onBackPressed();
                break;
        }
    }

    /**
     * <p>显示登录框</p>
     */
    private void showLoginDialog() {
        // A confirm dialog three quarters of the screen wide. Its single confirm action opens
        // LoginActivity, and it passes null for the cancel callback. It is destroyed on dismiss,
        // so each call builds a new one.
        new XPopup.Builder(this)
                .maxWidth((int) (ScreenUtils.getScreenWidth() * 0.75))
                .isDestroyOnDismiss(true)
                .isTouchThrough(true)
                .asConfirm("", "您还未登录哦", "", "确定",
                        () -> startActivity(LoginActivity.class), null, true)
                .show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void busEvent(MessageEvent messageEvent) {
        // Code 16 only records that user data changed. The refresh itself waits for onResume, so
        // no work is done while the screen is in the background.
        if (messageEvent.getCode() == 16) {
            // 更新用户信息
            mUserUpdate = true;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The reset runs only after an update event has set the flag. resetUserData comes from the
        // base class.
        if (mUserUpdate) {
            resetUserData();
        }
    }
}
