/*
 * Shows three task lists in a swipeable pager, one page per task state 0, 1 and 2, all built with
 * the same type taken from the launching intent. The tab labels and a sliding indicator line
 * follow the pager. onPageScrolled moves the line by the fraction scrolled, while onPageSelected
 * and the tab clicks recolor the labels. currentFragment holds the page index that both paths
 * share. The indicator math reads screenWidth, which initBottomLineWidth sets at the end of
 * onCreate.
 */
package com.teldero.hxgtproperty.activity;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teldero.hxgtproperty.R;
import com.teldero.hxgtproperty.adapter.MyFragmentPagerAdapter;
import com.teldero.hxgtproperty.fragment.TaskListFragment;

import java.util.ArrayList;
import java.util.List;

public class TaskListActivity extends BaseActivity {

    /**
     * Page order in this list is the state index, so position 0, 1 and 2 map to the fragments
     * created with state 0, 1 and 2.
     */
    private List<Fragment> fragmentList = null;
    private List<TextView> textViewList = null;
    private FragmentManager fragmentManager = null;
    private TaskListFragment toHandleFragment;
    private TaskListFragment inHandlingFragment;
    private TaskListFragment hasHandledFragment;
    /**
     * Index of the selected page, written by onPageSelected and the tab clicks and read by
     * onPageScrolled.
     */
    private int currentFragment = 0;
    private int screenWidth;
    private int type;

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
    @BindView(R.id.title_text)
    TextView titleText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_list);
        ButterKnife.bind(this);

        // Falls back to 1 when the intent carries no "type" extra.
        type = getIntent().getIntExtra("type", 1);
        fragmentList = new ArrayList<>();
        fragmentManager = getSupportFragmentManager();
        toHandleFragment = TaskListFragment.newInstance(0, type);
        fragmentList.add(toHandleFragment);
        inHandlingFragment = TaskListFragment.newInstance(1, type);
        fragmentList.add(inHandlingFragment);
        hasHandledFragment = TaskListFragment.newInstance(2, type);
        fragmentList.add(hasHandledFragment);
        taskVp.setAdapter(new MyFragmentPagerAdapter(fragmentManager, fragmentList));
        // With three pages, a limit of 2 keeps every page attached from any position, so swiping
        // never tears down a page and reruns its onCreateView load.
        taskVp.setOffscreenPageLimit(2);
        taskVp.setCurrentItem(currentFragment);
        taskVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float offset, int positionOffsetPixels) {
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) bottomLine
                        .getLayoutParams();
                int leftMargin;
                if (currentFragment == position) {
                    // The line starts at the current third and slides by offset times a third. For
                    // example, with screenWidth 1080 (third 360), page 1 and offset 0.5 this gives
                    // 360 + 180 + 50 = 590. The +50 matches the initial margin in
                    // initBottomLineWidth.
                    leftMargin = (int) (currentFragment * (screenWidth / 3) +(screenWidth / 3) * offset) + 50;
                    lp.leftMargin = leftMargin;
                    bottomLine.setLayoutParams(lp);
                } else {
                    // Here the scroll is reported for another page, such as the left neighbour
                    // during a backward swipe. Dragging from page 2 toward 1 gives position 1;
                    // with offset 0.8 and a 360 px third this yields 360 + 288 + 50 = 698.
                    leftMargin = (int) (position * (screenWidth / 3) + (screenWidth / 3) * offset) + 50;
                    lp.leftMargin = leftMargin;
                    bottomLine.setLayoutParams(lp);
                }
            }

            @Override
            public void onPageSelected(int position) {
                // Stored first so later scroll callbacks and clicks measure from the newly
                // selected page.
                currentFragment = position;
                // Resets all three labels to grey so that only the selected one is highlighted.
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

        initBottomLineWidth();
    }

    @Override
    protected void handleMsg(Message msg) {

    }

    /**
     * A tab tap recolors its label itself. The setCurrentItem call then also fires onPageSelected
     * when the page actually changes, which recolors the same label again.
     */
    @OnClick({R.id.back, R.id.to_be_handle, R.id.in_handling, R.id.has_handled})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.to_be_handle:
                clearState();
                toBeHandleText.setTextColor(getResources().getColor(R.color.c57ed85));
                currentFragment = 0;
                taskVp.setCurrentItem(currentFragment);
                break;
            case R.id.in_handling:
                clearState();
                inHandlingText.setTextColor(getResources().getColor(R.color.c57ed85));
                currentFragment = 1;
                taskVp.setCurrentItem(currentFragment);
                break;
            case R.id.has_handled:
                clearState();
                hasHandledText.setTextColor(getResources().getColor(R.color.c57ed85));
                currentFragment = 2;
                taskVp.setCurrentItem(currentFragment);
                break;
        }
    }

    /**
     * Sizes the tab indicator line to a third of the screen width.
     */
    private void initBottomLineWidth() {
        DisplayMetrics dm = new DisplayMetrics();
        // widthPixels is the default display's width in pixels, the basis for every third used by
        // the indicator.
        getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) bottomLine
                .getLayoutParams();
        // Each tab spans a third, and the line is 100 px narrower with a 50 px left margin, so it
        // sits centred. For example, at 1080 px it is 260 wide, from 50 to 310.
        lp.width = screenWidth / 3 - 100;
        lp.leftMargin = 50;
        bottomLine.setLayoutParams(lp);
    }

    /**
     * Sets every tab label to the unselected grey; callers then highlight one label.
     */
    private void clearState() {
        toBeHandleText.setTextColor(getResources().getColor(R.color.c606060));
        inHandlingText.setTextColor(getResources().getColor(R.color.c606060));
        hasHandledText.setTextColor(getResources().getColor(R.color.c606060));
    }

}
