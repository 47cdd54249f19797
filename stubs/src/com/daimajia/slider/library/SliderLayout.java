// Stand-in for the daimajia slider library (com.daimajia.slider.library): a pager of slides that moves to the next slide every four seconds while cycling.
package com.daimajia.slider.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.Tricks.ViewPagerEx;
import com.daimajia.slider.library.indicators.PagerIndicator;

import java.util.ArrayList;
import java.util.List;

public class SliderLayout extends RelativeLayout {

    /** Page transitions; Default slides the pages. */
    public enum Transformer { Default }

    private static final long CYCLE_MS = 4000;

    private final ViewPagerEx pager;
    private final List<BaseSliderView> sliders = new ArrayList<>();
    private final SlideAdapter adapter = new SlideAdapter();
    private PagerIndicator indicator;
    private boolean cycling = true;
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            if (sliders.size() > 1) {
                pager.setCurrentItem((pager.getCurrentItem() + 1) % sliders.size(), true);
            }
            scheduleNext();
        }
    };

    public SliderLayout(Context context) {
        this(context, null);
    }

    public SliderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPagerEx(context);
        pager.setId(View.generateViewId());
        pager.setAdapter(adapter);
        addView(pager, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void addSlider(BaseSliderView slider) {
        sliders.add(slider);
        adapter.notifyDataSetChanged();
        if (indicator != null) {
            indicator.redraw();
        }
    }

    public void removeAllSliders() {
        sliders.clear();
        adapter.notifyDataSetChanged();
        if (indicator != null) {
            indicator.redraw();
        }
    }

    public void setCustomIndicator(PagerIndicator indicator) {
        this.indicator = indicator;
        if (indicator != null) {
            indicator.setViewPager(pager);
        }
    }

    public void setPresetTransformer(Transformer transformer) {
        // The transformer argument is ignored here and no page transformer is set, so pages always
        // just slide; the library's method applies the transformer that the enum value names.
        pager.setPageTransformer(false, null);
    }

    public void addOnPageChangeListener(ViewPagerEx.OnPageChangeListener listener) {
        pager.addOnPageChangeListener(listener);
    }

    public void startAutoCycle() {
        cycling = true;
        scheduleNext();
    }

    public void stopAutoCycle() {
        cycling = false;
        removeCallbacks(next);
    }

    private void scheduleNext() {
        removeCallbacks(next);
        if (cycling && isAttachedToWindow()) {
            postDelayed(next, CYCLE_MS);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        scheduleNext();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(next);
        super.onDetachedFromWindow();
    }

    private class SlideAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return sliders.size();
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            return POSITION_NONE;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            View view = sliders.get(position).getView();
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }
    }
}
