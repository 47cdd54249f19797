/*
 * Shows a bottom sheet that lets the user put one product variant into saved collections, take it
 * out of them, create a new collection holding it, or drop it from favourites and all collections
 * at once. When the view is built, the sheet asks which collections already hold the variant. It
 * then fetches every collection, marks the matching ones and hands that shared list to a
 * selectable adapter that also supports search filtering. Row taps come back through the adapter
 * listener methods, each of which sends one add or remove request and, on success, reports to the
 * host listener and closes the sheet. Creating a collection and removing from favourites open
 * separate centred dialogs on top of the sheet, and every network call is enqueued so view updates
 * happen in callbacks.
 */
package com.britetro.bizcrum.customwidgets

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.Html
import android.text.InputFilter
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.segment.analytics.Properties
import com.britetro.bizcrum.R
import com.britetro.bizcrum.activities.DynamicHomeActivity
import com.britetro.bizcrum.adapters.generic.AddToCollectionSelectionAdapter
import com.britetro.bizcrum.analytics.SegmentHandlerV2
import com.britetro.bizcrum.api.models.AddToCollectionResponse
import com.britetro.bizcrum.api.models.CollectionCreatedResponse
import com.britetro.bizcrum.api.models.CollectionData
import com.britetro.bizcrum.api.models.RequestTag
import com.britetro.bizcrum.api.models.VariantCollectionRequest
import com.britetro.bizcrum.api.models.VariantFilterResponse
import com.britetro.bizcrum.api.utils.ApiClient
import com.britetro.bizcrum.databinding.AddOrCreateCollectionBottomSheetBinding
import com.britetro.bizcrum.fragments.BaseFragment
import com.britetro.bizcrum.interfaces.AddToCollectionCallback
import com.britetro.bizcrum.models.BaseItem
import com.britetro.bizcrum.models.SkVariant
import com.britetro.bizcrum.models.collections.FavouriteCollectionResponse
import com.britetro.bizcrum.models.collections.ViewCollection
import com.britetro.bizcrum.persistence.FavouriteRepository
import com.britetro.bizcrum.tools.Methods
import com.britetro.bizcrum.util.disableButton
import com.britetro.bizcrum.util.enableButton
import com.britetro.bizcrum.util.hideIt
import com.britetro.bizcrum.util.isNotNullAndEmpty
import com.britetro.bizcrum.util.isNull
import com.britetro.bizcrum.util.showIt
import com.britetro.bizcrum.util.toSentenceCase
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Takes the host context, the variant being filed and its position in the caller's list;
 * variantPos is only passed back through onUnMarkFavouriteSelected. The sheet is both the
 * adapter's row listener and the repository's listener, so rows and the repository report back
 * into this same instance.
 */
class AddOrCreateCollectionBottomSheet (val mContext: Context, val variant: SkVariant, val variantPos: Int) : BottomSheetDialogFragment(), AddToCollectionSelectionAdapter.AddToCollectionAdapterListener, FavouriteRepository.BaseInteractionListener {
    private lateinit var binding: AddOrCreateCollectionBottomSheetBinding
    /**
     * Single list instance shared with the adapter: secondCall adds into it and the adapter is
     * built over it, so it must be changed in place rather than reassigned. Whether it holds items
     * also decides if loadAllCollections fetches again.
     */
    private var list: ArrayList<ViewCollection> = ArrayList()
    private var adapter: AddToCollectionSelectionAdapter? = null
    /**
     * Host callbacks for add, remove, unfavourite and the info-link tap; when null, results are
     * still applied to this sheet but nobody else is told.
     */
    var listener: AddOrCreateCollectionBottomSheetListener? = null
    private var favouriteRepository: FavouriteRepository? = null
    /**
     * Id of the collection the caller is currently showing, if any; a successful removal from that
     * same collection also fires removeListener.
     */
    var collectionOpenedId: String? = null
    /**
     * Notified with the variant id when the variant leaves the opened collection or is removed
     * from favourites and every collection.
     */
    var removeListener: CollectionVariantRemovedListener? = null

    /**
     * Kept apart from the main listener so a screen showing one collection can drop the variant
     * from its own list.
     */
    interface CollectionVariantRemovedListener {
        fun onVariantRemoved(variantId: Long)
    }

    /**
     * Tests a single character, turned into a one-character string, against a character-class
     * pattern in which ASCII letters and digits appear. The name field's InputFilter calls it for
     * each inserted character, so one failing character rejects the whole insertion.
     */
    private fun isValidCharacter(character: Char): Boolean {
        val char = Character.toString(character)
        val emojiRegex =
            "[" + "a-zA-Z0-9\\uD83C[\\uDF00-\\uDFFF]|\\uD83D[\\uDC00-\\uDE4F\\uDE80-\\uDEFF] " + "]"
        return char.matches(emojiRegex.toRegex())
    }

    /**
     * Two-step load: first asks which collections already contain this variant, then secondCall
     * fetches all collections and marks those. A failed or bodiless first call still continues
     * with null ids, so the list loads with nothing marked. With forceReload false, a list that
     * already holds items is reused and no request is made, for example when the view is rebuilt
     * while this instance keeps its list.
     */
    private fun loadAllCollections(forceReload: Boolean) {
        if (!list.isNotNullAndEmpty() || forceReload) {
            binding.favProgressBar.visibility = View.VISIBLE
            val call = ApiClient.apiInterface?.getListOfCollectionsWithVariantFilter(variant.id)
            call?.enqueue(object : Callback<VariantFilterResponse> {
                override fun onFailure(call: Call<VariantFilterResponse>, t: Throwable) {
                    secondCall(null, forceReload)
                }

                override fun onResponse(
                    call: Call<VariantFilterResponse>,
                    response: Response<VariantFilterResponse>
                ) {
                    val variantFilter = response.body()
                    if (variantFilter != null) {
                        // data may be null here, which gives null ids and the same unmarked load
                        // as a failure.
                        val selectedIds = variantFilter.data?.variantCollections
                        secondCall(selectedIds, forceReload)
                    } else {
                        secondCall(null, forceReload)
                    }
                }

            })
        } else {
            // Nothing is fetched, so the spinner is hidden rather than left showing.
            binding.favProgressBar.visibility = View.GONE
        }
    }

    /**
     * Fetches every collection and merges it into the shared list; replaceList clears old entries
     * first so a forced reload does not append duplicates. A collection is marked selected only
     * when its _id appears in selectedIds, and none are unmarked here, so each new object keeps
     * the flag it arrived with otherwise.
     */
    private fun secondCall(selectedIds: List<String>?, replaceList: Boolean) {
        val call = ApiClient.apiInterface?.listOfCollections

        call?.also {
            // The request's tag object is changed in place, so the source label travels with this
            // call to whatever reads the tag.
            val tag = it.request().tag()
            if (tag is RequestTag) {
                tag.source = "loadCollections"
            }
            it.enqueue(object : Callback<FavouriteCollectionResponse> {
                override fun onFailure(call: Call<FavouriteCollectionResponse>, t: Throwable) {
                    // context is null once the fragment is detached, in which case the toast is
                    // skipped; the spinner is hidden either way.
                    context?.let { Toast.makeText(it, t.message, Toast.LENGTH_SHORT).show() }
                    binding.favProgressBar.visibility = View.GONE
                }

                override fun onResponse(
                    call: Call<FavouriteCollectionResponse>,
                    response: Response<FavouriteCollectionResponse>
                ) {
                    // The spinner is hidden before any body check, so a null or empty response
                    // still ends the loading state.
                    binding.favProgressBar.visibility = View.GONE
                    if (!response.isNull()) {
                        val responseData = response.body()
                        if (responseData != null) {
                            val favouriteCollectionList =
                                responseData.data
                            if (favouriteCollectionList != null) {
                                for (collection in favouriteCollectionList) {
                                    // Example: selectedIds ["a", "c"] with collections a, b and c
                                    // marks a and c and leaves b as it came.
                                    if (selectedIds != null && selectedIds.contains(collection._id)) {
                                        collection.isCollectionSelected = true
                                    }
                                }
                            }
                            if (replaceList) {
                                if (list.isNotNullAndEmpty()) {
                                    list.clear()
                                }
                            }
                            // Items are appended to the list the adapter already holds, then
                            // updateList is handed that same list so the rows redraw.
                            favouriteCollectionList?.also { it1 -> list.addAll(it1) }
                            binding.collectionsRv.visibility = View.VISIBLE
                            adapter?.apply {
                                updateList(list)
                            }

                            // The response info supplies the empty-state message and its tappable
                            // footer, and is applied whether or not any collections came back.
                            responseData.info.apply {
                                setMessageWithClickableLink(binding.noCollectionMsg, this)
                            }

                        }
                    }
                }

            })
        }
    }

    /**
     * Sets the text view to info's description and turns the first occurrence of info's footer
     * inside it into a link. Null info or an empty description leaves the view unchanged, and an
     * empty footer shows the description as plain text. Example: description "No collections yet.
     * Know more" with footer "Know more" gives start 20 and end 29, so only those nine characters
     * are clickable.
     */
    private fun setMessageWithClickableLink(
        textView: TextView,
        info: BaseItem?
    ) {
        if (info.isNull()) {
            return
        }
        val originalText = info?.description
        if (originalText.isNullOrEmpty()) {
            return
        }

        // Define the clickable span
        val clickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                // Tapping the footer hands info to the host under the key "COLLECTION_INFO" and
                // closes the sheet.
                listener?.onItemTap("COLLECTION_INFO", info)
                dismiss()
            }

            // Only the default ClickableSpan styling applies, which draws the span in the link
            // colour with an underline.
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
            }
        }

        val knowMoreText = info?.footer ?: ""

        if (knowMoreText.isNullOrEmpty()) {
            textView.text = originalText
            return
        }

        // Find the start and end index of the footer text
        val start = originalText.indexOf(knowMoreText)
        val end = start + knowMoreText.length

        // Create a SpannableString and apply the ClickableSpan
        val spannableString = SpannableString(originalText)
        if (start >= 0 && end > start) {
            spannableString.setSpan(clickableSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        // Set the text as the spannableString and make it clickable
        textView.text = spannableString
        // Without LinkMovementMethod a ClickableSpan receives no clicks; the transparent highlight
        // colour hides the tap highlight.
        textView.movementMethod = LinkMovementMethod.getInstance()
        textView.highlightColor = Color.TRANSPARENT

    }

    /**
     * requireActivity means the repository can only be built once the fragment is attached; the
     * favourite-removal dialog depends on this repository and its listener being set here.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetRoundedDialogTheme)
        favouriteRepository = FavouriteRepository(requireActivity())
        favouriteRepository?.listener = this
    }

    /**
     * Each time the dialog is shown, the sheet opens fully expanded and cannot be dragged,
     * collapsed or swiped hidden; the close icon and completed actions call dismiss instead.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val bottomSheetDialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog

        bottomSheetDialog.setOnShowListener { dialog ->
            val bottomSheet =
                (dialog as BottomSheetDialog)
                    .findViewById<View>(com.britetro.bizcrum.R.id.design_bottom_sheet) as FrameLayout?
            dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
            dialog.behavior.setDraggable(false)
            dialog.behavior.setSkipCollapsed(true)
            dialog.behavior.setHideable(false)
        }

        return bottomSheetDialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = AddOrCreateCollectionBottomSheetBinding.inflate(inflater)

        // Called before the adapter exists, which works because Retrofit delivers the callbacks
        // later on the main thread, after this method has assigned adapter.
        loadAllCollections(false)

        binding.apply {
            closeIV.setOnClickListener {
                dismiss()
            }

            variantNameTv.text = variant.title
            variantCategoryTv.text = variant.category
            // RoundedCorners(20) rounds by 20 pixels after CenterCrop has filled the image view.
            Glide.with(mContext).load(variant.imageUrl).transform(
                CenterCrop(),
                RoundedCorners(20)
            ).into(variantImageIv)


            collectionsRv.layoutManager = LinearLayoutManager(mContext)
            // Built over the shared list, and registers this sheet as the receiver of add and
            // remove row taps.
            adapter = AddToCollectionSelectionAdapter(requireContext(), list).apply {
                listener = this@AddOrCreateCollectionBottomSheet
            }
            collectionsRv.adapter = adapter

            createCollectionLl.setOnClickListener {
                // Opens the create dialog seeded with this sheet's variant; a successful create
                // also closes the sheet.
                showCreateCollectionDialog(variant.title, variant.id, variant.imageUrl)
            }

            favouriteSwitchLl.setOnClickListener {
                // Asks for confirmation before removing the variant from favourites and every
                // collection.
                showRemoveFromCollectionsAndFavDialog()
            }

            searchClearIv.hideIt()

            searchEt.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                // Non-empty text filters the adapter and, once filtering finishes, shows the
                // not-found view with the query in quotes, e.g. typing abc gives "abc" followed by
                // No result found.
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    if (!s.isNullOrEmpty() && s.toString().isNotEmpty()) {
                        binding.apply {
                            searchClearIv.showIt()
                        }
                        adapter?.filter?.filter(s) {
                            binding.apply {
                                val isEmpty = adapter?.filteredList?.isEmpty() == true
                                if (isEmpty) {
                                    searchNotFoundLl.showIt()
                                    searchNoDataTv.text =
                                        "\"$s\" No result found"
                                } else {
                                    searchNotFoundLl.hideIt()
                                }
                            }
                        }
                    } else {
                        // Empty text resets the filter without a completion callback, so the
                        // not-found view is not touched on this path.
                        adapter?.filter?.filter("")
                        binding.apply {
                            searchClearIv.hideIt()
                        }

                    }
                }

                override fun afterTextChanged(s: Editable?) {
                }
            })

            // Clearing the text also fires onTextChanged with empty text, which filters once; the
            // filter call here runs again with a completion callback so the not-found view is set
            // for the full list, then the keyboard is hidden.
            clearSearchBtn.setOnClickListener {
                searchClearIv.hideIt()
                searchEt.setText("")
                adapter?.filter?.filter("") {
                    val isEmpty = adapter?.filteredList?.isEmpty() == true
                    if (isEmpty) {
                        searchNotFoundLl.showIt()
                        searchNoDataTv.text = "No result found"
                    } else {
                        searchNotFoundLl.hideIt()
                    }
                }
                val imm = context
                    ?.getSystemService(android.content.Context.INPUT_METHOD_SERVICE) as android.view.inputmethod.InputMethodManager
                imm.hideSoftInputFromWindow(searchEt.windowToken, 0)
            }

            // Same steps as clearSearchBtn, wired to the clear icon inside the search field.
            searchClearIv.setOnClickListener {
                searchClearIv.hideIt()
                searchEt.setText("")
                adapter?.filter?.filter("") {
                    val isEmpty = adapter?.filteredList?.isEmpty() == true
                    if (isEmpty) {
                        searchNotFoundLl.showIt()
                        searchNoDataTv.text = "No result found"
                    } else {
                        searchNotFoundLl.hideIt()
                    }
                }
                val imm = context
                    ?.getSystemService(android.content.Context.INPUT_METHOD_SERVICE) as android.view.inputmethod.InputMethodManager
                imm.hideSoftInputFromWindow(searchEt.windowToken, 0)
            }

            // Only the keyboard's search action is handled and consumed by returning true; other
            // actions return false so their default handling runs.
            searchEt.setOnEditorActionListener { v, actionId, event ->
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (v?.text.isNullOrEmpty()) {
                        binding.apply {
                            searchClearIv.hideIt()
                        }
                    } else {
                        binding.apply {
                            searchClearIv.showIt()
                        }
                    }
                    // Filters with the submitted text and quotes it in the not-found message the
                    // same way as onTextChanged.
                    adapter?.filter?.filter(v?.text) {
                        val isEmpty = adapter?.filteredList?.isEmpty() == true
                        if (isEmpty) {
                            searchNotFoundLl.showIt()
                            searchNoDataTv.text = "\"${v?.text}\" No result found"
                        } else {
                            searchNotFoundLl.hideIt()
                        }
                    }
                    val imm = context
                        ?.getSystemService(android.content.Context.INPUT_METHOD_SERVICE) as android.view.inputmethod.InputMethodManager
                    imm.hideSoftInputFromWindow(searchEt.windowToken, 0)
                    return@setOnEditorActionListener true
                }
                false
            }

        }


        return binding.root
    }

    /**
     * The sheet is dismissed whenever the fragment pauses, for example when the app goes to the
     * background, so it does not reappear on resume.
     */
    override fun onPause() {
        super.onPause()
        dismiss()
    }

    /**
     * Adapter callback for tapping a collection to add to. The row swaps its add icon for a
     * spinner, then a single-variant add request is sent, with a null collection id sent as an
     * empty string. Status 1 reports "<title> added to <name>" ("Product" when title is null) with
     * isAdded true and closes the sheet; any other status, a missing body or a failure puts the
     * add icon back.
     */
    override fun addVariantToSelectedCollection(
        collection: ViewCollection,
        holder: AddToCollectionSelectionAdapter.AddToCollectionSelectionViewHolder?
    ) {
        holder?.binding?.addToCollectionIv?.visibility = View.GONE
        holder?.binding?.addToCollectionPb?.visibility = View.VISIBLE
        holder?.binding?.addToCollectionSuccessIv?.visibility = View.GONE
        val call = ApiClient.apiInterface?.addVariantsToCollection(
            VariantCollectionRequest(
                collection._id ?: "",
                null,
                arrayListOf(variant.id)
            )
        )

        call?.also {
            val tag = it.request().tag()
            if (tag is RequestTag) {
                tag.source = "addToCollection"
            }
            it.enqueue(object : Callback<AddToCollectionResponse> {
                override fun onResponse(
                    call: Call<AddToCollectionResponse>,
                    response: Response<AddToCollectionResponse>
                ) {
                    binding.favProgressBar.visibility = View.GONE
                    if (!response.isNull()) {
                        val responseData = response.body()
                        if (responseData != null) {
                            // Only status 1 counts as success.
                            if (responseData.status == 1) {
                                val message = "${variant.title ?: "Product"} added to ${collection.name}"
                                listener?.onCollectionAdded(message, collection, true)
                                dismiss()
                            } else {
                                holder?.binding?.addToCollectionIv?.visibility = View.VISIBLE
                                holder?.binding?.addToCollectionPb?.visibility = View.GONE
                                holder?.binding?.addToCollectionSuccessIv?.visibility = View.GONE
                            }
                        } else {
                            holder?.binding?.addToCollectionIv?.visibility = View.VISIBLE
                            holder?.binding?.addToCollectionPb?.visibility = View.GONE
                            holder?.binding?.addToCollectionSuccessIv?.visibility = View.GONE
                        }
                    }
                }

                override fun onFailure(call: Call<AddToCollectionResponse>, t: Throwable) {
                    context?.let { Toast.makeText(it, t.message, Toast.LENGTH_SHORT).show() }
                    holder?.binding?.addToCollectionIv?.visibility = View.VISIBLE
                    holder?.binding?.addToCollectionPb?.visibility = View.GONE
                    holder?.binding?.addToCollectionSuccessIv?.visibility = View.GONE
                }

            })
        }
    }

    /**
     * Counterpart of the add path for a collection that already holds the variant. Success reports
     * "<title> removed from <name>" through the same onCollectionAdded with isAdded false, and if
     * the collection is the one the caller has open, removeListener also gets the variant id. Any
     * other status, a missing body or a failure leaves the row with only the success icon visible.
     */
    override fun removeVariantFromSelectedCollection(
        collection: ViewCollection,
        holder: AddToCollectionSelectionAdapter.AddToCollectionSelectionViewHolder?
    ) {
        holder?.binding?.addToCollectionIv?.visibility = View.GONE
        holder?.binding?.addToCollectionPb?.visibility = View.VISIBLE
        holder?.binding?.addToCollectionSuccessIv?.visibility = View.GONE
        val call = ApiClient.apiInterface?.removeVariantsFromCollection(
            VariantCollectionRequest(
                collection._id ?: "",
                null,
                arrayListOf(variant.id)
            )
        )
        call?.also {
            val tag = it.request().tag()
            if (tag is RequestTag) {
                tag.source = "addToCollection"
            }
            it.enqueue(object : Callback<AddToCollectionResponse> {
                override fun onResponse(
                    call: Call<AddToCollectionResponse>,
                    response: Response<AddToCollectionResponse>
                ) {
                    binding.favProgressBar.visibility = View.GONE
                    if (!response.isNull()) {
                        val responseData = response.body()
                        if (responseData != null) {
                            if (responseData.status == 1) {
                                val message = "${variant.title ?: "Product"} removed from ${collection.name}"
                                listener?.onCollectionAdded(message, collection, false)
                                // collectionOpenedId is checked for null first so that a
                                // collection whose _id is null does not match when no collection
                                // is open.
                                if (collectionOpenedId!=null && collection._id == collectionOpenedId) {
                                    removeListener?.onVariantRemoved(variant.id)
                                }

                                dismiss()
                            } else {
                                holder?.binding?.addToCollectionIv?.visibility = View.GONE
                                holder?.binding?.addToCollectionPb?.visibility = View.GONE
                                holder?.binding?.addToCollectionSuccessIv?.visibility = View.VISIBLE
                            }
                        } else {
                            holder?.binding?.addToCollectionIv?.visibility = View.GONE
                            holder?.binding?.addToCollectionPb?.visibility = View.GONE
                            holder?.binding?.addToCollectionSuccessIv?.visibility = View.VISIBLE
                        }
                    }
                }

                override fun onFailure(call: Call<AddToCollectionResponse>, t: Throwable) {
                    context?.let { Toast.makeText(it, t.message, Toast.LENGTH_SHORT).show() }
                    holder?.binding?.addToCollectionIv?.visibility = View.GONE
                    holder?.binding?.addToCollectionPb?.visibility = View.GONE
                    holder?.binding?.addToCollectionSuccessIv?.visibility = View.VISIBLE
                }

            })
        }
    }

    /**
     * Sends the analytics event for a new collection with the sentence-cased name and the id from
     * the response, which is null when data is null. requireContext throws if the fragment is
     * already detached.
     */
    fun shootCollectionCreatedEvent(data: CollectionData?, collectionName: String) {
        val collectionProperties = Properties()
        collectionProperties["collection_name"] = collectionName
        collectionProperties["collection_id"] = data?.collectionId
        SegmentHandlerV2.sendEvent(
            requireContext(),
            "Collection Created",
            collectionProperties,
            true
        )
    }

    /**
     * Opens a full-screen, centred dialog for naming a new collection that starts out holding this
     * variant. The name field accepts at most 30 characters that pass isValidCharacter, and the
     * create button is enabled only while the field is not empty. On success the analytics event
     * and a snackbar fire and both the dialog and the sheet close; the snackbar action opens the
     * new collection.
     */
    private fun showCreateCollectionDialog(
        variantName: String?,
        variantId: Long,
        variantImage: String?
    ) {
        val dialog: Dialog = Dialog(requireContext())
        dialog.setContentView(R.layout.dialog_create_collection)
        val window = dialog.window!!
        // Transparent window background so only the layout's own shape shows.
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setCancelable(true)
        val closeBtn = dialog.findViewById<ImageView>(R.id.closeBtn)!!
        val createCollectionEt = dialog.findViewById<EditText>(R.id.createCollectionEt)!!
        val createCollectionBtn = dialog.findViewById<Button>(R.id.createCollectionBtn)!!
        // Filters run in array order: the character filter rejects a whole insertion that holds
        // any failing character by returning "", while null keeps the insertion as typed;
        // LengthFilter then caps the total at 30 characters.
        createCollectionEt.filters = arrayOf(
            InputFilter { source, start, end, dest, dstart, dend ->
                for (i in start until end) {
                    if (!isValidCharacter(source[i])) {
                        return@InputFilter ""
                    }
                }
                null
            },
            InputFilter.LengthFilter(30)
        )
        // Starts disabled because the field is empty; the watcher below keeps it in step with the
        // text.
        createCollectionBtn.disableButton(true)
        createCollectionEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s.isNullOrEmpty()) {
                    createCollectionBtn.disableButton(true)
                } else {
                    createCollectionBtn.enableButton(true)
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })

        closeBtn.setOnClickListener {
            dialog.dismiss()
        }

        createCollectionBtn.setOnClickListener {
            Methods.hideSoftKeyboard(requireActivity())
            if (createCollectionEt.text != null && createCollectionEt.text.toString().isNotEmpty()) {
                // toSentenceCase may change the text, so the result is checked again; this
                // converted name is the one sent, tracked and shown.
                val collectionName = createCollectionEt.text.toString().toSentenceCase()
                if (collectionName.isNotEmpty()) {
                    // The button is disabled while the request is in flight so repeated taps don't
                    // send duplicate creates. Only onFailure or a response without a body enables
                    // it again.
                    createCollectionBtn.disableButton()
                    // A create carries no collection id, just the new name and the single variant
                    // id.
                    val call = ApiClient.apiInterface?.createANewCollection(
                        VariantCollectionRequest(
                            null,
                            collectionName,
                            arrayListOf(variantId)
                        )
                    )
                    call?.enqueue(object : Callback<CollectionCreatedResponse> {
                        override fun onFailure(call: Call<CollectionCreatedResponse>, t: Throwable) {
                            createCollectionBtn.enableButton()
                            Toast.makeText(dialog.context, t.message, Toast.LENGTH_SHORT)
                                .show()
                        }

                        override fun onResponse(
                            call: Call<CollectionCreatedResponse>,
                            response: Response<CollectionCreatedResponse>
                        ) {
                            val responseData = response.body()
                            if (responseData != null) {
                                // A body without data is treated as a rejected name: the server
                                // message is shown both as a toast and as the field's error.
                                if(responseData.data!=null) {
                                    Methods.hideSoftKeyboard(requireActivity())
                                    shootCollectionCreatedEvent(
                                        responseData.data,
                                        collectionName
                                    )
                                    val clickableText =
                                        "$variantName added to collection $collectionName"
                                    // requireActivity is cast to DynamicHomeActivity to find the
                                    // root view, so this path needs that activity as host.
                                    Methods.showAddedToFavouriteBlackSnackbar(
                                        true, clickableText,
                                        (requireActivity() as DynamicHomeActivity).findViewById<View>(R.id.mainParentView),
                                        2000,
                                        object : AddToCollectionCallback() {
                                            // Builds a minimal ViewCollection from the new id, the
                                            // converted name and the variant image as its only
                                            // image, with a null image stored as an empty string,
                                            // and hands it to the host activity to open.
                                            override fun onAddToCollectionOptionSelected() {
                                                val selectedCollection = ViewCollection()
                                                selectedCollection._id =
                                                    responseData.data?.collectionId
                                                selectedCollection.name = collectionName
                                                val selectedImages = ArrayList<String>()
                                                selectedImages.add(variantImage ?: "")
                                                selectedCollection.images = selectedImages
                                                (mContext as DynamicHomeActivity).navigateToViewCollectionInfo(
                                                    selectedCollection
                                                )
                                            }
                                        })

                                    // The dialog and then the sheet are closed, so no second
                                    // create can be sent from this dialog.
                                    Methods.hideSoftKeyboard(requireActivity())
                                    dialog.dismiss()
                                    dismiss()
                                } else {
                                    Toast.makeText(requireContext(), responseData.message, Toast.LENGTH_SHORT)
                                        .show()
                                    createCollectionEt.error = responseData.message
                                }
                            } else {
                                createCollectionBtn.enableButton()
                                // Falls back to a fixed message when the HTTP status message is
                                // empty.
                                Toast.makeText(dialog.context, response.message().ifEmpty { "Could not create collection" }, Toast.LENGTH_SHORT)
                                    .show()
                            }
                        }

                    })
                }
            } else {
                // Reached only when the field is empty at tap time.
                createCollectionBtn.enableButton()
                createCollectionEt.error = "Invalid Text Input"
            }
        }
        // Centres the dialog and stretches its window to full screen in both directions.
        val dialogWindow = dialog.window

        val wlp = dialogWindow?.attributes

        wlp?.gravity = Gravity.CENTER
        dialogWindow?.attributes = wlp

        dialogWindow?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.MATCH_PARENT
        )

        dialog.show()
    }

    /**
     * Runs only while the sheet is visible and attached, since the dialog needs requireContext.
     * Confirming deletes the variant through the favourite repository, tells removeListener and
     * the host (with variantPos), then closes the dialog and the sheet.
     */
    private fun showRemoveFromCollectionsAndFavDialog() {
        if (isVisible && context != null) {
            val dialog: Dialog = Dialog(requireContext())
            dialog.setContentView(R.layout.dialog_remove_from_favourite)
            val window = dialog.window!!
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.setCancelable(true)
            val createCollectionEt = dialog.findViewById<TextView>(R.id.createCollectionEt)!!
            createCollectionEt.text =
                Html.fromHtml("Are you sure you want to remove this product from <b>My Favourites\n&amp; All Collections?</b>")
            val cancelBtn = dialog.findViewById<Button>(R.id.cancelBtn)!!
            val removeBtn = dialog.findViewById<Button>(R.id.removeBtn)!!

            cancelBtn.setOnClickListener {
                dialog.dismiss()
            }

            removeBtn.setOnClickListener {
                favouriteRepository?.deleteByVariantId(variant.id)
                // Both removeListener and the host get the same variant id; the host also gets
                // variantPos to find the row in its own list.
                removeListener?.onVariantRemoved(variant.id)
                listener?.onUnMarkFavouriteSelected(variant.id, variantPos)
                dialog.dismiss()
                dismiss()
            }
            val dialogWindow = dialog.window

            val wlp = dialogWindow?.attributes

            wlp?.gravity = Gravity.CENTER
            dialogWindow?.attributes = wlp

            dialogWindow?.setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT
            )

            dialog.show()
        }
    }

    /**
     * Host contract; onItemTap, used by the info link, comes from the base interface.
     * onCollectionAdded serves both adds and removes, told apart by isAdded.
     */
    interface AddOrCreateCollectionBottomSheetListener : BaseFragment.BaseInteractionListener {
        fun onCollectionAdded(variantName: String, collection: ViewCollection, isAdded: Boolean)
        fun onUnMarkFavouriteSelected(variantId: Long, position: Int)
    }
}
