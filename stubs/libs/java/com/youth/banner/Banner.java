// Stand-in for youth5201314's Banner (com.youth.banner): a ViewPager of ImageViews, each filled
// by the ImageLoader, that turns to the next image every delayTime ms while shown.
package com.youth.banner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.youth.banner.loader.ImageLoader;

import java.util.List;

public class Banner extends FrameLayout {
    private final ViewPager viewPager;
    private List<?> imageUrls;
    private ImageLoader imageLoader;
    private int delayTime = 2000;
    private final Runnable turnPage = new Runnable() {
        @Override
        public void run() {
            if (imageUrls.size() > 1) {
                // Wraps from the last image back to the first as an ordinary page change, where
                // the library pads its pages with an extra page at each end so the turn keeps
                // moving forward.
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % imageUrls.size());
                postDelayed(this, delayTime);
            }
        }
    };

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public Banner setImages(List<?> imageUrls) {
        this.imageUrls = imageUrls;
        return this;
    }

    public Banner setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    public Banner setDelayTime(int delayTime) {
        this.delayTime = delayTime;
        return this;
    }

    public Banner start() {
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return imageUrls.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(getContext());
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                container.addView(imageView);
                imageLoader.displayImage(getContext(), imageUrls.get(position), imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        removeCallbacks(turnPage);
        postDelayed(turnPage, delayTime);
        return this;
    }
}
