/*
 * Shows the home screen for the stored user's community: a header with the community and phase
 * names, an advert pager with a radio-button indicator, the titles of up to two notices, and
 * shortcut buttons that open other screens. onActivityCreated reads the user, sends the notice and
 * advert requests, and starts a timer whose observer moves the pager on one page per tick while
 * isRunning is true. Pull-to-refresh, and a RESULT_OK return from a screen started with
 * Const.REQUEST_CODE, send both requests again. Their observers fill the views and end the
 * refresh, and return early once the views are unbound.
 */
package com.teldero.hxgtproperty.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.teldero.hxgtproperty.R;
import com.teldero.hxgtproperty.activity.DoorActivity;
import com.teldero.hxgtproperty.activity.FaceActivity;
import com.teldero.hxgtproperty.activity.IcListActivity;
import com.teldero.hxgtproperty.activity.MonitorListActivity;
import com.teldero.hxgtproperty.activity.NoticeActivity;
import com.teldero.hxgtproperty.activity.RecordActivity;
import com.teldero.hxgtproperty.adapter.LoopADPagerAdapter;
import com.teldero.hxgtproperty.constants.Const;
import com.teldero.hxgtproperty.net.SimpleObserver;
import com.teldero.hxgtproperty.pojo.LoopAD;
import com.teldero.hxgtproperty.pojo.Notice;
import com.teldero.hxgtproperty.pojo.User;
import com.teldero.hxgtproperty.util.LoopUtil;
import com.teldero.hxgtproperty.util.UserUtil;
import com.jingchen.pulltorefresh.PullToRefreshLayout;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeFragment extends BaseFragment {
    private static final String TAG = "HomeFragment";
    /**
     * Set in onCreateView. Unbinding in onDestroyView nulls the bound fields, and the request
     * observers test this through refreshList.
     */
    Unbinder unbinder;
    @BindView(R.id.refresh_list)
    PullToRefreshLayout refreshList;
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;
    @BindView(R.id.mRadioGroup)
    RadioGroup mRadioGroup;

    /**
     * Hidden while the list is pulled down and shown again otherwise, by pullProcessListener.
     */
    @BindView(R.id.home_title)
    LinearLayout homeTitle;
    @BindView(R.id.home_ic)
    TextView homeIc;
    /**
     * homeNoticeTz shows the first notice's title or the placeholder string; homeNoticeMore shows
     * the second title and is hidden when there are fewer than two notices.
     */
    @BindView(R.id.home_notice_tz)
    TextView homeNoticeTz;
    @BindView(R.id.home_notice_more)
    TextView homeNoticeMore;
    private User user;
    private LoopADPagerAdapter loopADPagerAdapter;
    /**
     * The adapter is built with this list. The observers replace the field rather than clearing it
     * and hand the new list to the adapter through refreshLoopAD. onPageSelected reads its size
     * for the indicator index.
     */
    private List<LoopAD> loopADList;
    /**
     * Set true when the timer subscribes, and false in onDestroyView, onError and onComplete. Each
     * timer tick reads it to choose between scrolling and disposing.
     */
    private boolean isRunning = false;

    public HomeFragment() {
    }

    /**
     * Both parameters are unused, and the fragment gets an empty arguments bundle.
     */
    public static HomeFragment newInstance(String param1, String param2) {
        HomeFragment fragment = new HomeFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        // Binding happens here so that homeIc, mRadioGroup and the other views exist when
        // onActivityCreated uses them.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // user must be set before loadLoopADList, which reads the field rather than taking a
        // parameter.
        user = UserUtil.getUser(context);
        homeIc.setText(user.getIcname() + "-" + user.getPhasename());

        loadNoticeList(user);

        // Creates the adapter and the first indicator button before any advert answer can reach
        // refreshLoopAD, which calls loopADPagerAdapter.initView and getChildAt(0).
        initLoopADList();

        loadLoopADList();

        // Each value the timer emits goes to loopADObserver.onNext, which needs mViewPager to
        // already have its adapter.
        LoopUtil.loopBy4(loopADObserver);

        // Only pull-down refresh is used; onLoadMore below does nothing.
        refreshList.setPullUpEnable(false);
        refreshList.setOnPullListener(pullListener);
        refreshList.setOnRefreshProcessListener(pullProcessListener);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // IcListActivity and DoorActivity are both started with Const.REQUEST_CODE. On RESULT_OK
        // the stored user is read again, since its community may differ, and the header, adverts
        // and notices are reloaded for it.
        if (requestCode == Const.REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            user = UserUtil.getUser(context);
            homeIc.setText(user.getIcname() + "-" + user.getPhasename());

            loadLoopADList();
            loadNoticeList(user);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // With isRunning false, the next timer tick disposes the subscription instead of scrolling
        // the pager, which is unbound below. A view created again starts a new timer.
        isRunning = false;
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void handleMsg(Message msg) {

    }


    /**
     * One handler serves eight views. Each opens an activity with a "title" extra, and
     * NoticeActivity also gets categoryid 1, 2 or 4. Only the title and key screens are started
     * for a result, so only they can trigger the reload in onActivityResult.
     */
    @OnClick({R.id.home_warning, R.id.home_title, R.id.home_notice_container,
            R.id.home_vedio, R.id.home_notify, R.id.home_key,
            R.id.home_record, R.id.home_face})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.home_face: {
                Intent intent = new Intent(getContext(), FaceActivity.class);
                intent.putExtra("title", "人脸采集");
                startActivity(intent);
                break;
            }
            case R.id.home_title: {
                Intent intent = new Intent(getContext(), IcListActivity.class);
                intent.putExtra("title", "小区列表");
                startActivityForResult(intent, Const.REQUEST_CODE);
                break;
            }
            case R.id.home_notice_container: {
                Intent intent = new Intent(getContext(), NoticeActivity.class);
                intent.putExtra("categoryid", 2);
                intent.putExtra("title", "内部通知");
                startActivity(intent);
                break;
            }
            case R.id.home_vedio: {
                Intent intent = new Intent(getContext(), MonitorListActivity.class);
                intent.putExtra("title", "视频监控");
                startActivity(intent);
                break;
            }
            case R.id.home_notify: {
                Intent intent = new Intent(getContext(), NoticeActivity.class);
                intent.putExtra("title", "小区通告");
                intent.putExtra("categoryid", 1);
                startActivity(intent);
                break;
            }
            case R.id.home_key: {
                Intent intent = new Intent(getContext(), DoorActivity.class);
                intent.putExtra("title", "小区钥匙");
                startActivityForResult(intent, Const.REQUEST_CODE);
                break;
            }
            case R.id.home_record: {
                Intent intent = new Intent(getContext(), RecordActivity.class);
                intent.putExtra("title", "开门记录");
                startActivity(intent);
                break;
            }
            case R.id.home_warning: {
                Intent intent = new Intent(getContext(), NoticeActivity.class);
                intent.putExtra("title", "小区警情");
                intent.putExtra("categoryid", 4);
                startActivity(intent);
            }
        }
    }

    /**
     * 刷新处理
     */
    private PullToRefreshLayout.OnPullListener pullListener = new PullToRefreshLayout.OnPullListener() {
        @Override
        public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
            // Both requests run on every pull. Each observer calls refreshFinish on success and on
            // failure, so one pull gets two finish calls.
            loadLoopADList();
            loadNoticeList(user);
        }

        @Override
        public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        }
    };

    /**
     * 处理刷新时布局动画
     * 1、开始刷新时，把title隐藏，
     * 2、刷新结束时，显示出来
     */
    private PullToRefreshLayout.OnPullProcessListener pullProcessListener = new PullToRefreshLayout.OnPullProcessListener() {
        @Override
        public void onPull(View view, float velocity, int state) {
            // A positive velocity hides the title and any other value shows it. The visibility
            // checks skip a set when the title is already in that state.
            if (velocity > 0) {
                if (homeTitle.getVisibility() == View.VISIBLE) {
                    homeTitle.setVisibility(View.GONE);
                }
            } else {
                if (homeTitle.getVisibility() == View.GONE) {
                    homeTitle.setVisibility(View.VISIBLE);
                }
            }
        }

        @Override
        public void onPrepare(View view, int state) {
            // Makes sure the title is visible when a pull is being prepared, whatever onPull last
            // did.
            homeTitle.setVisibility(View.VISIBLE);
        }

        @Override
        public void onStart(View view, int state) {

        }

        @Override
        public void onHandling(View view, int state) {

        }

        @Override
        public void onFinish(View view, int state) {

        }
    };

    /**
     * 获取内部通知的数据处理
     */
    private Observer<List<Notice>> noticeListObserver = new SimpleObserver<List<Notice>>() {
        @Override
        public void onSuccess(List<Notice> notices) {
            // An answer can come after onDestroyView has unbound the views.
            if (refreshList == null) {
                return;
            }
            // Maps the count to the display. With none or null, the placeholder shows and the
            // second line is hidden. With one, its title shows and the second line is hidden. With
            // three, indices 0 and 1 are shown and index 2 is ignored.
            if (notices == null || notices.size() == 0) {
                homeNoticeTz.setText(R.string.home_notice_tz);
                homeNoticeMore.setVisibility(View.GONE);
            } else if (notices.size() == 1) {
                Notice notice = notices.get(0);
                homeNoticeTz.setText(notice.getTitle());
                homeNoticeMore.setVisibility(View.GONE);
            } else {
                Notice notice = notices.get(0);
                homeNoticeTz.setText(notice.getTitle());

                Notice notice1 = notices.get(1);
                homeNoticeMore.setVisibility(View.VISIBLE);
                homeNoticeMore.setText(notice1.getTitle());
            }
            refreshList.refreshFinish(PullToRefreshLayout.SUCCEED);
        }

        @Override
        public void onFail(Throwable e) {
            // An answer can come after onDestroyView has unbound the views.
            if (refreshList == null) {
                return;
            }
            // A failure leaves the same display as an empty answer.
            homeNoticeTz.setText(R.string.home_notice_tz);
            homeNoticeMore.setVisibility(View.GONE);
            refreshList.refreshFinish(PullToRefreshLayout.FAIL);
        }
    };

    /**
     * 获取轮播广告的数据处理
     */
    private Observer<List<LoopAD>> loopADListObserver = new SimpleObserver<List<LoopAD>>() {
        @Override
        public void onSuccess(List<LoopAD> loopADs) {
            // An answer can come after onDestroyView has unbound the views.
            if (refreshList == null) {
                return;
            }
            // A null answer becomes an empty list so that refreshLoopAD and onPageSelected can
            // call size() on it.
            if (loopADs == null) {
                loopADList = new ArrayList<>();
            } else {
                loopADList = loopADs;
            }
            refreshLoopAD(loopADList);
            refreshList.refreshFinish(PullToRefreshLayout.SUCCEED);
        }

        @Override
        public void onFail(Throwable e) {
            // An answer can come after onDestroyView has unbound the views.
            if (refreshList == null) {
                return;
            }
            // On failure the adverts are cleared, and the indicator falls back to a single button.
            loopADList = new ArrayList<>();
            refreshLoopAD(loopADList);
            refreshList.refreshFinish(PullToRefreshLayout.FAIL);
        }
    };

    /**
     * 获取内部通知列表
     */
    private void loadNoticeList(User user) {
        // Asks for category 2, the same category that the home_notice_container button opens, for
        // the stored community. It takes page 1 with up to 100 items, of which only the first two
        // are displayed.
        Map<String, Object> params = new HashMap<>();
        params.put("categoryid", 2);
        params.put("icid", user.getIcid());
        params.put("pagenum", 1);
        params.put("pagesize", 100);
        requests.findNoticeList(params, noticeListObserver);
    }


    /**
     * 填入轮播图片操作
     */
    private void initLoopADList() {
        // Starts with an empty list and one indicator button, so check(getChildAt(0)) has a child
        // to select before any answer arrives.
        loopADList = new ArrayList<>();
        mRadioGroup.addView(createRadioButton());
        mRadioGroup.check(mRadioGroup.getChildAt(0).getId());

        loopADPagerAdapter = new LoopADPagerAdapter(getContext(), loopADList);
        mViewPager.setAdapter(loopADPagerAdapter);
        mViewPager.addOnPageChangeListener(loopADListener);
    }

    /**
     * 获取轮播图片列表
     */
    private void loadLoopADList() {
        Map<String, Object> params = new HashMap<>();
        // Uses the field user, so after onActivityResult the request goes to the newly read
        // community.
        params.put("icid", user.getIcid());
        params.put("pagenum", 1);
        params.put("pagesize", Const.PAGE_SIZE);
        requests.findLoopADList(params, loopADListObserver);
    }

    /**
     * 刷新和设置轮播图片
     */
    private void refreshLoopAD(List<LoopAD> loopADList) {

        // Keeps at least one indicator button so that getChildAt(0) below is not null. Zero
        // adverts gives 1 button, and 3 adverts give 3 buttons.
        int size = loopADList.size();
        if (size < 1) {
            size = 1;
        }
        // Old buttons are removed first so the button count matches the new list instead of
        // growing with each load.
        mRadioGroup.removeAllViews();
        for (int i = 0; i < size; i++) {
            mRadioGroup.addView(createRadioButton());
        }
        mRadioGroup.check(mRadioGroup.getChildAt(0)
                .getId());

        // The adapter gets the new list through initView before being told to redraw.
        loopADPagerAdapter.initView(loopADList);
        loopADPagerAdapter.notifyDataSetChanged();
    }

    /**
     * 创建一个RadioButton
     */
    private RadioButton createRadioButton() {
        // The button has no ID of its own. RadioGroup gives each child added without one an ID,
        // and check(getChildAt(i).getId()) depends on that.
        RadioButton radioButton = new RadioButton(getContext());
        radioButton.setPadding(4, 0, 4, 0);
        radioButton.setBackgroundColor(Color.TRANSPARENT);
        radioButton.setButtonDrawable(R.drawable.radio_button);
        return radioButton;
    }


    /**
     * 轮播图片滑动监听
     */
    private ViewPager.OnPageChangeListener loopADListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // The timer keeps moving the pager forward past the list length, so the position is
            // reduced modulo the advert count. With 3 adverts, position 7 gives 7 % 3 = 1, which
            // checks the second button. The size test avoids a modulo by zero when there are no
            // adverts.
            if (loopADList.size() > 0) {
                int myposition = position % loopADList.size();
                mRadioGroup.check(mRadioGroup.getChildAt(myposition)
                        .getId());
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    /**
     * 轮播广告定时器监听
     */
    private Observer<Long> loopADObserver = new Observer<Long>() {

        // Holds the subscription of the current timer so that it can be disposed from any
        // callback.
        private Disposable disposable = null;

        @Override
        public void onSubscribe(Disposable d) {
            // A view created again subscribes anew; the timer of the view before stops here.
            if (this.disposable != null) {
                this.disposable.dispose();
            }
            this.disposable = d;
            isRunning = true;
        }

        @Override
        public void onNext(Long value) {
            if (isRunning) {
                // Advances one page with animation, for example from item 4 to item 5;
                // onPageSelected then moves the indicator.
                int item = mViewPager.getCurrentItem() + 1;
                mViewPager.setCurrentItem(item, true);
            }else {
                this.disposable.dispose();
            }
        }

        @Override
        public void onError(Throwable e) {
            // After an error or completion no more ticks arrive, so the subscription is released
            // and the flag cleared.
            if (this.disposable != null) {
                this.disposable.dispose();
            }
            isRunning = false;
        }

        @Override
        public void onComplete() {
            if (this.disposable != null) {
                this.disposable.dispose();
            }
            isRunning = false;
        }
    };
}
