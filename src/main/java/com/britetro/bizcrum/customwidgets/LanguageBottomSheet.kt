/*
 * Shows a bottom sheet that cannot be dismissed by back or outside taps, lists a fixed set of five
 * languages in a two-column grid, and passes the tapped language to a registered listener.
 * onCreateView inflates the layout, sets up the grid and fills it through loadLanguageDetail. The
 * adapter calls selectedLanguage, which shows a toast, notifies the listener and dismisses the
 * sheet. The listener must be set through setListener or listenr before the user picks a language.
 */
package com.britetro.bizcrum.customwidgets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.britetro.bizcrum.R
import com.britetro.bizcrum.adapters.LanguagesAdapter
import com.britetro.bizcrum.models.languages.Language

class LanguageBottomSheet : BottomSheetDialogFragment(),
    LanguagesAdapter.UserSelectedLanguageListener {
    var languagesRv: RecyclerView? = null
    var listenr: LanguageBottomSheetEventListener? = null
    var adapter: LanguagesAdapter? = null
    var closeImg: ImageView? = null


    interface LanguageBottomSheetEventListener {
        fun onLanguageSuccessfullyChanged(lang: String?)
    }

    /**
     * Each Language is built from a short code and a display name; the order they are added is the
     * order passed to the adapter.
     */
    private fun loadLanguageDetail() {

        val languageList: ArrayList<Language> = ArrayList()

        languageList.add(
            Language(
                "en",
                "English"
            )
        )
        languageList.add(
            Language(
                "hi",
                "Hindi"
            )
        )
        languageList.add(
            Language(
                "ta",
                "Tamil"
            )
        )
        languageList.add(
            Language(
                "kn",
                "Kannada"
            )
        )
        languageList.add(
            Language(
                "ml",
                "Malayalam"
            )
        )

        adapter = LanguagesAdapter(requireContext(), languageList)
        // Registering the sheet here routes adapter taps back to selectedLanguage.
        adapter!!.setListener(this)
        languagesRv?.adapter = adapter

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(
            DialogFragment.STYLE_NORMAL,
            R.style.AppBottomSheetDialogTheme
        )
        // Back presses and outside taps are ignored; only the close icon or a selection closes the
        // sheet.
        isCancelable = false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_change_language_sheet, container, false)
        languagesRv = view.findViewById(R.id.languages_rv)
        languagesRv?.layoutManager = GridLayoutManager(requireContext(), 2)
        // The !! throws at once if the layout has no choose_lang_tv view.
        val chooseLangTv = view.findViewById<TextView>(R.id.choose_lang_tv)!!

        // Runs after languagesRv has its layout manager, so the adapter is attached to a grid that
        // is already configured.
        loadLanguageDetail()

        chooseLangTv.text = getString(R.string.choose_language_title)
        closeImg = view.findViewById(R.id.close_img)
        closeImg?.setOnClickListener(View.OnClickListener { dismiss() })

        return view
    }

    /**
     * The sheet closes even when no listener is set, and lang is forwarded unchanged, including
     * null.
     */
    override fun selectedLanguage(lang: String?) {
        Toast.makeText(
            requireContext(),
            getString(R.string.updating_language),
            Toast.LENGTH_SHORT
        ).show()
        listenr?.onLanguageSuccessfullyChanged(lang)
        dismiss()
    }

    /**
     * Same as assigning listenr directly; passing null stops notifications but still lets a
     * selection close the sheet.
     */
    fun setListener(listener: LanguageBottomSheetEventListener?) {
        this.listenr = listener
    }

    companion object {
        @JvmStatic
        fun newInstance(): LanguageBottomSheet {
            return LanguageBottomSheet()
        }
    }

}
