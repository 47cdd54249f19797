/*
 * Builds each question row in code as a vertical LinearLayout holding a title, a subtitle and a
 * nested options RecyclerView. On every bind it picks that row's layout manager and attaches a
 * fresh option adapter, passing the current click flag and this adapter as the callback. Option
 * selections come back through questionOptionSelected and are forwarded to the listener.
 */
package com.britetro.bizcrum.adapters.others

import android.content.Context
import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.britetro.bizcrum.R
import com.britetro.bizcrum.models.GenericQuestion
import com.britetro.bizcrum.tools.Methods

/**
 * One row per sign-up question: its title, subtitle and options. The options are laid out by the
 * question's viewType (vertical, horizontal or a grid of gridSize columns) and shown by
 * GenericQuestionOptionAdapter; a selection is reported to the listener.
 */
class GenericQuestionsAdapter(
    private val context: Context,
    private val questions: List<GenericQuestion>
) : RecyclerView.Adapter<GenericQuestionsAdapter.QuestionViewHolder>(),
    GenericQuestionOptionAdapter.QuestionOptionsListener {

    private var listener: OnQuestionSelectedListener? = null
    /**
     * Read only in onBindViewHolder, so rows that are already bound keep their old value until
     * they are bound again.
     */
    private var isClickEnabled = true

    fun setListener(listener: OnQuestionSelectedListener?) {
        this.listener = listener
    }

    /**
     * Rebinds every row, so the option rows take the new state at once.
     */
    fun enableClick(isClickEnabled: Boolean) {
        this.isClickEnabled = isClickEnabled
        // Without this call, visible option adapters would keep the click state they were created
        // with.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = questions.size

    override fun onBindViewHolder(holder: QuestionViewHolder, position: Int) {
        val question = questions[position]
        holder.titleTV.text = question.title
        // Title and subtitle collapse when Methods.valid rejects their text.
        holder.titleTV.visibility = if (Methods.valid(question.title)) View.VISIBLE else View.GONE
        holder.subTitleTV.text = question.subTitle
        holder.subTitleTV.visibility = if (Methods.valid(question.subTitle)) View.VISIBLE else View.GONE
        // The layout manager is replaced on every bind, because a recycled row may have held a
        // question of another viewType.
        holder.optionsRV.layoutManager = when (question.viewType) {
            GenericQuestion.VIEW_TYPE_LINEAR_LAYOUT_HORIZONTAL ->
                LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            GenericQuestion.VIEW_TYPE_GRID_LAYOUT ->
                GridLayoutManager(context, if (question.gridSize > 0) question.gridSize else 2)
            else -> LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        }
        // Each bind creates a new option adapter, so option state lives in that adapter and its
        // question, not in this row.
        holder.optionsRV.adapter = GenericQuestionOptionAdapter(context, question, this, isClickEnabled)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QuestionViewHolder {
        // 8 dp above and below each row; the options list gets half of that, 4 dp, above it.
        val padding = Methods.dpToPx(8)
        val root = LinearLayout(parent.context).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
            )
            setPadding(0, padding, 0, padding)
        }
        val title = TextView(parent.context).apply {
            setTextColor(ContextCompat.getColor(parent.context, R.color.appDarkGrey))
            setTypeface(typeface, Typeface.BOLD)
            textSize = 14f
        }
        val subTitle = TextView(parent.context).apply {
            setTextColor(ContextCompat.getColor(parent.context, R.color.appMediumGrey))
            textSize = 12f
        }
        val options = RecyclerView(parent.context).apply {
            // Nested scrolling is off, so the options scroll with the outer list instead of on
            // their own.
            isNestedScrollingEnabled = false
            setPadding(0, padding / 2, 0, 0)
        }
        root.addView(title)
        root.addView(subTitle)
        root.addView(options, LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
        ))
        return QuestionViewHolder(root, title, subTitle, options)
    }

    /**
     * No question data is passed on. The call is dropped when setListener was never called or was
     * given null.
     */
    override fun questionOptionSelected() {
        listener?.questionSelected()
    }

    class QuestionViewHolder(
        view: View,
        val titleTV: TextView,
        val subTitleTV: TextView,
        val optionsRV: RecyclerView
    ) : RecyclerView.ViewHolder(view)

    interface OnQuestionSelectedListener {
        fun questionSelected()
    }
}
