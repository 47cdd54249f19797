/*
 * Shows the options of one GenericQuestion as a RecyclerView list. Every row gets the same layout,
 * chosen from the question's inputType: a text box, radio buttons or check boxes, with an empty
 * row for any other code. The option objects from question.optionList are bound straight into the
 * rows and changed in place, so typing sets answer and taps flip isSelected on the question's own
 * objects. After a radio or check tap the adapter calls the listener and redraws all rows.
 * enableClick turns tap handling on or off without touching the data.
 */
package com.britetro.bizcrum.adapters.others

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioButton

import androidx.recyclerview.widget.RecyclerView

import com.britetro.bizcrum.R
import com.britetro.bizcrum.models.GenericQuestion
import com.britetro.bizcrum.models.GenericQuestionOption

class GenericQuestionOptionAdapter(
        context: Context,
        question: GenericQuestion,
        listener: QuestionOptionsListener?,
        isClickEnabled: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), View.OnClickListener {

    private val list: List<GenericQuestionOption>?
    var context: Context
    private val listener: QuestionOptionsListener?
    private val question: GenericQuestion
    private var isClickEnabled: Boolean

    /**
     * Only stores the flag. Radio rows already on screen keep their enabled look until they are
     * bound again.
     */
    fun enableClick(isClickEnabled: Boolean) {
        this.isClickEnabled = isClickEnabled
    }

    init {
        this.context = context
        this.question = question
        this.listener = listener
        this.isClickEnabled = isClickEnabled
        // The list reference is read once here. A later swap of question.optionList is not seen,
        // but changes to the same option objects are.
        list = question.optionList
    }

    override fun getItemCount(): Int {
        // A null option list gives zero rows, so onBindViewHolder is never asked for an index into
        // it.
        return if (list != null) list.size else 0
    }

    // Input type codes: 1 = edit box, 2 = radio group, 3 = check box
    override fun getItemViewType(position: Int): Int {
        // The view type depends on the question, not on position, so every row shares one type.
        // For example, inputType 4 maps to ITEM_VIEW_TYPE_NONE and each option shows an empty row.
        return when (question.inputType) {
            1 -> ITEM_VIEW_TYPE_INPUT_BOX
            2 -> ITEM_VIEW_TYPE_RADIO_GROUP
            3 -> ITEM_VIEW_TYPE_CHECK_BOX
            else -> ITEM_VIEW_TYPE_NONE
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, index: Int) {
        val optionObject = if (list != null) list[index] else null
        if (holder is RadioItemViewHolder) {
            holder.radioBT.text = optionObject?.optionText
            holder.radioBT.isChecked = (optionObject != null && optionObject.isSelected)
            // The option is stored as the button's tag so onClick can tell which option was tapped
            // without a position lookup.
            holder.radioBT.setOnClickListener(this)
            holder.radioBT.tag = optionObject
            // Both branches are needed because holders are recycled. Without the else branch, a
            // row last bound while disabled would stay disabled.
            if (!isClickEnabled) {
                holder.radioBT.isEnabled = false
                holder.radioBT.isClickable = false
            } else {
                holder.radioBT.isEnabled = true
                holder.radioBT.isClickable = true
            }

            // The background is set in both cases for the same reason: a recycled row must not
            // keep another option's selected look.
            if (optionObject != null && optionObject.isSelected)
                holder.parent.setBackgroundResource(R.drawable.rounded_rectangle_selected)
            else
                holder.parent.setBackgroundResource(R.drawable.rounded_rectangle)
        } else if (holder is EditBoxItemViewHolder) {
            // The option is detached before setText because setText fires the TextWatcher. With
            // the old option still attached, the new text would be written into the previous
            // option's answer. It is attached again afterwards so later typing reaches this
            // option.
            holder.option = null
            holder.editET.setText(optionObject?.answer)
            holder.option = optionObject
        } else if (holder is CheckBoxItemViewHolder) {
            holder.checkBoxCB.text = optionObject?.optionText
            holder.checkBoxCB.isChecked = (optionObject != null && optionObject.isSelected)
            // Check rows are never disabled here. When clicks are off, onClick puts their checked
            // state back instead.
            holder.checkBoxCB.setOnClickListener(this)
            holder.checkBoxCB.tag = optionObject
        }
    }

    override fun onClick(v: View) {
        val tag = v.tag

        // A check box has already toggled itself by the time onClick runs, so while clicks are off
        // it is reset to the option's isSelected and no data changes.
        if(!isClickEnabled) {
            if (v is CheckBox && tag is GenericQuestionOption) v.isChecked = tag.isSelected
            return
        }

        if (v.id == R.id.radioBT && tag != null && tag is GenericQuestionOption) {
            // Tapping toggles, so tapping a selected radio clears it. When isRadioGroup() is true,
            // every other option is cleared as well, leaving at most one selected.
            tag.isSelected = !tag.isSelected
            if (question.isRadioGroup()) {
                if (list != null) {
                    for (t in list) {
                        if (t != tag) t.isSelected = false
                    }
                }
            }
            if (listener != null) listener.questionOptionSelected()
            // A full refresh is needed because the selection and background of other rows may have
            // changed.
            notifyDataSetChanged()
        } else if (v.id == R.id.checkBoxCB && tag != null && tag is GenericQuestionOption) {
            // Check boxes toggle on their own; no other option is touched.
            tag.isSelected = !tag.isSelected
            notifyDataSetChanged()
            if (listener != null) listener.questionOptionSelected()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var holder: RecyclerView.ViewHolder
        // Each view type inflates its own layout, and any unknown type falls back to the empty
        // layout, so every position still gets a holder.
        when (viewType) {
            ITEM_VIEW_TYPE_INPUT_BOX -> {
                val view = LayoutInflater.from(parent.context).inflate(
                        R.layout.generic_question_option_input_single_item,
                        parent,
                        false
                )
                holder = EditBoxItemViewHolder(context, view)
            }
            ITEM_VIEW_TYPE_RADIO_GROUP -> {
                val view = LayoutInflater.from(parent.context).inflate(
                        R.layout.generic_question_option_radio_single_item,
                        parent,
                        false
                )
                holder = RadioItemViewHolder(context, view)
            }
            ITEM_VIEW_TYPE_CHECK_BOX -> {
                val view = LayoutInflater.from(parent.context).inflate(
                        R.layout.generic_question_option_check_box_single_item,
                        parent,
                        false
                )
                holder = CheckBoxItemViewHolder(context, view)
            }
            else -> {
                val view = LayoutInflater.from(parent.context).inflate(
                        R.layout.generic_question_option_empty_single_item,
                        parent,
                        false
                )
                holder = DummyItemViewHolder(context, view)
            }
        }
        return holder
    }

    class EditBoxItemViewHolder(context: Context?, paramView: View) : RecyclerView.ViewHolder(paramView) {
        var editET: EditText = paramView.findViewById(R.id.editET)
        var option: GenericQuestionOption? = null

        init {
            // The watcher is added once per holder, not on every bind, so recycling does not stack
            // listeners. It writes to whichever option is attached at that moment.
            editET.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable) {
                    // While option is null during a rebind, the text change is not stored
                    // anywhere.
                    option?.answer = s.toString()
                }
            })
        }
    }

    class RadioItemViewHolder(context: Context?, paramView: View) : RecyclerView.ViewHolder(paramView) {
        var radioBT: RadioButton = paramView.findViewById(R.id.radioBT)
        var parent: LinearLayout = paramView.findViewById(R.id.parent)
    }

    class CheckBoxItemViewHolder(context: Context?, paramView: View) : RecyclerView.ViewHolder(paramView) {
        var checkBoxCB: CheckBox = paramView.findViewById(R.id.checkBoxCB)
    }

    class DummyItemViewHolder(context: Context?, paramView: View) : RecyclerView.ViewHolder(paramView)

    /**
     * Called after a radio or check tap is accepted, once the option's isSelected has already
     * changed.
     */
    interface QuestionOptionsListener {
        fun questionOptionSelected()
    }

    companion object {
        /**
         * ITEM_VIEW_TYPE_NONE is the fallback that getItemViewType returns for any inputType other
         * than 1, 2 or 3.
         */
        const val ITEM_VIEW_TYPE_NONE = 0
        const val ITEM_VIEW_TYPE_INPUT_BOX = 1
        const val ITEM_VIEW_TYPE_RADIO_GROUP = 2
        const val ITEM_VIEW_TYPE_CHECK_BOX = 3
    }
}
