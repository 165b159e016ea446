/*
 * Drives the profile ("mine") screen: when the fragment loads, it checks login through the hosting
 * BaseActivity and either fetches the user's profile and income over HTTP or fills the views with
 * logged-out placeholders. getUserInfo and getDocIncome run independently and each writes its own
 * views when its response arrives, so their order is not fixed. Clicks on the profile rows arrive
 * through clickView, which picks a target activity and an optional Bundle. An EventBus event with
 * code 2 re-runs the same login check after a delay through setLayout.
 */
package com.evvemex.home.layout.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.evvemex.home.R;
import com.evvemex.home.base.BaseActivity;
import com.evvemex.home.base.BaseFragment;
import com.evvemex.home.base.BaseModel;
import com.evvemex.home.layout.activity.CollectActivity;
import com.evvemex.home.layout.activity.FollowActivity;
import com.evvemex.home.layout.activity.IncomeActivity;
import com.evvemex.home.layout.activity.InvitationActivity;
import com.evvemex.home.layout.activity.MessageActivity;
import com.evvemex.home.layout.activity.OrderActivity;
import com.evvemex.home.layout.activity.OtherActivity;
import com.evvemex.home.layout.activity.PublishActivity;
import com.evvemex.home.layout.activity.SettingActivity;
import com.evvemex.home.layout.activity.SystemActivity;
import com.evvemex.home.layout.activity.VipActivity;
import com.evvemex.home.model.MessageEvent;
import com.evvemex.home.model.User;
import com.evvemex.home.other.BindEventBus;
import com.evvemex.home.other.callback.JsonCallback;
import com.evvemex.home.util.SpUtil;
import com.evvemex.home.util.UrlUtil;
import com.evvemex.home.widget.RoundImageView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@BindEventBus
public class MineFragment extends BaseFragment {

    @BindView(R.id.iv_mine_portrait)
    RoundImageView mIvPortrait;
    @BindView(R.id.tv_mine_name)
    TextView mTvName;
    @BindView(R.id.tv_mine_validity)
    TextView mTvValidity;
    @BindView(R.id.iv_mine_vip_logo)
    ImageView mIvVipLogo;
    @BindView(R.id.tv_mine_vip)
    TextView mTvVip;
    @BindView(R.id.tv_mine_balance)
    TextView mTvBalance;
    @BindView(R.id.tv_mine_total)
    TextView mTvTotal;
    @BindView(R.id.tv_mine_invite)
    TextView mTvInvite;

    /**
     * VIP flag from the last successful profile response; 1 switches the VIP row to its member
     * form, and it stays at 0 until a response sets it.
     */
    private int mVipFlag;

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_mine, container, false);
    }

    @Override
    protected void setEvent() {

    }

    @Override
    protected void loadData() {
        getData();
    }

    private void getData() {
        // Logged in: two separate requests fill the header. Logged out: placeholders are set
        // locally, the balance text is left unchanged here, and no request is made.
        if (((BaseActivity)mContext).isLogin()) {
            getUserInfo();
            getDocIncome();
        } else {
            Glide.with(mContext).load(R.mipmap.img_login_logo).into(mIvPortrait);
            mTvName.setText("请登录");
            // The VIP row is reset only if the validity line is showing, which happens only after
            // a response with VIP flag 1, so a row still in its default state is left alone.
            if (mTvValidity.getVisibility() == View.VISIBLE){
                mTvValidity.setVisibility(View.GONE);
                mIvVipLogo.setVisibility(View.VISIBLE);
                mTvVip.setText("开通会员");
            }
            mTvTotal.setText("0.00");
            mTvInvite.setText("0");
        }
    }

    /**
     * 获取用户信息
     */
    private void getUserInfo() {
        // The request is tagged with this fragment so OkGo can cancel it by tag; the callback gets
        // the hosting activity cast to BaseActivity.
        OkGo.<BaseModel<User>>post(UrlUtil.getUrl("/user/getMyIndex2"))
                .tag(this)
                .execute(new JsonCallback<BaseModel<User>>((BaseActivity)mContext) {
                    @Override
                    public void onSuccess(Response<BaseModel<User>> response) {
                        if (response != null) {
                            BaseModel<User> model = response.body();
                            // Only a body that reports success updates the UI; on failure every
                            // view keeps its current content.
                            if (model.isSuccess()) {
                                User data = model.getData();
                                Glide.with(mContext).load(UrlUtil.getUrl(data.getImg()))
                                        .into(mIvPortrait);
                                mTvName.setText(data.getName());
                                mVipFlag = data.getVipFlag();
                                // Only flag 1 changes the VIP row; any other value leaves it in
                                // whatever state it already has, so a logged-out reset is needed
                                // to undo it.
                                if (mVipFlag == 1) {
                                    mTvValidity.setVisibility(View.VISIBLE);
                                    // The positional %1$s puts the end time string after the
                                    // prefix, for example "2030-01-01" gives "有效期至2030-01-01".
                                    mTvValidity.setText(String.format("有效期至%1$s", data.getVipEndTime()));
                                    mIvVipLogo.setVisibility(View.INVISIBLE);
                                    mTvVip.setText("查看会员权益");
                                }
                                // Two decimals with rounding, for example 12.5 shows as "12.50"
                                // and 3.456 as "3.46".
                                mTvTotal.setText(String.format("%.2f", data.getTotalRevenue()));
                                mTvInvite.setText(String.valueOf(data.getInviteNum()));
                                //保存用户信息
                                SpUtil.putString("user", JSON.toJSONString(data));
                            }
                        }
                    }
                });
    }

    /**
     * 获取账户收入
     */
    private void getDocIncome() {
        // The response is taken as a raw string and parsed by hand, because only the single
        // "income" field is used.
        OkGo.<String>post(UrlUtil.getUrl("/UserMine/getDocIncome"))
                .tag(this)
                .execute(new JsonCallback<String>() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (response != null) {
                            String body = response.body();
                            JSONObject object = JSON.parseObject(body);
                            mTvBalance.setText(String.format("%.2f",
                                    object.getDouble("income")));
                        }
                    }
                });
    }

    @OnClick({R.id.ll_mine_vip, R.id.ll_mine_balance, R.id.tv_mine_message, R.id.tv_mine_follow,
            R.id.tv_mine_case, R.id.tv_mine_collection, R.id.tv_mine_comment,
            R.id.rl_mine_upload, R.id.rl_mine_order, R.id.rl_mine_promotion, R.id.rl_mine_setting,
            R.id.rl_mine_about})
    public void clickView(View view) {
        // Defaults cover the VIP row (ll_mine_vip), which has no case of its own and opens
        // VipActivity with no extras.
        Bundle bundle = null;
        Class<?> cls = VipActivity.class;
        // The "case" and "comment" rows open the same OtherActivity and differ only in the "index"
        // extra, 0 or 1.
        switch (view.getId()) {
            case R.id.ll_mine_balance:
                cls = IncomeActivity.class;
                break;
            case R.id.tv_mine_message:
                cls = MessageActivity.class;
                break;
            case R.id.tv_mine_follow:
                cls = FollowActivity.class;
                break;
            case R.id.tv_mine_case:
                bundle = new Bundle();
                bundle.putInt("index", 0);
                cls = OtherActivity.class;
                break;
            case R.id.tv_mine_collection:
                cls = CollectActivity.class;
                break;
            case R.id.tv_mine_comment:
                bundle = new Bundle();
                bundle.putInt("index", 1);
                cls = OtherActivity.class;
                break;
            case R.id.rl_mine_upload:
                cls = PublishActivity.class;
                break;
            case R.id.rl_mine_order:
                cls = OrderActivity.class;
                break;
            case R.id.rl_mine_promotion:
                cls = InvitationActivity.class;
                break;
            case R.id.rl_mine_setting:
                cls = SettingActivity.class;
                break;
            case R.id.rl_mine_about:
                // the about page opens without requiring login
                cls = SystemActivity.class;
                ((BaseActivity)mContext).startActivity(cls, null, false);
                return;
        }
        ((BaseActivity)mContext).startActivity(cls, bundle, true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void busEvent(MessageEvent msg) {
        int code = msg.getCode();
        // Events with any other code are ignored.
        if (code == 2) {
            // Handler() binds to the main looper, since MAIN mode delivers this event on the main
            // thread; the refresh runs 1200 ms later.
            new Handler().postDelayed(this::setLayout, 1200);
        }
    }

    private void setLayout() {
        // Unlike the logged-out branch of getData, this branch also zeroes the balance text.
        if (((BaseActivity)mContext).isLogin()) {
            getData();
        } else {
            Glide.with(mContext).load(R.mipmap.img_login_logo).into(mIvPortrait);
            mTvName.setText("请登录");
            if (mTvValidity.getVisibility() == View.VISIBLE){
                mTvValidity.setVisibility(View.GONE);
                mIvVipLogo.setVisibility(View.VISIBLE);
                mTvVip.setText("开通会员");
            }
            mTvBalance.setText("0.00");
            mTvTotal.setText("0.00");
            mTvInvite.setText("0");
        }
    }
}
