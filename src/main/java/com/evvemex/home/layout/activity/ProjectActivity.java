/*
 * Shows one product's detail screen and turns the user's package choice into an order. On load it
 * sends two independent requests: one fills the banner, price, description images and hospital
 * card and builds the SKU data, the other, only for a logged-in user, reads the favourite state.
 * Button clicks open the SKU dialog, which feeds checkOut, which then opens the payment screen, or
 * they open the hospital, message, appointment or login screens. The favourite flag is kept twice,
 * as loaded and as current, so that leaving the screen can report whether it changed.
 */
package com.evvemex.home.layout.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ScreenUtils;
import com.bumptech.glide.Glide;
import com.evvemex.home.R;
import com.evvemex.home.adapter.ImageAdapter;
import com.evvemex.home.adapter.ProjectBannerAdapter;
import com.evvemex.home.base.BaseActivity;
import com.evvemex.home.base.BaseModel;
import com.evvemex.home.model.BuyJson;
import com.evvemex.home.model.MessageEvent;
import com.evvemex.home.model.PayInfo;
import com.evvemex.home.model.Project;
import com.evvemex.home.model.sku.ProductData;
import com.evvemex.home.model.sku.Sku;
import com.evvemex.home.model.sku.SkuAttribute;
import com.evvemex.home.other.BindEventBus;
import com.evvemex.home.other.callback.JsonCallback;
import com.evvemex.home.util.MatcherUtil;
import com.evvemex.home.util.UrlUtil;
import com.evvemex.home.widget.RoundImageView;
import com.evvemex.home.widget.sku.ProductSkuDialog;
import com.lxj.xpopup.XPopup;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.youth.banner.Banner;
import com.youth.banner.config.BannerConfig;
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.indicator.RectangleIndicator;
import com.youth.banner.util.BannerUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 项目详情
 */
@BindEventBus
public class ProjectActivity extends BaseActivity {

    @BindView(R.id.tv_titlebar_title)
    TextView mTvTitle;
    @BindView(R.id.bn_projrct_banner)
    Banner mBanner;
    @BindView(R.id.tv_projrct_name)
    TextView mTvName;
    @BindView(R.id.tv_projrct_price)
    TextView mTvPrice;
    @BindView(R.id.tv_projrct_old_price)
    TextView mTvOldPrice;
    @BindView(R.id.tv_projrct_hospital)
    TextView mTvHospital;
    @BindView(R.id.tv_projrct_number)
    TextView mTvNumber;
    @BindView(R.id.tv_projrct_spec)
    TextView mTvSpec;
    @BindView(R.id.iv_projrct_hospital)
    RoundImageView mIvHospital;
    @BindView(R.id.tv_projrct_hospital_name)
    TextView mTvHospitalName;
    @BindView(R.id.tv_projrct_address)
    TextView mTvAddress;
    @BindView(R.id.rv_projrct_list)
    RecyclerView mRvList;
    @BindView(R.id.tv_projrct_collect)
    TextView mTvCollect;
    @BindView(R.id.tv_projrct_buy)
    TextView mTvBuy;

    /**
     * Hospital id and name are filled by setHospital and read only when the hospital card is
     * clicked; mId is the product id from the launching intent and is reused by every later
     * request and screen.
     */
    private String mHospitalId, mId, mHospitalName;
    /**
     * Null until the detail request succeeds; the SKU dialog and the appointment button both check
     * it before use.
     */
    private ProductData mProductData;
    /**
     * 1 means favourited, as the collect button's text shows; mInitialFlag keeps the value first
     * loaded, and mFavFlag follows every later toggle, so onBackPressed can compare the two.
     */
    private int mFavFlag, mInitialFlag;
    /**
     * Set by the event bus and read in onResume, so the reset runs once the screen is visible
     * again and not while it is in the background.
     */
    private boolean mUserUpdate;

    @Override
    protected int initView() {
        return R.layout.activity_project;
    }

    @Override
    protected void setEvent() {
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        // The launching intent must carry extras with an "id" string; the same id is used for both
        // requests below.
        mId = getIntent().getExtras().getString("id");
        getProject(mId);
        if (isLogin()) {
            // A guest never loads the favourite state, so both flags stay 0 and the button keeps
            // its layout text.
            favByUser(mId);
        }
    }

    /**
     * 获取项目详情
     */
    private void getProject(String id) {
        // The "type" value is the same on every product request in this class (detail, favourite
        // lookup and toggle), so it marks these calls as product calls.
        OkGo.<BaseModel<Project>>post(UrlUtil.getUrl("/shop/getProductByIUID_h"))
                .tag(this)
                .params("IUID", id)
                .params("type", "商品")
                .execute(new JsonCallback<BaseModel<Project>>() {
                    @Override
                    public void onSuccess(Response<BaseModel<Project>> response) {
                        if (response != null) {
                            BaseModel<Project> model = response.body();
                            if (model.isSuccess()) {
                                // 获取数据
                                Project project = model.getData();
                                // 获取商品数据
                                Project.ProductDTO productInfo = project.getProduct();
                                // 设置轮播图片
                                setBanner(productInfo.getImgs());

                                // 设置套餐信息
                                List<Project.PoaDTO> poaList = project.getPoa();
                                // Assumes the package list has at least one entry: the first
                                // package supplies the deposit and balance shown on the buy
                                // button.
                                setProject(productInfo, poaList.get(0));
                                // 设置医院信息数据
                                setHospital(project.getSettled());

                                // 转化SKU数据
                                mProductData = new ProductData();
                                mProductData.setName(productInfo.getName());
                                mProductData.setPid(productInfo.getIuid());
                                //遍历数据添加Skus
                                mProductData.setSkus(new ArrayList<>());
                                // Each package becomes one Sku with a single attribute, so the
                                // dialog offers a one-level choice whose value is the package
                                // name.
                                for (Project.PoaDTO poa : poaList) {
                                    Sku sku = new Sku();
                                    List<SkuAttribute> attrList = new ArrayList<>();
                                    attrList.add(new SkuAttribute("选择项目", poa.getName()));
                                    sku.setSid(poa.getIuid());
                                    sku.setProductId(poa.getProductid());
                                    sku.setPrice(poa.getThePrice());
                                    sku.setFirstMoney(poa.getFirstMoney());
                                    // The deposit flag belongs to the product, so every Sku gets
                                    // the same value.
                                    sku.setProjectFlag(productInfo.getFirstMoneyFlag());
                                    sku.setPictureUrl(poa.getTheImg());
                                    // Stock is fixed at 9999 for every package, so the dialog's
                                    // amount limit does not depend on a stock figure from the
                                    // server.
                                    sku.setStockQuantity(9999);
                                    sku.setAttributes(attrList);
                                    mProductData.getSkus().add(sku);
                                }

                            }
                        }
                    }
                });

    }

    /**
     * 是否被收藏
     */
    private void favByUser(String id) {
        OkGo.<BaseModel<Integer>>post(UrlUtil.getUrl("/user/getFavByUser"))
                .tag(this)
                .params("IUID", id)
                .params("type", "商品")
                .execute(new JsonCallback<BaseModel<Integer>>() {
                    @Override
                    public void onSuccess(Response<BaseModel<Integer>> response) {
                        if (response != null) {
                            BaseModel<Integer> model = response.body();
                            if (model.isSuccess()) {
                                // The server value becomes both the current and the initial flag,
                                // so a fresh load never counts as a change on exit.
                                mFavFlag = model.getData();
                                mInitialFlag = mFavFlag;
                                mTvCollect.setSelected(mFavFlag == 1);
                                mTvCollect.setText(mFavFlag == 1 ? "已收藏" : "收藏");
                            }
                        }
                    }
                });
    }

    /**
     * 设置轮播
     */
    private void setBanner(List<String> imgs) {
        // The indicator is centred and raised 15dp from the bottom; the adapter gets the image
        // list exactly as the server sent it.
        mBanner.setAdapter(new ProjectBannerAdapter(imgs))
                .setIndicator(new RectangleIndicator(this))
                .setIndicatorSelectedColorRes(R.color.white)
                .setIndicatorGravity(IndicatorConfig.Direction.CENTER)
                .setIndicatorMargins(new IndicatorConfig.Margins(0, 0, BannerConfig.INDICATOR_MARGIN, BannerUtils.dp2px(15)));
    }

    /**
     * 设置项目
     */
    private void setProject(Project.ProductDTO productDTO, Project.PoaDTO poaDTO) {
        mTvTitle.setText(productDTO.getName());
        mTvName.setText(productDTO.getName());
        // Current and market prices share the "¥ value" format; the market price is drawn struck
        // through to show it as the old price.
        mTvPrice.setText(String.format("¥ %1$s", productDTO.getThePrice()));
        mTvOldPrice.setText(String.format("¥ %1$s", productDTO.getMarketPrice()));
        mTvOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        mTvNumber.setText(String.format("%1$s人已购买", productDTO.getSaleNum()));

        // Strings taken from the product note by MatcherUtil become the picture list under the
        // price block.
        ArrayList<String> imgStr = MatcherUtil.getImgStr(productDTO.getTheNote());
        mRvList.setAdapter(new ImageAdapter(imgStr));

        // With the deposit flag at 1, the button shows two lines at 12sp: the deposit and the
        // balance, which is the package price minus the deposit; for a price of 1000 and a deposit
        // of 200 it reads 200 then 800. Otherwise it keeps its layout text at 15sp.
        if (productDTO.getFirstMoneyFlag() == 1) {
            mTvBuy.setTextSize(12);
            mTvBuy.setText(String.format("仅预付 ¥ %1$s\n到院付尾款 ¥ %2$s", poaDTO.getFirstMoney(), poaDTO.getThePrice() - poaDTO.getFirstMoney()));
        } else {
            mTvBuy.setTextSize(15);
        }
    }

    /**
     * 设置医院
     */
    private void setHospital(Project.SettledDTO settledDTO) {
        mHospitalId = settledDTO.getIuid();
        mHospitalName = settledDTO.getHospitalName();
        mTvHospital.setText(mHospitalName);
        // The logo path goes through the same UrlUtil.getUrl as the API paths before Glide loads
        // it into the round view.
        Glide.with(this).load(UrlUtil.getUrl(settledDTO.getHospitalLogo())).into(mIvHospital);
        mTvHospitalName.setText(settledDTO.getHospitalName());
        mTvAddress.setText(settledDTO.getHospitalAddress());
    }

    @OnClick({R.id.iv_titlebar_left, R.id.ll_projrct_spec, R.id.ll_projrct_hospital,
            R.id.tv_projrct_collect, R.id.tv_projrct_buy, R.id.tv_projrct_consult, R.id.tv_projrct_subscribe})
    public void clickView(View v) {
        switch (v.getId()) {
            case R.id.iv_titlebar_left:
                onBackPressed();
                break;
            // The spec row and the buy button lead to the same SKU dialog; both ask a guest to log
            // in instead.
            case R.id.ll_projrct_spec:
                if (isLogin()) showSkuDialog(mProductData);
                else showLoginDialog();

                break;
            case R.id.ll_projrct_hospital:
                Bundle bundle = new Bundle();
                bundle.putString("id", mHospitalId);
                bundle.putString("name", mHospitalName);
                startActivity(HospitalActivity.class, bundle);
                break;
            case R.id.tv_projrct_collect:
                if (isLogin()) {
                    // The current flag picks the request: 1 removes the favourite, any other value
                    // adds it.
                    deleteOrAddFav(mFavFlag, mId);
                } else showLoginDialog();
                break;
            case R.id.tv_projrct_buy:
                if (isLogin()) showSkuDialog(mProductData);
                else showLoginDialog();
                break;
            case R.id.tv_projrct_consult:
                if (isLogin()) {
                    // The consult screen gets the product id under the same "id" key this screen
                    // reads.
                    Bundle msgBundle = new Bundle();
                    msgBundle.putString("id", mId);
                    startActivity(MessageActivity.class, msgBundle);
                } else showLoginDialog();
                break;
            case R.id.tv_projrct_subscribe://立即预约
                // Pressing this before the detail request returns does nothing, not even the login
                // prompt.
                if (mProductData == null) break; //项目信息还没到
                if (isLogin()) {
                    Bundle skuBundle = new Bundle();
                    skuBundle.putString("id", mId);
                    skuBundle.putString("name", mProductData.getName());
                    startActivity(AppointmentActivity.class, skuBundle);
                } else showLoginDialog();
                break;
        }
    }

    /**
     * 收藏、取消收藏
     */
    private void deleteOrAddFav(int flag, String id) {
        // The new state shown is the one in the response data, not the inverse of the old flag, so
        // the button matches the server. Only mFavFlag changes; mInitialFlag stays as loaded, so
        // toggling twice leaves the two equal again.
        OkGo.<BaseModel<Integer>>post(UrlUtil.getUrl((flag == 1) ? "/user/deleteFav" : "/user/addFav2"))
                .tag(this)
                .params("type", "商品")
                .params("id", id)
                .execute(new JsonCallback<BaseModel<Integer>>(this) {
                    @Override
                    public void onSuccess(Response<BaseModel<Integer>> response) {
                        if (response != null) {
                            BaseModel<Integer> model = response.body();
                            if (model.isSuccess()) {
                                mFavFlag = model.getData();
                                mTvCollect.setSelected(mFavFlag == 1);
                                mTvCollect.setText(mFavFlag == 1 ? "已收藏" : "收藏");
                            }
                        }
                    }
                });
    }

    /**
     * SKUDialog
     */
    private void showSkuDialog(ProductData productData) {
        // The dialog is never shown without SKU data, so the callbacks below can rely on it.
        if (productData == null) return; //项目信息还没到
        ProductSkuDialog dialog = new ProductSkuDialog(this);
        dialog.setData(productData, new ProductSkuDialog.Callback() {

            @Override
            public void onSelect(String attr) {
            }

            @Override
            public void onAdded(Sku sku, int amount) {
                // The spec row shows the chosen package name, taken from the single attribute each
                // Sku was built with.
                mTvSpec.setText(sku.getAttributes().get(0).getValue());

                // An order from this screen has one line: the chosen package's product id, package
                // id and amount.
                List<BuyJson.DetailDTO> detailDTOS = new ArrayList<>();
                BuyJson.DetailDTO detailDTO = new BuyJson.DetailDTO();
                detailDTO.setProductid(sku.getProductId());
                detailDTO.setProductpoaid(sku.getSid());
                detailDTO.setThe_num(amount);
                detailDTOS.add(detailDTO);

                BuyJson buyJson = new BuyJson();
                buyJson.setDetail(detailDTOS);

                checkOut(buyJson);
            }

            @Override
            public void reUnSelect() {
            }

            @Override
            public void onAddCart(Sku sku, int amount) {

            }
        });
        dialog.show();
    }

    /**
     * 结算下单
     */
    private void checkOut(BuyJson buyJson) {
        // The order is sent as a JSON body made by fastjson, not as form parameters like the other
        // requests here.
        OkGo.<BaseModel<PayInfo>>post(UrlUtil.getUrl("/api/q1/order/Checkout"))
                .tag(this)
                .upJson(JSON.toJSONString(buyJson))
                .execute(new JsonCallback<BaseModel<PayInfo>>(this) {
                    @Override
                    public void onSuccess(Response<BaseModel<PayInfo>> response) {
                        if (response != null) {
                            BaseModel<PayInfo> model = response.body();
                            if (model.isSuccess()) {
                                Intent intent = new Intent(ProjectActivity.this, PayActivity.class);
                                // The pay info goes to PayActivity re-serialised as a JSON string
                                // under "order", so that screen must parse it back.
                                intent.putExtra("order", JSON.toJSONString(model.getData()));
                                startActivity(intent);
                            }
                        }
                    }
                });
    }

    /**
     * 显示登录Dialog
     */
    private void showLoginDialog() {
        // The dialog is at most 75% of the screen width, e.g. 810px on a 1080px-wide screen; its
        // confirm button opens LoginActivity, and the dialog is destroyed on dismiss.
        new XPopup.Builder(this)
                .maxWidth((int) (ScreenUtils.getScreenWidth() * 0.75))
                .isDestroyOnDismiss(true)
                .isTouchThrough(true)
                .asConfirm("", "您还未登录哦", "", "确定", () -> {
                    startActivity(LoginActivity.class);
                }, null, true)
                .show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 用户信息更新时
        if (mUserUpdate) resetUserData();
    }

    /**
     * eventbus
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void busEvent(MessageEvent messageEvent) {
        // 用户信息更新
        if (messageEvent.getCode() == 16) mUserUpdate = true;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The banner runs only while the screen is visible: it starts here and stops in onStop.
        mBanner.start();
    }

    @Override
    public void onStop() {
        super.onStop();
        mBanner.stop();
    }

    @Override
    public void onBackPressed() {
        // 返回时，判断当前收藏状态，刷新收藏列表
        if (mInitialFlag != mFavFlag) setResult(RESULT_OK);
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        // The banner is released before the base class tears down the activity.
        mBanner.destroy();
        super.onDestroy();
    }
}
