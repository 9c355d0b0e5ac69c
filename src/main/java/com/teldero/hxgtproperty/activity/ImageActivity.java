/*
 * Shows a swipeable gallery of the images listed in the launching intent, starting at a given
 * index, with a row of radio buttons acting as a page indicator. Each image string gets its own
 * ZoomFragment in a ViewPager, and a page change listener keeps the checked button on the current
 * page.
 */
package com.teldero.hxgtproperty.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teldero.hxgtproperty.R;
import com.teldero.hxgtproperty.adapter.ImageAdapter;
import com.teldero.hxgtproperty.fragment.ZoomFragment;

import java.util.ArrayList;
import java.util.List;

public class ImageActivity extends BaseActivity {
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.mRadioGroup)
    RadioGroup mRadioGroup;

    private List<Fragment> fragmentList;
    private ImageAdapter imageAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image);
        ButterKnife.bind(this);

        Intent intent = getIntent();
        // The imageList extra must be present, because both loops below read it directly.
        List<String> imageList = intent.getStringArrayListExtra("imageList");
        fragmentList = new ArrayList<>();

        for (String s : imageList) {
            ZoomFragment fragment = ZoomFragment.newInstance("", "");
            fragment.setImage(s);
            fragmentList.add(fragment);
        }
        imageAdapter = new ImageAdapter(getSupportFragmentManager(), fragmentList);
        viewPager.setAdapter(imageAdapter);
        int index = intent.getIntExtra("index", 0);
        viewPager.setCurrentItem(index);

        for (int i = 0; i < imageList.size(); i++) {
            mRadioGroup.addView(createRadioButton());
        }
        // Index must be a valid position: three images allow 0 to 2, and getChildAt returns null
        // for any other value.
        mRadioGroup.check(mRadioGroup.getChildAt(index).getId());
        // The listener is attached only after the buttons exist, so no page selection can reach
        // getChildAt before there is a button to return.
        viewPager.addOnPageChangeListener(changeListener);
    }

    @Override
    protected void handleMsg(Message msg) {

    }

    @OnClick(R.id.image_close)
    public void click() {
        finish();
    }

    private ViewPager.OnPageChangeListener changeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Page positions match button positions because one button is added per image, in the
            // same order.
            mRadioGroup.check(mRadioGroup.getChildAt(position).getId());
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    /**
     * Builds one indicator dot with a transparent background, the radio_button drawable, and 4
     * pixels of horizontal padding to space the dots.
     */
    private RadioButton createRadioButton() {
        RadioButton radioButton = new RadioButton(context);
        radioButton.setPadding(4, 0, 4, 0);
        radioButton.setBackgroundColor(Color.TRANSPARENT);
        radioButton.setButtonDrawable(R.drawable.radio_button);
        return radioButton;
    }
}
