/*
 * Edits one delivery address or creates a new one. An Address passed in the "address" extra fills
 * the form. The save button checks that every field has text, then posts all fields plus the
 * default flag to the server, and on success returns RESULT_OK so the list page can reload.
 */
package com.evvemex.home.layout.activity;

import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.evvemex.home.R;
import com.evvemex.home.base.BaseActivity;
import com.evvemex.home.base.BaseModel;
import com.evvemex.home.model.Address;
import com.evvemex.home.other.callback.JsonCallback;
import com.evvemex.home.util.UrlUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

/**
 * 新增或编辑 (extra address) 收货地址，保存成功后返回 RESULT_OK
 */
public class AddressActivity extends BaseActivity {

    /**
     * FIELDS and KEYS are parallel: the EditText at index i is sent under the parameter name at
     * index i, and loadData fills the fields in the same order, so reordering one array means
     * reordering both arrays and the values array in loadData.
     */
    private static final int[]    FIELDS = {R.id.et_address_name, R.id.et_address_phone, R.id.et_address_province,
            R.id.et_address_city, R.id.et_address_zone, R.id.et_address_add};
    private static final String[] KEYS   = {"name", "phone", "province", "city", "zone", "the_add"};

    private Address mAddress;

    @Override
    protected int initView() {
        return R.layout.activity_address_edit;
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        mAddress = (Address) getIntent().getSerializableExtra("address");
        ((TextView) findViewById(R.id.tv_titlebar_title)).setText(mAddress == null ? "新增收货地址" : "编辑收货地址");
        // With no extra, the form stays blank and the default box stays unchecked.
        if (mAddress == null) return;
        String[] values = {mAddress.getName(), mAddress.getPhone(), mAddress.getProvince(), mAddress.getCity(),
                mAddress.getZone(), mAddress.getTheAdd()};
        for (int i = 0; i < FIELDS.length; i++) ((EditText) findViewById(FIELDS[i])).setText(values[i]);
        ((CheckBox) findViewById(R.id.cb_address_default)).setChecked(mAddress.getDefaultFlag() == 1);
    }

    @Override
    protected void setEvent() {
        findViewById(R.id.iv_titlebar_left).setOnClickListener(v -> super.onBackPressed());
        findViewById(R.id.tv_address_save).setOnClickListener(v -> {
            if (isFastClick()) return;
            PostRequest<BaseModel<String>> request = OkGo.<BaseModel<String>>post(UrlUtil.getUrl("/user/saveAddress")).tag(this);
            for (int i = 0; i < FIELDS.length; i++) {
                String value = ((EditText) findViewById(FIELDS[i])).getText().toString().trim();
                // The first blank field stops the save; the partly built request is dropped
                // without being executed, so nothing is sent.
                if (value.isEmpty()) {
                    ToastUtils.showShort("请填写完整的收货信息");
                    return;
                }
                request.params(KEYS[i], value);
            }
            // IUID is sent only when an existing address is being edited.
            if (mAddress != null) request.params("IUID", mAddress.getIuid());
            // The checkbox is sent as 1 or 0, the same encoding loadData reads back through
            // getDefaultFlag() == 1.
            request.params("default_flag", ((CheckBox) findViewById(R.id.cb_address_default)).isChecked() ? 1 : 0)
                    .execute(new JsonCallback<BaseModel<String>>(this) {
                        @Override
                        public void onSuccess(Response<BaseModel<String>> response) {
                            if (response == null) return;
                            if (response.body().isSuccess()) {
                                // RESULT_OK is what makes AddressListActivity reload its list; a
                                // failed save keeps the page open and shows the server message.
                                setResult(RESULT_OK);
                                finish();
                            } else {
                                ToastUtils.showShort(response.body().getMsg());
                            }
                        }
                    });
        });
    }
}
