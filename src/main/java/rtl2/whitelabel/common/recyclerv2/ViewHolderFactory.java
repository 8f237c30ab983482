/*
 * Single-method factory: create builds a BaseViewHolder for a parent view using the supplied
 * inflater.
 */
package rtl2.whitelabel.common.recyclerv2;

import android.view.LayoutInflater;
import android.view.ViewGroup;

public interface ViewHolderFactory {

  BaseViewHolder create(final ViewGroup parent, final LayoutInflater inflater);

}
