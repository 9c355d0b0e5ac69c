/*
 * Feeds a ViewPager with banner images that appear to loop. initView builds a pool of at least
 * four ImageViews from the ad list. Each view starts with the home_banner placeholder, and its
 * picture URL is then loaded into it. getCount reports Integer.MAX_VALUE, and instantiateItem maps
 * any page position onto the pool by remainder, moving the chosen view out of its old parent
 * first. Calling initView again replaces the pool.
 */
package com.teldero.hxgtproperty.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.teldero.hxgtproperty.R;
import com.teldero.hxgtproperty.pojo.LoopAD;
import com.teldero.hxgtproperty.util.CommUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class LoopADPagerAdapter extends PagerAdapter {
    private static final String TAG = "LoopADPagerAdapter";
    private Context context;
    private ImageLoader imageLoader;
    private DisplayImageOptions options;
    private List<ImageView> imageViewList;

    public LoopADPagerAdapter(Context context, List<LoopAD> loopADList) {
        this.context = context;
        imageLoader = ImageLoader.getInstance();
        options = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).build();
        initView(loopADList);
    }

    public void initView(List<LoopAD> loopADList) {
        List<ImageView> list = new ArrayList<>();
        int size = loopADList.size();
        // Pool size examples: 0 or 1 ads give 4 views, 2 ads give 4, 3 ads give 6, and 4 or more
        // ads give one view per ad.
        if (size <= 1) {
            size = 4;
        } else if (size < 4) {
            size *= 2;
        }
        for (int i = 0; i < size; i++) {//默认实例化4个图片
            ImageView img = createImageView();
            // With an empty ad list the views keep the home_banner placeholder. Without this
            // check, computeRealIndex would take a remainder by zero.
            if (loopADList.size() > 0) {
                String path = computeRealIndex(i, loopADList);
                if (!CommUtil.isEmpty(path)) {
                    imageLoader.displayImage(path, img, options);
                }
            }
            list.add(img);
        }
        imageViewList = list;
    }

    // 根据所需的imageView的索引，计算出原始imageView的数据list中索引
    private String computeRealIndex(int imageIndex, List<LoopAD> loopADList) {
        int index;
        if (imageIndex < loopADList.size()) {
            index = imageIndex;
        } else {
            // Extra views reuse the ads in order. For example, with 3 ads and 6 views, view 4
            // takes ad 4 % 3 = 1.
            index = (imageIndex) % loopADList.size();
        }
        return loopADList.get(index).getPicurl();
    }

    // 创建一个imageView
    private ImageView createImageView() {
        ImageView img = new ImageView(context);
        ViewPager.LayoutParams params = new ViewPager.LayoutParams();
        img.setLayoutParams(params);
        img.setImageResource(R.mipmap.home_banner);
        img.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return img;
    }

    private void loadImage(ImageView imageView) {
    }

    @Override
    public int getCount() {
        // Integer.MAX_VALUE pages let the pager keep swiping forward, and instantiateItem folds
        // each position back onto the pool.
        return imageViewList == null ? 0 : Integer.MAX_VALUE;
    }

    /**
     * Pages built before a reload are rebuilt from the new pool.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Only detaches the view. The pooled ImageView is kept and reused for a later position.
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = container;
        if (imageViewList.size() > 0) {
            // For example, position 9 with a pool of 4 views uses view 9 % 4 = 1.
            int i = (position) % imageViewList.size();
            ImageView pageImage = imageViewList.get(i);
            view = pageImage;
            // The same pooled view serves many positions, so it may still sit in a container.
            // addView throws for a child that already has a parent.
            ViewGroup parent = (ViewGroup) pageImage.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
            container.addView(view);
        }
        return view;
    }

}
