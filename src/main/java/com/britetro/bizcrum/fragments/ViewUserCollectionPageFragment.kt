/*
 * Shows the products of one user collection in a two-column grid that loads 20 items per page.
 * Each page is appended to the shared variantList, and paging stops when a page comes back empty.
 * The first resume loads from the start; later resumes reuse the loaded list and can scroll back
 * to where the user tapped. A remove mode switches the toolbar and adapter into selection, shows a
 * bottom bar with the count, asks for confirmation, calls the removal API, then reloads from the
 * start and restores the normal toolbar. Favourite toggles, renames, deletion and sharing go
 * through the host activity, which must implement InteractionListener, and through the edit bottom
 * sheet.
 */
package com.britetro.bizcrum.fragments

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.text.Html
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.segment.analytics.Properties
import com.britetro.bizcrum.R
import com.britetro.bizcrum.activities.BaseHomeActivity
import com.britetro.bizcrum.activities.DynamicHomeActivity
import com.britetro.bizcrum.adapters.generic.FavouriteProductsAdapter
import com.britetro.bizcrum.analytics.CleverTapEvent
import com.britetro.bizcrum.analytics.CleverTapHandler
import com.britetro.bizcrum.analytics.SegmentHandlerV2
import com.britetro.bizcrum.api.models.AddToCollectionResponse
import com.britetro.bizcrum.api.models.BUser
import com.britetro.bizcrum.api.models.CollectionVariantsResponse
import com.britetro.bizcrum.api.models.ProductListRequest
import com.britetro.bizcrum.api.models.RequestTag
import com.britetro.bizcrum.api.models.VariantCollectionRequest
import com.britetro.bizcrum.api.utils.ApiClient
import com.britetro.bizcrum.customwidgets.AddOrCreateCollectionBottomSheet
import com.britetro.bizcrum.customwidgets.AutoLoadRecyclerView
import com.britetro.bizcrum.customwidgets.EditCollectionBottomSheet
import com.britetro.bizcrum.interfaces.AddToCollectionCallback
import com.britetro.bizcrum.interfaces.ManualResumable
import com.britetro.bizcrum.interfaces.RetryCallback
import com.britetro.bizcrum.interfaces.VariantUnFavouriteListener
import com.britetro.bizcrum.models.ExtraParams
import com.britetro.bizcrum.models.SkVariant
import com.britetro.bizcrum.models.collections.ViewCollection
import com.britetro.bizcrum.tools.Methods
import com.britetro.bizcrum.util.hideIt
import com.britetro.bizcrum.util.isNull
import com.britetro.bizcrum.util.showIt
import com.britetro.bizcrum.util.toastIt
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

private const val TAG = "ViewUserCollectionPageF"

class ViewUserCollectionPageFragment : BaseProductListFragment(), ManualResumable,
    VariantUnFavouriteListener,
    AutoLoadRecyclerView.BaseLoadMoreListener,
    EditCollectionBottomSheet.EditCollectionListener,
    AddOrCreateCollectionBottomSheet.CollectionVariantRemovedListener,FavouriteProductsAdapter.CollectionSelectionListener {
    /**
     * Auto-loading list whose load-more callback is this fragment. It is switched between loading
     * and loaded around each page request.
     */
    private var mRecyclerView: AutoLoadRecyclerView? = null
    /**
     * Created once and kept across view recreation, so returning to the page reuses the same
     * adapter and its data.
     */
    private var favAdapter: FavouriteProductsAdapter? = null
    private var favProgressBar: ProgressBar? = null
    /**
     * Bottom bar for remove mode. It starts translated below its own height and slides up in
     * showRemoveProductsView.
     */
    private var selectionLl: LinearLayout? = null
    private var selectionCountTv: TextView? = null
    private var ccAtcBtn: Button? = null
    /**
     * Host callbacks. Set in onAttach and cleared in onDetach, so every use is null-checked.
     */
    internal var mListener: InteractionListener? = null
    /**
     * Id of the collection being shown. It comes from the extra params and is sent with page
     * loads, removals and collection callbacks.
     */
    internal var collectionId: String? = null
    private var emptyCollectionBtn: Button? = null
    private var ccCloseBtn: Button? = null
    /**
     * True until the first onResume. That resume always loads from the start; later ones reuse the
     * list unless the base class asks for a reload.
     */
    var isFirst = true
    private var emptyCollectionScreen: LinearLayout? = null
    private var extraParams: ExtraParams? = null
    internal var rootView: View? = null
    /**
     * Set when a product is opened, so the next onResume can scroll back to
     * lastVisibleItemPosition; cleared once that scroll is done.
     */
    private var scrollToLastPositionRequired = false
    var lastVisibleItemPosition = 0

    /**
     * Attaching throws unless the host implements this fragment's InteractionListener.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context !is InteractionListener) {
            throw RuntimeException("$context must implement InteractionListener")
        }
        mListener = context
    }

    override fun onDetach() {
        super.onDetach()
        mListener = null
    }

    /**
     * Leaves remove mode. The adapter returns to its normal version, the toolbar gets back its
     * collection title with share and edit, and the selection bar is hidden. It is called after a
     * successful removal, on cancel or close, and when the selection becomes empty.
     */
    private fun disableEditProductUi() {
        favAdapter?.disableEditVersion()
        val title = title
        val briteTroBizCrumToolBarOptionBuilder = BaseHomeActivity.ToolbarOptionBuilder()
        briteTroBizCrumToolBarOptionBuilder.setTitle(title)
            .setSubtitle("Collection")
            .setShowTruck(true)
            .setShowShare(true)
            .setShowEditIcon(true)
        applyToolbarOptions(briteTroBizCrumToolBarOptionBuilder)
        selectionLl?.hideIt()
    }

    /**
     * Sends the ids of the chosen variants, for example three selected variants give a list of
     * three ids, together with the collection id, or an empty string if that id is null. On status
     * 1 it reloads the collection from the start and leaves remove mode; any other status shows a
     * generic toast.
     */
    private fun hitRemoveCollectionApi(variantList: java.util.ArrayList<SkVariant>?) {
        val variantIds = ArrayList<Long>()
        variantList?.forEach { variantIds.add(it.id) }
        val removeVariantsCall = ApiClient.getApiInterface()?.removeVariantsFromCollection(
            VariantCollectionRequest(
                collectionId ?: "",
                variantIds = variantIds
            )
        )
        val tag = removeVariantsCall?.request()?.tag()
        if (tag is RequestTag) {
            tag.source = "addToCollection"
        }
        removeVariantsCall?.enqueue(object : Callback<AddToCollectionResponse> {
            override fun onFailure(call: Call<AddToCollectionResponse>, t: Throwable) {
                // Skips the toast if the fragment is no longer added, because requireContext would
                // throw without a host.
                if (!isAdded) return
                Toast.makeText(
                    requireContext(),
                    t.message,
                    Toast.LENGTH_SHORT
                ).show()
            }

            override fun onResponse(
                call: Call<AddToCollectionResponse>,
                response: Response<AddToCollectionResponse>
            ) {
                if (!isAdded) return
                if (!response.isNull()) {
                    val body = response.body()
                    if (body != null) {
                        if (body.status == 1) {
                            checkAndLoad(true)
                            disableEditProductUi()
                        } else {
                            Toast.makeText(
                                requireContext(),
                                "Something went wrong!",
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                }
            }

        })
    }

    /**
     * Reads the extra params from the arguments. The title falls back to "Collection Details" when
     * the params or their title are missing, and the collection id stays null without params.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            this.extraParams =
                arguments?.getParcelable(BaseFragment.ARG_PARAM_EXTRA_PARAMS)
        }
        title = extraParams?.title ?: "Collection Details"
        this.collectionId = extraParams?.collectionId
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val title = title
        val briteTroBizCrumToolBarOptionBuilder = BaseHomeActivity.ToolbarOptionBuilder()
        briteTroBizCrumToolBarOptionBuilder.setTitle(title)
            .setSubtitle("Collection")
            .setShowTruck(true)
            .setShowShare(true)
            .setShowEditIcon(true)
        applyToolbarOptions(briteTroBizCrumToolBarOptionBuilder)

        // When hosted by DynamicHomeActivity, the fragment registers itself as that activity's
        // variantListener.
        if (requireActivity() != null && requireActivity() is DynamicHomeActivity) {
            (requireActivity() as DynamicHomeActivity).variantListener = this
        }

        rootView = inflater.inflate(
            R.layout.fragment_view_user_collection_page,
            container, false
        )
        mRecyclerView = rootView?.findViewById(R.id.mRecyclerView)
        favProgressBar = rootView?.findViewById(R.id.favProgressBar)
        emptyCollectionBtn = rootView?.findViewById(R.id.emptyCollectionBtn)
        selectionLl = rootView?.findViewById(R.id.selectionLl)
        selectionCountTv = rootView?.findViewById(R.id.selectionCountTv)
        ccAtcBtn = rootView?.findViewById(R.id.ccAtcBtn)
        ccCloseBtn = rootView?.findViewById(R.id.ccCloseBtn)

        emptyCollectionScreen = rootView?.findViewById(R.id.emptyCollectionScreen)
        // Hidden until a load finds the collection empty.
        emptyCollectionScreen?.hideIt()

        // Two columns per row. GridLayoutManager is a LinearLayoutManager, so the tap handlers can
        // read the first visible position from it.
        mRecyclerView?.layoutManager = GridLayoutManager(requireContext(), 2)
        mRecyclerView?.loadMoreListener = this
        if (favAdapter == null) {
            favAdapter = FavouriteProductsAdapter(
                requireContext(),
                R.layout.product_card_grid_style_single_item_v3,
                null,
                false
            )
                .showFavourite(true)
        }

        ccCloseBtn?.setOnClickListener {
            disableEditProductUi()
        }

        mRecyclerView?.adapter = favAdapter

        // Posted so the bar has been laid out and its height is known. A zero-duration translation
        // by its own height moves it out of view at once; showRemoveProductsView later animates it
        // back to 0.
        selectionLl?.post {
            selectionLl?.animate()
                ?.setDuration(0)
                ?.translationY(selectionLl?.height?.toFloat() ?: 0f)
        }
        return rootView
    }

    /**
     * On a later resume with no reload needed, the adapter is refilled from variantList if it
     * shows nothing, then reattached. Otherwise the list is loaded from the start. The tap
     * listener is installed on every resume. favAdapter is created in onCreateView, which runs
     * before this.
     */
    override fun onResume() {
        super.onResume()
        if (!isFirst && !isReloadRequired) {
            // Reuse the already loaded list instead of reloading it
            if (variantList != null && variantList!!.isEmpty().not() && favAdapter != null) {
                if (favAdapter?.itemCount == 0) {
                    favAdapter?.updateVariantList(variantList)
                }
                mRecyclerView?.adapter = favAdapter
            }
            // The saved position is restored only if it lies inside the loaded list. For example,
            // with 40 items and position 12 it scrolls to 12. Position 0 is skipped, and so is 45
            // with 40 items.
            if (scrollToLastPositionRequired && lastVisibleItemPosition > 0 && lastVisibleItemPosition < (variantList?.size ?: 0)) {
                mRecyclerView!!.layoutManager!!.scrollToPosition(lastVisibleItemPosition)

                scrollToLastPositionRequired = false
            }
        } else {
            isFirst = false
            checkAndLoad(true)
        }
        favAdapter!!.listener = (object : FavouriteProductsAdapter.ProductTapListener<SkVariant> {
            override fun onUpdateFavourite(item: SkVariant?, position: Int, fav: Boolean) {
                // When fav is false, the variant is not marked here. The host's
                // handleAddToCollection receives the item, this fragment as removal listener, and
                // the collection id; a later removal comes back through onVariantRemoved.
                if (!fav) {
                    if (mListener != null) {
                        mListener!!.handleAddToCollection(
                            item,
                            position,
                            this@ViewUserCollectionPageFragment,
                            collectionId
                        )
                    }
                    return
                }
                val user = BUser.getCurrentUser()
                // Marking a favourite needs a logged-in user with a valid session token; otherwise
                // the tap does nothing.
                if (user != null && user.isLogin && Methods.valid(user.sessionToken)) {
                    val request = VariantCollectionRequest()
                    val variantIds = ArrayList<Long>()
                    variantIds.add(item!!.id)
                    request.variantIds = variantIds
                    val call = ApiClient.getApiInterface()
                        ?.addVariantsToFavourite(request) ?: return
                    if (call.request().tag() is RequestTag) {
                        (call.request().tag() as RequestTag).source =
                            "updateFavRequest"
                    }
                    call.enqueue(object : Callback<AddToCollectionResponse> {
                        override fun onFailure(call: Call<AddToCollectionResponse>, t: Throwable) {
                            if (!isFragmentActive()) {
                                return
                            }
                            Toast.makeText(
                                activity,
                                "Error while Update Favourite",
                                Toast.LENGTH_SHORT
                            ).show()
                        }

                        override fun onResponse(
                            call: Call<AddToCollectionResponse>,
                            response: Response<AddToCollectionResponse>
                        ) {
                            if (!isFragmentActive()) {
                                return
                            }
                            // A body with status 1 counts as success, as for the removal call.
                            if (response.body() != null && response.body()?.status == 1) {
                                if (item != null) {
                                    // The local item is updated so its card reflects the new
                                    // state. The snackbar stays for 2000 ms and offers adding the
                                    // item to a collection through the host.
                                    item.isFavourite = true
                                    val message = getString(R.string.fragment_seller_shop_mark_fav)
                                    Methods.showFavouriteBlackSnackbar(
                                        true,
                                        message,
                                        rootView,
                                        2000,
                                        object : AddToCollectionCallback() {
                                            override fun onAddToCollectionOptionSelected() {
                                                if (mListener != null) {
                                                    mListener!!.handleAddToCollection(
                                                        item,
                                                        position,
                                                        this@ViewUserCollectionPageFragment,
                                                        collectionId
                                                    )
                                                }
                                            }

                                        }
                                    )
                                    val event: CleverTapEvent = CleverTapEvent.Builder()
                                        .createEvent(
                                            activity,
                                            "event_myfavourites"
                                        )
                                        .setAction(
                                            "favourite_click"
                                        )
                                        .setLabel(item.title)
                                        .useCommonDimension()
                                        .build()
                                    event.send()
                                    // Tracking payload for CleverTap, built with the same label,
                                    // variant and seller as the event above.
                                    val data: MutableMap<String, Any?> =
                                        HashMap()
                                    data["event_action"] = "favourite_click"
                                    data["event_label"] = item.title
                                    data["variant_id"] = item.id
                                    data["seller_id"] = item.sellerId
                                    addFavourite(item.id)
                                    CleverTapHandler.getInstance()
                                        ?.trackMarkFavourite(activity, data as Map<String, Any>)
                                }
                            } else {
                                Toast.makeText(
                                    activity,
                                    "Error while Update Favourite",
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                        }
                    })
                }
            }

            // Taps on unavailable or out-of-stock items are ignored. The reported position is
            // 1-based: the item at index 0 gives position 1 and action "list_click1". An item
            // missing from variantList gives index -1, so position 0.
            override fun onItemTap(source: String?, item: SkVariant) {
                if (item.isUnavailable || item.isOutOfStock) return
                val index = variantList!!.indexOf(item)
                val clickPosition = index + 1
                launchProDetails(item, clickPosition)
                scrollToLastPositionRequired = true
                // Because the layout is a grid, the first branch applies: the first visible
                // position is saved, not the tapped index.
                lastVisibleItemPosition =
                    if (mRecyclerView!!.layoutManager is LinearLayoutManager) (mRecyclerView!!.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition() else index

                val event: CleverTapEvent = CleverTapEvent.Builder()
                    .createEvent(
                        activity,
                        "event_myfavourites"
                    )
                    .setAction(
                        "list_click" + clickPosition
                    )
                    .setLabel(item.title)
                    .useCommonDimension()
                    .build()
                event.send()
            }

            // Same handling as the overload above, for taps that carry no source.
            override fun onItemTap(item: SkVariant) {
                if (item.isUnavailable || item.isOutOfStock) return
                val index = variantList!!.indexOf(item)
                val clickPosition = index + 1
                launchProDetails(item, clickPosition)
                scrollToLastPositionRequired = true
                lastVisibleItemPosition =
                    if (mRecyclerView!!.layoutManager is LinearLayoutManager) (mRecyclerView!!.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition() else index
                val event: CleverTapEvent = CleverTapEvent.Builder()
                    .createEvent(
                        activity,
                        "event_myfavourites"
                    )
                    .setAction(
                        "list_click" + clickPosition
                    )
                    .setLabel(item.title)
                    .useCommonDimension()
                    .build()
                event.send()
            }
        })
    }

    /**
     * Items whose target is empty or equals "product-details" (ignoring case) open the product
     * page by id. Any other target goes to the host's generic onItemTap. Both receive params
     * marked as coming from collections, with this page's title as source.
     */
    private fun launchProDetails(item: SkVariant?, clickPosition: Int) {
        if (item == null) return

        if (mListener != null) {
            val extraParams = ExtraParams()
            extraParams.source = title
            extraParams.internalUtm = internalUtm
            extraParams.appPageSource =
                SegmentHandlerV2.PDP_PAGE_SOURCE.COLLECTIONS.toString()
            if (item.target.isNullOrEmpty() || item.target.equals(
                    "product-details",
                    true
                )
            ) {
                mListener!!.navigateToProductDetails(extraParams, item.id, clickPosition)
            } else if (mListener != null) {
                mListener!!.onItemTap(extraParams, item)
            }
        }
    }

    /**
     * Opens the create-collection flow for the given id; this only happens when the host is
     * DynamicHomeActivity.
     */
    override fun onAddToCollectionSelected(collectionId: String) {
        if (activity != null && requireActivity() is DynamicHomeActivity) {
            (requireActivity() as DynamicHomeActivity).navigateToCreateCollection(collectionId)
        }
    }

    /**
     * Storing the new name in title means later toolbar rebuilds, such as updateToolbar and
     * disableEditProductUi, show it too. A snackbar confirms the change for 2000 ms.
     */
    override fun onCollectionNameChanged(newName: String) {
        this.title = newName
        val title = newName
        val briteTroBizCrumToolBarOptionBuilder = BaseHomeActivity.ToolbarOptionBuilder()
        briteTroBizCrumToolBarOptionBuilder.setTitle(title)
            .setSubtitle("Collection")
            .setShowTruck(true)
            .setShowShare(true)
            .setShowEditIcon(true)
        applyToolbarOptions(briteTroBizCrumToolBarOptionBuilder)
        Methods.showSnackbar(
            "Name changed successfully",
            rootView,
            2000,
            null
        )
    }

    /**
     * With the collection gone, the page is left by going back.
     */
    override fun onCollectionDeleted() {
        "Collection deleted successfully".toastIt(requireContext())
        requireActivity().onBackPressed()
    }

    /**
     * The sheet gets the current title, id and image, and whether the list is empty; that value is
     * null if variantList is null. This fragment listens for rename and delete results.
     */
    override fun openEditCollectionPage() {
        super.openEditCollectionPage()
        val sheet = EditCollectionBottomSheet(
            title, collectionId, extraParams?.imageUrl, variantList?.isEmpty()
        )
        sheet.listener = this
        activity?.supportFragmentManager?.let {
            sheet.show(it, "EditCollectionBottomSheet")
        }
    }

    private fun showRemoveProductsView() {
        selectionLl?.showIt()
        selectionLl?.animate()?.setDuration(200)?.translationY(0f)
    }

    /**
     * Does nothing for an empty or null selection, or when the fragment is not visible or
     * attached. The message includes the count, so 3 selected items read "remove 3 Products from
     * this collection?".
     */
    private fun showConfirmRemoveDialog(data: ArrayList<SkVariant>?) {
        if (data.isNullOrEmpty()) return
        if (isVisible && context != null) {
            val dialog =
                Dialog(requireContext())
            dialog.setContentView(R.layout.dialog_remove_from_favourite_v2)
            dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.setCancelable(true)


            dialog.findViewById<TextView>(R.id.createCollectionEt).text =
                Html.fromHtml("Are you sure you want to <b>remove ${data.size} Products from this collection?</b>")

            // The button with id cancelBtn, held here as okButton, closes the dialog and leaves
            // remove mode without removing anything.
            val okButton = dialog.findViewById<Button>(R.id.cancelBtn)
            val deleteButton = dialog.findViewById<Button>(R.id.removeBtn)

            okButton.setOnClickListener {
                dialog.dismiss()
                disableEditProductUi()
            }
            // Only this button sends the removal request, and it sends exactly the list captured
            // when the dialog was built.
            deleteButton.setOnClickListener {
                dialog.dismiss()
                hitRemoveCollectionApi(data)
            }
            val window = dialog.window
            val wlp = window!!.attributes
            wlp.gravity = Gravity.CENTER
            window.attributes = wlp
            // The window fills the screen and has a transparent background, so the dialog layout
            // draws its own backdrop.
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
            dialog.show()
        }


    }


    /**
     * Sends a Segment "Collection Viewed" event with the collection name and id once the view
     * exists.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val traits = Properties()
        traits.put("collection_name", title)
        traits.put("collection_id", collectionId)
        traits.put("plp_type", "designCollection")
        SegmentHandlerV2.sendEvent(
            requireContext(),
            "Collection Viewed",
            traits,
            true
        )
    }


    /**
     * Called by the adapter as the selection changes. An empty selection leaves remove mode.
     * Otherwise the count text is updated, for example "2 Products Selected", and the button is
     * rebound so it confirms the newest selection list.
     */
    override fun onCollectionItemSelected(data: ArrayList<SkVariant>) {
        if (data.isNullOrEmpty()) {
            disableEditProductUi()
        } else {
            selectionCountTv?.animate()?.setDuration(200)?.translationY(0f)
            selectionCountTv?.text = "${data.size} Products Selected"
            ccAtcBtn?.setOnClickListener {
                showConfirmRemoveDialog(data)
            }
        }

    }

    /**
     * Enters remove mode. The toolbar shows "Remove Products" without share or edit, the adapter
     * is switched to its selectable version and reports to this fragment, and the selection bar
     * slides in.
     */
    override fun onRemoveFromCollectionSelected() {
        val title = "Remove Products"
        val briteTroBizCrumToolBarOptionBuilder = BaseHomeActivity.ToolbarOptionBuilder()
        briteTroBizCrumToolBarOptionBuilder.setTitle(title)
            .setSubtitle("")
            .setShowTruck(true)
            .setShowShare(false)
            .setShowEditIcon(false)
        applyToolbarOptions(briteTroBizCrumToolBarOptionBuilder)
        favAdapter?.selectionListener = this;
        favAdapter?.enableEditVersion()
        showRemoveProductsView()
    }

    /**
     * Shares a collection built from the current title and the id from the extra params, through
     * DynamicHomeActivity.
     */
    override fun sharePageDetails() {
        super.sharePageDetails()
        if(activity!=null && requireActivity() is DynamicHomeActivity){
            val collection = ViewCollection(name = title, _id = extraParams?.collectionId)
            if(activity!=null && activity is DynamicHomeActivity){
                (activity as DynamicHomeActivity).shareUserCollection(collection,extraParams?.imageUrl)
            }

        }
    }

    /**
     * Contract the host activity must implement to open product pages and the add-to-collection
     * flow for a variant.
     */
    interface InteractionListener : BaseFragment.BaseInteractionListener {
        fun navigateToProductDetails(
            extraParams: ExtraParams?,
            id: Long,
            productPosition: Int
        )

        fun handleAddToCollection(
            variant: SkVariant?, position: Int,
            removeListener: AddOrCreateCollectionBottomSheet.CollectionVariantRemovedListener,
            collectionId: String?
        )
    }

    /**
     * Loads when the device is online. Offline, it shows the no-internet view, passing true only
     * when the list exists and is empty. Its retry calls load directly, without checking the
     * connection again.
     */
    fun checkAndLoad(clearExisting: Boolean = false) {
        if (Methods.isInternetConnected(context)) {
            load(clearExisting)
        } else {
            showNoInternet(
                variantList != null && variantList!!.isEmpty(),
                getString(R.string.please_check_your_internet_connection),
                object : RetryCallback() {
                    override fun onRetry() {
                        load(clearExisting)
                    }
                })
        }
    }

    /**
     * Requests one page of 20 items. With clearExisting, the list is emptied and paging starts at
     * 0. Otherwise it starts at the current count: with 40 items loaded, the request starts at 40
     * and asks for items 40 to 59.
     */
    private fun load(clearExisting:Boolean) {
        mRecyclerView!!.setLoading()

        favProgressBar?.visibility = View.VISIBLE
        Log.d("ViewUserCollectionPageF", "Loading Api called")
        val collectionVariantsCall = ApiClient.getApiInterface()?.getVariantsInCollection(
            ProductListRequest(
                collectionId = collectionId,
                size = 20
            ).apply {
                start = if (clearExisting) {
                    variantList?.clear()
                    0
                } else variantList?.size ?: 0
            }
        )
        val tag = collectionVariantsCall?.request()?.tag()
        if (tag is RequestTag) {
            tag.source = "loadProductList"
        }
        collectionVariantsCall?.enqueue(object : Callback<CollectionVariantsResponse> {

            // The loading state is reset so that scrolling can request the page again; the toast
            // needs the fragment to be added.
            override fun onFailure(call: Call<CollectionVariantsResponse>, t: Throwable) {
                favProgressBar?.visibility = View.GONE
                mRecyclerView?.setLoaded()
                if (isAdded) {
                    Toast.makeText(
                        requireContext(),
                        "Something went wrong!",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

            override fun onResponse(
                call: Call<CollectionVariantsResponse>,
                response: Response<CollectionVariantsResponse>
            ) {
                favProgressBar?.visibility = View.GONE
                if (response.body() != null) {
                    val payload: List<SkVariant>? = response.body()?.payload
                    if (payload != null) {
                        // An empty page with nothing loaded yet means the collection is empty. The
                        // empty screen is shown, share is hidden, and its button goes back.
                        if (payload.isEmpty() && variantList.isNullOrEmpty()) {
                            favAdapter?.updateVariantList(payload as MutableList<SkVariant>, clearExisting)
                            emptyCollectionScreen?.showIt()
                            emptyCollectionBtn?.setOnClickListener { activity?.onBackPressed() }
                            val briteTroBizCrumToolBarOptionBuilder =
                                BaseHomeActivity.ToolbarOptionBuilder()
                            briteTroBizCrumToolBarOptionBuilder
                                .setTitle(title)
                                .setSubtitle("Collection")
                                .setShowTruck(true)
                                .setShowShare(false)
                                .setShowEditIcon(true)
                            applyToolbarOptions(briteTroBizCrumToolBarOptionBuilder)
                        } else {
                            val briteTroBizCrumToolBarOptionBuilder =
                                BaseHomeActivity.ToolbarOptionBuilder()
                            briteTroBizCrumToolBarOptionBuilder
                                .setTitle(title)
                                .setSubtitle("Collection")
                                .setShowTruck(true)
                                .setShowShare(true)
                                .setShowEditIcon(true)
                            applyToolbarOptions(briteTroBizCrumToolBarOptionBuilder)
                            emptyCollectionScreen?.hideIt()
                            // A non-empty page is appended to variantList and also handed to the
                            // adapter, together with clearExisting.
                            variantList?.addAll(payload)
                            favAdapter?.notifyDataSetChanged()

                            favAdapter?.updateVariantList(payload as MutableList<SkVariant>, clearExisting)
                        }
                    } else {
                        // A null payload changes nothing unless no items are loaded, in which case
                        // the empty screen is shown.
                        if (variantList.isNullOrEmpty()) {
                            emptyCollectionBtn?.setOnClickListener { activity?.onBackPressed() }
                            val briteTroBizCrumToolBarOptionBuilder =
                                BaseHomeActivity.ToolbarOptionBuilder()
                            briteTroBizCrumToolBarOptionBuilder
                                .setTitle(title)
                                .setSubtitle("Collection")
                                .setShowTruck(true)
                                .setShowShare(false)
                                .setShowEditIcon(true)
                            applyToolbarOptions(briteTroBizCrumToolBarOptionBuilder)
                            emptyCollectionScreen?.showIt()
                        }
                    }
                }

                // The list refresh and the paging decision only happen while the fragment is
                // resumed.
                if (isResumed) {
                    mRecyclerView!!.adapter?.notifyDataSetChanged()

                    // Keep paging only while the last page returned items
                    if (response.body()?.payload != null && response.body()?.payload?.isEmpty() != true) {
                        // The listener is put back if it was cleared earlier, so paging can start
                        // again after a reload from the start.
                        if (mRecyclerView!!.loadMoreListener == null) {
                            mRecyclerView!!.loadMoreListener = this@ViewUserCollectionPageFragment
                        }
                        mRecyclerView!!.setLoaded()
                        return
                    }
                    // An empty or null page stops further load-more calls until a later page
                    // reattaches the listener.
                    mRecyclerView!!.setLoadMoreListener(null)
                }
            }

        })
    }

    /**
     * After a variant is removed through the add-to-collection flow, the progress bar is shown and
     * the list is reloaded from the start after 1000 ms.
     */
    override fun onVariantRemoved(variantId: Long) {
        favProgressBar?.showIt()
        Handler().postDelayed({
            checkAndLoad(true)
        }, 1000)
    }

    /**
     * Loads the next page, since clearExisting defaults to false.
     */
    override fun onLoadMore(tag: Any?) {
        checkAndLoad()
    }

    override fun onRecyclerScrollStateChanged(scrollState: Int, tag: Any?) {

    }

    override fun updateToolbar() {
        // Skipped until the fragment is added and its view is inflated.
        if (!isAdded || rootView == null) {
            return
        }
        val title = title
        val briteTroBizCrumToolBarOptionBuilder = BaseHomeActivity.ToolbarOptionBuilder()
        briteTroBizCrumToolBarOptionBuilder
            .setTitle(title)
            .setSubtitle("Collection")
            .setShowTruck(true)
            .setShowShare(true)
            .setShowEditIcon(true)
        applyToolbarOptions(briteTroBizCrumToolBarOptionBuilder)
    }

    /**
     * Same delayed full reload as onVariantRemoved, for a variant marked unfavourite elsewhere.
     */
    override fun onVariantMarkedUnFavourite(variantId: Long, position: Int) {
        favProgressBar?.showIt()
        Handler().postDelayed({
            checkAndLoad(true)
        }, 1000)
    }

    companion object {
        @JvmStatic
        fun newInstance(extraParams: ExtraParams): ViewUserCollectionPageFragment {
            val fragment = ViewUserCollectionPageFragment()
            val args = Bundle()
            args.putParcelable(BaseFragment.ARG_PARAM_EXTRA_PARAMS, extraParams)
            fragment.arguments = args
            return fragment
        }
    }
}
