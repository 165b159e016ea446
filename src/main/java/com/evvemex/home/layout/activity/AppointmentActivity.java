/*
 * Books an appointment for the target whose "id" and "name" arrive as extras. The name becomes the
 * title, and the phone field is prefilled from stored preferences. A date picker fills the visit
 * date, and submit checks contact, phone and date before posting them with the target id and name.
 */
package com.evvemex.home.layout.activity;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.evvemex.home.R;
import com.evvemex.home.base.BaseActivity;
import com.evvemex.home.base.BaseModel;
import com.evvemex.home.other.callback.JsonCallback;
import com.evvemex.home.util.SpUtil;
import com.evvemex.home.util.UrlUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.Calendar;
import java.util.Locale;

/**
 * 预约：医生、医院或项目（extras id、name），填写联系人、电话与到院日期后提交
 */
public class AppointmentActivity extends BaseActivity {

    private EditText mName;
    private EditText mPhone;
    private TextView mTime;

    @Override
    protected int initView() {
        return R.layout.activity_appointment;
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.tv_titlebar_title)).setText(getIntent().getExtras().getString("name"));
        mName = findViewById(R.id.et_appointment_name);
        mPhone = findViewById(R.id.et_appointment_phone);
        mTime = findViewById(R.id.tv_appointment_time);
        // When no phone was saved, the field starts empty for the user to fill.
        mPhone.setText(SpUtil.getString("phone", ""));
    }

    @Override
    protected void setEvent() {
        findViewById(R.id.iv_titlebar_left).setOnClickListener(v -> onBackPressed());
        //到院日期
        mTime.setOnClickListener(v -> {
            // The picker opens on today's date.
            Calendar today = Calendar.getInstance();
            // The picker's month is zero-based, so month 2 and day 7 produce "-03-07"; the zero
            // padding keeps the text in a yyyy-MM-dd shape.
            new DatePickerDialog(this, (view, year, month, day) ->
                    mTime.setText(String.format(Locale.CHINA, "%d-%02d-%02d", year, month + 1, day)),
                    today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH)).show();
        });
        findViewById(R.id.tv_appointment_submit).setOnClickListener(v -> {
            if (isFastClick()) return;
            String name = mName.getText().toString().trim();
            String phone = mPhone.getText().toString().trim();
            // The date view stays empty until a date is picked, which the check below catches.
            String time = mTime.getText().toString();
            if (name.isEmpty() || phone.isEmpty() || time.isEmpty()) {
                ToastUtils.showShort("请填写联系人、电话并选择到院日期");
                return;
            }
            appointment(name, phone, time);
        });
    }

    private void appointment(String name, String phone, String time) {
        OkGo.<BaseModel<String>>post(UrlUtil.getUrl("/user/addAppointment"))
                .tag(this)
                .params("id", getIntent().getExtras().getString("id"))
                .params("name", name)
                .params("phone", phone)
                .params("the_time", time)
                .params("target_name", getIntent().getExtras().getString("name"))
                .execute(new JsonCallback<BaseModel<String>>(this) {
                    @Override
                    public void onSuccess(Response<BaseModel<String>> response) {
                        if (response == null) return;
                        BaseModel<String> model = response.body();
                        // The server message is shown whether or not the booking succeeded; only
                        // success closes the page.
                        ToastUtils.showShort(model.getMsg());
                        if (model.isSuccess()) finish();
                    }
                });
    }
}
