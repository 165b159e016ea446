/*
 * Shows one category named by the "name" extra. The name becomes the title and is sent as a GET
 * query, and the single response carries both the category's doctors and its videos. Each list
 * gets its own adapter, whose click listener opens DoctorActivity or VideoActivity with the ids
 * those screens read.
 */
package com.evvemex.home.layout.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evvemex.home.R;
import com.evvemex.home.adapter.TypeDoctorAdapter;
import com.evvemex.home.adapter.TypeVideoAdapter;
import com.evvemex.home.base.BaseActivity;
import com.evvemex.home.base.BaseModel;
import com.evvemex.home.model.Type;
import com.evvemex.home.other.callback.JsonCallback;
import com.evvemex.home.util.UrlUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

/**
 * 分类: 该分类的医生与视频 (extra name)
 */
public class TypeActivity extends BaseActivity {

    @Override
    protected int initView() {
        return R.layout.activity_type;
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        // The launching intent must carry extras: getExtras() returns null otherwise, and this
        // line throws before any request is sent.
        String name = getIntent().getExtras().getString("name");
        ((TextView) findViewById(R.id.tv_titlebar_title)).setText(name);
        OkGo.<BaseModel<Type>>get(UrlUtil.getUrl("/index/getTypeByName"))
                .tag(this)
                .params("name", name)
                .execute(new JsonCallback<BaseModel<Type>>(this) {
                    @Override
                    public void onSuccess(Response<BaseModel<Type>> response) {
                        // Both lists are filled only on success; otherwise they stay without
                        // adapters.
                        if (response != null && response.body().isSuccess()) {
                            Type data = response.body().getData();
                            TypeDoctorAdapter doctorAdapter = new TypeDoctorAdapter(data.getDoctor());
                            doctorAdapter.setOnItemClickListener((adapter, view, position) -> {
                                Bundle bundle = new Bundle();
                                // The doctor's getId value goes under the same "id" key that
                                // SearchActivity fills from a doctor's iuid, and the name is sent
                                // with it.
                                bundle.putString("id", doctorAdapter.getData().get(position).getId());
                                bundle.putString("name", doctorAdapter.getData().get(position).getName());
                                startActivity(DoctorActivity.class, bundle);
                            });
                            ((RecyclerView) findViewById(R.id.rv_type_doctor)).setAdapter(doctorAdapter);
                            // Videos come from getVodids and open VideoActivity, which reads only
                            // the "id" extra.
                            TypeVideoAdapter videoAdapter = new TypeVideoAdapter(data.getVodids());
                            videoAdapter.setOnItemClickListener((adapter, view, position) -> {
                                Bundle bundle = new Bundle();
                                bundle.putString("id", videoAdapter.getData().get(position).getId());
                                startActivity(VideoActivity.class, bundle);
                            });
                            ((RecyclerView) findViewById(R.id.rv_type_video)).setAdapter(videoAdapter);
                        }
                    }
                });
    }

    @Override
    protected void setEvent() {
        findViewById(R.id.iv_titlebar_left).setOnClickListener(v -> onBackPressed());
    }
}
