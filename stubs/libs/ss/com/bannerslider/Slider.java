// Stand-in for the banner slider library (ss.com.bannerslider), written from the app's calls: a view
// inflated from layouts, with the static init(ImageLoadingService), setAdapter(..), setLoopSlides(..),
// setInterval(..) and setAnimateIndicators(..). Pages the adapter's slides in a ViewPager, moves to the
// next one every interval milliseconds while attached (back to the first when looping), and marks the
// current slide in a row of dots.
package ss.com.bannerslider;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import ss.com.bannerslider.adapters.SliderAdapter;
import ss.com.bannerslider.viewholder.ImageSlideViewHolder;

/**
 * Slides advance only while interval is above zero, an adapter is set and the view is attached.
 * Each tick posts itself again, so without looping the timer keeps firing on the last slide but
 * the pager stays there. The dots are built once per setAdapter(..) call, and every dot except the
 * current one is dimmed to 0.4 alpha.
 */
public class Slider extends FrameLayout {

    private static ImageLoadingService imageLoadingService;

    private final ViewPager pager;
    private final LinearLayout indicators;
    private SliderAdapter adapter;
    private boolean loopSlides;
    private int interval;
    private boolean animateIndicators;

    private final Runnable nextSlide = new Runnable() {
        @Override
        public void run() {
            int count = adapter == null ? 0 : adapter.getItemCount();
            int next = pager.getCurrentItem() + 1;
            if (next >= count && loopSlides) {
                next = 0;
            }
            if (next < count) {
                pager.setCurrentItem(next);
            }
            scheduleNextSlide();
        }
    };

    public Slider(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        pager.setId(View.generateViewId());
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicators = new LinearLayout(context);
        addView(indicators, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                markIndicator(position);
            }
        });
    }

    public static void init(ImageLoadingService imageLoadingService) {
        Slider.imageLoadingService = imageLoadingService;
    }

    public void setAdapter(final SliderAdapter adapter) {
        this.adapter = adapter;
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return adapter.getItemCount();
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(getContext());
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                container.addView(imageView);
                adapter.onBindImageSlide(position, new ImageSlideViewHolder(imageView, imageLoadingService));
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }
        });
        indicators.removeAllViews();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(Color.WHITE);
            View view = new View(getContext());
            view.setBackground(dot);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(20, 20);
            params.setMargins(8, 8, 8, 16);
            indicators.addView(view, params);
        }
        markIndicator(pager.getCurrentItem());
        scheduleNextSlide();
    }

    public void setLoopSlides(boolean loopSlides) {
        this.loopSlides = loopSlides;
    }

    public void setInterval(int interval) {
        this.interval = interval;
        scheduleNextSlide();
    }

    public void setAnimateIndicators(boolean animateIndicators) {
        this.animateIndicators = animateIndicators;
    }

    private void markIndicator(int position) {
        for (int i = 0; i < indicators.getChildCount(); i++) {
            View dot = indicators.getChildAt(i);
            float alpha = i == position ? 1f : 0.4f;
            if (animateIndicators) {
                dot.animate().alpha(alpha).setDuration(200);
            } else {
                dot.setAlpha(alpha);
            }
        }
    }

    private void scheduleNextSlide() {
        removeCallbacks(nextSlide);
        if (interval > 0 && adapter != null && isAttachedToWindow()) {
            postDelayed(nextSlide, interval);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        scheduleNextSlide();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(nextSlide);
        super.onDetachedFromWindow();
    }
}
