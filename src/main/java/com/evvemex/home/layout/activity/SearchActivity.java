/*
 * Searches doctors and institutions by one typed name and shows both result lists on one screen.
 * loadData looks up the input field and the two RecyclerViews, and setEvent wires the keyboard
 * search action, so setEvent relies on loadData having filled mEtSearch first. A search sends two
 * independent POST requests. Each success callback builds a fresh adapter for its own list and
 * then calls showEmpty, which checks both lists. The hospital request flattens each institution
 * and its products into one sectioned list, and item clicks open DoctorActivity, HospitalActivity
 * or ProjectActivity with the ids those screens read.
 */
package com.evvemex.home.layout.activity;

import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.evvemex.home.R;
import com.evvemex.home.adapter.DoctorAdapter;
import com.evvemex.home.adapter.HospitalAdapter;
import com.evvemex.home.base.BaseActivity;
import com.evvemex.home.base.BaseModel;
import com.evvemex.home.model.Doctor;
import com.evvemex.home.model.section.Hospital;
import com.evvemex.home.model.section.MySection;
import com.evvemex.home.other.callback.JsonCallback;
import com.evvemex.home.util.UrlUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索: 按名称查医生与机构 (同医师、机构两个Tab的接口与列表)
 */
public class SearchActivity extends BaseActivity {

    /**
     * Assigned in loadData and read by the search action listener.
     */
    private EditText mEtSearch;
    private RecyclerView mRvDoctor;
    /**
     * Both result lists get a new adapter on every successful search, and showEmpty reads the two
     * adapters together.
     */
    private RecyclerView mRvHospital;

    @Override
    protected int initView() {
        return R.layout.activity_search;
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.tv_titlebar_title)).setText("搜索");
        ((TextView) findViewById(R.id.tv_empty)).setText("暂无相关数据");
        mEtSearch = findViewById(R.id.et_search_input);
        mRvDoctor = findViewById(R.id.rv_search_doctor);
        mRvHospital = findViewById(R.id.rv_search_hospital);
    }

    @Override
    protected void setEvent() {
        findViewById(R.id.iv_titlebar_left).setOnClickListener(v -> onBackPressed());
        //搜索按键
        mEtSearch.setOnEditorActionListener((v, actionId, event) -> {
            // Only the keyboard's search action starts a query; any other editor action goes
            // straight to the return below.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // Trimmed so that input of only spaces counts as empty: "  " becomes "" and shows
                // the prompt toast instead of searching.
                String name = mEtSearch.getText().toString().trim();
                if (name.isEmpty()) {
                    ToastUtils.showShort("请输入搜索内容");
                } else {
                    KeyboardUtils.hideSoftInput(mEtSearch);
                    // Both requests go out together and may finish in either order; neither waits
                    // for the other.
                    getDoctor(name);
                    getHospital(name);
                }
            }
            // Reports the action as not consumed, so the editor's default handling still runs.
            return false;
        });
    }

    private void getDoctor(String name) {
        // Requests page 1 with a page size of 16, filtered by the typed name; later pages are not
        // fetched here.
        OkGo.<BaseModel<List<Doctor>>>post(UrlUtil.getUrl("/doctors/findDoctorBydepartidPage2"))
                .tag(this)
                .params("page", 1)
                .params("size", 16)
                .params("name", name)
                .execute(new JsonCallback<BaseModel<List<Doctor>>>(this) {
                    @Override
                    public void onSuccess(Response<BaseModel<List<Doctor>>> response) {
                        // On an unsuccessful response nothing changes: any previous adapter stays
                        // in place and showEmpty is not called.
                        if (response != null && response.body().isSuccess()) {
                            DoctorAdapter adapter = new DoctorAdapter(response.body().getData());
                            adapter.setOnItemClickListener((adapter1, view, position) -> {
                                // Reads from the adapter's own data, so the position maps to the
                                // row that was clicked.
                                Doctor doctor = adapter.getData().get(position);
                                Bundle bundle = new Bundle();
                                bundle.putString("id", doctor.getIuid());
                                bundle.putString("name", doctor.getName());
                                // DoctorActivity receives the doctor's iuid under "id", plus its
                                // name.
                                startActivity(DoctorActivity.class, bundle);
                            });
                            mRvDoctor.setAdapter(adapter);
                            // Runs after setAdapter so that the new item count is the one checked.
                            showEmpty();
                        }
                    }
                });
    }

    private void getHospital(String name) {
        // Same name filter as the doctor request, with page 1 and a page size of 20.
        OkGo.<BaseModel<List<Hospital>>>post(UrlUtil.getUrl("/Hospital/getAllHospital2"))
                .tag(this)
                .params("page", 1)
                .params("size", 20)
                .params("name", name)
                .execute(new JsonCallback<BaseModel<List<Hospital>>>(this) {
                    @Override
                    public void onSuccess(Response<BaseModel<List<Hospital>>> response) {
                        if (response != null && response.body().isSuccess()) {
                            //机构及其商品
                            List<MySection> list = new ArrayList<>();
                            // Each hospital becomes a header section followed by its products. For
                            // example, hospital A with two products and hospital B with none give
                            // [A, a1, a2, B] at positions 0 to 3.
                            for (Hospital hospital : response.body().getData()) {
                                list.add(new MySection(true, hospital));
                                // When the product list is null, only the header is added.
                                if (hospital.getProduct() != null)
                                    for (Hospital.ProductDTO product : hospital.getProduct()) list.add(new MySection(false, product));
                            }
                            HospitalAdapter adapter = new HospitalAdapter(list);
                            adapter.setOnItemClickListener((adapter1, view, position) -> {
                                // Reads the local list, which is the same list passed to the
                                // adapter, so positions line up with rows.
                                Object item = list.get(position).getObject();
                                Bundle bundle = new Bundle();
                                // Header rows open HospitalActivity with the iuid and the company
                                // name. Every other row is a product and opens ProjectActivity
                                // with only the product iuid.
                                if (item instanceof Hospital) {
                                    bundle.putString("id", ((Hospital) item).getIuid());
                                    bundle.putString("name", ((Hospital) item).getCompany());
                                    startActivity(HospitalActivity.class, bundle);
                                } else {
                                    bundle.putString("id", ((Hospital.ProductDTO) item).getIuid());
                                    startActivity(ProjectActivity.class, bundle);
                                }
                            });
                            mRvHospital.setAdapter(adapter);
                            showEmpty();
                        }
                    }
                });
    }

    /** 医生与机构都没有时显示空视图 */
    private void showEmpty() {
        // A list counts as empty when it has no adapter yet or zero items. For example, if doctors
        // return 0 items while hospitals are still loading, the empty view shows; when 3 hospital
        // rows arrive, the second call hides it.
        boolean none = (mRvDoctor.getAdapter() == null || mRvDoctor.getAdapter().getItemCount() == 0)
                && (mRvHospital.getAdapter() == null || mRvHospital.getAdapter().getItemCount() == 0);
        findViewById(R.id.rl_empty_root).setVisibility(none ? View.VISIBLE : View.GONE);
    }
}
