/*
 * Hosts three pages of InspectListFragment in a ViewPager, with a row of three text tabs above
 * them and a sliding underline below. Tab taps and page swipes end in the same state:
 * currentFragment holds the page index, the matching tab label is coloured, and the underline's
 * left margin follows the scroll. A radio group chooses the flag value, which is pushed to every
 * page before the adapter is asked to refresh. onCreate binds views, then builds the pager, then
 * measures the screen. The underline math in the scroll listener reads screenWidth, which is only
 * set by that last step.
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
import com.teldero.hxgtproperty.fragment.InspectListFragment;

import java.util.ArrayList;
import java.util.List;

public class InspectListActivity extends BaseActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {
    @BindView(R.id.repair_menu)
    RadioGroup repairMenu;
    @BindView(R.id.to_inspect_tv)
    TextView toInspectTv;
    @BindView(R.id.in_inspect_tv)
    TextView inInspectTv;
    @BindView(R.id.bottom_line)
    View bottomLine;
    @BindView(R.id.task_vp)
    ViewPager taskVp;
    @BindView(R.id.finish_tv)
    TextView finishTv;
    @BindView(R.id.all_task)
    RadioButton allTask;
    @BindView(R.id.my_task)
    RadioButton myTask;

    /**
     * Kept as fields so onCheckedChanged can push a new flag to each page; fragmentList holds the
     * same three objects in page order.
     */
    private InspectListFragment hadInspectFragment;
    private InspectListFragment inInspectFragment;
    private InspectListFragment toInspectFragment;
    private List<Fragment> fragmentList = null;
    private List<TextView> textViewList = null;
    private MyFragmentPagerAdapter adapter;
    private FragmentManager fragmentManager = null;
    private int flag = 1; // 0：全部任务，1：我的任务
    private int currentFragment = 0; // 当前页面下标
    /**
     * Display width in pixels, set by initBottomLineWidth; the scroll listener splits it into
     * three equal slots, one per tab.
     */
    private int screenWidth;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inspect_list);
        ButterKnife.bind(this);
        initView();
        initBottomLineWidth();
    }

    @Override
    protected void handleMsg(Message msg) {

    }

    private void initView() {
        repairMenu.setOnCheckedChangeListener(this);
        fragmentList = new ArrayList<>();
        fragmentManager = getSupportFragmentManager();
        // Pages are added in tab order: index 0 is highlighted by toInspectTv, 1 by inInspectTv
        // and 2 by finishTv, matching the switch cases in onPageSelected and onClick. Each page
        // gets the current flag before the adapter exists, so all start with the initial value 1.
        toInspectFragment = InspectListFragment.getInstance(1);
        toInspectFragment.setFlag(flag);
        fragmentList.add(toInspectFragment);
        inInspectFragment = InspectListFragment.getInstance(2);
        inInspectFragment.setFlag(flag);
        fragmentList.add(inInspectFragment);
        hadInspectFragment = InspectListFragment.getInstance(3);
        hadInspectFragment.setFlag(flag);
        fragmentList.add(hadInspectFragment);

        adapter = new MyFragmentPagerAdapter(fragmentManager, fragmentList);
        taskVp.setAdapter(adapter);
        // With three pages, keeping two off-screen on each side retains every page, so switching
        // tabs does not recreate fragments.
        taskVp.setOffscreenPageLimit(2);
        taskVp.setCurrentItem(currentFragment);
        taskVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Moves the underline with the finger: left margin = start of the page's third +
                // the scrolled fraction of a third + the 100px inset from initBottomLineWidth;
                // both branches compute this. Example: screenWidth 1080, position 0, offset 0.5
                // gives 0*360 + 360*0.5 + 100 = 280.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) bottomLine.getLayoutParams();
                if (currentFragment == position) {
                    int margin = (int) ((currentFragment * (screenWidth / 3) + ((screenWidth / 3) * positionOffset))) + 100;
                    layoutParams.leftMargin = margin;
                    bottomLine.setLayoutParams(layoutParams);
                } else {
                    int margin = (int) (position * (screenWidth / 3) + (screenWidth / 3) * positionOffset) + 100;
                    layoutParams.leftMargin = margin;
                    bottomLine.setLayoutParams(layoutParams);
                }
            }

            @Override
            public void onPageSelected(int position) {
                // Keeps currentFragment in step with swipes, so onClick and the highlight agree;
                // clearState greys all labels before one is recoloured.
                currentFragment = position;
                clearState();
                switch (position) {
                    case 0:
                        toInspectTv.setTextColor(getResources().getColor(R.color.green_56e58e));
                        break;
                    case 1:
                        inInspectTv.setTextColor(getResources().getColor(R.color.green_56e58e));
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
     * Puts all three tab labels back to the unselected colour; every caller then colours the
     * active one.
     */
    private void clearState() {
        toInspectTv.setTextColor(getResources().getColor(R.color.c606060));
        inInspectTv.setTextColor(getResources().getColor(R.color.c606060));
        finishTv.setTextColor(getResources().getColor(R.color.c606060));
    }

    /**
     * 初始化下边滑动线条宽度
     */
    private void initBottomLineWidth() {
        // Reads the full display width. The underline is one third of it less 200px, offset by a
        // 100px left margin so it sits centred in the first third. Example: 1080px gives a 160px
        // line starting at 100px.
        DisplayMetrics dm = new DisplayMetrics();
        getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) bottomLine.getLayoutParams();
        layoutParams.width = screenWidth / 3 - 200;
        layoutParams.leftMargin = 100;
        bottomLine.setLayoutParams(layoutParams);
    }

    /**
     * Tab taps set the colour and currentFragment directly, then move the pager; when the page
     * actually changes, onPageSelected repeats the same colouring.
     */
    @OnClick({R.id.to_inspect_tv, R.id.finish_tv, R.id.in_inspect_tv, R.id.back})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.to_inspect_tv:
                clearState();
                toInspectTv.setTextColor(getResources().getColor(R.color.green_56e58e));
                currentFragment = 0;
                taskVp.setCurrentItem(currentFragment);
                break;
            case R.id.finish_tv:
                clearState();
                finishTv.setTextColor(getResources().getColor(R.color.green_56e58e));
                currentFragment = 2;
                taskVp.setCurrentItem(currentFragment);
                break;
            case R.id.in_inspect_tv:
                clearState();
                inInspectTv.setTextColor(getResources().getColor(R.color.green_56e58e));
                currentFragment = 1;
                taskVp.setCurrentItem(currentFragment);
                break;
        }
    }

    /**
     * Any id other than the two buttons leaves flag as it was but still re-sends it. Every page
     * receives the value before notifyDataSetChanged asks the adapter to refresh.
     */
    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int id) {
        switch (id) {
            case R.id.all_task:
                flag = 0;
                break;
            case R.id.my_task:
                flag = 1;
                break;
        }
        toInspectFragment.setFlag(flag);
        inInspectFragment.setFlag(flag);
        hadInspectFragment.setFlag(flag);
        adapter.notifyDataSetChanged();
    }
}
