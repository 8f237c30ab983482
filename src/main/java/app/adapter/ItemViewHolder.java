package app.adapter;

import android.content.Context;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Wraps a data binding whose root view becomes the item view.
 */
public abstract class ItemViewHolder extends RecyclerView.ViewHolder {
    protected ViewDataBinding binding;
    protected Object item;


    public ItemViewHolder(ViewDataBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public Context getContext() {
        return binding.getRoot().getContext();
    }

    /**
     * Binds the given data to the views.
     * Called from {@link #setData(Object)}.
     * */
    public abstract void bindData(Object data);

    /**
     * Applies a partial update payload.
     * Called for payload binds in {@link ItemAdapter ItemAdapter}.
     * */
    protected void update(Object data) {

    }

    public Object getData() {
        return item;
    }

    /**
     * Stores the data and binds it to the views.
     * */
    public void setData(Object data) {
        // The data is stored before binding, so getData already returns the new value inside
        // bindData.
        this.item = data;
        this.bindData(data);
    }
}
