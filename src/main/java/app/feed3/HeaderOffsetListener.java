/*
 * Animates a collapsing header as its AppBarLayout scrolls: each new vertical offset becomes a
 * collapse fraction that resizes the hero image, shifts the header views vertically and toggles
 * title and avatar visibility. Sizes and offsets come from HeaderLayoutValues and views from
 * HeaderViews; both are read on every change and either may be null. Repeated offsets are skipped
 * using the stored last offset.
 */
package app.feed3;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.appbar.AppBarLayout;

import rtl2.whitelabel.utils.ViewUtils;

public final class HeaderOffsetListener implements AppBarLayout.OnOffsetChangedListener {

    /**
     * Last offset handled; starts at -1 so the first callback runs unless it reports exactly -1.
     */
    private int lastOffset;
    private final HeaderLayoutValues layoutValues;
    private final HeaderViews headerViews;

    public HeaderOffsetListener(HeaderViews headerViews, HeaderLayoutValues layoutValues) {
        this.headerViews = headerViews;
        this.layoutValues = layoutValues;
        lastOffset = -1;
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
        if (offset == lastOffset) {
            return;
        } else {
            lastOffset = offset;
        }

        // Falls back to 1 without a layout. The fraction is 0 when expanded and grows as the
        // offset turns negative: offset -150 over a range of 300 gives 0.5.
        int totalScrollRange = 1;
        if (appBarLayout != null) totalScrollRange = appBarLayout.getTotalScrollRange();
        float offsetPct = -(float) offset / totalScrollRange;
        View heroView = headerViews != null ? headerViews.getHeroImage() : null;
        ViewGroup.LayoutParams lp = heroView != null ? heroView.getLayoutParams() : null;
        int expandedHeight = layoutValues != null ? layoutValues.getExpandedHeight() : 0;
        int collapsedHeightImage = layoutValues != null ? layoutValues.getCollapsedHeight() : 0;
        float titleOffsetY = layoutValues != null ? layoutValues.getTitleOffset() : 0;
        float actionOffsetY = layoutValues != null ? layoutValues.getFooterOffset() : 0;

        float imageOffsetY = layoutValues != null ? layoutValues.getImageOffset() : 0;

        if (lp != null) {
            // Shrinks from the expanded height by the collapsed height times the fraction, so 400
            // - 200 × 0.5 = 300; the width then copies it, keeping the hero square.
            lp.height = (int) (expandedHeight - collapsedHeightImage * offsetPct);
        }
        if (lp != null) {
            lp.width = lp.height;
        }

        View captionView = headerViews != null ? headerViews.getCaptionView() : null;
        View subTitleView = headerViews != null ? headerViews.getSubtitleView() : null;

        if (heroView != null) {
            heroView.setTranslationY(titleOffsetY - offset);
        }
        if (captionView != null) {
            // Action and subtitle copy this value and the footer copies the subtitle, so they move
            // as one block; a missing caption or subtitle makes its followers use 0.
            captionView.setTranslationY(actionOffsetY - offset - offsetPct * imageOffsetY);
        }
        View actionView = headerViews != null ? headerViews.getActionView() : null;
        if (actionView != null) {
            actionView.setTranslationY(captionView != null ? captionView.getTranslationY() : 0);
        }
        if (subTitleView != null) {
            subTitleView.setTranslationY(captionView != null ? captionView.getTranslationY() : 0);
        }
        View footerView = headerViews != null ? headerViews.getFooterView() : null;
        if (footerView != null) {
            footerView.setTranslationY(subTitleView != null ? subTitleView.getTranslationY() : 0);
        }

        applyVisibility(headerViews, layoutValues != null ? layoutValues.shouldHideImage() : false, offsetPct);

        // Applied last so the size set above takes effect; setLayoutParams requests a new layout.
        if (heroView != null) {
            heroView.setLayoutParams(lp);
        }
    }

    private void applyVisibility(HeaderViews headerViews, boolean dontHideImage, float offsetPct) {
        View titleView = headerViews != null ? headerViews.getTitleView() : null;
        View imageView = headerViews != null ? headerViews.getAvatarView() : null;

        // Below 30% collapse the title, and the avatar when the flag is true, are shown; otherwise
        // they become INVISIBLE, which keeps their layout space.
        if (offsetPct < 0.3) {
            ViewUtils.setVisible(true, titleView);
            if (dontHideImage) ViewUtils.setVisible(true, imageView);
        } else {
            if (dontHideImage && imageView != null) imageView.setVisibility(View.INVISIBLE);
            if (titleView != null) titleView.setVisibility(View.INVISIBLE);
        }
    }
}
