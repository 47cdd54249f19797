/*
 * Shows product variant cards in a RecyclerView, filling each card with title, prices, discount,
 * tag, image, up to three colour swatches and a favourite heart. Tapping the heart opens the
 * collection bottom sheet when the variant is already a favourite. Otherwise, for a logged-in
 * user, it calls the add-to-favourites API. Unmarking a favourite arrives through the bottom
 * sheet's callback and calls the removal API. The favourite ids in userFavs are loaded once,
 * changed on each successful add or remove, and saved back to SelectedUserFavouriteProductsList;
 * binding checks them together with each item's isFavourite flag. Several paths cast the context
 * to DynamicHomeActivity, so the adapter must be created with that activity.
 */
package com.britetro.bizcrum.adapters.ds

import android.content.Context
import android.content.DialogInterface
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Paint
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.segment.analytics.Properties
import com.britetro.bizcrum.R
import com.britetro.bizcrum.activities.DynamicHomeActivity
import com.britetro.bizcrum.analytics.CleverTapEvent
import com.britetro.bizcrum.analytics.SegmentHandlerV2
import com.britetro.bizcrum.api.models.AddToCollectionResponse
import com.britetro.bizcrum.api.models.BUser
import com.britetro.bizcrum.api.models.RequestTag
import com.britetro.bizcrum.api.models.VariantCollectionRequest
import com.britetro.bizcrum.api.models.VariantRemovalResponse
import com.britetro.bizcrum.api.utils.ApiClient
import com.britetro.bizcrum.customwidgets.AddOrCreateCollectionBottomSheet
import com.britetro.bizcrum.databinding.MasterHomeAdapterEntityEmptyItemV3Binding
import com.britetro.bizcrum.event.EventBus
import com.britetro.bizcrum.event.RegisterRequestEvent
import com.britetro.bizcrum.interfaces.AddToCollectionCallback
import com.britetro.bizcrum.interfaces.TapListener
import com.britetro.bizcrum.models.SelectedUserFavouriteProductsList
import com.britetro.bizcrum.models.SkVariant
import com.britetro.bizcrum.models.collections.ViewCollection
import com.britetro.bizcrum.tools.Methods
import com.britetro.bizcrum.util.toastIt
import kotlin.math.roundToInt
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The adapter reads the list only by index, so any later change to it needs notify calls from the
 * owner. The listener receives a card's SkVariant on tap and item taps forwarded from the bottom
 * sheet. The default cardWidthInPixel of 0.0 keeps the width set in the layout.
 */
class SkFilterBasedProductAdapter(
    context: Context,
    private val list: List<SkVariant>,
    var listener: TapListener<Any>?,
    private val cardWidthInPixel: Double = 0.0,
) :
    RecyclerView.Adapter<SkFilterBasedProductAdapter.ProductInfoCardViewHolder>(), View.OnClickListener {
    /**
     * Favourite variant ids are read once at construction. Successful add and remove responses
     * update this list and persist the whole list with saveFavList.
     */
    private var userFavs : ArrayList<Long> = SelectedUserFavouriteProductsList().getFavList()
    /**
     * Used for strings, drawables, Glide and toasts; the snackbar, bottom sheet and navigation
     * paths cast it to DynamicHomeActivity.
     */
    private var mContext: Context = context

    /**
     * Receives the item's isFavourite value as it was when the heart was clicked. If true, it
     * opens the collection sheet and does not toggle anything. If false, it adds the variant to
     * favourites, then on success sets the flag, shows a confirmation, switches the icon on and
     * records the id.
     */
    private fun favouriteProduct(
        item: SkVariant,
        binding: MasterHomeAdapterEntityEmptyItemV3Binding,
        fav: Boolean,
        position: Int
    ) {
        if (fav) handleAddToCollection(item, position) else {
            val user = BUser.getCurrentUser()
            // A missing user, a logged-out user or an invalid session token posts a registration
            // request tagged "recommendation_rail" and returns before any API call.
            if (user == null || !user.isLogin || !Methods.valid(user.sessionToken)) {
                val eventBus = EventBus.getInstance()
                eventBus.post(RegisterRequestEvent("recommendation_rail"))
                return
            }
            // The request carries a single-element id list; a null API interface ends the method
            // without feedback.
            val call = ApiClient.getApiInterface()?.addVariantsToFavourite(
                VariantCollectionRequest().apply {
                    variantIds = arrayListOf(item.id)
                }
            ) ?: return
            // The source is set only when the request's tag is a RequestTag; any other tag is left
            // as it is.
            if (call.request().tag() is RequestTag) {
                val requestTag = call.request().tag() as RequestTag?
                requestTag!!.source = "updateFavRequest"
            }
            call.enqueue(object : Callback<AddToCollectionResponse?> {
                override fun onResponse(
                    call: Call<AddToCollectionResponse?>,
                    response: Response<AddToCollectionResponse?>
                ) {
                    // Only a non-null body counts as success; Retrofit gives a null body for
                    // non-2xx responses, so those show the error toast.
                    if (response.body() != null) {
                        item.isFavourite = true
                        val message = mContext.getString(R.string.fragment_seller_shop_mark_fav)
                        // requireViewById exists only from API 28, so older devices get a plain
                        // toast. The snackbar's action calls handleAddToCollection and opens the
                        // same sheet as tapping a favourite heart.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                            Methods.showFavouriteBlackSnackbar(
                                true, message, (mContext as DynamicHomeActivity).requireViewById(
                                    R.id.mainParentView
                                ),
                                2000, object : AddToCollectionCallback() {
                                    override fun onAddToCollectionOptionSelected() {
                                        handleAddToCollection(item, position)
                                    }
                                })
                        } else {
                            toastIt("Marked Favourite", mContext)
                        }
                        binding.isFavouriteIV.setImageDrawable(
                            ContextCompat.getDrawable(
                                mContext,
                                R.drawable._favourite_on
                            )
                        )
                        // The id is appended in memory first, then the whole list is written
                        // through a fresh store instance.
                        val selectedUserFavouriteProductsList = SelectedUserFavouriteProductsList()
                        userFavs.add(item.id)
                        selectedUserFavouriteProductsList.saveFavList(userFavs)
                    } else {
                        Toast.makeText(mContext, "Error while Update Favourite", Toast.LENGTH_SHORT)
                            .show()
                    }
                }

                // A network failure only resets the heart icon to off; item.isFavourite and
                // userFavs are left unchanged.
                override fun onFailure(call: Call<AddToCollectionResponse?>, t: Throwable) {
                    binding.isFavouriteIV.setImageDrawable(
                        ContextCompat.getDrawable(
                            mContext,
                            R.drawable._favourite_off
                        )
                    )
                }
            })
        }
    }

    /**
     * Opens the collection sheet for variant b. Its listener handles three events: a collection
     * being added (confirmation with a link to the collection), item taps (forwarded to this
     * adapter's listener) and a request to unmark the favourite (removal API call). The remaining
     * callbacks do nothing.
     */
    private fun handleAddToCollection(b: SkVariant, position: Int) {
        val addOrCreateCollectionBottomSheet =
            AddOrCreateCollectionBottomSheet(mContext, b, position)
        addOrCreateCollectionBottomSheet.listener = object :
            AddOrCreateCollectionBottomSheet.AddOrCreateCollectionBottomSheetListener {
            override fun onApiCallStart(
                message: String?,
                onCancelListener: DialogInterface.OnCancelListener?
            ) {
            }

            override fun onApiCallEnd() {}
            // The message text is the same whatever isAdded is; isAdded is passed only to the
            // snackbar.
            override fun onCollectionAdded(
                variantName: String,
                collection: ViewCollection,
                isAdded: Boolean
            ) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    Methods.showAddedToFavouriteBlackSnackbar(
                        isAdded, "$variantName added to collection ${collection.name}",
                        (mContext as DynamicHomeActivity).requireViewById(R.id.mainParentView),
                        2000, object : AddToCollectionCallback() {
                            // The snackbar action opens the collection the variant was just added
                            // to.
                            override fun onAddToCollectionOptionSelected() {
                                (mContext as DynamicHomeActivity).navigateToViewCollectionInfo(
                                    collection
                                )
                            }
                        })
                } else {
                    toastIt(
                        "$variantName added to collection ${collection.name}",
                        mContext
                    )
                }
            }

            override fun onItemTap(vararg baseItems: Any?) {
                listener?.onItemTap(baseItems)
            }

            override fun onViewAllTap(vararg items: Any?) {}

            // position is the one the sheet was created with, which is the adapter position from
            // the click that opened it.
            override fun onUnMarkFavouriteSelected(variantId: Long, position: Int) {
                // Ids of zero or less return before any request is built.
                if (variantId <= 0) return
                val call = ApiClient.getApiInterface()?.removeVariantsFromFavourites(
                    VariantCollectionRequest(
                        null,
                        null,
                        arrayListOf(
                            variantId
                        )
                    )
                )
                // A null API interface makes the safe call skip enqueue, so nothing happens.
                call?.enqueue(object : Callback<VariantRemovalResponse?> {
                    override fun onResponse(
                        call: Call<VariantRemovalResponse?>,
                        response: Response<VariantRemovalResponse?>
                    ) {
                        // A response without a body is ignored silently; only onFailure shows a
                        // toast.
                        if (response.body() != null) {
                            Toast.makeText(mContext, response.body()!!.data, Toast.LENGTH_SHORT)
                                .show()
                            // Both the item flag and userFavs must be cleared before rebinding,
                            // because onBindViewHolder turns the heart on if either one still
                            // marks the variant.
                            b.isFavourite = false
                            // The contains check avoids rewriting the store when the id was not
                            // held locally.
                            if (userFavs.contains(b.id)) {
                                val selectedUserFavouriteProductsList =
                                    SelectedUserFavouriteProductsList()
                                userFavs.remove(b.id)
                                selectedUserFavouriteProductsList.saveFavList(userFavs)
                            }
                            shootEventVariantMarkedUnfavourite(variantId, position)
                            // Rebinding this row re-runs the favourite check and shows the heart
                            // as off.
                            notifyItemChanged(position)
                        }
                    }

                    override fun onFailure(call: Call<VariantRemovalResponse?>, t: Throwable) {
                        Toast.makeText(mContext, t.message, Toast.LENGTH_SHORT)
                            .show()
                    }
                })
            }

            override fun reloadInfo() {}
            override fun onBackPressed() {}
        }
        // The sheet is shown with the activity's supportFragmentManager, which is another cast of
        // the context.
        addOrCreateCollectionBottomSheet.show(
            (mContext as DynamicHomeActivity).supportFragmentManager,
            "AddOrCreateCollectionBottomSheet"
        )
    }


    /**
     * Shows at most three swatches plus a "+N" count of the colours beyond them. Example: five
     * colours give count 2, the text "+2" and the first three swatches. Exactly three colours give
     * count 0 and take the else branch. A null or empty list hides the whole container. Every
     * non-empty entry must be a string that Color.parseColor accepts, such as "#RRGGBB".
     */
    private fun renderVariantColors(
        binding: MasterHomeAdapterEntityEmptyItemV3Binding,
        item: SkVariant
    ) {
        // number of colours beyond the three swatches shown
        val count: Int = (item.variantColors?.size ?: 0) - 3
        // With more than three colours, indices 0 to 2 all exist, so each slot is handled without
        // size checks.
        if (count > 0) {
            binding.availableColorContainer.visibility = View.VISIBLE
            binding.totalVariantCountTv.text = "+$count"
            if (item.variantColors == null || item.variantColors!!.isEmpty() || item.variantColors?.size ?: 0 < 3)
                return
            // A null or empty entry hides that slot's border. The lines below copy the same
            // visibility to the swatch, so the swatch and its ring always appear together.
            binding.blackBorderFirst.visibility = if (item.variantColors!![0].isNullOrEmpty()) View.GONE else View.VISIBLE
            binding.blackBorderSecond.visibility = if (item.variantColors!![1].isNullOrEmpty()) View.GONE else View.VISIBLE
            binding.blackBorderThird.visibility = if (item.variantColors!![2].isNullOrEmpty()) View.GONE else View.VISIBLE

            binding.firstVariantColor.visibility = binding.blackBorderFirst.visibility
            binding.secondVariantColor.visibility = binding.blackBorderSecond.visibility
            binding.thirdVariantColor.visibility = binding.blackBorderThird.visibility

            if (!item.variantColors!![0].isNullOrEmpty()) binding.firstVariantColor.setCardBackgroundColor(
                Color.parseColor(
                    item.variantColors!![0]
                )
            )

            if (!item.variantColors!![1].isNullOrEmpty()) binding.secondVariantColor.setCardBackgroundColor(
                Color.parseColor(
                    item.variantColors!![1]
                )
            )
            if (!item.variantColors!![2].isNullOrEmpty()) binding.thirdVariantColor.setCardBackgroundColor(
                Color.parseColor(
                    item.variantColors!![2]
                )
            )

            // set border color for white color
            if (Methods.isWhiteColor(item.variantColors?.get(0))) {
                // A white swatch gets a black ring so it stays visible on the card; any other
                // colour gets a white ring.
                binding.blackBorderFirst.setBackgroundTintList(
                    ColorStateList.valueOf(
                        Color.parseColor(
                            "#000000"
                        )
                    )
                )
            } else {
                binding.blackBorderFirst.setBackgroundTintList(
                    ColorStateList.valueOf(
                        Color.parseColor(
                            "#FFFFFF"
                        )
                    )
                )
            }

            if (Methods.isWhiteColor(item.variantColors?.get(1))) {
                binding.blackBorderSecond.setBackgroundTintList(
                    ColorStateList.valueOf(
                        Color.parseColor(
                            "#000000"
                        )
                    )
                )
            } else {
                binding.blackBorderSecond.setBackgroundTintList(
                    ColorStateList.valueOf(
                        Color.parseColor(
                            "#FFFFFF"
                        )
                    )
                )
            }

            if (Methods.isWhiteColor(item.variantColors?.get(2))) {
                binding.blackBorderThird.setBackgroundTintList(
                    ColorStateList.valueOf(
                        Color.parseColor(
                            "#000000"
                        )
                    )
                )
            } else {
                binding.blackBorderThird.setBackgroundTintList(
                    ColorStateList.valueOf(
                        Color.parseColor(
                            "#FFFFFF"
                        )
                    )
                )
            }
        } else {
            // Everything is reset first because recycled holders still show the previous item's
            // swatches and count; the checks below turn views back on only as needed.
            binding.availableColorContainer.visibility = View.GONE
            binding.firstVariantColor.visibility = View.GONE
            binding.secondVariantColor.visibility = View.GONE
            binding.thirdVariantColor.visibility = View.GONE
            binding.blackBorderFirst.visibility = View.GONE
            binding.blackBorderSecond.visibility = View.GONE
            binding.blackBorderThird.visibility = View.GONE
            binding.totalVariantCountTv.text = ""
            // With no colours, the container stays hidden and the method ends.
            if (item.variantColors == null || item.variantColors!!.isEmpty())
                return

            // The container is shown as soon as at least one entry exists, even if every entry is
            // empty.
            binding.availableColorContainer.visibility = View.VISIBLE

            // Index 0 is safe here because the list was just shown to be non-empty.
            if (item.variantColors?.get(0) != null && item.variantColors?.get(0)
                    ?.isNotEmpty() == true && item.variantColors!![0].isNotEmpty()
            ) {
                binding.firstVariantColor.visibility = View.VISIBLE
                binding.blackBorderFirst.visibility = View.VISIBLE
                binding.firstVariantColor.setCardBackgroundColor(
                    Color.parseColor(
                        item.variantColors!![0]
                    )
                )

                if (Methods.isWhiteColor(item.variantColors?.get(0))) {
                    binding.blackBorderFirst.setBackgroundTintList(
                        ColorStateList.valueOf(
                            Color.parseColor(
                                "#000000"
                            )
                        )
                    )
                } else {
                    binding.blackBorderFirst.setBackgroundTintList(
                        ColorStateList.valueOf(
                            Color.parseColor(
                                "#FFFFFF"
                            )
                        )
                    )
                }

            } else {
                binding.blackBorderFirst.visibility = View.GONE
                binding.firstVariantColor.visibility = View.GONE
            }

            // Size guards cover lists of one or two entries. For example, a one-entry list shows
            // only the first swatch and hides the second and third.
            if ((item.variantColors?.size ?: 0) > 1 && item.variantColors?.get(1) != null && item.variantColors?.get(
                    1
                )?.isNotEmpty() == true && item.variantColors!![1].isNotEmpty()
            ) {
                binding.secondVariantColor.visibility = View.VISIBLE
                binding.blackBorderSecond.visibility = View.VISIBLE
                binding.secondVariantColor.setCardBackgroundColor(
                    Color.parseColor(
                        item.variantColors!![1]
                    )
                )

                if (Methods.isWhiteColor(item.variantColors?.get(1))) {
                    binding.blackBorderSecond.setBackgroundTintList(
                        ColorStateList.valueOf(
                            Color.parseColor(
                                "#000000"
                            )
                        )
                    )
                } else {
                    binding.blackBorderSecond.setBackgroundTintList(
                        ColorStateList.valueOf(
                            Color.parseColor(
                                "#FFFFFF"
                            )
                        )
                    )
                }
            } else {
                binding.blackBorderSecond.visibility = View.GONE
                binding.secondVariantColor.visibility = View.GONE
            }

            // Reached only with three or fewer colours, so no "+N" text is shown on this path.
            if ((item.variantColors?.size ?: 0) > 2 && item.variantColors?.get(2) != null && item.variantColors?.get(
                    2
                )?.isNotEmpty() == true && item.variantColors!![2].isNotEmpty()
            ) {
                binding.thirdVariantColor.visibility = View.VISIBLE
                binding.blackBorderThird.visibility = View.VISIBLE
                binding.thirdVariantColor.setCardBackgroundColor(
                    Color.parseColor(
                        item.variantColors!![2]
                    )
                )

                if (Methods.isWhiteColor(item.variantColors?.get(2))) {
                    binding.blackBorderThird.setBackgroundTintList(
                        ColorStateList.valueOf(
                            Color.parseColor(
                                "#000000"
                            )
                        )
                    )
                } else {
                    binding.blackBorderThird.setBackgroundTintList(
                        ColorStateList.valueOf(
                            Color.parseColor(
                                "#FFFFFF"
                            )
                        )
                    )
                }
            } else {
                binding.blackBorderThird.visibility = View.GONE
                binding.thirdVariantColor.visibility = View.GONE
            }
        }
    }

    /**
     * Sends two analytics events for an unfavourite: a CleverTap "event_productdetail" event with
     * the variant id, and a Segment "Product Removed from Wishlist" event.
     */
    private fun shootEventVariantMarkedUnfavourite(variantId: Long, position: Int) {
        // trying to send user unfavourite
        CleverTapEvent.Builder()
            .createEvent(mContext, "event_productdetail")
            .setAction("unmarkfavorite_click")
            .setLabel("Product Detail")
            .addCustomDimension("variant_id", variantId)
            .useCommonDimension()
            .build()
            .send()

        val properties = Properties()
            .apply {
                // The wishlist id is the current user's objectId; the !! throws if no user is
                // signed in at that moment.
                put("wishlist_id", BUser.getCurrentUser()!!.objectId.toString())
            }
            .apply {
                put("variant_id", variantId)
            }
            .apply {
                // position is the adapter position given when the collection sheet was opened.
                put("position", position)
            }
        SegmentHandlerV2.sendEvent(
            mContext,
            "Product Removed from Wishlist",
            properties,
            true
        )
    }

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * Only the card root, with the id mainView and tagged with an SkVariant in onBindViewHolder,
     * forwards a tap to the listener; any other view is ignored.
     */
    override fun onClick(v: View) {
        if (v.id == R.id.mainView && listener != null && v.tag is SkVariant) {
            listener?.onItemTap(v.tag!!)
        }
    }

    /**
     * Applies the optional card width, fills the texts and image, tags the card for onClick, draws
     * the colour swatches, then sets the heart icon and its click handler from the favourite
     * state.
     */
    override fun onBindViewHolder(holder: ProductInfoCardViewHolder, position: Int) {
        val binding = holder.binding
        // A width is applied only when it is in the range (0, SCREEN_WIDTH_IN_PX]. For example,
        // 360.6 becomes 361 px; 0.0 or anything wider than the screen keeps the layout width.
        if (cardWidthInPixel > 0.0 && cardWidthInPixel <= DynamicHomeActivity.SCREEN_WIDTH_IN_PX) {
            val lp = binding.mainView.layoutParams
            lp.width = (cardWidthInPixel).roundToInt()
            binding.mainView.requestLayout()
        }
        val v = list[position]

        Methods.validateAndSetText(binding.titleTV, v.title, true)
        Methods.validateAndSetText(binding.strikePriceTV, "₹" + v.strikePrice, true)
        // OR-ing the flag keeps the view's other paint flags, and binding the same view again
        // leaves the strike-through in place.
        binding.strikePriceTV.paintFlags = binding.strikePriceTV.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        Methods.validateAndSetText(binding.skPriceTV, "₹" + v.skPrice, true)
        Methods.validateAndSetText(binding.discountsTV, v.discountText, true)
        Methods.validateAndSetText(binding.displayTagTV, v.displayTag, true)
        Methods.setTextColor(
            binding.titleTV.context,
            binding.titleTV,
            v.titleColor,
            R.color.appTextColor_op_90
        )
        // The same drawable is shown while the image loads and when loading fails.
        Glide.with(mContext)
            .load(v.imageUrl)
            .apply(RequestOptions.placeholderOf(R.drawable.bijnis_icon_big))
            .apply(RequestOptions.errorOf(R.drawable.bijnis_icon_big))
            .into(binding.imageView)
        // onClick reads the item back from this tag.
        binding.mainView.tag = v
        binding.mainView.setOnClickListener(this)
        renderVariantColors(binding, v)
        // Either source marks the variant as a favourite. Setting the flag to true makes the next
        // heart click open the collection sheet instead of adding the variant again.
        if (v.isFavourite || userFavs.contains(v.id)) {
            v.isFavourite = true
            binding.isFavouriteIV.setImageDrawable(
                ContextCompat.getDrawable(
                    this.mContext,
                    R.drawable._favourite_on
                )
            )
        } else {
            binding.isFavouriteIV.setImageDrawable(
                ContextCompat.getDrawable(
                    this.mContext,
                    R.drawable._favourite_off
                )
            )
        }
        // The listener captures the item, binding and position from this bind; each rebind of the
        // holder replaces it.
        binding.isFavouriteIV.setOnClickListener {
            this.favouriteProduct(
                v,
                binding,
                v.isFavourite,
                position
            )
        }
    }

    /**
     * attachToRoot is false because RecyclerView attaches the item view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductInfoCardViewHolder {
        val binding =
            MasterHomeAdapterEntityEmptyItemV3Binding.inflate(
                LayoutInflater.from(
                    parent.context
                ),
                parent,
                false
            )
        return ProductInfoCardViewHolder(
            binding
        )
    }

    /**
     * Finds four views by id in the given item view.
     */
    class MarketInfoCardViewHolder(view: View, cardSizeInPixel: Double, cardHeightInPixel: Double) :
        RecyclerView.ViewHolder(view) {
        val mainView: View = view.findViewById(R.id.mainView)
        val imgView: ImageView = view.findViewById(R.id.imgView)
        val titleTV: TextView = view.findViewById(R.id.titleTV)
        val subTitleTV: TextView = view.findViewById(R.id.subTitleTV)
    }

    /**
     * Keeps the generated binding so onBindViewHolder can reach the card's views without looking
     * them up.
     */
    class ProductInfoCardViewHolder(val binding: MasterHomeAdapterEntityEmptyItemV3Binding) :
        RecyclerView.ViewHolder(binding.root)
}
