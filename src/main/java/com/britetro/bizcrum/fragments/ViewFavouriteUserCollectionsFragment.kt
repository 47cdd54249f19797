/*
 * Shows the user's collections in a searchable list and keeps it in step with the server. Each
 * onResume runs loadAllCollections, which empties the shared list field and the adapter, then
 * fetches collections through ApiClient with an asynchronous Retrofit call. It appends the results
 * to that same list, pushes them to the adapter and fills in an info message that can contain a
 * tappable link. onCreateView builds the adapter over the list and wires three search inputs: the
 * text watcher, the clear icon and the keyboard search action. Each one runs the adapter's filter
 * and then shows or hides the not-found view from the adapter's filteredList.
 */
package com.britetro.bizcrum.fragments

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import android.widget.Toast

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager

import com.britetro.bizcrum.R
import com.britetro.bizcrum.activities.BaseHomeActivity
import com.britetro.bizcrum.activities.DynamicHomeActivity
import com.britetro.bizcrum.adapters.generic.ViewUserCollectionsAdapter
import com.britetro.bizcrum.api.models.RequestTag
import com.britetro.bizcrum.api.utils.ApiClient
import com.britetro.bizcrum.databinding.FragmentViewFavouriteCollectionBinding
import com.britetro.bizcrum.interfaces.ManualResumable
import com.britetro.bizcrum.models.BaseItem
import com.britetro.bizcrum.models.collections.FavouriteCollectionResponse
import com.britetro.bizcrum.models.collections.ViewCollection
import com.britetro.bizcrum.util.hideIt
import com.britetro.bizcrum.util.isNotNullAndEmpty
import com.britetro.bizcrum.util.isNull
import com.britetro.bizcrum.util.showIt

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Argument keys written by newInstance and read back in onCreate.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"
private const val TAG = "ViewFavouriteCollection"


class ViewFavouriteUserCollectionsFragment :
    BaseHomeFragment(), ManualResumable, ViewUserCollectionsAdapter.ViewUserCollectionsAdapterListener
{
  private var param1: String? = null
  private var param2: String? = null
  private lateinit var binding: FragmentViewFavouriteCollectionBinding
  private var viewUserCollectionsAdapter: ViewUserCollectionsAdapter? = null
  // The adapter is built over this same list instance, and loadAllCollections clears and refills
  // it before calling updateList with it.
  private val list = arrayListOf<ViewCollection>()
  
  override fun onCreate(savedInstanceState: Bundle?)
  {
    super.onCreate(savedInstanceState)
    arguments?.let {
      param1 = it.getString(ARG_PARAM1)
      param2 = it.getString(ARG_PARAM2)
    }
  }
  
  // Load All Collections
  private fun loadAllCollections()
  {
    // Clears old entries from both adapter and list first, so repeated onResume calls do not
    // append the same collections twice.
    if (list.isNotNullAndEmpty()) {
      viewUserCollectionsAdapter?.clearAll()
      list.clear()
    }
    binding.favProgressBar.visibility = View.VISIBLE
    Log.d(TAG, "Loading Api called")
    val apiInterface = ApiClient.getApiInterface()
    val call = apiInterface?.listOfCollections ?: return
    // Only a tag of type RequestTag gets its source set; any other tag is left as is.
    val tag = call.request().tag()
    if (tag is RequestTag) {
      tag.source = "loadCollections"
    }
    call.enqueue(object : Callback<FavouriteCollectionResponse?> {
      override fun onResponse(
        call: Call<FavouriteCollectionResponse?>,
        response: Response<FavouriteCollectionResponse?>
      )
      {
        // updating loader
        binding.favProgressBar.visibility = View.GONE
        // Returns without changing the list when isNull reports true; otherwise body() can still
        // be null, since Retrofit gives no body for non-2xx responses.
        if (response.isNull()) {
          return
        }
        val viewFavouriteCollectionResponse = response.body()
        
        // Null data leaves the list empty, but the info message is still set from info.
        if (viewFavouriteCollectionResponse != null) {
          val collections = viewFavouriteCollectionResponse.data
          if (collections != null) {
            list.addAll(collections)
            viewUserCollectionsAdapter?.updateList(list)
          }
          val baseItem = viewFavouriteCollectionResponse.info
          setMessageWithClickableLink(binding.noCollectionMsg, baseItem)
        }
        
      }
      
      override fun onFailure(
        call: Call<FavouriteCollectionResponse?>,
        t: Throwable
      )
      {
        // isAdded is checked before requireContext, which throws once the fragment is detached.
        if (!isAdded) return
        Toast.makeText(requireContext(), t.message, Toast.LENGTH_SHORT)
          .show()
        binding.favProgressBar.visibility = View.GONE
      }
    })
  }
  
  // Leaves the text view unchanged when baseItem is null or has no description. When the footer
  // occurs in the description, only its first occurrence becomes tappable. For example,
  // description "No collections yet. Learn more" with footer "Learn more" gives start 20, end 30,
  // and the span covers those ten characters. If the footer is absent, indexOf returns -1, the
  // span is skipped and the text shows plain.
  private fun setMessageWithClickableLink(textView: TextView, baseItem: BaseItem?)
  {
    if (baseItem.isNull()) return
    val description = baseItem?.description
    if (description.isNullOrEmpty()) return
    // A tap hands the same baseItem to the activity's onItemTap with the key "COLLECTION_INFO".
    val clickableSpan: ClickableSpan = object : ClickableSpan() {
      override fun onClick(widget: View)
      {
        (requireActivity() as DynamicHomeActivity).onItemTap("COLLECTION_INFO", baseItem)
      }
      
      // Only calls super, so the default ClickableSpan look (link colour and underline) is kept.
      override fun updateDrawState(ds: TextPaint)
      {
        super.updateDrawState(ds)
      }
    }
    val linkText = baseItem?.footer
    if (linkText.isNullOrEmpty()) {
      textView.text = description
      return
    }
    val linkStartIndex = description.indexOf(linkText)
    val linkEndIndex = linkStartIndex + linkText.length
    val spannableString = SpannableString(description)
    if (linkStartIndex >= 0 && linkEndIndex > linkStartIndex) {
      spannableString.setSpan(
        clickableSpan, linkStartIndex, linkEndIndex,
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
             )
    }
    textView.text = spannableString
    // ClickableSpan gets no taps unless the view uses LinkMovementMethod.
    textView.movementMethod = LinkMovementMethod.getInstance()
    textView.highlightColor = Color.TRANSPARENT // removes the default click highlight

  }
  
  override fun onCreateView(
    inflater: LayoutInflater, container: ViewGroup?,
    savedInstanceState: Bundle?
                           ): View?
  {
    // binding must be set here before onResume calls loadAllCollections, which reads
    // binding.favProgressBar.
    binding = DataBindingUtil.inflate(
      inflater, R.layout.fragment_view_favourite_collection, container, false
                                     )
    // Same toolbar setup as updateToolbar, which reapplies it later.
    val options = BaseHomeActivity.ToolbarOptionBuilder()
    options.setTitle("Collections")
      .setShowTruck(true)
      .setCreateCollection(true)
    applyToolbarOptions(options)
    // Recycler View
    binding.viewFavouriteCollectionRv.layoutManager =
      LinearLayoutManager(requireContext())
    // Passing list, not a copy, is what lets loadAllCollections refill the adapter's data in
    // place.
    viewUserCollectionsAdapter = ViewUserCollectionsAdapter(requireContext(), list)
    viewUserCollectionsAdapter?.listener = this
    binding.viewFavouriteCollectionRv.adapter = viewUserCollectionsAdapter
    binding.searchClearIv.hideIt()
    binding.searchNotFoundLl.hideIt()
    
    
    // Text watcher on search collection
    binding.searchEt.addTextChangedListener(object : TextWatcher {
      override fun beforeTextChanged(
        s: CharSequence?,
        start: Int,
        count: Int,
        after: Int
                                    )
      {
      }
      
      override fun onTextChanged(
        s: CharSequence?,
        start: Int,
        before: Int,
        count: Int
                                )
      {
        // An empty query resets the filter with "" and returns before any not-found check, so
        // clearing the text never shows the not-found view from this path.
        if (s.isNullOrEmpty()) {
          viewUserCollectionsAdapter?.getFilter()?.filter("")
          binding.searchClearIv.hideIt()
          binding.searchNotFoundLl.hideIt()
          return
        }
        binding.searchClearIv.showIt()
        // The not-found view is chosen from the adapter's filteredList once the filter has
        // published its results.
        viewUserCollectionsAdapter?.getFilter()?.filter(s) {
          val filteredList = viewUserCollectionsAdapter?.filteredList
          if (filteredList.isNullOrEmpty()) {
            binding.searchNotFoundLl.showIt()
            // The query is quoted in the message, e.g. typing abc shows "abc" No result found.
            binding.searchNoDataTv.text = "\"$s\" No result found"
          } else {
            binding.searchNotFoundLl.hideIt()
          }
        }
      }
      
      override fun afterTextChanged(s: Editable?)
      {
      }
    })
    
    
    // cross mark in search tab
    binding.searchClearIv.setOnClickListener {
      binding.searchClearIv.hideIt()
      // setText("") also fires onTextChanged, which filters with "" and hides the not-found view.
      // The listener below can then show "No result found" only if even the unfiltered list is
      // empty.
      binding.searchEt.setText("")
      viewUserCollectionsAdapter?.getFilter()
        ?.filter("") {
          // Check if the filtered list is null or empty
          val filteredList = viewUserCollectionsAdapter?.filteredList
          if (filteredList.isNullOrEmpty()) {
            binding.searchNotFoundLl.showIt()
            binding.searchNoDataTv.text = "No result found"
          } else {
            binding.searchNotFoundLl.hideIt()
          }
        }
      // Closes the soft keyboard after clearing the search.
      val im = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
      im.hideSoftInputFromWindow(binding.searchEt.windowToken, 0)
      
    }
    
    // search et search action
    binding.searchEt.setOnEditorActionListener(object :
                                                 TextView.OnEditorActionListener {
      override fun onEditorAction(
        v: TextView?,
        actionId: Int,
        event: KeyEvent?
                                 ): Boolean
      {
        // Only the search action is handled and consumed by returning true; any other action
        // returns false so the default handling still runs.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
          if (v?.text.isNullOrEmpty()) {
            binding.searchClearIv.hideIt()
          } else {
            binding.searchClearIv.showIt()
          }
          viewUserCollectionsAdapter?.getFilter()
            ?.filter(v?.text) {
              val filteredList = viewUserCollectionsAdapter?.filteredList
              if (filteredList.isNullOrEmpty()) {
                binding.searchNotFoundLl.showIt()
                binding.searchNoDataTv.text = "\"" + v?.text + "\" No result found"
              } else {
                binding.searchNotFoundLl.hideIt()
              }
            }
          val inputMethodManager =
            context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
          inputMethodManager.hideSoftInputFromWindow(
            binding.searchEt.windowToken,
            0
                                                    )
          return true
        }
        return false
      }
    })
    
    return binding.root
  }
  
  // Reloads on every resume, so the list is fetched again after returning from other screens.
  override fun onResume()
  {
    super.onResume()
    loadAllCollections()
  }
  
  companion object
  {
    // Values are stored in the arguments Bundle, which the framework keeps when it recreates the
    // fragment, and onCreate reads them back.
    @JvmStatic
    fun newInstance(param1: String, param2: String): ViewFavouriteUserCollectionsFragment
    {
      val fragment = ViewFavouriteUserCollectionsFragment()
      val args = Bundle()
      args.putString(ARG_PARAM1, param1)
      args.putString(ARG_PARAM2, param2)
      fragment.setArguments(args)
      return fragment
    }
  }
  
  // Shares only when the host is a DynamicHomeActivity, passing the first image, or null when
  // images is null or empty.
  override fun onShareCollectionItemTapped(collection: ViewCollection)
  {
    if (activity != null && activity is DynamicHomeActivity) {
      (activity as DynamicHomeActivity).shareUserCollection(
        collection,
        collection.images?.firstOrNull()
                                                                    )
    }
  }
  
  // Unlike the share handler, this casts requireActivity() without a type check.
  override fun onViewCollectionPageTapped(collection: ViewCollection)
  {
    (requireActivity() as DynamicHomeActivity).navigateToViewCollectionInfo(collection)
  }
  
  // Runs only when the fragment is added and has a view, then reapplies the same toolbar options
  // as onCreateView.
  override fun updateToolbar()
  {
    if (!isAdded || view == null) {
      return
    }
    val options = BaseHomeActivity.ToolbarOptionBuilder()
    options.setTitle("Collections")
      .setShowTruck(true)
      .setCreateCollection(true)
    applyToolbarOptions(options)
  }
}
