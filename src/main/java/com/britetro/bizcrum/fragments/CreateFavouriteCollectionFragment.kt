/*
 * Shows the user's favourite products in a two-column grid, lets them pick some, and then either
 * creates a new collection from the picks or adds them to an existing collection. Pages are
 * fetched by load(), which sends loadedCount as the start offset; this fragment is the Retrofit
 * callback for that call, and processResponseData passes the results to the adapter and advances
 * the count. The adapter reports each change in the selection through onCollectionItemSelected,
 * which copies it into variantList for the action button to send. With no extraParams the button
 * opens a name dialog that calls createCollectionCall; with extraParams it calls
 * addVariantsToCollectionCall. binding is set in onCreateView, which runs before the onResume that
 * first calls load().
 */
package com.britetro.bizcrum.fragments

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.Toast

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager

import com.segment.analytics.Properties
import com.britetro.bizcrum.R
import com.britetro.bizcrum.activities.BaseHomeActivity
import com.britetro.bizcrum.activities.DynamicHomeActivity
import com.britetro.bizcrum.adapters.generic.FavouriteProductsAdapter
import com.britetro.bizcrum.analytics.SegmentHandlerV2
import com.britetro.bizcrum.api.models.AddToCollectionResponse
import com.britetro.bizcrum.api.models.CollectionCreatedResponse
import com.britetro.bizcrum.api.models.CollectionData
import com.britetro.bizcrum.api.models.ProductListRequest
import com.britetro.bizcrum.api.models.ProductListResponse
import com.britetro.bizcrum.api.models.RequestTag
import com.britetro.bizcrum.api.models.VariantCollectionRequest
import com.britetro.bizcrum.api.utils.ApiClient
import com.britetro.bizcrum.customwidgets.AutoLoadRecyclerView
import com.britetro.bizcrum.databinding.FragmentCreateFavouriteCollectionBinding
import com.britetro.bizcrum.interfaces.AddToCollectionCallback
import com.britetro.bizcrum.interfaces.ManualResumable
import com.britetro.bizcrum.interfaces.RetryCallback
import com.britetro.bizcrum.models.ExtraParams
import com.britetro.bizcrum.models.SkVariant
import com.britetro.bizcrum.models.collections.ViewCollection
import com.britetro.bizcrum.tools.Methods
import com.britetro.bizcrum.util.disableButton
import com.britetro.bizcrum.util.enableButton
import com.britetro.bizcrum.util.hideIt
import com.britetro.bizcrum.util.isNull
import com.britetro.bizcrum.util.showIt
import com.britetro.bizcrum.util.toSentenceCase

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Implements the Retrofit callback for the favourites page, the recycler's load-more hooks, the
 * adapter's selection listener and ManualResumable, so one instance drives paging and selection.
 */
class CreateFavouriteCollectionFragment(val extraParams: ExtraParams?): BaseHomeFragment(), Callback<ProductListResponse>,
    AutoLoadRecyclerView.ExtendedLoadMoreListener, FavouriteProductsAdapter.CollectionSelectionListener, ManualResumable {

    private lateinit var binding: FragmentCreateFavouriteCollectionBinding
    /**
     * Exactly 23 characters, the length limit that older Android versions put on log tags.
     */
    private val TAG = "CreateFavouriteCollecti"

    /**
     * Set in onAttach to the host context, which must implement InteractionListener.
     */
    private var mListener: InteractionListener? = null
    private var favAdapter: FavouriteProductsAdapter? = null

    private var request: ProductListRequest? = null

    /**
     * Copy of the adapter's current selection, replaced whole on every selection callback and
     * emptied by the close button.
     */
    private val variantList: ArrayList<SkVariant> = ArrayList()

    /**
     * Running total of favourites received across pages, sent as the start offset of the next
     * request and never reset.
     */
    private var loadedCount = 0

    companion object {
        @JvmStatic
        fun newInstance() = CreateFavouriteCollectionFragment(null)
        @JvmStatic
        fun newInstance(ep: ExtraParams?) = CreateFavouriteCollectionFragment(ep)
    }

    interface InteractionListener: BaseFragment.BaseInteractionListener

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host is checked at attach time, so a wrong activity fails at once rather than at the
        // first listener call.
        if (context !is InteractionListener) {
            throw RuntimeException(
                context.toString()
                        + " must implement InteractionListener"
            )
        }
        mListener = context
        Log.d(TAG, "On Attach called")
    }

    override fun onCollectionItemSelected(favList: ArrayList<SkVariant>) {
        // When nothing is selected, the count label slides down by its own height, hiding it below
        // its resting place; a 48px label moves to translationY 48. A non-empty selection slides
        // it back to 0.
        if(favList.isEmpty()){
            //All items are de-selected
            variantList.clear()

            binding.ccAtcBtn.disableButton(true)
            val height = binding.selectionCountTv.height
            binding.selectionCountTv.text = "No Products Selected"
            binding.selectionCountTv.animate().setDuration(500).translationY(height.toFloat())
        }else{
            binding.ccAtcBtn.enableButton(true)
            binding.selectionCountTv.animate().setDuration(200).translationY(0f)
            binding.selectionCountTv.text = "${favList.size} Products Selected"
            variantList.clear()
            variantList.addAll(favList)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        BaseHomeActivity.ToolbarOptionBuilder().let {
            // The condition is true only when extraParams is null, so any ExtraParams, even one
            // with an empty collectionId, shows the add-to-collection titles.
            if(extraParams == null && extraParams?.collectionId.isNullOrEmpty()){
                it.setTitle("Create Collection").setShowTruck(true)
                applyToolbarOptions(it)
            }else{
                it.setTitle("Add to Collection").setSubtitle("Select from your favourites").setShowTruck(true)
                applyToolbarOptions(it)
            }
        }

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_create_favourite_collection, container, false)
        binding.addToCollectionRv.layoutManager = (GridLayoutManager(requireContext(), 2))

        // The last argument turns on selection mode, and the fragment registers itself to receive
        // every change in the selection.
        favAdapter = FavouriteProductsAdapter(requireContext(), R.layout.viewholder_favourite_selection, null, true).also{
            it.selectionListener = this@CreateFavouriteCollectionFragment
        }

        binding.addToCollectionRv.adapter = favAdapter

        // Clears the selection in both the adapter and variantList, then disables the button and
        // hides the label in the same way as an empty selection callback.
        binding.ccCloseBtn.setOnClickListener {
            favAdapter?.resetAllVariants()
            variantList.clear()
            binding.ccAtcBtn.disableButton(true)
            val height = binding.selectionCountTv.height
            binding.selectionCountTv.text = "No Products Selected"
            binding.selectionCountTv.animate().setDuration(500).translationY(height.toFloat())
        }

        binding.ccAtcBtn.setOnClickListener {
            if(variantList.isNotEmpty()){
                // Uses the same mode test as the toolbar: a null extraParams asks for a new
                // collection name, and anything else adds to the given collection.
                if(extraParams == null && extraParams?.collectionId.isNullOrEmpty()){
                    showCreateCollectionDialog()
                }else{
                    //Do a add to collection and finish
                    addVariantsToCollectionCall(extraParams?.collectionId)
                }
            }
        }

        // On the first creation variantList is empty, so the button starts disabled; after the
        // view is recreated, a kept selection leaves it enabled.
        if(variantList.isEmpty()){
            binding.ccAtcBtn.disableButton(true)
        }

        // An empty click listener makes the selection bar clickable, so taps on it are consumed
        // and do not reach the views underneath.
        binding.selectionLl.setOnClickListener {  }
        return binding.root
    }

    // Letters, digits, space and emoji ranges are allowed
    private fun isValidCharacter(character: Char): Boolean {
        val s = character.toString()
        // Builds a character class and checks that the single character given matches it
        // completely.
        return s.matches(Regex(buildString{
            append("[")
            append("a-zA-Z0-9")
            append("\\uD83C[\\uDF00-\\uDFFF]\\uD83D[\\uDC00-\\uDE4F" + "\\uDE80-\\uDEFF]")
            append(" ")
            append("]")
        }))
    }

    private fun showCreateCollectionDialog() {
        val dialog = Dialog(requireContext())
        dialog.setContentView(R.layout.dialog_create_collection)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setCancelable(true)
        val closeBtn = dialog.findViewById<ImageView>(R.id.closeBtn)
        val collectionNameEt: EditText = dialog.findViewById<EditText>(R.id.createCollectionEt)

        // The custom filter runs before the 30-character length filter, so characters are checked
        // before any truncation.
        collectionNameEt.filters = arrayOf(
            InputFilter { source, start, end, _, _, _ ->
                for (i in start until end) {
                    if (!isValidCharacter(source[i])) {
                        // Returning an empty string drops the whole inserted chunk when any one
                        // character fails, so a pasted word with one bad character inserts
                        // nothing.
                        return@InputFilter ""
                    }
                }
                // Returning null keeps the input as typed.
                null
            },
            InputFilter.LengthFilter(30)
        )

        val createCollectionButton = dialog.findViewById<Button>(R.id.createCollectionBtn)
        // Starts disabled because the field is empty when the dialog opens.
        createCollectionButton.disableButton(true)
        collectionNameEt.addTextChangedListener(object: TextWatcher {
            override fun afterTextChanged(s: Editable?) {}

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                // Enables the button only while the field holds at least one character, and the
                // check runs again after each edit.
                if(s != null && !s.isEmpty()){
                    createCollectionButton.enableButton(true)
                }else{
                    createCollectionButton.disableButton(true)
                }
            }
        })

        closeBtn.setOnClickListener {
            dialog.dismiss()
        }

        createCollectionButton.setOnClickListener {
            Methods.hideSoftKeyboard(requireActivity())
            // Checks the text again on tap, because the button can be tapped while the field is
            // empty after a failed request re-enables it.
            if (collectionNameEt.text == null || collectionNameEt.text.toString().isEmpty() || collectionNameEt.text.toString().length == 0) {
                createCollectionButton.enableButton()
                collectionNameEt.error = "Invalid Text Input"
            } else {
                // The name is sent in sentence case, and that same string appears in the success
                // message and in the analytics event.
                val collectionName: String = collectionNameEt.text.toString().toSentenceCase()
                if (collectionName.length > 0) {
                    // The button is disabled so a second tap cannot send a duplicate create
                    // request. Only onFailure or an empty response turns it back on.
                    createCollectionButton.disableButton()
                    createCollectionCall(collectionName, createCollectionButton, collectionNameEt, dialog)
                }
            }
        }

        //Apply window attributes
        val layoutParams: WindowManager.LayoutParams? = dialog.window?.attributes
        // Centres the dialog and stretches its window to fill the screen; the transparent
        // background set above lets the layout draw its own card.
        layoutParams?.gravity = Gravity.CENTER
        dialog.window?.attributes  = layoutParams
        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        dialog.show()
    }

    private fun addVariantsToCollectionCall(collectionId: String?) {
        // With no collection id or nothing selected, the screen closes without any network call.
        if(collectionId.isNullOrEmpty() || variantList.isEmpty()){
            activity?.onBackPressed()
            return;
        }
        // Returns quietly when no API interface or call is available, which leaves the screen
        // open.
        val apiInterface = ApiClient.getApiInterface() ?: return
        // The request body carries the collection id from extraParams, no name, and the id of
        // every selected variant.
        val request = VariantCollectionRequest(extraParams?.collectionId, null, variantList.map { skv ->
            skv.id
        })
        val call: Call<AddToCollectionResponse> = apiInterface.addVariantsToCollection(request) ?: return
        // Labels the call's RequestTag so the request can be traced to this action.
        val tag: Any? = call.request().tag()
        if (tag is RequestTag) {
            tag.source = "addToCollection"
        }
        // On failure only a toast appears and the screen stays open, so the user can tap again.
        call.enqueue(object : Callback<AddToCollectionResponse> {
            override fun onFailure(call: Call<AddToCollectionResponse>, t: Throwable) {
                context?.let {
                    Toast.makeText(it, t.message, Toast.LENGTH_SHORT).show()
                }
            }

            override fun onResponse(
                call: Call<AddToCollectionResponse>, response: Response<AddToCollectionResponse>
            ) {
                binding.favProgressBar.visibility = View.GONE

                if (!response.isNull()) {
                    val responseBody: AddToCollectionResponse? = response.body()
                    // Asks the collection page fragment, found by its simple class name, to reload
                    // only when status is 1.
                    if (responseBody != null && responseBody.status == 1) {
                        requestReloadByTag(ViewUserCollectionPageFragment::class.java.simpleName)
                    }
                }
                // Goes back after every response, whether or not the add worked.
                activity?.onBackPressed()
            }
        })
    }

    /**
     * The button and field are passed in so the callbacks can re-enable the button or show the
     * server message on the field inside the dialog.
     */
    private fun createCollectionCall(
        nameText: String,
        button: Button?,
        editText: EditText?,
        collectionDialog: Dialog,
    ) {
        val apiInterface = ApiClient.getApiInterface()
        val request = VariantCollectionRequest(extraParams?.collectionId, nameText, variantList.map { sv ->
            sv.id
        })
        // A null API interface means no call is made, and the dialog button stays disabled.
        val call: Call<CollectionCreatedResponse>? = apiInterface?.createANewCollection(request)
        call?.enqueue(
            object : Callback<CollectionCreatedResponse> {
                override fun onResponse(
                    call: Call<CollectionCreatedResponse>, response: Response<CollectionCreatedResponse>
                ) {
                    // Stops if the fragment is no longer active, since the steps below need
                    // requireActivity and requireContext.
                    if (!isFragmentActive()) return
                    if (response.body() != null) {
                        if (response.body()!!.data != null) {
                            Methods.hideSoftKeyboard(requireActivity())
                            // Only in create mode does a success send the analytics event, show a
                            // snackbar whose action opens the new collection, and close the
                            // dialog.
                            if(extraParams == null || extraParams.collectionId.isNullOrEmpty()){
                                shootCollectionCreatedEvent(response.body()!!.data, nameText)
                                val collection =  ViewCollection()
                                collection._id = response.body()!!.data?.collectionId
                                collection.name = nameText
                                var message = "Collection ${nameText} created"
                                // The snackbar is attached to the host's main parent view, so it
                                // stays visible after the fragment is popped just below.
                                Methods.showAddedToFavouriteBlackSnackbar(true, message, (requireActivity() as DynamicHomeActivity).findViewById(R.id.mainParentView), 2000,
                                    object: AddToCollectionCallback() {
                                        override fun onAddToCollectionOptionSelected() {
                                            context?.let {
                                                (it as DynamicHomeActivity).navigateToViewCollectionInfo(collection)
                                            }
                                        }
                                    })
                                collectionDialog.dismiss()
                            }
                            // A body with data closes the screen in both modes.
                            context?.let {
                                (it as DynamicHomeActivity).onBackPressed()
                            }
                        } else {
                            // A body without data shows the server message, or a fallback, as a
                            // toast and on the field; the button stays disabled.
                            Toast.makeText(requireContext(), if (response.body()!!.message != null) response.body()!!.message else "No info available", Toast.LENGTH_SHORT).show()
                            editText?.let {
                                it.error = response.body()!!.message
                            }
                        }
                    } else {
                        // An empty body re-enables the button so the user can try again.
                        button?.enableButton()
                        context?.let {
                            Toast.makeText(it, "No info available", Toast.LENGTH_SHORT).show()
                        }
                    }
                }

                // A network failure re-enables the button and shows the error, leaving the dialog
                // open.
                override fun onFailure(call: Call<CollectionCreatedResponse>, t: Throwable) {
                    button?.let {
                        it.enableButton()
                    }
                    context?.let {
                        Toast.makeText(it, t.message, Toast.LENGTH_SHORT).show()
                    }
                }
            })
    }


    /**
     * Both load-more hooks ignore their arguments, because the next offset comes from loadedCount.
     */
    override fun onLoadMore(currentPage: Any?, totalItemsCount: Int, lastVisibleItemPosition: Int) {
        loadAllFavourites()
    }

    override fun onLoadMore(payload: Any?) {
        loadAllFavourites()
    }

    private fun loadAllFavourites() {
        // Without a connection a retry prompt appears; it is full-screen only when nothing has
        // loaded yet, and its retry calls load() directly.
        if (Methods.isInternetConnected(context)) {
            load()
        } else {
            showNoInternet(loadedCount == 0, getString(R.string.please_check_your_internet_connection), object: RetryCallback(){
                override fun onRetry() {
                    load()
                }
            })
        }
    }

    override fun onRecyclerScrollStateChanged(newState: Int, `object`: Any?) {}


    override fun onResume() {
        super.onResume()
        // Every resume starts a fetch, and because loadedCount is kept, it asks for the page after
        // the ones already shown.
        loadAllFavourites()
    }

    /**
     * Marks the recycler as loading before the request, so scrolling does not start a second load
     * until setLoaded is called in the callbacks.
     */
    fun load() {
        //Show progress
        binding.addToCollectionRv.setLoading()
        binding.favProgressBar.showIt()
        val apiInterface = ApiClient.getApiInterface()

        request = ProductListRequest().apply {
            // The offset is the number of items received so far: after one full page of 20, the
            // next request starts at 20.
            start = loadedCount
        }

        request?.apply {
            // Pages hold 20 items, and filter data is not requested.
            setSize(20)
            setGetFilter(false)
            // In add mode the collection id is sent with the favourites request.
            if(extraParams != null && !extraParams.collectionId.isNullOrEmpty()) setCollectionId(extraParams.collectionId)
        }
        val call: Call<ProductListResponse>? = apiInterface?.getVariantsInFavourites(request)
        call?.let {
            val tag: Any? = it.request().tag()
            if (tag is RequestTag) {
                tag.source = "loadProductList"
            }
            // Updates the adapter's progress display before the call is queued with this fragment
            // as the callback.
            favAdapter?.setShowProgress(binding.addToCollectionRv, false, true)
            it.enqueue(this)
        }

    }

    override fun onResponse(
        call: Call<ProductListResponse>, response: Response<ProductListResponse>,
    ) {
        // The progress bar is hidden first, so it also goes away when the body is null or the
        // fragment is inactive.
        binding.favProgressBar.hideIt()
        if(response.body() == null){
            Log.e(TAG, "Response is NULL")
            return
        }

        if(!isFragmentActive())return
        processResponseData(response.body())
    }

    /**
     * The whole adapter is refreshed at the end, which needs the NotifyDataSetChanged lint check
     * suppressed.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun processResponseData(responseBody: ProductListResponse?) {
        Log.d(TAG, "Products list:${responseBody.toString()}")
        if(!isFragmentActive())return

        // A status of 0 is only logged; any payload in the same body is still shown.
        if(responseBody != null && responseBody.status == 0){
            Log.e(TAG, "" + responseBody.message)
        }

        val favouriteList = responseBody?.payload
        if(favouriteList != null){
            // Puts the two-column vertical grid back if the layout manager has been lost or
            // replaced.
            if(binding.addToCollectionRv.layoutManager == null || (binding.addToCollectionRv.layoutManager !is GridLayoutManager)) {
                binding.addToCollectionRv.layoutManager = GridLayoutManager(activity, 2).apply {
                    this.orientation = GridLayoutManager.VERTICAL
                }
            }

            // Counts the page item by item, so loadedCount grows by the size of the payload: 20
            // items take it from 20 to 40.
            for (skv in favouriteList.iterator()) {
                //Count loaded products
                loadedCount++
            }
        }

        // The second argument, false, is passed with every page sent to the adapter.
        favouriteList?.let {
            favAdapter?.updateVariantList(it, false)

        }

        // The empty state appears only when nothing has ever loaded; an empty later page keeps the
        // items already shown.
        if(loadedCount > 0){
            favAdapter?.setShowProgress(binding.addToCollectionRv, false, false)
        }else{
            // In the empty state, the button labelled "Continue Shopping" leaves this screen.
            showNoData(
                true,
                "No products added to favourite",
                object : RetryCallback() {
                    override fun onRetry() {
                        activity?.onBackPressed()
                    }
                }.apply { setTitle("Continue Shopping") }
            )
            favAdapter?.setShowNoData(false, false)
        }


        // Recycler updates and load-more changes happen only while the fragment is resumed; a
        // response that arrives while it is paused only adds to the adapter and to loadedCount.
        if(this@CreateFavouriteCollectionFragment.isResumed) {
                binding.addToCollectionRv.adapter?.notifyDataSetChanged()
                if (favouriteList != null && (favouriteList.size > 0)) {
                    // A non-empty page attaches this fragment as the load-more listener if none is
                    // set and reopens loading; an empty page removes the listener, ending paging.
                    if (binding.addToCollectionRv.loadMoreListener == null) binding.addToCollectionRv.setLoadMoreListener(this)
                    binding.addToCollectionRv.setLoaded()
                } else {
                    //No more items to load
                    binding.addToCollectionRv.setLoadMoreListener(null)
                }
        }
    }

    override fun onFailure(call: Call<ProductListResponse>, t: Throwable) {
        if(!isFragmentActive())return
        binding.favProgressBar.hideIt()
        favAdapter?.setShowProgress(binding.addToCollectionRv, false, false)
        // Clears the loading flag after a failure, so a later scroll can try the same offset
        // again.
        binding.addToCollectionRv.setLoaded()
        context?.let {
            Toast.makeText(it, t.message, Toast.LENGTH_SHORT).show()
        }
    }

    override fun updateToolbar() {
        // Does nothing before the fragment is added or its view exists, then applies the same
        // mode-based titles as onCreateView.
        if(!isAdded || view == null)return
        BaseHomeActivity.ToolbarOptionBuilder().let {
            if(extraParams == null && extraParams?.collectionId.isNullOrEmpty()){
                it.setTitle("Create Collection").setShowTruck(true)
                applyToolbarOptions(it)
            }else{
                it.setTitle("Add to Collection").setSubtitle("Select from your favourites").setShowTruck(true)
                applyToolbarOptions(it)
            }
        }
    }

    private fun shootCollectionCreatedEvent(data: CollectionData?, collectionName: String) {
        val properties = Properties()
        properties.put("collection_name", collectionName)
        // collection_id is null when the response has no data.
        properties.put("collection_id", data?.collectionId)

        // Sends the "Collection Created" event to Segment with the name and id as properties.
        SegmentHandlerV2.sendEvent(requireContext(), "Collection Created", properties, true)
    }
}
