/*
 * QuizViewModel holds the quiz position, the answers and the closing date, and this fragment draws
 * them. onViewCreated loads the payload into the view model and then observes its live data, which
 * hands a possibly null QuizHistoryModel to showQuestion. showQuestion rebuilds the header and
 * answer rows and applies any stored answer. A tap calls submitAnswer and redraws the row states
 * at once, and the next button calls advancePowerQuiz. The CountdownFragment overrides at the end
 * let the base class read the closing date, find the timer in the header row, drive the countdown
 * through the view model and report expiry.
 */
package app.quiz

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.TimerItemBinding
import app.feed.poll.FeedPollItem
import app.resources.CountdownFragment
import app.resources.LayoutIds
import app.resources.ResIds
import app.resources.TextIds
import app.util.getFormattedString
import app.util.getString2
import listing.CountdownViewModel
import quiz.AnswerItem
import quiz.QuizItem
import quiz.ResultItem
import rtl2.whitelabel.R
import rtl2.whitelabel.common.recyclerv2.RecyclerItem
import rtl2.whitelabel.core.feed.data.FeedDataItem
import rtl2.whitelabel.core.interactive.actions.UserActionType
import rtl2.whitelabel.core.quiz.db.QuizHistoryModel
import rtl2.whitelabel.view.component.TimerView

/**
 * The quiz screen, for a single quiz and for a power quiz (several questions, one after the
 * other). A tap on an answer answers the question once; the rows then show whether it was right.
 * A power quiz moves on with the button below the list, and after the last question shows how
 * many answers were right. When the quiz has closed, only the correct answer is shown.
 */
class PowerQuizFragment : CountdownFragment() {

    /**
     * Created on first use and scoped to this fragment, so the same view model is returned on
     * every access.
     */
    private val viewModel by lazy { ViewModelProvider(this).get(QuizViewModel::class.java) }
    /**
     * Without a payload an empty item is used, whose null id sends onViewCreated straight to
     * showQuestion(null).
     */
    private val feedItem by lazy { getPayload(FeedDataItem::class.java) ?: FeedDataItem() }
    private val adapter = ChoiceAnswerAdapter()

    /**
     * recycler and nextButton are set in onCreateView. Reading them earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var recycler: RecyclerView
    private lateinit var nextButton: Button

    /**
     * Whether the question on screen is answered (now or in the stored history).
     */
    private var answered = false

    /**
     * Read on every use, so it follows the view model's current type.
     */
    private val isPowerQuiz get() = viewModel.userActionType == UserActionType.POWER_QUIZ

    companion object {
        fun newInstance(payload: FeedDataItem): PowerQuizFragment {
            return PowerQuizFragment().apply {
                // The payload travels in the arguments, which the system keeps when it recreates
                // the fragment.
                arguments = buildArguments(payload)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(LayoutIds.fragment_quiz, container, false)
        // The !! throws if the layout lacks these ids.
        recycler = view.findViewById<RecyclerView>(R.id.quizRecycler)!!
        nextButton = view.findViewById<Button>(R.id.quizNextButton)!!
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The item is loaded first: the timer reads its closing date.
        viewModel.loadFeedItem(feedItem)
        super.onViewCreated(view, savedInstanceState)
        recycler.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        recycler.adapter = adapter
        nextButton.setOnClickListener { viewModel.advancePowerQuiz() }
        // Bound to the view lifecycle, so no updates arrive after the view is destroyed.
        viewModel.liveData.observe(viewLifecycleOwner) { showQuestion(it) }
        val id = feedItem.id
        // Without an id there is no history to look up, so the question is drawn at once with no
        // stored answer.
        if (id != null) viewModel.loadHistory(id) else showQuestion(null)
    }

    /**
     * Shows the question at the view model's index, with the stored answer when there is one, or
     * the result once every question of a power quiz is passed.
     */
    private fun showQuestion(history: QuizHistoryModel?) {
        val quiz = viewModel.currentQuiz
        // A null current quiz is taken as past the last question, so the result screen replaces
        // the question.
        if (quiz == null) {
            showResult()
            return
        }
        val items = mutableListOf<RecyclerItem>()
        // The header is drawn from a copy, so feedItem keeps its own title for the result screen.
        items.add(FeedPollItem(feedItem.copy().apply {
            title = quiz.question ?: feedItem.title
            questionImage = quiz.imageUrl
            questionsFormat = if (isPowerQuiz) viewModel.progressText() else null
        }))
        quiz.options.forEach { option ->
            items.add(AnswerItem(QuizItem(option.text, QuizItem.AnswerState.NONE, option.id),
                object : AnswerItem.OnAnswerClickListener {
                    override fun onAnswerClick(number: Int) = onAnswer(number)
                }))
        }
        adapter.clear()
        adapter.updateItems(items)

        // In a power quiz a stored answer applies only to its own question. For example, history
        // with questionId 2 while index 1 is shown counts as unanswered. A single quiz uses any
        // stored answer.
        val storedAnswer = history?.takeIf { !isPowerQuiz || it.questionId == viewModel.currentIndex }
        answered = storedAnswer != null
        if (storedAnswer != null) {
            adapter.updateAnswerStates(storedAnswer.quizUserResponse, viewModel.correctAnswer, true)
        } else if (viewModel.isFinished) {
            // This is the same call onTimerExpired makes, so a quiz that is already closed looks
            // the same as one that closes while open.
            adapter.updateAnswerStates(Integer.MAX_VALUE, viewModel.correctAnswer, false)
        }
        updateNextButton()
        // Posted so the header row is laid out before its timer is looked up.
        recycler.post { bindTimer() }
    }

    private fun onAnswer(number: Int) {
        // Ignores a second tap and any tap after closing. answered is set before submitting, so
        // quick repeat taps do nothing.
        if (answered || viewModel.isFinished) return
        answered = true
        viewModel.submitAnswer(number)
        // Redraws the states without waiting for the live data.
        adapter.updateAnswerStates(number, viewModel.correctAnswer, true)
        updateNextButton()
    }

    private fun updateNextButton() {
        // Only a power quiz moves on, and only from an answered (or closed) question.
        nextButton.visibility = if (isPowerQuiz && (answered || viewModel.isFinished)) View.VISIBLE else View.GONE
        // For example, with quizCount 5, index 4 gets the last-question text and index 3 the
        // next-question text. With quizCount 0, index 0 is at least -1, so the last text shows.
        nextButton.text = getString2(
            if (viewModel.currentIndex >= viewModel.quizCount - 1) ResIds.lastQuestionButtonText
            else ResIds.nextQuestionButtonText
        )
    }

    private fun showResult() {
        nextButton.visibility = View.GONE
        val correct = viewModel.correctCount
        // The result text for the most correct answers this user reached.
        val result = feedItem.powerQuiz?.resultTexts
            ?.filter { it.minCorrectAnswers <= correct }
            ?.maxByOrNull { it.minCorrectAnswers }
        // For example, result texts with thresholds 0, 3 and 5 and 4 correct answers pick 3. If no
        // threshold is reached, the headline and text are null and only the score line remains.
        adapter.clear()
        adapter.updateItems(
            listOf(
                FeedPollItem(feedItem),
                ResultItem(
                    ResultItem.ResultData(
                        result?.headline,
                        result?.text,
                        getFormattedString(TextIds.quizResult, correct, viewModel.quizCount)
                    )
                )
            )
        )
    }

    /**
     * An empty date becomes null, so the base class gets no expiry time.
     */
    override fun getExpiryTime(): String? = viewModel.getDate().ifEmpty { null }

    override fun getTimerView(): TimerView? {
        // The timer sits in the header row at position 0; null while that row is not laid out.
        val holder = recycler.findViewHolderForAdapterPosition(0) as? FeedPollItem.PollViewHolder
        // Any other binding type also gives null.
        return (holder?.binding as? TimerItemBinding)?.timer
    }

    /**
     * The view model itself serves as the countdown controller.
     */
    override fun createTimerController(): CountdownViewModel = viewModel

    override fun onTimerExpired() {
        // An open question shows its correct answer; the quiz takes no more answers.
        if (!answered && viewModel.currentQuiz != null) {
            adapter.updateAnswerStates(Integer.MAX_VALUE, viewModel.correctAnswer, false)
        }
        updateNextButton()
    }
}
