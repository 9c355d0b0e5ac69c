/*
 * Shows one repair task passed in the "task" intent extra and, for tasks that are still open, lets
 * the user pick a handling state and submit an opinion. onCreate reads the current user and the
 * task, and sets flag to record whether the user is the task's dealer. It then builds the parallel
 * option lists and fills the screen with inittaskInfo, which chooses between a read-only timeline
 * and the opinion form. Option taps go through exchangePage, which sets the shared state field;
 * the submit branch of click checks that field and sends it with repairDeal, and repairObserver
 * reports the outcome. Tapping a task picture opens ImageActivity on the full list of picture
 * paths.
 */
package com.teldero.hxgtproperty.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teldero.hxgtproperty.R;
import com.teldero.hxgtproperty.adapter.DisplayImgAdapter;
import com.teldero.hxgtproperty.adapter.UploadPicAdapter;
import com.teldero.hxgtproperty.net.HttpObserver;
import com.teldero.hxgtproperty.pojo.DisplayImg;
import com.teldero.hxgtproperty.pojo.Repair;
import com.teldero.hxgtproperty.pojo.TaskResult;
import com.teldero.hxgtproperty.pojo.TaskStatus;
import com.teldero.hxgtproperty.pojo.UploadPic;
import com.teldero.hxgtproperty.pojo.User;
import com.teldero.hxgtproperty.util.UserUtil;
import com.alralor.dialog.SpotsDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RepairInfoActivity extends BaseActivity {

    @BindView(R.id.repair_name)
    TextView repairName;
    @BindView(R.id.repair_phone)
    TextView repairPhone;
    @BindView(R.id.repair_address)
    TextView repairAddress;
    @BindView(R.id.repair_type)
    TextView repairType;
    @BindView(R.id.repair_content)
    TextView repairContent;
    @BindView(R.id.repair_pic_recycler)
    RecyclerView repairPicRecycler;
    @BindView(R.id.in_handling_bg)
    TextView inHandlingBg;
    @BindView(R.id.in_handling_text)
    TextView inHandlingText;
    @BindView(R.id.has_handled_bg)
    TextView hasHandledBg;
    @BindView(R.id.has_handled_text)
    TextView hasHandledText;
    @BindView(R.id.add_pic_recycler)
    RecyclerView addPicRecycler;
    @BindView(R.id.opinion_content)
    EditText opinionContent;
    @BindView(R.id.repair_undo_date)
    TextView repairUndoDate;
    @BindView(R.id.repair_doing_date)
    TextView repairDoingDate;
    @BindView(R.id.repair_doing_container)
    LinearLayout repairDoingContainer;
    @BindView(R.id.repair_did_date)
    TextView repairDidDate;
    @BindView(R.id.repair_did_container)
    LinearLayout repairDidContainer;
    @BindView(R.id.task_status)
    LinearLayout taskStatus;
    @BindView(R.id.dealt_opinion)
    LinearLayout dealtOpinion;
    @BindView(R.id.repair_submit)
    TextView repairSubmit;

    private static final String TAG = "RepairInfoActivity";
    /**
     * Parallel to textViewList: the same index picks the background and the label of one option,
     * with 0 for in-handling and 1 for has-handled, as filled by initTextViewList.
     */
    private List<TextView> bgViewList = null;
    private List<TextView> textViewList = null;
    /**
     * Handling state to submit. -1 means no option has been picked yet; otherwise exchangePage
     * stores index + 1, so the value is 1 or 2.
     */
    private int state = -1;
    /**
     * 1 when the task's dealer equals the current user's id, else 0; initView shows the submit
     * button only for 1.
     */
    private int flag;
    private String opinion;
    private User user;
    private Repair task;
    /**
     * Task id copied in onCreate and sent as "id" on submit.
     */
    private int id;
    private DisplayImgAdapter displayImgAdapter;
    private List<DisplayImg> taskImgList;
    private UploadPicAdapter uploadPicAdapter;
    private List<UploadPic> uploadPicList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_repair_info);
        ButterKnife.bind(this);
        user = UserUtil.getUser(this);
        task = getIntent().getParcelableExtra("task");
        // flag must be set before inittaskInfo runs, because initView reads it from there.
        if (task.getDealer() == user.getUserid()) {
            flag = 1;
        } else {
            flag = 0;
        }
        id = task.getId();
        // The lists must exist before inittaskInfo, since a state-1 task calls exchangePage, which
        // walks them.
        initTextViewList();
        inittaskInfo(task);
    }

    /**
     * Called only from inittaskInfo for tasks whose state is not 2, so the submit button stays
     * hidden on finished tasks whatever flag is.
     */
    private void initView() {
        if (flag == 1) {
            repairSubmit.setVisibility(View.VISIBLE);
        } else {
            repairSubmit.setVisibility(View.GONE);
        }
    }

    private void initTextViewList() {
        bgViewList = new ArrayList<>();
        bgViewList.add(inHandlingBg);
        bgViewList.add(hasHandledBg);
        textViewList = new ArrayList<>();
        textViewList.add(inHandlingText);
        textViewList.add(hasHandledText);
    }

    /**
     * This screen handles no messages; its work runs through click and repairObserver.
     */
    @Override
    protected void handleMsg(Message msg) {

    }

    @OnClick({R.id.back, R.id.has_handled, R.id.in_handling, R.id.repair_submit})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.has_handled:
                exchangePage(1);
                break;
            case R.id.in_handling:
                exchangePage(0);
                break;
            case R.id.repair_submit:
                opinion = opinionContent.getText().toString();
                // Both checks must pass before sending. An empty opinion shows a toast and stops;
                // so does state -1, meaning no option was tapped and none was preset by a state-1
                // task.
                if (TextUtils.isEmpty(opinion)) {
                    showToast("请输入处理意见");
                    break;
                }
                if (state == -1) {
                    showToast("请选择处理意见");
                    break;
                }
                // Request body: the task id, the chosen state (1 or 2), the opinion text, and the
                // current user's id as "pduserid".
                Map<String, Object> textParams = new HashMap<>();
                textParams.put("id", id);
                textParams.put("state", state);
                textParams.put("opinion", opinion);
                textParams.put("pduserid", user.getUserid());
                requests.repairDeal(textParams, repairObserver);
                break;
        }
    }

    /**
     * Drives the submit request: onStart shows a SpotsDialog, and onSuccess or onFail dismisses it
     * before reporting the outcome.
     */
    private HttpObserver<TaskResult> repairObserver = new HttpObserver<TaskResult>() {

        private SpotsDialog spotsDialog;

        @Override
        public void onStart() {
            spotsDialog = new SpotsDialog(RepairInfoActivity.this);
            spotsDialog.show();
        }

        @Override
        public void onSuccess(TaskResult taskResult) {
            if (spotsDialog != null) {
                spotsDialog.dismiss();
            }
            // A true result returns RESULT_OK to the activity that started this one and closes the
            // screen. A false result keeps the screen open with the form intact, so the user can
            // submit again.
            if (taskResult.isResult()) {
                showToast(R.string.submit_success);
                setResult(RESULT_OK);
                finish();
            } else {
                showToast(R.string.submit_failure);
            }
        }

        @Override
        public void onFail(Throwable throwable) {
            if (spotsDialog != null) {
                spotsDialog.dismiss();
            }
            showToast(throwable.getMessage());
        }

        @Override
        public void onEnd() {
        }
    };

    /**
     * Highlights the option at index and dims the other. For index 1, the has-handled background
     * is enabled and its label turns cffffff, while the in-handling pair is disabled and turned
     * c606060, and state becomes 2.
     */
    private void exchangePage(int index) {
        for (int i = 0; i < textViewList.size(); i++) {
            TextView textView = textViewList.get(i);
            TextView bgView = bgViewList.get(i);
            if (i == index) {
                bgView.setEnabled(true);
                textView.setTextColor(getResources().getColor(R.color.cffffff));
                // Setting state here ties the submitted value to the highlighted option.
                state = index + 1;
            } else {
                bgView.setEnabled(false);
                textView.setTextColor(getResources().getColor(R.color.c606060));
            }
        }
    }

    /**
     * Fills the detail fields and the horizontal picture strip, then branches on the task's state.
     */
    private void inittaskInfo(Repair task) {
        if (task != null) {
            repairName.setText(task.getName());
            repairPhone.setText(task.getTel());
            repairAddress.setText(task.getAddress());
            repairType.setText(task.getItemcn());
            repairContent.setText(task.getContent());
            taskImgList = task.getPiclist();
            // A missing picture list becomes an empty one, so the adapter and formatImageList can
            // iterate it.
            if (taskImgList == null) {
                taskImgList = new ArrayList<>();
            }
            displayImgAdapter = new DisplayImgAdapter(context, taskImgList);
            displayImgAdapter.setClick(clickListener);
            LinearLayoutManager llm = new LinearLayoutManager(context);
            llm.setOrientation(LinearLayoutManager.HORIZONTAL);
            repairPicRecycler.setLayoutManager(llm);
            repairPicRecycler.setAdapter(displayImgAdapter);
            List<TaskStatus> taskStatusList = task.getStatelist();
            // Entry 0 of statelist is read before branching, so the list must hold at least one
            // entry for any task.
            repairUndoDate.setText(taskStatusList.get(0).getDt());
            // State 2 shows the three-step timeline and hides the opinion form and the submit
            // button. It reads entries 0, 1 and 2, so such a task needs at least three status
            // entries.
            if (task.getState() == 2) {
                taskStatus.setVisibility(View.VISIBLE);
                dealtOpinion.setVisibility(View.GONE);
                repairSubmit.setVisibility(View.GONE);
                repairUndoDate.setText(taskStatusList.get(0).getDt());
                repairDoingDate.setText(taskStatusList.get(1).getDt());
                repairDidDate.setText(taskStatusList.get(2).getDt());
            } else {
                taskStatus.setVisibility(View.GONE);
                dealtOpinion.setVisibility(View.VISIBLE);
                initView();
                // A state-1 task preselects the in-handling option (state 1) and loads its earlier
                // explanation into the opinion box, so submitting without a tap sends state 1.
                if (task.getState() == 1) {
                    exchangePage(0);
                    opinionContent.setText(task.getExplain());
                }
            }
        }
    }

    /**
     * Maps each picture to its path in order, so the index of a tapped picture matches its
     * position in the returned list.
     */
    private ArrayList<String> formatImageList(List<DisplayImg> displayImgList) {
        ArrayList<String> imageList = new ArrayList<>();
        for (DisplayImg displayImg : displayImgList) {
            imageList.add(displayImg.getPath());
        }
        return imageList;
    }

    /**
     * Opens ImageActivity with every task picture path and the tapped index, using a fade
     * transition.
     */
    private DisplayImgAdapter.DisplayImgClick clickListener = new DisplayImgAdapter.DisplayImgClick() {
        @Override
        public void onClick(int index) {
            Intent intent = new Intent(context, ImageActivity.class);
            intent.putStringArrayListExtra("imageList", formatImageList(taskImgList));
            intent.putExtra("index", index);
            startActivity(intent);
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    };

}
