/*
 * Exposes the carousel layout's ViewPager and its worm-dot indicator as public final fields, with
 * static factories that inflate viewholder_indicator_inside_carousel or wrap an existing root
 * view. The overloads without a component fetch DataBindingUtil's default component and delegate
 * to the ones that take one, which call ViewDataBinding with the layout id.
 * ViewholderIndicatorInsideCarouselBindingImpl resolves both views and fills the protected
 * constructor.
 */
package com.britetro.bizcrum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.britetro.bizcrum.R;
import com.britetro.bizcrum.customwidgets.wormIndicator.WormDotsIndicator;

public abstract class ViewholderIndicatorInsideCarouselBinding extends ViewDataBinding {
    /**
     * Nothing in this class links the indicator to the pager, so callers must connect them.
     */
    @NonNull
    public final WormDotsIndicator bottomIndicator;
    @NonNull
    public final ViewPager viewpager;

    /**
     * Parameters are sorted by field name, which is why bottomIndicator comes before viewpager;
     * the subclass casts its slots in this order.
     */
    protected ViewholderIndicatorInsideCarouselBinding(Object _bindingComponent, View _root,
                                                       int _localFieldCount, WormDotsIndicator bottomIndicator, ViewPager viewpager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomIndicator = bottomIndicator;
        this.viewpager = viewpager;
    }

    @NonNull
    public static ViewholderIndicatorInsideCarouselBinding inflate(@NonNull LayoutInflater inflater) {
        // Resolves to the two-argument Object overload, which inflates with a null parent and
        // attachToRoot false.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewholderIndicatorInsideCarouselBinding inflate(@NonNull LayoutInflater inflater,
                                                                   @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ViewholderIndicatorInsideCarouselBinding inflate(@NonNull LayoutInflater inflater,
                                                                   @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the inflated view is added to root. With false, a non-null root
        // still supplies layout params.
        return (ViewholderIndicatorInsideCarouselBinding) ViewDataBinding.inflateInternal(inflater, R.layout.viewholder_indicator_inside_carousel, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ViewholderIndicatorInsideCarouselBinding inflate(@NonNull LayoutInflater inflater,
                                                                   @Nullable Object component) {
        // A null parent means the layout_ attributes on the top element are not applied.
        return (ViewholderIndicatorInsideCarouselBinding) ViewDataBinding.inflateInternal(inflater, R.layout.viewholder_indicator_inside_carousel, null, false, component);
    }

    public static ViewholderIndicatorInsideCarouselBinding bind(@NonNull View view) {
        // The view passed in must be the root of viewholder_indicator_inside_carousel.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewholderIndicatorInsideCarouselBinding bind(@NonNull View view, @Nullable Object component) {
        return (ViewholderIndicatorInsideCarouselBinding) ViewDataBinding.bind(component, view, R.layout.viewholder_indicator_inside_carousel);
    }
}
