/*
 * Holds typed references to the thirteen views of the fragment_fractory_product_detail layout and
 * provides the factory methods that create them. A concrete subclass finds each view in the
 * inflated tree and passes it to the protected constructor, which only stores it in the matching
 * final field. The static inflate and bind overloads without a component forward to the deprecated
 * overloads with DataBindingUtil's default component. Those overloads delegate to ViewDataBinding
 * with this layout's id and cast the result to this type.
 */
package com.britetro.bizcrum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.britetro.bizcrum.R;
import com.britetro.bizcrum.customwidgets.HorizontalViewPager;
import com.britetro.bizcrum.pagerindicator.LinePageIndicator;

@SuppressWarnings("unused")
public abstract class FragmentFractoryProductDetailBinding extends ViewDataBinding {

  @NonNull
  public final LinearLayout bottomView;

  @NonNull
  public final Button buyBT;

  @NonNull
  public final LinePageIndicator circlePageIndicator;

  @NonNull
  public final LinearLayout displayTagRL;

  @NonNull
  public final TextView displayTagTV;

  /**
   * Declared as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View dividerView;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final ImageButton isFavouriteIV;

  @NonNull
  public final LinearLayout llProductDetail;

  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final HorizontalViewPager viewPager;

  /**
   * The parameter order matches the field order, and the subclass passes views by position.
   * Reordering parameters would silently swap views of the same type, such as the three
   * LinearLayout arguments.
   */
  protected FragmentFractoryProductDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout bottomView, Button buyBT,
      LinePageIndicator circlePageIndicator, LinearLayout displayTagRL, TextView displayTagTV,
      View dividerView, FrameLayout frame, ImageButton isFavouriteIV, LinearLayout llProductDetail,
      ConstraintLayout mainLayout, NestedScrollView nestedScrollView, ProgressBar progress,
      HorizontalViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomView = bottomView;
    this.buyBT = buyBT;
    this.circlePageIndicator = circlePageIndicator;
    this.displayTagRL = displayTagRL;
    this.displayTagTV = displayTagTV;
    this.dividerView = dividerView;
    this.frame = frame;
    this.isFavouriteIV = isFavouriteIV;
    this.llProductDetail = llProductDetail;
    this.mainLayout = mainLayout;
    this.nestedScrollView = nestedScrollView;
    this.progress = progress;
    this.viewPager = viewPager;
  }

  /**
   * Inflates the layout, attaching it to root only when attachToRoot is true, using the default
   * binding component.
   */
  @NonNull
  public static FragmentFractoryProductDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates without a parent, so the returned root view is not attached anywhere.
   */
  @NonNull
  public static FragmentFractoryProductDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds to an existing view already inflated from this layout rather than inflating it again.
   */
  public static FragmentFractoryProductDetailBinding bind(@NonNull View root) {
    return bind(root, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentFractoryProductDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast assumes ViewDataBinding returns an instance of this class for this layout id.
    return (FragmentFractoryProductDetailBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_fractory_product_detail, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentFractoryProductDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (FragmentFractoryProductDetailBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_fractory_product_detail, null, false, component);
  }

  @Deprecated
  public static FragmentFractoryProductDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Makes the same cast assumption as the inflate overloads, here for a view that is already
    // inflated.
    return (FragmentFractoryProductDetailBinding) ViewDataBinding.bind(component, view, R.layout.fragment_fractory_product_detail);
  }
}
