/*
 * Shows the user's delivery addresses and routes taps. In select mode a row tap returns that
 * Address as the "address" result. The add button and each row's edit icon open AddressActivity
 * under request code 1, and a successful result from it triggers a fresh fetch.
 */
package com.evvemex.home.layout.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evvemex.home.R;
import com.evvemex.home.adapter.AddressAdapter;
import com.evvemex.home.base.BaseActivity;
import com.evvemex.home.base.BaseModel;
import com.evvemex.home.model.Address;
import com.evvemex.home.other.callback.JsonCallback;
import com.evvemex.home.util.UrlUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

/**
 * 收货地址列表，select为true时点击返回所选地址; 新增与编辑在 AddressActivity, 保存后刷新
 */
public class AddressListActivity extends BaseActivity {

    private AddressAdapter mAdapter;

    @Override
    protected int initView() {
        return R.layout.activity_address;
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.tv_titlebar_title)).setText("收货地址");
        // The adapter starts empty so setEvent can attach listeners to it before the first fetch
        // returns; setEvent relies on loadData having created it.
        mAdapter = new AddressAdapter(new ArrayList<>());
        ((RecyclerView) findViewById(R.id.rv_address_list)).setAdapter(mAdapter);
        getAddress();
    }

    @Override
    protected void setEvent() {
        findViewById(R.id.iv_titlebar_left).setOnClickListener(v -> super.onBackPressed());
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Without the "select" extra a row tap does nothing, and only the edit icon reacts.
            if (!getIntent().getBooleanExtra("select", false)) return;
            Intent intent = new Intent();
            intent.putExtra("address", mAdapter.getData().get(position));
            setResult(RESULT_OK, intent);
            finish();
        });
        // Adding and editing share request code 1, so a save from either one reloads the list in
        // onActivityResult.
        findViewById(R.id.tv_address_add).setOnClickListener(v -> startActivityForResult(AddressActivity.class, null, 1));
        // The edit icon must be registered as a child click view for the child listener below to
        // fire.
        mAdapter.addChildClickViewIds(R.id.iv_address_edit);
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            Bundle bundle = new Bundle();
            bundle.putSerializable("address", mAdapter.getData().get(position));
            startActivityForResult(AddressActivity.class, bundle, 1);
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == RESULT_OK) getAddress();
    }

    private void getAddress() {
        OkGo.<BaseModel<List<Address>>>post(UrlUtil.getUrl("/user/getAddressByUser"))
                .tag(this)
                .execute(new JsonCallback<BaseModel<List<Address>>>(this) {
                    @Override
                    public void onSuccess(Response<BaseModel<List<Address>>> response) {
                        if (response != null && response.body().isSuccess()) {
                            // setNewInstance replaces the whole list; a failed reply leaves the
                            // current rows in place.
                            mAdapter.setNewInstance(response.body().getData());
                        }
                    }
                });
    }
}
