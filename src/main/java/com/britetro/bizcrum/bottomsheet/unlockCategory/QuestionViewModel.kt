package com.britetro.bizcrum.bottomsheet.unlockCategory

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class QuestionViewModel : ViewModel() {

    // A single, mutable list to store all questions and their options.
    // This allows us to manage the state of each option's `isSelected` property.
    private val questionList = arrayListOf<Question>()

    // LiveData to hold the currently displayed question.
    // This is updated whenever a new question is shown or an option is selected.
    private val _currentQuestion = MutableLiveData<Question>()

    // LiveData to check if any option in the current question is selected.
    private val _isOptionSelected = MutableLiveData<Boolean>()

    // MutableLiveData for the current question index, initialized to 0.
    private val _currentIndex = MutableLiveData(0)

    // Read-only LiveData for the current index.
    val currentIndex: LiveData<Int> get() = _currentIndex

    // Read-only LiveData for the current question.
    val currentQuestion: LiveData<Question> get() = _currentQuestion

    // Read-only LiveData for whether an option is selected.
    val isOptionSelected: LiveData<Boolean> get() = _isOptionSelected

    /**
     * Runs once per ViewModel, so selections persist while it lives; _isOptionSelected has no
     * value until the first navigation or selection.
     */
    init {
        loadQuestions()
    }

    /**
     * Loads the predefined questions and their options into the questionList.
     */
    private fun loadQuestions() {
        // Define the options for each question.
        // The 'imageUrl' is null for options without images.
        // 'isSelected' is initialized to false for all options.
        val lengthOptions = arrayListOf(
            Option(1, "40 Inch", null, false),
            Option(2, "42 Inch", null, false),
            Option(3, "44 Inch", null, false)
        )

        // These are the only options with a non-empty imageUrl, so the adapter renders them as
        // image rows.
        val fittingOptions = arrayListOf(
            Option(4, "Slim fit", "image_url_1", false),
            Option(5, "Regular fit", "image_url_2", false),
            Option(6, "Skinny fit", "image_url_3", false),
            Option(7, "Jogger", "image_url_4", false)
        )

        val fabricOptions = arrayListOf(
            Option(8, "Cotton", null, false),
            Option(9, "Polyester", null, false),
            Option(10, "Linen", null, false),
            Option(11, "Denim", null, false),
            Option(12, "Silk", null, false),
            Option(13, "Wool", null, false)
        )

        // Add questions with their respective options to the questionList.
        questionList.add(Question("Select Required Length", 3, lengthOptions))
        questionList.add(Question("Select Required Fit", 4, fittingOptions))
        questionList.add(Question("Select Fabric", 3, fabricOptions))

        // Set the initial value of the current question.
        _currentQuestion.value = questionList[currentIndexInt()]
    }

    /**
     * Returns the total number of questions.
     */
    fun getTotalQuestions(): Int = questionList.size

    /**
     * Checks if any option in a given question is selected.
     * @param question The question to check.
     * @return True if at least one option is selected, false otherwise.
     */
    fun isAnyOptionSelected(question: Question?): Boolean {
        // A null question or a null isSelected both count as not selected.
        return question?.options?.any { it.isSelected == true } == true
    }

    /**
     * Moves to the next question if it's not the last one.
     */
    fun nextQuestion() {
        // Stops at the last index, 2 with three questions; calls beyond that do nothing.
        if (currentIndexInt() < questionList.size - 1) {
            // Increment the index and update the current question LiveData.
            _currentIndex.value = currentIndexInt() + 1
            // The index is written first, so currentIndexInt() here already reads the new value
            // and currentIndex observers fire before currentQuestion ones.
            _currentQuestion.value = questionList[currentIndexInt()]
            // Update the selection status for the new question.
            _isOptionSelected.value = isAnyOptionSelected(questionList[currentIndexInt()])
        }
    }

    /**
     * Moves to the previous question if it's not the first one.
     */
    fun previousQuestion() {
        if (currentIndexInt() > 0) {
            // Decrement the index and update the current question LiveData.
            _currentIndex.value = currentIndexInt() - 1
            _currentQuestion.value = questionList[currentIndexInt()]
            // Update the selection status for the new question.
            _isOptionSelected.value = isAnyOptionSelected(questionList[currentIndexInt()])
        }
    }

    /**
     * Handles the selection of an option.
     * It finds the clicked option in the current question and updates its state.
     * It then informs the LiveData to re-emit the new object to the UI.
     * @param selectedOption The Option object that was clicked.
     */
    fun selectOption(selectedOption: Option?) {
        // Does nothing when no question is current; toMutableList copies the list so the emitted
        // Question gets a separate list.
        val updatedList = _currentQuestion.value?.options?.toMutableList() ?: return

        // Find the index of the selected option by its unique ID.
        val selectedIndex = updatedList.indexOfFirst { it.id == selectedOption?.id }

        // A null option or an id not in the current question leaves state unchanged.
        if (selectedIndex != -1 && selectedOption != null) {
            // Replace the old option with the new one.
            updatedList[selectedIndex] = selectedOption

            // Copy the current question with the new options list,
            // so that LiveData emits a new object.
            val updatedQuestion = _currentQuestion.value?.copy(options = updatedList)

            // Update the LiveData with the new question object.
            _currentQuestion.value = updatedQuestion
            // Store the updated question in questionList so the selection persists across navigation.
            updatedQuestion?.let { questionList[currentIndexInt()] = it }
            _isOptionSelected.value = isAnyOptionSelected(updatedQuestion)
        }
    }

    /**
     * Helper function to safely get the current index value.
     */
    fun currentIndexInt(): Int = _currentIndex.value ?: 0
}
