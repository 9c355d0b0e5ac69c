/*
 * Complaint list screen with two tabs: a ViewPager holds two ComplainListFragment pages, created
 * with arguments 0 (awaiting reply) and 1 (replied). The tab RadioGroup and the pager keep each
 * other in sync through currentFragment, with a tab change moving the pager and a page change
 * checking the tab. An indicator line under the tabs is sized to half the screen width minus 200
 * px, and its left margin follows the scroll offset, keeping it 100 px in from the edges of
 * whichever half it covers.
 */
package com.teldero.hxgtproperty.activity;

import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teldero.hxgtproperty.R;
import com.teldero.hxgtproperty.adapter.MyFragmentPagerAdapter;
import com.teldero.hxgtproperty.fragment.ComplainListFragment;

import java.util.ArrayList;
import java.util.List;

public class ComplainListActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener, View.OnClickListener {
    @BindView(R.id.to_be_reply)
    RadioButton toBeReply;
    @BindView(R.id.had_reply)
    RadioButton hadReply;
    @BindView(R.id.complain_menu)
    RadioGroup complainMenu;
    @BindView(R.id.task_vp)
    ViewPager taskVp;
    @BindView(R.id.bottom_line)
    View bottomLine;

    private List<TextView> textViewList = null;//按钮列表
    private FragmentManager fragmentManager = null;//fragment管理者
    private List<Fragment> fragmentList = null;//Fragment列表
    /**
     * Index of the selected page, shared by the tab listener, the page listener and the indicator
     * math.
     */
    private int currentFragment = 0;
    /**
     * Set by initBottomLineWidth. The scroll listener reads it, and it is 0 until that method has
     * run.
     */
    private int screenWidth;
    private ComplainListFragment toReplyFragment;//未回复投诉
    private ComplainListFragment hasReplyFragment;//已回复投诉

    @Override
    protected void handleMsg(Message msg) {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complain_list);
        ButterKnife.bind(this);

        initView();
        // Runs after initView, while still inside onCreate and before any scroll can happen, so
        // screenWidth is set by the time the listener uses it.
        initBottomLineWidth();
    }

    private void initView(){
        complainMenu.setOnCheckedChangeListener(this);
        fragmentList = new ArrayList<>();
        fragmentManager = getSupportFragmentManager();
        // The order fragments are added in is the page index: 0 maps to to_be_reply and 1 to
        // had_reply in both listeners.
        toReplyFragment = ComplainListFragment.newInstance(0);
        fragmentList.add(toReplyFragment);
        hasReplyFragment = ComplainListFragment.newInstance(1);
        fragmentList.add(hasReplyFragment);

        taskVp.setAdapter(new MyFragmentPagerAdapter(fragmentManager, fragmentList));
        taskVp.setCurrentItem(currentFragment);
        taskVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) bottomLine.getLayoutParams();
                // The first branch handles a drag toward the next page, the second a drag back
                // toward the previous one. With screenWidth 1080, a drag from page 0 at offset 0.5
                // gives 0 + 270 + 100 = 370. A drag back from page 1 at offset 0.5 gives 540 - 270
                // + 100 = 370. Resting on page 1 gives 540 + 100 = 640.
                if (currentFragment == position) {
                    lp.leftMargin = (int) ((currentFragment * (screenWidth / 2) + (screenWidth / 2) * positionOffset))+100;
                    bottomLine.setLayoutParams(lp);
                } else {
                    lp.leftMargin = (int) ((currentFragment * (screenWidth / 2) - (1 - positionOffset) * (screenWidth / 2))) + 100;
                    bottomLine.setLayoutParams(lp);
                }
            }

            @Override
            public void onPageSelected(int position) {
                currentFragment = position;
                // check fires onCheckedChanged only when the tab actually changes, which then sets
                // the same page index again.
                complainMenu.check(position == 0 ? R.id.to_be_reply : R.id.had_reply);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    private void initBottomLineWidth() {
        DisplayMetrics me = new DisplayMetrics();
        getWindow().getWindowManager().getDefaultDisplay().getMetrics(me);
        screenWidth = me.widthPixels;
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) bottomLine
                .getLayoutParams();
        // With a width of 1080, the line is 340 px wide at margin 100, leaving 100 px before the
        // midpoint at 540.
        lp.width = screenWidth/2-200;
        lp.leftMargin = 100;
        bottomLine.setLayoutParams(lp);
    }
    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int id) {
        // Maps each tab id to its page index and moves the pager there; any other id is ignored.
        switch (id) {
            case R.id.had_reply:
                Log.e("CompoundButton", "had_reply==>" + id);
                currentFragment = 1;
                taskVp.setCurrentItem(currentFragment);
                break;
            case R.id.to_be_reply:
                Log.e("CompoundButton", "to_be_reply==>" + id);
                currentFragment = 0;
                taskVp.setCurrentItem(currentFragment);
                break;
        }
    }

    @Override
    @OnClick({R.id.back})
    public void onClick(View view) {
        // Only the back button is handled, and it closes the screen.
        switch (view.getId()) {
            default:
                break;
            case R.id.back://返回
                finish();
                break;
        }
    }
}
