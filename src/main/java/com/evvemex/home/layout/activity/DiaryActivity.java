/*
 * Shows one diary entry fetched by the "id" extra: author header, text, images, hospital block,
 * recommended products and a two-level comment list, and lets a logged-in user follow the author,
 * collect the diary, like it and post comments or replies. loadData starts getDiary and, when
 * logged in, getFav for the collection state; the first getDiary response then asks for the follow
 * state and the recommended products. The fields below carry state between these network callbacks
 * and clickView. Posting a comment calls getDiary with refresh true, which reuses the comment
 * adapter built on the first load, so that load must have finished first.
 */
package com.evvemex.home.layout.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.Jzvd;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.evvemex.home.R;
import com.evvemex.home.adapter.DiaryCommentAdapter;
import com.evvemex.home.adapter.DiaryContentAdapter;
import com.evvemex.home.adapter.DiaryProductAdapter;
import com.evvemex.home.base.BaseActivity;
import com.evvemex.home.base.BaseModel;
import com.evvemex.home.model.Diary;
import com.evvemex.home.model.DiaryImage;
import com.evvemex.home.model.Product;
import com.evvemex.home.model.Reply;
import com.evvemex.home.model.section.MySection;
import com.evvemex.home.other.callback.JsonCallback;
import com.evvemex.home.util.UrlUtil;
import com.evvemex.home.widget.RoundImageView;
import com.lxj.xpopup.XPopup;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class DiaryActivity extends BaseActivity {
    @BindView(R.id.tv_titlebar_title)
    TextView mTvTitle;
    @BindView(R.id.iv_diary_image)
    RoundImageView mIvImage;
    @BindView(R.id.tv_diary_name)
    TextView mTvName;
    @BindView(R.id.tv_diary_time)
    TextView mTvTime;
    @BindView(R.id.tv_diary_fav)
    TextView mTvFav;
    @BindView(R.id.tv_diary_title)
    TextView mTvDiaryTitle;
    @BindView(R.id.iv_diary_collection)
    ImageView mIvCollection;
    @BindView(R.id.tv_diary_collection)
    TextView mTvCollection;
    @BindView(R.id.tv_diary_content)
    TextView mTvContent;
    @BindView(R.id.rv_diary_list3)
    RecyclerView mRvList3;
    @BindView(R.id.iv_diary_hospital)
    RoundImageView mIvHospital;
    @BindView(R.id.tv_diary_hospital_name)
    TextView mTvHospitalName;
    @BindView(R.id.tv_diary_hospital_project)
    TextView mTvHospitalProject;
    @BindView(R.id.tv_diary_hospital_doctor)
    TextView mTvHospitalDoctor;
    @BindView(R.id.rv_diary_list1)
    RecyclerView mRvList1;
    @BindView(R.id.tv_diary_number)
    TextView mTvNumber;
    @BindView(R.id.rv_diary_list2)
    RecyclerView mRvList2;
    @BindView(R.id.iv_diary_good)
    ImageView mIvGood;
    @BindView(R.id.et_diary_input)
    EditText mEtInput;
    @BindView(R.id.tv_diary_send)
    TextView mTvSend;
    /**
     * Diary id from the intent, used for loading, collecting, liking and commenting.
     */
    private String mId;
    /**
     * Author's user id, only known after the first getDiary response; it is the id sent when
     * following.
     */
    private String mUserId;
    /**
     * Collection state of this diary: 1 means collected, any other value means not; set by getFav
     * and flipped locally after a successful toggle.
     */
    private int mCollectionFlag;
    /**
     * Author display name, sent as "name" when following.
     */
    private String mTheMan;
    /**
     * Follow state of the author: 1 means followed, and it picks deleteFav over addFav2 in
     * deleteOrAddFav.
     */
    private int mFavFlag;
    /**
     * Parent comment id for the next post; "1" is what a top-level comment sends, and a tap on a
     * comment replaces it with that comment's iuid.
     */
    private String mReplyId = "1";
    /**
     * Hospital id passed to HospitalActivity; null until the diary has loaded.
     */
    private String mHospitalId;
    private boolean mClickGood;//是否已点赞

    @Override
    protected int initView() {
        return R.layout.activity_diary;
    }

    @Override
    protected void setEvent() {

    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        // Expects the starting intent to carry extras with an "id" string.
        Bundle bundle = getIntent().getExtras();
        mId = bundle.getString("id");
        getDiary(mId, false);
        // Collection state is asked with note true, so the diary id goes with the note type.
        if (isLogin()) {
            getFav(mId, true);
        }
    }

    /**
     * With refresh false the whole screen is filled; with refresh true only the comment count and
     * list are updated.
     */
    private void getDiary(String id, boolean refresh) {
        PostRequest<BaseModel<Diary>> request = OkGo.<BaseModel<Diary>>post(UrlUtil.getUrl("/Diary/getDiaryByIUID2"))
                .tag(this)
                .params("IUID", id);
        request.execute(new JsonCallback<BaseModel<Diary>>() {

            @Override
            public void onSuccess(Response<BaseModel<Diary>> response) {
                if (response != null) {
                    BaseModel<Diary> baseModel = response.body();
                    if (baseModel.isSuccess()) {
                        Diary diary = baseModel.getData();
                        // A refresh after posting leaves header, body, products and hospital
                        // untouched and does not repeat their follow-up requests.
                        if (!refresh) {
                            mTvTitle.setText(diary.getTitle());
                            Glide.with(DiaryActivity.this).load(UrlUtil.getUrl(diary.getTheNiceIMG())).into(mIvImage);
                            mTheMan = diary.getTheMan();
                            mTvName.setText(mTheMan);
                            mTvTime.setText(diary.getCreatetime());
                            mUserId = diary.getUserid();
                            if (isLogin()) {
                                // Follow state is asked for the author's id with the user type,
                                // separate from the collection request in loadData.
                                getFav(diary.getUserid(), false);
                            }

                            mTvDiaryTitle.setText(diary.getTitle());
                            mTvContent.setText(diary.getTheNote());
                            setImageAdapter(diary.getImgs());

                            // Products are recommended by the diary's class value.
                            recommendProduct(diary.getTheClass());

                            mHospitalId = diary.getHospitalid();
                            Glide.with(DiaryActivity.this).load(UrlUtil.getUrl(diary.getHospitalLogo())).into(mIvHospital);
                            mTvHospitalName.setText(diary.getHospitalName());
                            mTvHospitalProject.setText(String.format("项目：%1$s - %2$s",
                                    diary.getBigClassName(), diary.getClassName()));
                            mTvHospitalDoctor.setText(String.format("主治医师：%1$s", diary.getDoctorName()));
                        }
                        List<Diary.CommentsDTO> comments = diary.getComments();
                        // Counts only top-level comments: three comments with two replies each
                        // show 3.
                        mTvNumber.setText(String.format("共%1$s条评论", comments.size()));
                        setCommentAdapter(comments, refresh);
                    }
                }
            }
        });
    }

    /**
     * Copies each ImgsDTO into a DiaryImage by serialising it to JSON and parsing it back, so only
     * fields whose JSON names match carry over.
     */
    private void setImageAdapter(List<Diary.ImgsDTO> imgs) {
        ArrayList<DiaryImage> images = new ArrayList<>(imgs.size());
        for (Diary.ImgsDTO imgsDTO : imgs) {
            images.add(JSON.parseObject(JSON.toJSONString(imgsDTO), DiaryImage.class));
        }
        DiaryContentAdapter adapter = new DiaryContentAdapter(images);
        mRvList3.setAdapter(adapter);
    }

    /**
     * note true reads the collection state of the diary, note false the follow state of a user;
     * the returned integer is stored and only 1 counts as set.
     */
    private void getFav(String id, boolean note) {
        PostRequest<BaseModel<Integer>> request = OkGo.<BaseModel<Integer>>post(UrlUtil.getUrl("/user/getFavByUser"))
                .tag(this)
                .params("IUID", id)
                .params("type", note ? "笔记" : "用户");
        request.execute(new JsonCallback<BaseModel<Integer>>() {

            @Override
            public void onSuccess(Response<BaseModel<Integer>> response) {
                if (response != null) {
                    BaseModel<Integer> baseModel = response.body();
                    if (baseModel.isSuccess()) {
                        if (note) {
                            mCollectionFlag = baseModel.getData();
                            // The text and the icon's selected state are kept in step with the
                            // flag.
                            mTvCollection.setText(mCollectionFlag == 1 ? "已收藏" : "收藏");
                            mIvCollection.setSelected(mCollectionFlag == 1);
                        } else {
                            mFavFlag = baseModel.getData();
                            mTvFav.setText(mFavFlag == 1 ? "取消关注" : "+ 关注");
                        }
                    }
                }
            }
        });
    }

    private void recommendProduct(String theClass) {
        PostRequest<BaseModel<List<Product>>> request =
                OkGo.<BaseModel<List<Product>>>post(UrlUtil.getUrl("/shop/getRecommendProduct"))
                        .tag(this)
                        .params("the_class", theClass);
        request.execute(new JsonCallback<BaseModel<List<Product>>>() {

            @Override
            public void onSuccess(Response<BaseModel<List<Product>>> response) {
                if (response != null) {
                    BaseModel<List<Product>> baseModel = response.body();
                    if (baseModel.isSuccess()) {
                        setAdapter(baseModel.getData());
                    }
                }
            }
        });
    }

    /**
     * Tapping a product opens ProjectActivity with the product's iuid as "id".
     */
    private void setAdapter(List<Product> data) {
        DiaryProductAdapter adapter = new DiaryProductAdapter(data);
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            Product product = (Product) adapter1.getData().get(position);
            Bundle bundle = new Bundle();
            bundle.putString("id", product.getIuid());
            startActivity(ProjectActivity.class, bundle);
        });
        mRvList1.setAdapter(adapter);
    }

    /**
     * Flattens comments into one section list: each top-level comment as a header item, followed
     * by its replies as plain items, each reply stamped with the reply count and the final one
     * marked last. Example: comment A with replies x and y gives [A header, x count 2, y count 2
     * last].
     */
    private void setCommentAdapter(List<Diary.CommentsDTO> comments, boolean refresh) {
        ArrayList<MySection> data = new ArrayList<>(comments.size());
        for (Diary.CommentsDTO parent : comments) {
            data.add(new MySection(true, parent));
            List<Diary.CommentsDTO.ChildDTO> child = parent.getChild();
            if (child != null && child.size() > 0) {
                for (Diary.CommentsDTO.ChildDTO childDTO : child) {
                    childDTO.setCount(child.size());
                    // The last flag is chosen by the reply's index compared with size minus one.
                    if (child.indexOf(childDTO) == child.size() - 1) {
                        childDTO.setLast(true);
                    }
                    data.add(new MySection(false, childDTO));
                }
            }
        }
        //添加评论后刷新列表
        if (refresh) {
            ((DiaryCommentAdapter) mRvList2.getAdapter()).setNewInstance(data);
        } else {
            // Only the first load creates the adapter; refreshes replace its data through
            // setNewInstance.
            DiaryCommentAdapter adapter = new DiaryCommentAdapter(data);
            // The tapped item's object is read as a top-level comment, so the next post becomes a
            // reply to it and the hint names its author.
            adapter.setOnItemChildClickListener((adapter1, view, position) -> {
                MySection mySection = (MySection) adapter1.getData().get(position);
                Diary.CommentsDTO comment = (Diary.CommentsDTO) mySection.getObject();
                mReplyId = comment.getIuid();
                mEtInput.setHint(String.format("回复：%1$s", comment.getUsername()));
            });
            mRvList2.setAdapter(adapter);
            // Turning off change animations stops RecyclerView's cross-fade on changed rows when
            // the list is replaced after posting.
            DefaultItemAnimator animator = (DefaultItemAnimator) mRvList2.getItemAnimator();
            Objects.requireNonNull(animator).setSupportsChangeAnimations(false);

            // Empty-state view with 50dp top and bottom margins, shown by the adapter while there
            // are no comments.
            View emptyView = View.inflate(this, R.layout.layout_empty, null);
            RelativeLayout rlEmptyRoot = emptyView.findViewById(R.id.rl_empty_root);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams
                    (ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(0, SizeUtils.dp2px(50), 0, SizeUtils.dp2px(50));
            rlEmptyRoot.setLayoutParams(layoutParams);
            TextView tvEmpty = emptyView.findViewById(R.id.tv_empty);
            tvEmpty.setText("暂无评论~");
            adapter.setEmptyView(emptyView);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releases all video players so playback stops once the screen is no longer in front.
        Jzvd.releaseAllVideos();
    }

    @OnClick({R.id.tv_diary_fav, R.id.ll_diary_collection, R.id.ll_diary_hospital, R.id.iv_diary_good,
            R.id.ll_diary_input, R.id.tv_diary_send, R.id.iv_titlebar_left})
    public void clickView(View view) {
        switch (view.getId()) {
            case R.id.tv_diary_fav:
                if (isLogin()) {
                    // Toggles the follow using the current flag, the author's id and name.
                    deleteOrAddFav(mFavFlag, mUserId, mTheMan, false);
                } else {
                    showLoginDialog();
                }
                break;
            case R.id.ll_diary_collection:
                if (isLogin()) {
                    // Collection sends the diary id and an empty name, since the name is only
                    // added for user follows.
                    deleteOrAddFav(mCollectionFlag, mId, "", true);
                } else {
                    showLoginDialog();
                }
                break;
            case R.id.ll_diary_hospital:
                // Passes the hospital id and the name already shown on screen.
                Bundle bundle = new Bundle();
                bundle.putString("id", mHospitalId);
                bundle.putString("name", mTvHospitalName.getText().toString());
                startActivity(HospitalActivity.class, bundle);
                break;
            case R.id.iv_diary_good:
                // mClickGood is only set after a successful like in this screen instance; it is
                // not read from the server, so a reopened screen allows another attempt.
                if (!mClickGood) {
                    if (isLogin()) {
                        addDiaryzan(mId);
                    } else {
                        showLoginDialog();
                    }
                } else {
                    ToastUtils.showShort("您已点赞");
                }
                break;
            case R.id.ll_diary_input:
                // Tapping the input row resets the target to a top-level comment.
                mReplyId = "1";
                mEtInput.setHint("留下你的精彩评论");
                break;
            case R.id.tv_diary_send:
                if (isLogin()) {
                    String content = mEtInput.getText().toString();
                    // Empty input is ignored without a message; text of only spaces is still sent.
                    if (!content.isEmpty()) {
                        // The reply is serialised to JSON and posted as a single field by
                        // addComment.
                        Reply reply = new Reply();
                        reply.setDiaryid(mId);
                        reply.setParent_commentid(mReplyId);
                        reply.setThe_note(content);
                        addComment(JSON.toJSONString(reply));
                    }
                } else {
                    showLoginDialog();
                }
                break;
            // The remaining bound id is the title bar's left button, which acts as back.
            default:
                super.onBackPressed();
                break;
        }
    }

    /**
     * flag 1 calls deleteFav, any other value calls addFav2; type tells the server whether id is a
     * diary or a user.
     */
    private void deleteOrAddFav(int flag, String id, String name, boolean note) {
        PostRequest<BaseModel<Integer>> request =
                OkGo.<BaseModel<Integer>>post(UrlUtil.getUrl(flag == 1 ? "/user/deleteFav" : "/user/addFav2"))
                        .tag(this)
                        .params("type", note ? "笔记" : "用户")
                        .params("id", id);
        if (!note) {
            request.params("name", name);
        }
        request.execute(new JsonCallback<BaseModel<Integer>>(this) {
            @Override
            public void onSuccess(Response<BaseModel<Integer>> response) {
                if (response != null) {
                    BaseModel<Integer> baseModel = response.body();
                    if (baseModel.isSuccess()) {
                        // For a collection the local flag is flipped without reading the response
                        // data, e.g. 1 becomes 0.
                        if (note) {
                            mCollectionFlag = mCollectionFlag == 1 ? 0 : 1;
                            mTvCollection.setText(mCollectionFlag == 1 ? "已收藏" : "收藏");
                            mIvCollection.setSelected(mCollectionFlag == 1);
                        } else {
                            // For a follow the server's returned integer becomes the new state.
                            mFavFlag = baseModel.getData();
                            mTvFav.setText(mFavFlag == 1 ? "取消关注" : "+ 关注");
                        }
                    }
                }
            }
        });
    }

    private void addDiaryzan(String id) {
        PostRequest<BaseModel<Integer>> request = OkGo.<BaseModel<Integer>>post(UrlUtil.getUrl("/TalkMine/addDiaryzan"))
                .tag(this)
                .params("IUID", id);
        // On success the icon is selected and further taps only show a toast.
        request.execute(new JsonCallback<BaseModel<Integer>>(this) {
            @Override
            public void onSuccess(Response<BaseModel<Integer>> response) {
                if (response != null) {
                    BaseModel<Integer> baseModel = response.body();
                    if (baseModel.isSuccess()) {
                        ToastUtils.showShort("已点赞");
                        mIvGood.setSelected(true);
                        mClickGood = true;
                    }
                }
            }
        });
    }

    private void addComment(String content) {
        // Logs the outgoing JSON at error level before sending.
        LogUtils.e(content);
        PostRequest<BaseModel<String>> request = OkGo.<BaseModel<String>>post(UrlUtil.getUrl("/TalkMine/addDiaryComment"))
                .tag(this)
                .params("param", content);
        request.execute(new JsonCallback<BaseModel<String>>(this) {
            @Override
            public void onSuccess(Response<BaseModel<String>> response) {
                if (response != null) {
                    BaseModel<String> baseModel = response.body();
                    // On success the input is cleared and the diary is reloaded with refresh true;
                    // mReplyId is kept, so the next post goes to the same parent until the input
                    // row is tapped.
                    if (baseModel.isSuccess()) {
                        ToastUtils.showShort("发布成功");
                        mEtInput.setText("");
                        getDiary(mId, true);
                    }
                }
            }
        });
    }

    /**
     * Confirm popup limited to 75% of the screen width; its confirm button opens LoginActivity and
     * no cancel action is given.
     */
    private void showLoginDialog() {
        new XPopup.Builder(this)
                .maxWidth((int) (ScreenUtils.getScreenWidth() * 0.75))
                .isDestroyOnDismiss(true)
                .isTouchThrough(true)
                .asConfirm("", "您还未登录哦", "", "确定",
                        () -> startActivity(LoginActivity.class), null, true)
                .show();
    }
}
