/*
 * Shows repair tasks as three swipeable pages, one RepairListFragment each for indexes 0, 1 and 2,
 * under three tab labels and a sliding underline. Swipes and tab taps both update currentFragment
 * and the highlighted label. onPageScrolled moves the underline using screenWidth, which
 * initBottomLineWidth sets from the display right after initView registers the listener, before
 * any scroll can happen. The radio group switches flag between 0 and 1 and pushes it to every
 * fragment before notifying the pager adapter.
 */
package com.teldero.hxgtproperty.activity;

import android.os.Bundle;
import android.os.Message;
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
import com.teldero.hxgtproperty.fragment.RepairListFragment;

import java.util.ArrayList;
import java.util.List;

public class RepairListActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener, View.OnClickListener {

    @BindView(R.id.all_task)
    RadioButton allTask;
    @BindView(R.id.my_task)
    RadioButton myTask;
    @BindView(R.id.repair_menu)
    RadioGroup repairMenu;
    @BindView(R.id.to_be_handle_text)
    TextView toBeHandleText;
    @BindView(R.id.in_handling_text)
    TextView inHandlingText;
    @BindView(R.id.has_handled_text)
    TextView hasHandledText;
    @BindView(R.id.bottom_line)
    View bottomLine;
    @BindView(R.id.task_vp)
    ViewPager taskVp;

    private RepairListFragment toHandleFragment;
    private RepairListFragment inHandlingFragment;
    private RepairListFragment hasHandledFragment;
    private List<Fragment> fragmentList = null;
    private List<TextView> textViewList = null;
    private MyFragmentPagerAdapter adapter;
    private FragmentManager fragmentManager = null;
    /**
     * Starts at 1, the value the my_task button sets, and is handed to each fragment as it is
     * created.
     */
    private int flag = 1;
    /**
     * Page index from 0 to 2, shared by tab taps, the page-selected callback and the underline
     * calculation.
     */
    private int currentFragment = 0;
    private int screenWidth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_repair_list);
        ButterKnife.bind(this);
        initView();
        initBottomLineWidth();
    }

    private void initView() {
        repairMenu.setOnCheckedChangeListener(this);
        fragmentList = new ArrayList<>();
        fragmentManager = getSupportFragmentManager();
        toHandleFragment = RepairListFragment.newInstance(0);
        toHandleFragment.setFlag(flag);
        fragmentList.add(toHandleFragment);
        inHandlingFragment = RepairListFragment.newInstance(1);
        inHandlingFragment.setFlag(flag);
        fragmentList.add(inHandlingFragment);
        hasHandledFragment = RepairListFragment.newInstance(2);
        hasHandledFragment.setFlag(flag);
        fragmentList.add(hasHandledFragment);
        adapter = new MyFragmentPagerAdapter(fragmentManager, fragmentList);
        taskVp.setAdapter(adapter);
        // With three pages, a limit of 2 keeps every page created, so setFlag reaches all three
        // fragments.
        taskVp.setOffscreenPageLimit(2);
        taskVp.setCurrentItem(currentFragment);
        taskVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) bottomLine.getLayoutParams();
                int leftMargin;
                // While the current page is dragged, the underline's left edge is
                // currentFragment's third of the screen plus the offset fraction plus a 100-pixel
                // inset. With screenWidth 1080, currentFragment 1 and offset 0.5, that is 360 +
                // 180 + 100 = 640. screenWidth / 3 uses integer division, so each third may lose
                // up to two pixels.
                if (currentFragment == position) {
                    leftMargin = (int) (currentFragment * (screenWidth / 3) + (screenWidth / 3) * positionOffset) + 100;
                    lp.leftMargin = leftMargin;
                    bottomLine.setLayoutParams(lp);
                } else {
                    // Here the margin is taken from position, the page at the left edge, which
                    // also holds while a tab tap scrolls across two pages. With position 0 and
                    // offset 0.25, the margin is 0 + 90 + 100 = 190.
                    leftMargin = (int) (position * (screenWidth / 3) + (screenWidth / 3) * positionOffset) + 100;
                    lp.leftMargin = leftMargin;
                    bottomLine.setLayoutParams(lp);
                }
            }

            @Override
            public void onPageSelected(int position) {
                // Runs for swipes and for setCurrentItem from tab taps, so currentFragment follows
                // the page whichever way it changed.
                currentFragment = position;
                clearState();
                switch (position) {
                    case 0:
                        toBeHandleText.setTextColor(getResources().getColor(R.color.c57ed85));
                        break;
                    case 1:
                        inHandlingText.setTextColor(getResources().getColor(R.color.c57ed85));
                        break;
                    case 2:
                        hasHandledText.setTextColor(getResources().getColor(R.color.c57ed85));
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void handleMsg(Message msg) {

    }

    @OnClick({R.id.back, R.id.has_handled, R.id.in_handling, R.id.to_be_handle})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            // If the tap changes the page, setCurrentItem triggers onPageSelected, which clears
            // the labels and recolors this one with c57ed85. The green_56e58e color set here stays
            // only when the tapped tab was already current.
            case R.id.to_be_handle:
                clearState();
                toBeHandleText.setTextColor(getResources().getColor(R.color.green_56e58e));
                currentFragment = 0;
                taskVp.setCurrentItem(currentFragment);
                break;
            case R.id.in_handling:
                clearState();
                inHandlingText.setTextColor(getResources().getColor(R.color.green_56e58e));
                currentFragment = 1;
                taskVp.setCurrentItem(currentFragment);
                break;
            case R.id.has_handled:
                clearState();
                hasHandledText.setTextColor(getResources().getColor(R.color.green_56e58e));
                currentFragment = 2;
                taskVp.setCurrentItem(currentFragment);
                break;
        }
    }

    /**
     * 初始化底部横线
     */
    private void initBottomLineWidth() {
        // Measures the display width and sizes the underline to a third of it less 200 pixels,
        // starting 100 pixels in. At 1080 pixels the line is 160 wide at margin 100, centred under
        // the first tab. The cast requires the line's parent to be a RelativeLayout.
        DisplayMetrics me = new DisplayMetrics();
        getWindow().getWindowManager().getDefaultDisplay().getMetrics(me);
        screenWidth = me.widthPixels;
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) bottomLine.getLayoutParams();
        lp.width = screenWidth / 3 - 200;
        lp.leftMargin = 100;
        bottomLine.setLayoutParams(lp);
    }

    private void clearState() {
        toBeHandleText.setTextColor(getResources().getColor(R.color.c606060));
        inHandlingText.setTextColor(getResources().getColor(R.color.c606060));
        hasHandledText.setTextColor(getResources().getColor(R.color.c606060));
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        // Any id other than the two buttons leaves flag as it was, yet the value is still pushed
        // to the fragments.
        switch (checkedId) {
            case R.id.all_task:
                flag = 0;
                break;
            case R.id.my_task:
                flag = 1;
                break;
        }
        toHandleFragment.setFlag(flag);
        inHandlingFragment.setFlag(flag);
        hasHandledFragment.setFlag(flag);
        // Asks the pager adapter to refresh only after all three fragments hold the new flag.
        adapter.notifyDataSetChanged();
    }

    /**
     * Implements the View.OnClickListener this class declares. Only the back id is handled, and it
     * finishes the activity.
     */
    @Override
    @OnClick(R.id.back)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }
}
