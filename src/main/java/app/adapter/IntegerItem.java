/*
 * An adapter item whose value is an Integer size. Its factory inflates a ContainerBinding from
 * LayoutIds.container, and the holder resizes that binding's root view from the value on every
 * bind.
 */
package app.adapter;

import app.databinding.ContainerBinding;
import app.resources.LayoutIds;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import rtl2.whitelabel.utils.ViewUtils;

public class IntegerItem extends Item {
    public IntegerItem(int value) {
        super(value);
    }

    @Override
    public ItemViewHolder create(ViewGroup parent, LayoutInflater inflater) {
        // Passing false for attachToParent is required because RecyclerView attaches holder views
        // itself.
        final ContainerBinding binding = DataBindingUtil.inflate(inflater, LayoutIds.container, parent, false);
        return new IntegerViewHolder(binding);
    }

    private class IntegerViewHolder extends ItemViewHolder {
        IntegerViewHolder(ContainerBinding binding) {
            super(binding);
        }

        public void setValue(Integer value) {
            ViewUtils.applySize(
                    ((ContainerBinding) binding).getRoot(),
                    ViewUtils.resolveSize(getContext(), value));
        }

        @Override
        public void bindData(Object data) {
            // The cast relies on Item.bind passing this item's own value through setData; a value
            // of any other type would throw ClassCastException here.
            this.setValue((Integer) data);
        }
    }
}
