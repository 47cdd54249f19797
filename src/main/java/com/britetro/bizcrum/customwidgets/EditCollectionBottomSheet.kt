/*
 * Shows a bottom sheet of actions for one collection and reports the user's choice through
 * EditCollectionListener. In onCreateView, some rows pass the choice straight to the listener or
 * the host activity and then close the sheet. Other rows open a full-screen dialog: showEditDialog
 * for a rename and showDeleteDialog to confirm a deletion. Each dialog sends a request through
 * ApiClient, and its Retrofit callback closes the dialog and the sheet together. The listener is
 * read only when a row is tapped or a response arrives, so it must be set before then; a null
 * listener drops the event, but the sheet still closes.
 */
package com.britetro.bizcrum.customwidgets

import android.app.Dialog
import android.graphics.Color
import android.graphics.Point
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.britetro.bizcrum.R
import com.britetro.bizcrum.activities.DynamicHomeActivity
import com.britetro.bizcrum.api.models.CollectionEditNameRequest
import com.britetro.bizcrum.api.models.CollectionNameResponse
import com.britetro.bizcrum.api.models.DeleteCollectionRequest
import com.britetro.bizcrum.api.models.DeleteCollectionResponse
import com.britetro.bizcrum.api.utils.ApiClient
import com.britetro.bizcrum.databinding.BottomsheetEditCollectionBinding
import com.britetro.bizcrum.models.collections.ViewCollection
import com.britetro.bizcrum.util.disableButton
import com.britetro.bizcrum.util.enableButton
import com.britetro.bizcrum.util.hideIt
import com.britetro.bizcrum.util.isNull
import com.britetro.bizcrum.util.showIt
import com.britetro.bizcrum.util.toastIt
import kotlin.text.Regex
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * All four values are fixed at construction, and any of them may be null; a null hasNoProducts
 * counts as false, so the remove row is shown.
 */
class EditCollectionBottomSheet(
    val title: String? = null,
    val collectionId: String? = null,
    val imageUrl: String? = null,
    val hasNoProducts: Boolean? = null
) :
    BottomSheetDialogFragment() {

    /**
     * Set in onCreateView; reading it before then throws.
     */
    private lateinit var binding: BottomsheetEditCollectionBinding

    /**
     * Assigned by the caller after construction and never saved with the fragment state.
     */
    var listener: EditCollectionListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Re-created by the system, the sheet has lost its constructor values and listener, so it
        // closes.
        if (savedInstanceState != null) dismiss()
    }

    /**
     * Sends the rename asynchronously; dialog is the edit dialog, which the callbacks close along
     * with this sheet.
     */
    private fun hitChangeNameApiCall(newName: String, dialog: Dialog) {
        val editCollectionName = ApiClient.getApiInterface()?.editCollectionName(
            CollectionEditNameRequest(collectionId ?: "", newName)
        )

        editCollectionName?.enqueue(object : Callback<CollectionNameResponse?> {
            override fun onResponse(
                call: Call<CollectionNameResponse?>,
                response: Response<CollectionNameResponse?>
            ) {
                // The listener hears of the rename and both dialogs close only when a body came
                // back; otherwise the server's message is shown and the edit dialog stays open.
                if (response.body() != null) {
                    listener?.onCollectionNameChanged(newName)
                    dialog.dismiss()
                    dismiss()
                } else {
                    response.message().toastIt(requireContext())
                }
            }

            // On a network failure the message is shown and both dialogs close, but the listener
            // is not told, so the old name stays.
            override fun onFailure(call: Call<CollectionNameResponse?>, t: Throwable) {
                t.message?.toastIt(requireContext())
                dialog.dismiss()
                dismiss()
            }
        })
    }

    /**
     * Each character is tested on its own as a one-character string against the pattern, which is
     * compiled again on every call.
     */
    private fun isValidCharacter(character: Char): Boolean {
        val regex = Regex("[a-zA-Z0-9\\uD83C[\\uDF00-\\uDFFF]|\\uD83D[\\uDC00-\\uDE4F\\uDE80-\\uDEFF] ]")
        return regex.matches(character.toString())
    }

    private fun shootDeleteCollection(collectionId: String?, dialog: Dialog) {
        // With no id, nothing is sent and the confirmation dialog stays open.
        if (collectionId == null || collectionId.isEmpty()) {
            return
        }

        val deleteCollection = ApiClient.getApiInterface()?.deleteCollection(
            DeleteCollectionRequest(
                collectionId
            )
        )

        deleteCollection?.enqueue(object : Callback<DeleteCollectionResponse?> {
            // The listener is not told of a failure, but both dialogs still close.
            override fun onFailure(call: Call<DeleteCollectionResponse?>, t: Throwable) {
                t.message?.toastIt(requireContext())
                dialog.dismiss()
                dismiss()
            }

            override fun onResponse(
                call: Call<DeleteCollectionResponse?>,
                response: Response<DeleteCollectionResponse?>
            ) {
                // When the body is null, nothing happens: no message is shown, and both dialogs
                // stay open.
                if (response.body() != null) {
                    listener?.onCollectionDeleted()
                    dialog.dismiss()
                    dismiss()
                }
            }
        })
    }

    private fun showDeleteDialog() {
        val dialog = Dialog(requireContext())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.custom_collection_delete_dialog)
        dialog.window?.setBackgroundDrawable(
            ColorDrawable(Color.TRANSPARENT)
        )
        // Back presses and outside taps are ignored, so only Cancel or a request outcome closes
        // it.
        dialog.setCancelable(false)

        val cancelBtn = dialog.findViewById<Button>(R.id.cancelBtn)!!
        cancelBtn.setOnClickListener { dialog.dismiss() }
        val yesBtn = dialog.findViewById<Button>(R.id.yesBtn)!!
        // Yes sends the delete, and the dialog stays open until the callback closes it.
        yesBtn.setOnClickListener { shootDeleteCollection(collectionId, dialog) }

        val window = dialog.window
        val size = Point()

        // Store dimensions of the screen in `size`
        val display = window?.windowManager?.defaultDisplay
        display?.getSize(size)

        // Let the dialog fill the screen, centered
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        window?.setGravity(Gravity.CENTER)
        dialog.show()
    }

    private fun showEditDialog() {
        val dialog = Dialog(requireContext())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.custom_edit_collection_dialog)
        dialog.window?.setBackgroundDrawable(
            ColorDrawable(Color.parseColor("#33000000"))
        )
        dialog.setCancelable(false)

        val saveBtn = dialog.findViewById<Button>(R.id.saveChangesBtn)!!
        val closeBtn = dialog.findViewById<ImageView>(R.id.closeBtn)!!
        closeBtn.setOnClickListener { dialog.dismiss() }

        val text = dialog.findViewById<EditText>(R.id.collectionNameEt)!!
        // If any character in an inserted chunk fails the check, the whole chunk is dropped. For
        // example, pasting "ab!" inserts nothing, while returning null keeps the chunk. The length
        // filter then caps the text at 30 characters.
        text.filters = arrayOf(
            InputFilter { source, start, end, _, _, _ ->
                for (i in start until end) {
                    // Check if the character is valid
                    if (!isValidCharacter(source[i])) {
                        // If the character is invalid, return an empty string to reject it
                        return@InputFilter ""
                    }
                }
                null
            },
            InputFilter.LengthFilter(30)
        )
        text.setText(title)
        // The watcher is added after setText, so filling in the current title does not trigger it.
        text.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Save is enabled only when the text is non-empty and differs from the title
                // ignoring case. For example, with the title "Shoes", typing "shoes" leaves Save
                // disabled.
                if (!s.isNullOrEmpty() && s.toString().isNotEmpty() && !s.toString().equals(title, true)) {
                    saveBtn.enableButton()
                } else {
                    saveBtn.disableButton()
                }
            }

            override fun afterTextChanged(s: Editable?) {}
        })
        saveBtn.setOnClickListener {
            val newCollectionName = text?.text?.toString()
            // An empty field sends nothing and the dialog stays open.
            if (!newCollectionName.isNull() && !newCollectionName.isNullOrEmpty()) {
                hitChangeNameApiCall(newCollectionName, dialog)
            }
        }

        val window = dialog.window
        val size = Point()

        // Store dimensions of the screen in `size`
        val display = window?.windowManager?.defaultDisplay
        display?.getSize(size)

        // Let the dialog fill the screen, centered
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        window?.setGravity(Gravity.CENTER)
        dialog.show()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = BottomsheetEditCollectionBinding.inflate(inflater)
        binding.apply {
            closeBtn.setOnClickListener { dismiss() }
            editCollectionNameLl.setOnClickListener { showEditDialog() }
            // The listener gets the id only when one exists, but the sheet closes either way.
            addCollectionLl.setOnClickListener {
                if (collectionId != null) {
                    listener?.onAddToCollectionSelected(collectionId)
                }
                dismiss()
            }
            // When hasNoProducts is true, the remove row is hidden and given no click handler.
            if (hasNoProducts == true) {
                removeCollectionLl.hideIt()
            } else {
                removeCollectionLl.showIt()
                removeCollectionLl.setOnClickListener {
                    listener?.onRemoveFromCollectionSelected()
                    dismiss()
                }
            }
            // The shared collection carries only the name and id. Outside DynamicHomeActivity, the
            // tap only closes the sheet.
            shareCollectionLl.setOnClickListener {
                val collection = ViewCollection()
                collection.name = title
                collection._id = collectionId
                if (activity is DynamicHomeActivity){
                    (activity as DynamicHomeActivity).shareUserCollection(collection, imageUrl)
                }
                dismiss()
            }
            deleteCollectionLl.setOnClickListener { showDeleteDialog() }
        }
        return binding.root
    }

    interface EditCollectionListener {
        fun onCollectionNameChanged(newName: String)
        fun onCollectionDeleted()
        /**
         * The argument is the collection id, not a name.
         */
        fun onAddToCollectionSelected(newName: String)
        fun onRemoveFromCollectionSelected()
    }
}
