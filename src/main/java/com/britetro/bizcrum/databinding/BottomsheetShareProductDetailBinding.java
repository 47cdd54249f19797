/*
 * Holds typed references to the views of the bottomsheet_share_product_detail layout, which has
 * twenty-two named views including share targets, price input and progress containers. The inflate
 * overloads build the tree from the layout and the bind overloads wrap an existing tree; both end
 * in ViewDataBinding calls that return the concrete subclass under this type. Overloads without a
 * component argument forward to the deprecated ones with DataBindingUtil's default component. The
 * final fields are assigned once by the constructor, so callers read them right after inflate or
 * bind returns. The declared types, not the name suffixes, say what each view is.
 */
package com.britetro.bizcrum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.britetro.bizcrum.R;

public abstract class BottomsheetShareProductDetailBinding extends ViewDataBinding {
  @NonNull
  public final Button addBtn;

  /**
   * The only EditText here, so it is the one view in this binding that accepts typed input.
   */
  @NonNull
  public final EditText buyerPriceTv;

  @NonNull
  public final ImageView clearBtn;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final TextView downloadTv;

  /**
   * Declared as a LinearLayout, not an ImageView, so listeners go on the container rather than an
   * image.
   */
  @NonNull
  public final LinearLayout facebookIv;

  @NonNull
  public final LinearLayout gmailIv;

  @NonNull
  public final LinearLayout instagramIv;

  @NonNull
  public final ImageView productImageIv;

  @NonNull
  public final TextView productNameTv;

  @NonNull
  public final TextView productTitleTv;

  @NonNull
  public final LinearLayout progressBs;

  @NonNull
  public final LinearLayout progressLl;

  @NonNull
  public final LinearLayout sellingPriceLl;

  @NonNull
  public final LinearLayout shareDataBs;

  @NonNull
  public final ConstraintLayout shareLinkLl;

  /**
   * Declared as an ImageView even though its name ends in Tv, so it cannot be given text.
   */
  @NonNull
  public final ImageView shareLinkTv;

  @NonNull
  public final ConstraintLayout shareProductLl;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView variantCountTv;

  @NonNull
  public final LinearLayout whatsappBuzIv;

  @NonNull
  public final LinearLayout whatsappIv;

  /**
   * Parameters are in a fixed order that the subclass must follow; several neighbours share a
   * type, such as facebookIv, gmailIv and instagramIv or progressBs, progressLl, sellingPriceLl
   * and shareDataBs, so a mistaken order compiles but wires the wrong views. _localFieldCount sets
   * how many observable fields the base class tracks.
   */
  protected BottomsheetShareProductDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button addBtn, EditText buyerPriceTv, ImageView clearBtn,
      ImageView closeIv, TextView downloadTv, LinearLayout facebookIv, LinearLayout gmailIv,
      LinearLayout instagramIv, ImageView productImageIv, TextView productNameTv,
      TextView productTitleTv, LinearLayout progressBs, LinearLayout progressLl,
      LinearLayout sellingPriceLl, LinearLayout shareDataBs, ConstraintLayout shareLinkLl,
      ImageView shareLinkTv, ConstraintLayout shareProductLl, TextView titleTv,
      TextView variantCountTv, LinearLayout whatsappBuzIv, LinearLayout whatsappIv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addBtn = addBtn;
    this.buyerPriceTv = buyerPriceTv;
    this.clearBtn = clearBtn;
    this.closeIv = closeIv;
    this.downloadTv = downloadTv;
    this.facebookIv = facebookIv;
    this.gmailIv = gmailIv;
    this.instagramIv = instagramIv;
    this.productImageIv = productImageIv;
    this.productNameTv = productNameTv;
    this.productTitleTv = productTitleTv;
    this.progressBs = progressBs;
    this.progressLl = progressLl;
    this.sellingPriceLl = sellingPriceLl;
    this.shareDataBs = shareDataBs;
    this.shareLinkLl = shareLinkLl;
    this.shareLinkTv = shareLinkTv;
    this.shareProductLl = shareProductLl;
    this.titleTv = titleTv;
    this.variantCountTv = variantCountTv;
    this.whatsappBuzIv = whatsappBuzIv;
    this.whatsappIv = whatsappIv;
  }

  @NonNull
  public static BottomsheetShareProductDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a non-null root the tree takes layout parameters from it, and attachToRoot true also
    // adds the tree to root; a null root makes attachToRoot irrelevant.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BottomsheetShareProductDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BottomsheetShareProductDetailBinding>inflateInternal(inflater, R.layout.bottomsheet_share_product_detail, root, attachToRoot, component);
  }

  @NonNull
  public static BottomsheetShareProductDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent and no parent layout parameters, for callers that add the
    // tree themselves.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BottomsheetShareProductDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<BottomsheetShareProductDetailBinding>inflateInternal(inflater, R.layout.bottomsheet_share_product_detail, null, false, component);
  }

  public static BottomsheetShareProductDetailBinding bind(@NonNull View view) {
    // view must be the root of an inflated bottomsheet_share_product_detail tree, since the result
    // is cast to this binding type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BottomsheetShareProductDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (BottomsheetShareProductDetailBinding)bind(component, view, R.layout.bottomsheet_share_product_detail);
  }
}
