package com.teldero.hxgtproperty.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.List;

/**
 * The image viewer's pages, one ZoomFragment per picture.
 */
public class ImageAdapter extends MyFragmentPagerAdapter {

    public ImageAdapter(FragmentManager fm, List<Fragment> fragmentList) {
        super(fm, fragmentList);
    }
}
