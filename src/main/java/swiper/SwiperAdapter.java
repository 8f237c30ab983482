/*
 * Adapts the swiper options of one feed item into avatar rows of a fixed width. Sorting is
 * requested once in the constructor, before any binding. Each bind tells the row whether it is
 * first or last so it can add side space of half the leftover screen width, which lets an edge
 * item sit centred.
 */
package swiper;

import app.databinding.AvatarDividerBinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.LayoutIds;

import rtl2.whitelabel.core.feed.data.FeedDataItem;
import rtl2.whitelabel.core.interactive.InteractiveItemsMapper;

public class SwiperAdapter extends RecyclerView.Adapter{

    private FeedDataItem feedItem;
    private float itemWidth;

    public SwiperAdapter(FeedDataItem feedDataItem, float itemWidth) {
        this.feedItem = feedDataItem;
        this.itemWidth = itemWidth;
        // Runs before any bind, so positions refer to the options as left by sortSwiperResults.
        sortResults();
    }


    private void sortResults(){
        InteractiveItemsMapper.INSTANCE.sortSwiperResults(feedItem.getSwiper());
    }

    public void bindItem(SwiperItemViewHolder holder, int position){

        // A one-item list makes both flags true; applyMargins then resizes only the first divider
        // but shows both.
        boolean lastItem = ((position) == (getItemCount() -1));
        boolean firstItem = (position == 0);
        holder.applyMargins(itemWidth, firstItem, lastItem);
        holder.bind(feedItem.getSwiper().getData().getOptions().get(position));
    }

    @NonNull
    @Override
    public SwiperItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        LayoutInflater from = LayoutInflater.from(parent.getContext());
        AvatarDividerBinding avatarDividerBinding = DataBindingUtil.inflate(from, LayoutIds.item_swiper_avatar, parent, false);

        return new SwiperItemViewHolder(avatarDividerBinding);
    }

    @Override
    public int getItemCount() {
        // Reads the option list through the feed item on every call, so the count reflects that
        // list's current size.
        return feedItem.getSwiper().getData().getOptions().size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        this.bindItem((SwiperItemViewHolder) holder, position);
    }
}
