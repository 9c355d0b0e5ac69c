/*
 * Shows one image by URL. newInstance gives the fragment an argument bundle, setImage stores the
 * URL there, and onCreateView inflates an ImageView and hands it the URL through Universal Image
 * Loader.
 */
package com.teldero.hxgtproperty.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.teldero.hxgtproperty.R;

/**
 * One page of the image viewer: a single picture, fitted to the screen.
 */
public class ZoomFragment extends Fragment {

    private static final String IMAGE = "image";

    public static ZoomFragment newInstance(String param1, String param2) {
        ZoomFragment fragment = new ZoomFragment();
        // An empty bundle is attached here so that setImage has a place to write; a fragment made
        // with the plain constructor has no arguments.
        fragment.setArguments(new Bundle());
        return fragment;
    }

    /** Must be called before the page is added; the url is kept in the arguments. */
    public void setImage(String url) {
        getArguments().putString(IMAGE, url);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout's root must itself be an ImageView, or this cast fails.
        ImageView imageView = (ImageView) inflater.inflate(R.layout.fragment_zoom, container, false);
        // Cached in memory and on disk; a missing URL or a failed load shows default_image
        // instead.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .showImageForEmptyUri(R.mipmap.default_image)
                .showImageOnFail(R.mipmap.default_image)
                .build();
        // Loading runs asynchronously: the view is returned at once and filled in later.
        ImageLoader.getInstance().displayImage(getArguments().getString(IMAGE), imageView, options);
        return imageView;
    }
}
