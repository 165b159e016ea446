/*
 * Publishes a case with text and photos. The grid starts with required tiles followed by an add
 * tile. Tapping a tile picks one compressed image and uploads it at once, and the returned path
 * either fills that tile or is inserted as a new one. Submit checks the required photos, the
 * selection and the text before posting everything. When isNew is true, a cover tile is added and
 * a hospital, project and doctor chosen in SelectActivity are required; when it is false, both are
 * left out and the "id" extra is sent as the order id.
 */
package com.evvemex.home.layout.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.evvemex.home.R;
import com.evvemex.home.adapter.PublishAdapter;
import com.evvemex.home.base.BaseActivity;
import com.evvemex.home.base.BaseModel;
import com.evvemex.home.model.MessageEvent;
import com.evvemex.home.model.Upload;
import com.evvemex.home.other.GlideEngine;
import com.evvemex.home.other.callback.JsonCallback;
import com.evvemex.home.util.UrlUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 发布案例：文字、封面/术前/术后及更多照片，选择机构、项目、医师（订单上传案例见 UploadActivity）
 */
public class PublishActivity extends BaseActivity {
    @BindView(R.id.iv_titlebar_left)
    ImageView mIvBack;
    @BindView(R.id.tv_titlebar_title)
    TextView mTvTitle;
    @BindView(R.id.et_publish_content)
    EditText mEtContent;
    @BindView(R.id.rv_publish_list)
    RecyclerView mRvList;
    @BindView(R.id.tv_publish_select)
    TextView mTvSelect;
    @BindView(R.id.tv_publish_submit)
    TextView mTvSubmit;

    /**
     * Request code for SelectActivity, matched in onActivityResult.
     */
    private static final int REQUEST_SELECT = 1;

    private PublishAdapter mAdapter;
    private Intent mSelect;                         //选择的机构、项目、医师
    private int    mFixed;                          //固定格子数

    /**
     * true：新案例（封面、术前、术后）；false：订单的案例（术前、术后，机构、项目、医师取自订单）
     */
    protected boolean isNew() {
        return true;
    }

    @Override
    protected int initView() {
        return R.layout.activity_publish;
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        mTvTitle.setText(isNew() ? "发布案例" : "上传案例");
        List<Upload> list = new ArrayList<>();
        if (isNew()) list.add(new Upload("封面", R.drawable.bg_publish_add));
        list.add(new Upload("术前", R.drawable.bg_publish_add));
        list.add(new Upload("术后", R.drawable.bg_publish_add));
        // mFixed counts only the required tiles: 3 (cover, before, after) when isNew is true,
        // otherwise 2; the add tile sits right after them, at index mFixed at first.
        mFixed = list.size();
        list.add(new Upload("添加图片", R.drawable.bg_publish_add));
        mAdapter = new PublishAdapter(list, isNew());
        mRvList.setAdapter(mAdapter);
    }

    @Override
    protected void setEvent() {
        mIvBack.setOnClickListener(v -> super.onBackPressed());
        // When isNew is false the select text gets no listener, and submit sends the order id
        // instead of a selection.
        if (isNew())
            mTvSelect.setOnClickListener(v -> startActivityForResult(SelectActivity.class, null, REQUEST_SELECT));
        // The tapped position is carried through to addFile, where it decides whether the image
        // replaces a fixed tile or is inserted as an extra one.
        mAdapter.setOnItemClickListener((adapter, view, position) -> selectImage(position));
        // A child click removes that tile from the list, and every later tile shifts down by one.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> adapter.removeAt(position));
        mTvSubmit.setOnClickListener(v -> submit());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_SELECT && resultCode == RESULT_OK && data != null) {
            // The whole result Intent is kept, and submit later reads the hospital, class and
            // doctor ids from it.
            mSelect = data;
            mTvSelect.setText(String.format("%1$s / %2$s / %3$s", data.getStringExtra("hospitalName"),
                    data.getStringExtra("theClassName"), data.getStringExtra("doctorName")));
        }
    }

    /**
     * 图片选择
     */
    private void selectImage(int position) {
        // Opens the gallery for one image, with no camera, no GIF and compression on; the callback
        // passes the compressed file's path to addFile together with the tile position captured
        // here.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(1)
                .selectionMode(PictureConfig.SINGLE)
                .isCamera(false)
                .compress(true)
                .isGif(false)
                .loadImageEngine(GlideEngine.createGlideEngine())
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        // In single mode the result holds the one chosen image, so index 0 is
                        // read.
                        addFile(position, result.get(0).getCompressPath());
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }

    /**
     * 上传图片，固定格子换图，最后的添加格前插入新图
     */
    private void addFile(int position, String imagePath) {
        // Each picked image is uploaded as soon as it is chosen, and tiles then hold the server
        // path, not the local file.
        OkGo.<String>post(UrlUtil.getUrl("/talkmine/fileName_file"))
                .tag(this)
                .params("file", new File(imagePath))
                .execute(new JsonCallback<String>(this) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (response != null) {
                            String imageUrl = response.body();
                            // The body's first and last characters are dropped, so a 12-character
                            // body keeps the 10 between them.
                            imageUrl = imageUrl.substring(1, imageUrl.length() - 1);
                            // With isNew true, positions 0 to 2 (cover, before, after) are updated
                            // in place; tapping the add tile at 3 inserts the image at 3 and
                            // pushes the add tile to 4.
                            if (position < mFixed) {
                                mAdapter.getItem(position).setFile(imageUrl);
                                mAdapter.notifyItemChanged(position);
                            } else {
                                Upload upload = new Upload("", R.drawable.bg_publish_add);
                                upload.setFile(imageUrl);
                                mAdapter.addData(position, upload);
                            }
                        }
                    }
                });
    }

    /**
     * 发布；订单的案例提交成功后通知订单页刷新
     */
    private void submit() {
        // Checks run in this order: every fixed tile must hold an upload, then a new case must
        // have a selection, then the text must not be empty; the first failure shows a toast and
        // stops.
        List<Upload> data = mAdapter.getData();
        for (int i = 0; i < mFixed; i++) {
            if (!data.get(i).isUpload()) {
                ToastUtils.showShort("请上传" + data.get(i).getText() + "照片");
                return;
            }
        }
        if (isNew() && mSelect == null) {
            ToastUtils.showShort("请选择机构、项目、医师");
            return;
        }
        String content = mEtContent.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showShort("请输入案例内容");
            return;
        }
        //术后及更多照片
        List<String> imgs = new ArrayList<>();
        // Gathering starts at the after tile (index mFixed - 1), so imgs holds the after photo
        // first and then any extra photos, skipping tiles without an upload.
        for (int i = mFixed - 1; i < data.size(); i++) {
            if (data.get(i).isUpload()) imgs.add(data.get(i).getFile());
        }
        // before_img is read at mFixed - 2, which is the before tile in both layouts: index 1 when
        // a cover is present, index 0 otherwise.
        PostRequest<BaseModel<String>> request = OkGo.<BaseModel<String>>post(UrlUtil.getUrl("/talkmine/addDiary2"))
                .tag(this)
                .params("the_note", content)
                .params("before_img", data.get(mFixed - 2).getFile())
                .params("imgs", TextUtils.join(",", imgs));
        if (isNew()) {
            // The cover is at index 0 in this layout, and mSelect is non-null here because the
            // earlier check returns when it is missing.
            request.params("the_niceIMG", data.get(0).getFile())
                    .params("hospitalid", mSelect.getStringExtra("hospitalId"))
                    .params("classid", mSelect.getStringExtra("theClassId"))
                    .params("doctorid", mSelect.getStringExtra("doctorId"));
        } else {
            request.params("orderid", getIntent().getStringExtra("id"));
        }
        request.execute(new JsonCallback<BaseModel<String>>(this) {
            @Override
            public void onSuccess(Response<BaseModel<String>> response) {
                if (response != null) {
                    BaseModel<String> model = response.body();
                    ToastUtils.showShort(model.isSuccess() ? "发布成功" : model.getMsg());
                    if (model.isSuccess()) {
                        // Only order cases post code 5; RefundActivity posts the same code after a
                        // successful refund request.
                        if (!isNew()) EventBus.getDefault().post(new MessageEvent(5));
                        finish();
                    }
                }
            }
        });
    }
}
