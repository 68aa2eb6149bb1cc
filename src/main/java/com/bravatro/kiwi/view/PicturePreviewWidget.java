package com.bravatro.kiwi.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.app.activity.BaseWidget;
import com.app.model.protocol.bean.Album;
import com.app.util.DisplayHelper;

import java.util.ArrayList;
import java.util.List;

import app.profile.ProfileDetailForm;
import base.ImageLoader;

/**
 * Full-screen pictures of the form the page was opened with (its photos, or its albums), paged
 * sideways from the chosen one; a tap closes the page.
 */
public class PicturePreviewWidget extends BaseWidget {

    public ViewPager viewPager;
    public TextView indexText;
    public List<String> urls = new ArrayList<String>();
    public ImageLoader imageLoader = new ImageLoader(-1);

    public PicturePreviewWidget(Context context) {
        super(context);
    }

    public PicturePreviewWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onCreateContent() {
        setBackgroundColor(Color.BLACK);
        viewPager = new ViewPager(getContext());
        addView(viewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        indexText = new TextView(getContext());
        indexText.setTextColor(Color.WHITE);
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(CENTER_HORIZONTAL);
        params.topMargin = DisplayHelper.dp2px(40);
        addView(indexText, params);
        indexText.setGravity(Gravity.CENTER);
    }

    @Override
    public void onAfterCreate() {
        Object param = getParam();
        int position = 0;
        if (param instanceof ProfileDetailForm) {
            ProfileDetailForm form = (ProfileDetailForm) param;
            if (form.photos != null) {
                for (String photo : form.photos) {
                    urls.add(photo);
                }
            } else if (form.albums != null) {
                for (Album album : form.albums) {
                    urls.add(album.getFile_url());
                }
            }
            position = Math.max(0, form.rank);
        }
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int index) {
                ImageView image = new ImageView(getContext());
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                imageLoader.displayImage(urls.get(index), image);
                image.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int index, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int index) {
                showIndex(index);
            }
        });
        if (position < urls.size()) {
            viewPager.setCurrentItem(position, false);
        }
        showIndex(viewPager.getCurrentItem());
    }

    public void showIndex(int index) {
        indexText.setText(urls.isEmpty() ? "" : (index + 1) + "/" + urls.size());
    }
}
