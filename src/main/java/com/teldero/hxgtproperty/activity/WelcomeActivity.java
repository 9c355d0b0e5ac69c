/*
 * Shows a two-page guide the first time the app runs after install or after its version code
 * changes, and otherwise goes straight on to the next screen. onCreate compares the version code
 * stored in preferences with the running one. If they differ, it fills the pager and builds one
 * indicator dot per page; selecting the second page stores the current version and starts
 * navigation. Navigation waits one second, then opens MainActivity when a user is stored, or
 * LoginActivity otherwise, and finishes this screen. The pending timer and the ButterKnife
 * bindings are both released in onDestroy.
 */
package com.teldero.hxgtproperty.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.teldero.hxgtproperty.R;
import com.teldero.hxgtproperty.adapter.GuidePagerAdapter;
import com.teldero.hxgtproperty.pojo.User;
import com.teldero.hxgtproperty.util.CommUtil;
import com.teldero.hxgtproperty.util.PreferUtil;
import com.teldero.hxgtproperty.util.UserUtil;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class WelcomeActivity extends BaseActivity {

    @BindView(R.id.guide_pager)
    ViewPager guidePager;
    @BindView(R.id.guide_group)
    LinearLayout guideGroup;
    /**
     * Preference key under which the version code that last completed the guide is saved as a
     * string.
     */
    private static final String VERSIONCODE = "versionCode";
    Unbinder unbinder;
    /**
     * Pending one-second navigation, kept so onDestroy can cancel it if the screen goes away
     * first.
     */
    private Disposable timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        unbinder = ButterKnife.bind(this);
        // The guide runs only when no version is stored or the stored one differs from the
        // installed one.
        if (!isSameVersion()) {
            List<View> data = new ArrayList<>();
            data.add(View.inflate(this, R.layout.item_guide_one, null));
            data.add(View.inflate(this, R.layout.item_guide_two, null));
            GuidePagerAdapter mPagerAdapter = new GuidePagerAdapter(data);
            guidePager.setAdapter(mPagerAdapter);
            guidePager.addOnPageChangeListener(pageChange);
            guideGroup.removeAllViews();
            // One dot per page, in page order, because checkPoint finds a page's dot by using the
            // page index as the child index.
            for (int i = 0; i < data.size(); i++) {
                guideGroup.addView(createPoint());
            }
            // The pager opens on page 0, so its dot starts out highlighted.
            checkPoint(0);
        } else {
            toLoginOrMain();
        }
    }

    @Override
    protected void handleMsg(Message msg) {

    }

    private ViewPager.OnPageChangeListener pageChange = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Reaching page 1, the last of the two pages, saves the version and schedules
            // navigation once. After the save, isSameVersion is true, so swiping back and forth
            // does not schedule a second timer.
            if (position == 1 && !isSameVersion()) {
                PreferUtil.save(context, VERSIONCODE, String.valueOf(CommUtil.getAPPVersionCode(context)));
                toLoginOrMain();
            }
            checkPoint(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    private void toLoginOrMain() {
        // Emits once after one second; the subscriber then picks the destination from whether a
        // user is stored.
        timer = Observable.timer(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        User user = UserUtil.getUser(context);
                        if (user != null) {
                            Intent intent = new Intent(context, MainActivity.class);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(context, LoginActivity.class);
                            startActivity(intent);
                        }
                        // Finishing removes the welcome screen, so Back from the next screen does
                        // not return to it.
                        finish();
                    }
                });
    }

    /**
     * Returns false when nothing is stored yet. Otherwise it compares the stored value as an int:
     * stored "12" with installed 12 gives true, and stored "12" with installed 13 gives false,
     * which shows the guide again.
     */
    private boolean isSameVersion() {
        String versionCode = PreferUtil.query(context, VERSIONCODE);
        if (CommUtil.isEmpty(versionCode)) {
            return false;
        } else {
            return CommUtil.getAPPVersionCode(context) == Integer.parseInt(versionCode);
        }
    }

    /**
     * Builds an unselected indicator dot with 4 px of space on each side.
     */
    private ImageView createPoint() {
        ImageView imageView = new ImageView(context);
        imageView.setPadding(4, 0, 4, 0);
        imageView.setBackgroundColor(Color.TRANSPARENT);
        imageView.setImageResource(R.drawable.guide_point_normal);
        return imageView;
    }

    /**
     * Gives the dot at position the checked image and every other dot the normal image, so exactly
     * one dot is highlighted.
     */
    private void checkPoint(int position) {
        for (int i = 0; i < guideGroup.getChildCount(); i++) {
            ImageView imageView = (ImageView) guideGroup.getChildAt(i);
            if (i == position) {
                imageView.setImageResource(R.drawable.guide_point_checked);
            } else {
                imageView.setImageResource(R.drawable.guide_point_normal);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing the timer stops a queued navigation from starting an activity after this one
        // is destroyed.
        if (timer != null) timer.dispose();
        unbinder.unbind();
    }
}
