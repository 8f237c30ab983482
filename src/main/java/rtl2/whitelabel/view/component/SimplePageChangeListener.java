/*
 * Gives onPageScrollStateChanged an empty body, so subclasses only implement the remaining page
 * callbacks.
 */
package rtl2.whitelabel.view.component;

import androidx.viewpager.widget.ViewPager;

public abstract class SimplePageChangeListener implements ViewPager.OnPageChangeListener {

    @Override
    public void onPageScrollStateChanged(int state) {

    }

}
