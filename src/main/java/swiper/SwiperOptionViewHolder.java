/*
 * Binds one swiper option into the avatar view of its item layout, using the option's text as
 * title and its image as the image URL.
 */
package swiper;

import app.databinding.ItemSwiperOptionBinding;

import androidx.recyclerview.widget.RecyclerView;

import rtl2.whitelabel.core.feed.data.innernewsitem.SwiperOption;
import rtl2.whitelabel.view.component.AvatarView;

public class SwiperOptionViewHolder extends RecyclerView.ViewHolder {

    private ItemSwiperOptionBinding binding;

    public SwiperOptionViewHolder(ItemSwiperOptionBinding item_swiper_option) {
        super(item_swiper_option.getRoot());
        binding = item_swiper_option;
    }

    public void bind(SwiperOption option) {

        // A fresh AvatarData per bind, so no title or image from a previously bound option carries
        // over when the holder is recycled.
        AvatarView.AvatarData avatarData = new AvatarView.AvatarData();
        avatarData.setImageUrl(option.getImage());
        avatarData.setTitle(option.getText());
        avatarData.setParticipating(true);
        binding.avatar.setData(avatarData);
        binding.avatar.setMinMaxLines(2);
    }

}
