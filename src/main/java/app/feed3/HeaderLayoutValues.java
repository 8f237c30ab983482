/*
 * Supplies the sizes, offsets and image flag that HeaderOffsetListener reads on each scroll
 * change.
 */
package app.feed3;

public interface HeaderLayoutValues {
    boolean shouldHideImage();
    int getExpandedHeight();
    int getCollapsedHeight();
    float getTitleOffset();
    float getFooterOffset();
    float getImageOffset();
}
