/*
 * Shows three task lists in a swipeable pager, with three tab labels above it and an indicator
 * line that slides under the current tab. Tab clicks and page swipes both keep currentFragment,
 * the pager position and the green label colour in step, and clearState resets every label before
 * one is highlighted. A radio group switches a flag that is pushed to all three fragments before
 * the adapter is told to refresh.
 */
package com.teldero.hxgtproperty.activity;

import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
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
import com.teldero.hxgtproperty.fragment.PatrolListFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * task list activity
 * 根据任务情况进行显示
 */
public class PatrolListActivity extends BaseActivity implements View.OnClickListener,RadioGroup.OnCheckedChangeListener{
    @BindView(R.id.all_task)
    RadioButton allTask;
    @BindView(R.id.my_task)
    RadioButton myTask;
    @BindView(R.id.repair_menu)
    RadioGroup repairMenu;
    @BindView(R.id.to_patrol_tv)
    TextView toPatrolTv;
    @BindView(R.id.in_patrol_tv)
    TextView inPatrolTv;
    @BindView(R.id.finish_tv)
    TextView finishTv;
    @BindView(R.id.task_vp)
    ViewPager taskVp;
    @BindView(R.id.bottom_line)
    View bottomLine;

    //分别是待巡更、正在巡更和已完成的任务列表
    private PatrolListFragment toPatrolFragment,inPatrolFragment,hadPatrolFragment;
    //用于添加fragment的list
    private List<Fragment> fragmentList = null;
    private List<TextView> textViewList = null;
    private FragmentManager fragmentManager = null;
    /**
     * Filter value passed to every list fragment: 1 at start and after the my-task button is
     * checked, 0 after the all-task button is checked. onCheckedChanged keeps the three fragments
     * in step with it.
     */
    private int flag=1;

    //当前显示的fragment
    private int currentFragment = 0;

    private MyFragmentPagerAdapter adapter;
    /**
     * Display width in pixels, set by initBottomLineWidth. The indicator geometry divides it into
     * three equal tab slots, and it is 0 until that method runs.
     */
    private int screenWidth;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_patrol_list);
        ButterKnife.bind(this);

        // initView creates the fragments that onCheckedChanged later updates. initBottomLineWidth
        // then sizes the indicator for the first tab.
        initView() ;
        initBottomLineWidth();
    }

    @Override
    protected void handleMsg(Message msg) {

    }

    private void initView(){

        repairMenu.setOnCheckedChangeListener(this);
        fragmentList = new ArrayList<Fragment>();
        fragmentManager = getSupportFragmentManager();

        //需要待巡更的任务,正在巡更的任务,已经巡更的任务
        toPatrolFragment = PatrolListFragment.getInstance(1);
        toPatrolFragment.setFlag(flag);
        fragmentList.add(toPatrolFragment);
        inPatrolFragment = PatrolListFragment.getInstance(2);
        inPatrolFragment.setFlag(flag);
        fragmentList.add(inPatrolFragment);
        hadPatrolFragment = PatrolListFragment.getInstance(3);
        hadPatrolFragment.setFlag(flag);
        fragmentList.add(hadPatrolFragment);
        // The adapter receives the fragments in list order, so pager positions 0, 1 and 2 match
        // the three labels handled in onPageSelected and onClick.
        adapter = new MyFragmentPagerAdapter(fragmentManager, fragmentList);
        taskVp.setAdapter(adapter);

        // A limit of 2 keeps both neighbours of any page alive, so with three pages none is
        // destroyed while swiping.
        taskVp.setOffscreenPageLimit(2);
        taskVp.setCurrentItem(currentFragment);

        taskVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Moves the indicator by setting its left margin to the slot start, plus the
                // scrolled fraction of one slot, plus the 100 px inset from initBottomLineWidth.
                // Example with screenWidth 1080: the slot is 360, so at position 1 halfway through
                // (offset 0.5) the margin is 360 + 180 + 100 = 640.
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) bottomLine.getLayoutParams();
                int marginLeft = 0;
                if (currentFragment == position){
                    //向右滑动
                    marginLeft = (int) (currentFragment * (screenWidth / 3) + screenWidth / 3 * positionOffset)+100;
                    lp.leftMargin = marginLeft;
                    bottomLine.setLayoutParams(lp);
                }else{
                    marginLeft = (int) (position * (screenWidth / 3) + screenWidth / 3 * positionOffset)+100;
                    lp.leftMargin = marginLeft;
                    bottomLine.setLayoutParams(lp);
                }
            }

            @Override
            public void onPageSelected(int position) {
                // Recording the position here keeps currentFragment right after a swipe, so later
                // scroll callbacks and label clicks start from the page actually shown.
                currentFragment = position;
                // All labels go back to grey first, so only the selected one ends green.
                clearState();
                switch (position) {
                    case 0:
                        toPatrolTv.setTextColor(getResources().getColor(R.color.green_56e58e));
                        break;
                    case 1:
                        inPatrolTv.setTextColor(getResources().getColor(R.color.green_56e58e));
                        break;
                    case 2:
                        finishTv.setTextColor(getResources().getColor(R.color.green_56e58e));
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }


    /**
     * Resets all three tab labels to grey; every highlight path calls this before colouring a
     * single label.
     */
    private void clearState(){
        toPatrolTv.setTextColor(getResources().getColor(R.color.c606060));
        inPatrolTv.setTextColor(getResources().getColor(R.color.c606060));
        finishTv.setTextColor(getResources().getColor(R.color.c606060));
    }

    /**
     * 初始化底部指示线的宽度
     */
    private void initBottomLineWidth(){
        DisplayMetrics dm = new DisplayMetrics();
        // Reads the full width of the default display in pixels, not the width of the indicator's
        // parent.
        this.getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);

        screenWidth = dm.widthPixels;

        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) bottomLine.getLayoutParams();
        // The line spans one third of the screen minus 100 px on each side, and the 100 px left
        // margin centres it under the first tab. onPageScrolled adds the same 100 at every later
        // position. Example: 1080 px gives a width of 360 - 200 = 160.
        lp.width = screenWidth / 3 - 200;
        lp.leftMargin = 100;
        bottomLine.setLayoutParams(lp);
    }

    @Override
    @OnClick({R.id.back,R.id.finish_tv,R.id.in_patrol_tv,R.id.to_patrol_tv})
    public void onClick(View view) {
        // Label clicks set the colour directly and then move the pager. When the page changes,
        // setCurrentItem also triggers onPageSelected, which repeats the same highlight, so both
        // paths must stay consistent.
        switch (view.getId()) {
            case R.id.finish_tv:
                clearState();
                finishTv.setTextColor(getResources().getColor(R.color.green_56e58e));
                currentFragment = 2;
                taskVp.setCurrentItem(currentFragment);
                break;
            case R.id.in_patrol_tv:
                clearState();
                inPatrolTv.setTextColor(getResources().getColor(R.color.green_56e58e));
                currentFragment = 1;
                taskVp.setCurrentItem(currentFragment);
                break;
            case R.id.to_patrol_tv:
                clearState();
                toPatrolTv.setTextColor(getResources().getColor(R.color.green_56e58e));
                currentFragment = 0;
                taskVp.setCurrentItem(currentFragment);
                break;
            case R.id.back:
                this.finish();
                break ;
            default:
                break;
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int id) {
        // Only the two known button ids change the flag; any other id leaves it as it was and
        // still re-pushes it.
        switch (id){
            case R.id.all_task:
                flag=0;
                break;
            case R.id.my_task:
                flag=1;
                break;
        }

        // The flag goes to all three fragments, not only the visible one, so pages swiped to later
        // use the same value.
        toPatrolFragment.setFlag(flag);
        inPatrolFragment.setFlag(flag);
        hadPatrolFragment.setFlag(flag);

        adapter.notifyDataSetChanged();

    }
}
