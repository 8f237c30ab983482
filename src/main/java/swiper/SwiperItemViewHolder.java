/*
 * Binds one swiper option into an avatar cell and sizes the cell so that edge items can be centred
 * on screen. The screen width is read once in the constructor and later used by applyMargins.
 */
package swiper;

import app.databinding.AvatarDividerBinding;

import androidx.recyclerview.widget.RecyclerView;

import rtl2.whitelabel.core.feed.data.innernewsitem.SwiperOption;
import rtl2.whitelabel.utils.ViewUtils;
import rtl2.whitelabel.view.component.AvatarView;

public class SwiperItemViewHolder extends RecyclerView.ViewHolder {

    private AvatarDividerBinding binding;
    private int screenWidth;
    public SwiperItemViewHolder(AvatarDividerBinding item_swiper_avatar) {
        super(item_swiper_avatar.getRoot());
        binding = item_swiper_avatar;
        screenWidth = binding.getRoot().getResources().getDisplayMetrics().widthPixels;
    }

    public void bind(SwiperOption option) {

        AvatarView.AvatarData avatarData = new AvatarView.AvatarData();
        avatarData.setTitle(option.getText());
        avatarData.setImageUrl(option.getImage());
        avatarData.setParticipating(true);
        binding.avatar.setData(avatarData);
        binding.avatar.setMinMaxLines(2);
    }

    public void applyMargins(float itemWidth, boolean firstItem, boolean lastItem) {

        if (firstItem) {
            // Half the leftover width pads the outer edge. Example: screen 1080 and item 600 give
            // round(240) = 240, so the first divider is 240 wide.
            ViewUtils.setWidth(binding.firstDivider,Math.round((screenWidth - itemWidth) * .5f) );
        } else if (lastItem) {
            ViewUtils.setWidth(binding.secondDivider, Math.round((screenWidth - itemWidth) * .5f));
        }

        // Only edge items grow. In the example, an edge root becomes 600 + 240 = 840 and a middle
        // one stays 600; the item width is truncated while the margin is rounded.
        int margin = 0;
        if (firstItem || lastItem) {
            margin = Math.round((screenWidth - itemWidth) * .5f);
        }
        ViewUtils.setWidth(binding.getRoot(), (int) itemWidth + margin);
        ViewUtils.setVisible(firstItem, binding.firstDivider);
        ViewUtils.setVisible(lastItem, binding.secondDivider);
    }
}
