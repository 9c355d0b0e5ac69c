/*
 * Complaint detail screen. It shows a Complain object received as the intent extra "complain": its
 * text, a horizontal strip of images, the poster's avatar, name, time and building, and a
 * conversation list of feedback entries with a reply box. If the extra is missing, none of the
 * views are filled and nothing is loaded. Data flows from loadFeedbackList through
 * requests.findFeedbackList to feedbackListObserver, which replaces the shared feedbackList and
 * passes it to the adapter. Pull-to-refresh and a successful reply both go through initData, which
 * reloads from page 1 after 500 ms.
 */
package com.teldero.hxgtproperty.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teldero.hxgtproperty.R;
import com.teldero.hxgtproperty.adapter.DisplayImageAdapter;
import com.teldero.hxgtproperty.adapter.FeedbackListAdapter;
import com.teldero.hxgtproperty.constants.Const;
import com.teldero.hxgtproperty.net.SimpleObserver;
import com.teldero.hxgtproperty.pojo.Complain;
import com.teldero.hxgtproperty.pojo.Feedback;
import com.teldero.hxgtproperty.pojo.User;
import com.teldero.hxgtproperty.util.CommUtil;
import com.teldero.hxgtproperty.util.UserUtil;
import com.teldero.hxgtproperty.view.SpacesItemDecoration;
import com.itheima.roundedimageview.RoundedImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import io.reactivex.Observer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 投诉详情
 *
 * */
public class ComplainInfoActivity extends BaseActivity implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {
    public static final String TAG = "ComplainInfoActivity";
    @BindView(R.id.complain_submit)
    TextView complainSubmit;
    @BindView(R.id.question_describe)
    TextView questionDescribe;
    @BindView(R.id.pic_rv)
    RecyclerView picRv;
    @BindView(R.id.head_image)
    RoundedImageView headImage;
    @BindView(R.id.name_tv)
    TextView nameTv;
    @BindView(R.id.during_tv)
    TextView duringTv;
    @BindView(R.id.adrees_tv)
    TextView adreesTv;
    @BindView(R.id.refresh_list)
    SwipeRefreshLayout refreshList;
    @BindView(R.id.dialogue_rv)
    RecyclerView dialogueRv;
    @BindView(R.id.reply_et)
    EditText replyEt;
    @BindView(R.id.send_bt)
    Button sendBt;

    private DisplayImageAdapter displayImgAdapter;
    private FeedbackListAdapter feedbackAdapter;
    private Complain complain;
    /**
     * A single list instance created in initView and shared with feedbackAdapter. It is emptied
     * and refilled in place on every successful load.
     */
    private List<Feedback> feedbackList;
    /**
     * Sent as "pagenum". initData resets it to 1; loadMore reloads with whatever value it holds.
     */
    private int pageNum = 1;
    /**
     * Falls back to an empty list when the complaint has none, so the adapter and formatImageList
     * always receive a list.
     */
    private List<String> imgUrlList;
    private User user;
    private ImageLoader imageLoader;
    private DisplayImageOptions options;
    @Override
    protected void handleMsg(Message msg) {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complain_info);
        ButterKnife.bind(this);
        // initData and loadMore post to this handler, so it has to be assigned before any refresh
        // can happen.
        handler = new MyHandler(this);

        user = UserUtil.getUser(this);
        // getSerializableExtra returns null when the extra is absent, and then the block below is
        // skipped entirely.
        complain = (Complain) getIntent().getSerializableExtra("complain");

        if (complain != null){
            imageLoader = ImageLoader.getInstance();
            // Memory and disk caching for the avatar image.
            options = new DisplayImageOptions.Builder().cacheInMemory(true)
                    .cacheOnDisk(true).build();
            initView();
            loadFeedbackList();
        }

    }
    /**
     * Param: complain (传递进来的对象)
     * <p/>
     * 参数包含属性
     * 1.投诉内容content <br/>
     * 2.相关图片imgUrlList <br/>
     * 3.UserImgUrl <br/>
     * 4.UserRealName <br/>
     * 5.fangDong <br/>
     * 6.时间 <br/>
     */
    private void initView(){
        // Called only inside the null check in onCreate, after imageLoader and options are set.
        questionDescribe.setText(complain.getContent());
        imgUrlList = complain.getImgUrlList();
        if (imgUrlList == null){
            imgUrlList = new ArrayList<>();
        }
        displayImgAdapter = new DisplayImageAdapter(context,imgUrlList);
        displayImgAdapter.setClick(clickListener);
        //布局管理器
        LinearLayoutManager llm = new LinearLayoutManager(context);
        //设置为横向
        llm.setOrientation(LinearLayoutManager.HORIZONTAL);
        picRv.setLayoutManager(llm);
        picRv.setAdapter(displayImgAdapter);
        picRv.setItemAnimator(new DefaultItemAnimator());
        // The image strip uses spacing 10; the dialogue list below uses 20.
        picRv.addItemDecoration(new SpacesItemDecoration(10));


        if (!CommUtil.isEmpty(complain.getUserImgUrl())){
            imageLoader.displayImage(complain.getUserImgUrl(),headImage,options);
        }else{
            // Falls back to the bundled avatar when the URL is empty.
            headImage.setImageResource(R.mipmap.tx);
        }

        nameTv.setText(complain.getUserRealName());
        duringTv.setText(complain.getTimeBefore());
        adreesTv.setText(complain.getFangDong());

        //回话列表
        feedbackList = new ArrayList<>();
        feedbackAdapter = new FeedbackListAdapter(this, feedbackList);
        dialogueRv.setAdapter(feedbackAdapter);
        dialogueRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        dialogueRv.setItemAnimator(new DefaultItemAnimator());
        dialogueRv.addItemDecoration(new SpacesItemDecoration(20));

        //设置刷新进度条颜色
        refreshList.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light,
                android.R.color.holo_orange_light);
        //下拉刷新监听
        refreshList.setOnRefreshListener(this);
    }

    /**
     * complain_submit is bound here but has no case, so it falls to default and does nothing.
     */
    @Override
    @OnClick({R.id.back, R.id.send_bt, R.id.complain_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            default:
                break;
            case R.id.back://返回
                finish();
                break;
            case R.id.send_bt://回复
                // An empty reply is stopped here with a toast, and no request is sent.
                if (CommUtil.isEmpty(replyEt.getText().toString())) {
                    showToast("请输入内容");
                } else {
                    feedbackCreate();
                }
                break;
        }
    }

    @Override
    public void onRefresh() {
        //刷新回复列表
        initData();
    }

    /**
     * Waits 500 ms, resets to page 1, then reloads. Used both by pull-to-refresh and after a reply
     * is posted.
     */
    private void initData(){
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                //首页面
                pageNum = 1;
                loadFeedbackList();
            }
        },500);
    }

    /**
     * Same 500 ms delay as initData but keeps the current pageNum.
     */
    private void loadMore(){
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadFeedbackList();
            }
        },500);
    }

    //回话列表
    private void loadFeedbackList(){
        // linknumber and icid identify the complaint; pagenum and pagesize select the page, with
        // the size taken from Const.PAGE_SIZE.
        Map<String,Object> params = new HashMap<>();
        params.put("linknumber",complain.getNumber());
        params.put("icid",complain.getICID());
        params.put("pagenum",pageNum);
        params.put("pagesize",Const.PAGE_SIZE);
        requests.findFeedbackList(params,feedbackListObserver);
    }
    private Observer<List<Feedback>>feedbackListObserver = new SimpleObserver<List<Feedback>>() {
        @Override
        public void onSuccess(List<Feedback> feedbacks) {
            // Stops the pull-to-refresh spinner if it is showing. The list contents are then
            // replaced, not appended, so each load shows only the returned page.
            if (refreshList.isRefreshing()){
                refreshList.setRefreshing(false);
            }
            feedbackList.clear();
            feedbackList.addAll(feedbacks);
            feedbackAdapter.setDataList(feedbackList);
        }

        @Override
        public void onFail(Throwable e) {
            // On failure only the spinner is stopped, and the entries already shown stay.
            if (refreshList.isRefreshing()){
                refreshList.setRefreshing(false);
            }
        }
    };

    //投诉回复
    private void feedbackCreate(){
        // Posts the reply text together with the current user's id and a fixed usertype of 0 for
        // the same complaint.
        Map<String,Object> params = new HashMap<>();
        params.put("linknumber",complain.getNumber());
        params.put("icid",complain.getICID());
        params.put("content",replyEt.getText().toString());
        params.put("userid",user.getUserid());
        params.put("usertype",0);
        requests.feedbackCreate(params,feedbackObserver);
    }
    private Observer<Boolean> feedbackObserver = new SimpleObserver<Boolean>() {
        @Override
        public void onSuccess(Boolean status) {
            // On true, the input is cleared, a success toast is shown and the list reloads through
            // initData. On false, the text is kept so it can be sent again.
            if (status){
                replyEt.setText("");
                showToast(R.string.submit_success);
                initData();
            }else{
                showToast(R.string.submit_failure);
            }
        }

        @Override
        public void onFail(Throwable e) {}
    };

    /**
     * Copies into an ArrayList because putStringArrayListExtra only accepts ArrayList<String>.
     */
    private ArrayList<String> formatImageList(List<String> imgUrlList){
        ArrayList<String>imageList = new ArrayList<>();
        for (String image:imgUrlList){
            imageList.add(image);
        }
        return imageList;
    }

    /**
     * Opens the full-size viewer with every image URL and the tapped index, fading in and out.
     */
    private DisplayImageAdapter.DisplayImgClick clickListener = new DisplayImageAdapter.DisplayImgClick() {
        @Override
        public void onClick(int index) {
            //大图
            Intent intent = new Intent(context, ImageActivity.class);
            intent.putStringArrayListExtra("imageList",formatImageList(imgUrlList));
            intent.putExtra("index",index);
            startActivity(intent);
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    };
}
