/*
 * Runs a bottom-sheet questionnaire over QuestionViewModel and shows each question's options in a
 * grid whose column count comes from the question. Next and Back first move the view model, then
 * read its current question and slide the grid out and back in, swapping decoration, layout
 * manager and options while the grid is off screen. Observers on the current question, the index
 * and the selection state drive the typed subtitle, the stepper, which of Next or Submit is shown,
 * and whether it is enabled. onViewCreated must create the view model and adapter before the
 * observers are registered, because the observers use both.
 */
package com.britetro.bizcrum.bottomsheet.unlockCategory

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.britetro.bizcrum.R
import com.britetro.bizcrum.adapters.helpers.GridSpacingItemDecoration
import com.britetro.bizcrum.databinding.BottomSheetUnlockCategoryBinding
import com.britetro.bizcrum.util.TypeWriterHelper
import com.britetro.bizcrum.util.hideIt
import com.britetro.bizcrum.util.showIt

class QuestionBottomSheetFragment : BottomSheetDialogFragment() {
    /**
     * Assigned in onCreateView, so it can only be read from onCreateView onwards.
     */
    private lateinit var binding: BottomSheetUnlockCategoryBinding
    private lateinit var viewModel: QuestionViewModel
    val typeWriterHelper = TypeWriterHelper()
    private lateinit var optionAdapter: OptionAdapter

    /**
     * Each frame writes the animated value into the layout params and reassigns them, so the view
     * lays out again. For example, 400 to 600 grows the view over 300 ms, and equal heights return
     * without animating.
     */
    private fun animateBottomSheetHeightChange(view: View, fromHeight: Int, toHeight: Int) {
        if (fromHeight == toHeight) return
        ValueAnimator.ofInt(fromHeight, toHeight).apply {
            duration = 300
            addUpdateListener { animation ->
                val animatedHeight = animation.animatedValue as Int
                val layoutParams = view.layoutParams
                layoutParams.height = animatedHeight
                view.layoutParams = layoutParams
            }
            start()
        }
    }

    private fun animateRecyclerView(
        nextQuestionOptions: List<Option>?,
        direction: Boolean //true is for next false is for previous
    ) {

        // The sheet container is the binding root's parent. If that parent is not a View, nothing
        // is animated.
        val bottomSheetContainer = binding.root.parent as? View ?: return
        val initialHeight = bottomSheetContainer.height
        val initialRecyclerHeight = binding.recyclerView.height

        // With null options the grid is left as it is and no slide happens.
        if (nextQuestionOptions != null) {
            // Define the animation parameters for slide-out and slide-in
            val slideOutEnd =
                if (direction) -binding.recyclerView.width.toFloat() else binding.recyclerView.width.toFloat()
            val slideInStart =
                if (direction) binding.recyclerView.width.toFloat() else -binding.recyclerView.width.toFloat()

            // Slide-out animation for the current layout
            val slideOutAnimator = ObjectAnimator.ofFloat(
                binding.recyclerView,
                "translationX",
                0f,
                slideOutEnd
            ).apply {
                duration = 300
                start()
            }

            // After slide-out is complete, update the grid and slide in the new one
            slideOutAnimator.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(p0: Animator) {
                }

                // Relies on exactly one decoration sitting at index 0, the one added in
                // setupObservers, so each swap replaces it rather than stacking spacing.
                override fun onAnimationEnd(p0: Animator) {
                    // Remove the old item decoration(grid)
                    binding.recyclerView.removeItemDecoration(binding.recyclerView.getItemDecorationAt(0))

                    // Add the new grid decoration based on the grid count
                    binding.recyclerView.addItemDecoration(
                        GridSpacingItemDecoration(
                            viewModel.currentQuestion.value?.gridCount ?: 0,
                            12,
                            false
                        )
                    )

                    // Update the layout manager with the new grid count(span_count)
                    binding.recyclerView.layoutManager = GridLayoutManager(
                        context,
                        viewModel.currentQuestion.value?.gridCount ?: 3
                    )

                    // Update the adapter with the new options
                    optionAdapter.updateOptions(nextQuestionOptions)

                    // Slide in the new layout from the opposite direction
                    val slideInAnimator = ObjectAnimator.ofFloat(
                        binding.recyclerView,
                        "translationX",
                        slideInStart,
                        0f
                    ).apply {
                        duration = 300
                    }
                    // Ends at translationX 0, so the new grid settles where the old one started.
                    slideInAnimator.start()
                }

                override fun onAnimationCancel(p0: Animator) {}
                override fun onAnimationRepeat(p0: Animator) {}
            })


        }

    }


    private fun setupListeners() {
        binding.btnNext.setOnClickListener {
            // The view model is stepped first, so the options read next belong to the question it
            // now exposes.
            viewModel.nextQuestion()
            animateRecyclerView(
                viewModel.currentQuestion.value?.options,
                true
            )
        }
        binding.btnSubmit.setOnClickListener {
            // Submit only closes the sheet.
            dismiss()
        }
        binding.btnBack.setOnClickListener {
            viewModel.previousQuestion()
            animateRecyclerView(
                viewModel.currentQuestion.value?.options,
                false
            )
        }
    }

    private fun setupObservers() {
        viewModel.currentQuestion.observe(viewLifecycleOwner) { question ->
            question?.let {
                // The subtitle is only retyped when it differs, so a repeated emission of the same
                // question does not restart the typing.
                if (!binding.txtSubtitle.text.equals(it.subtitle))
                    typeWriterHelper.typeWriterEffect(
                        binding.txtSubtitle,
                        newText = it.subtitle,
                        50
                    )
                // The adapter is empty only before the first question is shown. Later questions
                // are laid out by animateRecyclerView.
                if (optionAdapter.itemCount == 0) {
                    binding.recyclerView.addItemDecoration(
                        GridSpacingItemDecoration(
                            it.gridCount,
                            12,
                            includeEdge = false
                        )
                    )
                    binding.recyclerView.layoutManager = GridLayoutManager(
                        context,
                        it.gridCount
                    )
                    optionAdapter.updateOptions(it.options)
                }
            }
        }
        // The index is zero-based and the stepper is one-based, so index 2 shows step 3.
        viewModel.currentIndex.observe(viewLifecycleOwner) { currentIndex ->
            binding.stepperView.setCurrentStep(currentIndex + 1)
            updateButtons(currentIndex)
        }
        viewModel.isOptionSelected.observe(viewLifecycleOwner) { isSelected ->
            if (viewModel.currentIndex.value == viewModel.getTotalQuestions() - 1) binding.btnSubmit.isEnabled =
                isSelected ?: false
            else binding.btnNext.isEnabled = isSelected ?: false
        }
    }

    private fun setupRecyclerView() {
        // The adapter starts empty, which makes the itemCount check in setupObservers true on the
        // first emission. Selections are passed on to the view model.
        optionAdapter = OptionAdapter(mutableListOf(), object : OptionAdapter.OnOptionSelectedListener {
            override fun onOptionSelected(option: Option?) {
                viewModel.selectOption(option)
            }
        })
        binding.recyclerView.adapter = optionAdapter
    }

    private fun updateButtons(currentIndex: Int) {
        // With one question, index 0 is both first and last, so Back is hidden and Submit is
        // shown.
        binding.btnBack.visibility =
            if (currentIndex == 0 || viewModel.getTotalQuestions() == 1) View.GONE else View.VISIBLE
        if (currentIndex == viewModel.getTotalQuestions() - 1) {
            binding.btnSubmit.showIt()
            binding.btnNext.hideIt()

        } else {
            binding.btnNext.showIt()
            binding.btnSubmit.hideIt()
        }

    }


    /**
     * Returns the custom bottom-sheet style, which the dialog applies in place of the default
     * theme.
     */
    override fun getTheme(): Int {
        return R.style.CustomBottomSheetDialogTheme
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = BottomSheetUnlockCategoryBinding.inflate(inflater, container, false)
        return binding.root

    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Scoped to this fragment through ViewModelProvider(this), so the view model lives as long
        // as the fragment does.
        viewModel = ViewModelProvider(this)[QuestionViewModel::class.java]

        // Set up the close button listener
        binding.closeBt.setOnClickListener {
            dismiss()
        }
        // Disable Next button until an option is selected
        binding.btnNext.isEnabled = false


        val prefix = "Selected Price Range: "
        val priceRange = "\u20B9201 - \u20B9400"


        val formattedTitle = SpannableStringBuilder(prefix)
        val priceRangeSpan = SpannableString(priceRange)
        // The span covers the whole price string, and EXCLUSIVE_EXCLUSIVE keeps it from spreading
        // to text inserted at its edges.
        priceRangeSpan.setSpan(
            ForegroundColorSpan(Color.parseColor("#FF7744")),
            0,
            priceRangeSpan.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        formattedTitle.append(priceRangeSpan)

        binding.txtMainTitle.text = formattedTitle


        // The total is set before the observers start, so setCurrentStep always has a range to
        // work in.
        binding.stepperView.setTotalSteps(viewModel.getTotalQuestions())

        // The adapter must exist before setupObservers, whose observer reads optionAdapter.
        // updateButtons(0) sets the buttons before the first index emission arrives.
        setupRecyclerView()
        setupObservers()
        setupListeners()
        updateButtons(0)
    }

}
