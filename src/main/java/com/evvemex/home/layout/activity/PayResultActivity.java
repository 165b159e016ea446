/*
 * Shows the payment result screen: it supplies the layout, sets the title, and wires three
 * clickable views to clickView. Either result button posts a MessageEvent with code 18 to the
 * default EventBus, with value 1 for the left button or 0 for the right, then closes the screen
 * 300 ms later. The title-bar back icon closes the screen at once.
 */
package com.evvemex.home.layout.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evvemex.home.R;
import com.evvemex.home.base.BaseActivity;
import com.evvemex.home.model.MessageEvent;

import org.greenrobot.eventbus.EventBus;

public class PayResultActivity extends BaseActivity {
    @BindView(R.id.tv_titlebar_title)
    TextView mTvTitle;

    @Override
    protected int initView() {
        return R.layout.activity_payresult;
    }

    @Override
    protected void setEvent() {

    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        mTvTitle.setText("支付结果");
    }

    @OnClick({R.id.iv_titlebar_left, R.id.tv_payresult_left, R.id.tv_payresult_right})
    public void clickView(View view) {
        switch (view.getId()) {
            case R.id.tv_payresult_left:
                EventBus.getDefault().post(new MessageEvent(18, 1));
                // The Handler uses the main looper, so the close runs on the UI thread. super in
                // the lambda calls BaseActivity's onBackPressed, which skips any override of it in
                // this class.
                new Handler().postDelayed(() -> {
                    super.onBackPressed();
                }, 300);
                break;
            case R.id.tv_payresult_right:
                EventBus.getDefault().post(new MessageEvent(18, 0));
                new Handler().postDelayed(() -> {
                    super.onBackPressed();
                }, 300);
                break;
            // Only iv_titlebar_left reaches this branch, because it is the only other id in
            // @OnClick.
            default:
                super.onBackPressed();
                break;
        }
    }
}
