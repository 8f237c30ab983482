package rtl2.whitelabel.modules.news.feed.adapter.holders

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.databinding.EmojiLayoutBinding
import app.newsfeed.ReactionsStore
import app.resources.DrawableIds
import app.resources.StringIds
import app.style.ThemeManager
import app.util.disposeIfActive
import app.util.getDrawable
import app.util.setPrecomputedText
import com.bumptech.glide.Glide
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import rtl2.whitelabel.AppController
import rtl2.whitelabel.core.feed.data.EmojiReactionsModel
import rtl2.whitelabel.core.feed.data.FeedDataItem
import rtl2.whitelabel.core.feed.data.FeedReactionsModel

class EmojiContainerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * The four slot arrays below are filled from this binding in order, so slot i holds reaction
     * id i+1 and bundled drawable EMOJI_IMAGES[i].
     */
    private val binding = EmojiLayoutBinding.inflate(LayoutInflater.from(context), this, true)
    private val layouts = arrayOfNulls<View>(4)
    private val imageViews = arrayOfNulls<ImageView>(4)
    private val textViews = arrayOfNulls<AppCompatTextView>(4)
    /**
     * Set by bind and read by refreshEmojis to reload images after a theme change; it is null
     * until bind runs.
     */
    private var reactionsModel: EmojiReactionsModel? = null
    var reactionClickListener: ReactionClickListener? = null
    /**
     * Theme subscription, opened in onAttachedToWindow and disposed in onDetachedFromWindow.
     */
    private var disposable: Disposable? = null

    /**
     * bindImageViews must run before applyLocalImages, because applyLocalImages only sets
     * drawables on slots already stored in imageViews; if the order were swapped, every slot would
     * still be null and nothing would be shown.
     */
    init {
        bindLayouts()
        bindImageViews()
        applyLocalImages()
        bindTextViews()
    }

    private fun bindLayouts() {
        layouts[0] = binding.firstEmoji.root
        layouts[1] = binding.secondEmoji.root
        layouts[2] = binding.thirdEmoji.root
        layouts[3] = binding.fourthEmoji.root
    }

    private fun bindImageViews() {
        imageViews[0] = binding.firstEmoji.emojiImage
        imageViews[1] = binding.secondEmoji.emojiImage
        imageViews[2] = binding.thirdEmoji.emojiImage
        imageViews[3] = binding.fourthEmoji.emojiImage
    }

    private fun bindTextViews() {
        textViews[0] = binding.firstEmoji.emojiValue
        textViews[1] = binding.secondEmoji.emojiValue
        textViews[2] = binding.thirdEmoji.emojiValue
        textViews[3] = binding.fourthEmoji.emojiValue
    }

    /**
     * Starts from zero scale, grows to 1.1 over 300 ms, then settles to 1.0 over another 300 ms,
     * so a pop takes 600 ms in all.
     */
    private fun animateScaleUp(viewToAnimate: View?) {
        viewToAnimate?.apply {
            scaleX = 0f
            scaleY = 0f
            // Pop the view slightly past full size, then settle back to 1.0
            animate().scaleX(1.1f).scaleY(1.1f).setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animator: Animator) {
                    // The view's animator keeps its listener, so the settle step clears it:
                    // otherwise each end starts the settle step again, without end.
                    this@apply.animate().setListener(null).scaleX(1.0f).scaleY(1.0f).setDuration(300L).start()
                }
            }).setDuration(300L).start()
        }
    }

    private fun refreshEmojis() {
        // Returns quietly before bind has stored a model; otherwise the tag check in
        // loadEmojiImages reloads only slots whose URL differs from the last one loaded.
        val currentModel = reactionsModel ?: return
        loadEmojiImages(currentModel.emojis, false)
    }

    /**
     * Gives each slot its bundled drawable at construction, so an image shows before bind loads
     * remote ones.
     */
    private fun applyLocalImages() {
        val localImages = EMOJI_IMAGES
        imageViews.forEachIndexed { index, imageView ->
            imageView?.setImageDrawable(getDrawable(localImages[index]))
        }
    }

    /**
     * Reaction ids are 1-based and slots 0-based, so the stored id minus one is the current slot.
     * Example: with stored id 3, a click on slot 1 (id 2) gives currentIndex 2, so count 2 drops,
     * count 1 rises and the store gets id 2; clicking slot 1 again takes the else branch, drops
     * count 1 and clears the store.
     */
    private fun bindClickListener(view: View, index: Int, reactionId: Int, feedDataItem: FeedDataItem) {
        val reactionModel = feedDataItem.reactionModel
        val feedItemId = feedDataItem.reactionModel?.feedItemId ?: 0

        reactionModel?.let { model ->
            view.setOnClickListener {
                val hasReaction = ReactionsStore.INSTANCE.hasReaction(feedItemId)
                // With nothing stored, currentReaction is 0 and currentIndex is −1, which matches
                // no slot from 0 to 3, so the first click always adds and skips the decrement.
                val currentReaction = if (hasReaction) ReactionsStore.INSTANCE.getReaction(feedItemId) else 0
                val currentIndex = currentReaction - 1

                if (currentIndex != index) {
                    if (hasReaction) {
                        model.reactions?.get(currentIndex)?.decrementValue()
                    }
                    model.reactions?.get(index)?.incrementValue()
                    ReactionsStore.INSTANCE.setReaction(feedItemId, reactionId)
                    selectReaction(reactionId, true)
                } else {
                    model.reactions?.get(currentIndex)?.decrementValue()
                    ReactionsStore.INSTANCE.removeReaction(feedItemId)
                    // Returns the deselected slot's text to the base color, replays its pop, and
                    // makes all four slots fully opaque again.
                    highlightReaction(currentReaction)
                }

                setEmojiValues(model.reactions)

                // The listener gets the clicked id, whether a reaction was stored before the click
                // and that earlier id (0 if none); counts and store are already updated by then.
                if (feedDataItem.id != null) {
                    reactionClickListener?.onReactionClick(feedDataItem, reactionId, hasReaction, currentReaction)
                }
            }
        } ?: view.setOnClickListener(null)
    }

    private fun highlightReaction(selectedReactionId: Int) {
        val index = selectedReactionId - 1
        textViews[index]?.setTextColor(BASE_COLOR)
        animateScaleUp(imageViews[index])

        layouts.forEach { layout ->
            if (layout != null) {
                layout.alpha = 1.0f
            }
        }
    }

    /**
     * useLocalImages picks the bundled drawable over the URL; the bundled drawable is the
     * placeholder and error image either way, and entry i is loaded into slot i.
     */
    private fun loadEmojiImages(emojis: List<EmojiReactionsModel.EmojisModel>?, useLocalImages: Boolean) {
        emojis?.let {
            for (index in it.indices) {
                val imageView = imageViews[index] ?: continue
                val loadId = if (useLocalImages) EMOJI_IMAGES[index] else emojis[index].imageUrl

                // The tag remembers the last loaded source so unchanged images are not reloaded
                if (loadId == imageView.tag) continue
                imageView.tag = loadId
                Glide.with(imageView)
                    .load(if (useLocalImages) EMOJI_IMAGES[index] else emojis[index].imageUrl)
                    .placeholder(EMOJI_IMAGES[index])
                    .error(EMOJI_IMAGES[index])
                    .into(imageView)
            }
        }
    }

    /**
     * Each slot i is wired with reaction id i+1 for the same feed item.
     */
    private fun setEmojiOnClickReactions(feedDataItem: FeedDataItem) {
        layouts.forEachIndexed { index, layout ->
            layout?.let {
                bindClickListener(it, index, index + 1, feedDataItem)
            }
        }
    }

    /**
     * Entry i's formatted count is written to slot i; nothing changes when reactions is null.
     */
    private fun setEmojiValues(reactions: List<FeedReactionsModel.ReactionsModel>?) {
        reactions?.let {
            reactions.indices.forEach { index ->
                textViews[index]?.setPrecomputedText(reactions[index].formattedValue)
            }
        }
    }

    /**
     * position carries the clicked reaction id from 1 to 4, toAdd whether a reaction was stored
     * before the click, and reaction that earlier id or 0.
     */
    interface ReactionClickListener {
        fun onReactionClick(feedDataItem: FeedDataItem, position: Int, toAdd: Boolean, reaction: Int)
    }

    /**
     * Puts every slot back to the base color and full opacity, writing only to views whose value
     * differs.
     */
    fun resetReactionStyles() {
        textViews.forEachIndexed { index, textView ->
            if (textView?.paint?.color != BASE_COLOR) {
                textView?.setTextColor(BASE_COLOR)
            }
            if (layouts[index]?.alpha != 1.0f) {
                layouts[index]?.alpha = 1.0f
            }
        }
    }

    /**
     * selectedReactionId is 1-based: with 2, slot 1 gets the highlight color while slots 0, 2 and
     * 3 get the base color and half opacity.
     */
    fun selectReaction(selectedReactionId: Int, animate: Boolean) {
        val viewsToBeSlightlyTransparent: MutableList<View> = mutableListOf()

        layouts.forEachIndexed { index, layout ->
            if (index != selectedReactionId - 1) {
                layout?.let { viewsToBeSlightlyTransparent.add(it) }
                val textView = textViews[index]
                textView?.setTextColor(BASE_COLOR)
            }
        }

        val processedImageViewIndex = selectedReactionId - 1
        textViews[processedImageViewIndex]?.setTextColor(HIGHLIGHT_COLOR)
        animateSelection(animate, imageViews[processedImageViewIndex], layouts[processedImageViewIndex], viewsToBeSlightlyTransparent)
    }

    /**
     * The scale pop runs only when animate is true; the opacity changes apply at once either way.
     */
    private fun animateSelection(animate: Boolean, viewToAnimate: View?, selectedLL: View?, alphaViews: List<View?>) {
        if (animate) animateScaleUp(viewToAnimate)
        selectedLL?.alpha = 1.0f
        alphaViews.forEach {
            it?.alpha = 0.5f
        }
    }

    /**
     * Each theme emission reloads the images from the model kept by bind.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        disposable = ThemeManager.subscribe(Consumer<Int> {
            refreshEmojis()
        })
    }

    /**
     * Clears any view animation left on a slot and ends the theme subscription opened on attach.
     */
    override fun onDetachedFromWindow() {
        layouts.forEach {
            if (it?.animation != null) {
                it.clearAnimation()
            }
        }
        disposable?.disposeIfActive()
        super.onDetachedFromWindow()
    }

    companion object {

        /**
         * Bundled images per slot, used at construction and as placeholder and error images for
         * remote loads.
         */
        private val EMOJI_IMAGES = intArrayOf(
            DrawableIds.emojiFirst,
            DrawableIds.emojiSecond,
            DrawableIds.emojiThird,
            DrawableIds.emojiFourth
        )

        /**
         * Both colors are resolved once, from the application context, on first use, and shared by
         * every instance.
         */
        private val HIGHLIGHT_COLOR: Int by lazy {
            ContextCompat.getColor(AppController.getAppContext(), StringIds.reactionHighlightColor)
        }

        private val BASE_COLOR: Int by lazy {
            ContextCompat.getColor(AppController.getAppContext(), StringIds.reactionBaseColor)
        }
    }

    /**
     * Loads images, then counts, then click listeners; selection styling is left to selectReaction
     * and resetReactionStyles.
     */
    fun bind(
        emojiReactionsModel: EmojiReactionsModel,
        feedDataItem: FeedDataItem
    ) {
        reactionsModel = emojiReactionsModel
        loadEmojiImages(emojiReactionsModel.emojis, false)
        setEmojiValues(feedDataItem.reactionModel?.reactions)
        setEmojiOnClickReactions(feedDataItem)
    }
}
