/*
 * Keeps one helper per RecyclerView in the view's tag. attach returns that helper or creates one,
 * and creating it registers a child-attach listener. Each child attached afterwards gets the
 * shared click listener if an item listener is set at that moment. A click resolves the child's
 * holder and forwards its adapter position to the item listener.
 */
package rtl2.whitelabel.utils;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.resources.ResourceIds;

/**
 * Attaches item click handling to the child views of a RecyclerView.
 */
public class RecyclerItemClickHelper {
    /**
     * If the item listener is cleared after a child was wired, clicks on that child are ignored.
     * getAdapterPosition can be RecyclerView.NO_POSITION while the adapter has pending updates,
     * and that value is passed on unchanged.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (itemClickListener != null) {
                RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(view);
                itemClickListener.onItemClick(recyclerView, holder.getAdapterPosition(), view);
            }
        }
    };

    private View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View view) {
            if (longClickCallback != null) {
                return false;
            }
            return false;
        }
    };

    /**
     * Wiring happens only when a child is attached. Children already attached before attach() or
     * setOnItemClickListener was called get no click listener until they are attached again.
     */
    private RecyclerView.OnChildAttachStateChangeListener attachListener = new RecyclerView.OnChildAttachStateChangeListener() {
        @Override
        public void onChildViewAttachedToWindow(View view) {
            if (itemClickListener != null) {
                view.setOnClickListener(clickListener);
            }
            if (longClickCallback != null) {
                // long clicks are not wired up
            }
        }

        @Override
        public void onChildViewDetachedFromWindow(View view) {

        }
    };

    public interface ItemClickListener {
        void onItemClick(RecyclerView recyclerView, int position, View v);
    }

    public interface ItemLongClickCallback {

    }

    private ItemClickListener itemClickListener;
    private ItemLongClickCallback longClickCallback;
    private final RecyclerView recyclerView;

    private RecyclerItemClickHelper(RecyclerView view) {
        recyclerView = view;
        // Storing the helper in the tag lets attach find it later. Repeated attach calls therefore
        // share one helper and one attach listener.
        recyclerView.setTag(ResourceIds.itemClickHelperTag, this);
        recyclerView.addOnChildAttachStateChangeListener(attachListener);
    }

    public static RecyclerItemClickHelper attach(RecyclerView view) {
        RecyclerItemClickHelper existHelper = (RecyclerItemClickHelper) view.getTag(ResourceIds.itemClickHelperTag);
        if (existHelper == null) {
            existHelper = new RecyclerItemClickHelper(view);
        }
        return existHelper;
    }

    /**
     * Returns this for chaining. Passing null stops click forwarding, including for views that
     * were already wired.
     */
    public RecyclerItemClickHelper setOnItemClickListener(ItemClickListener listener) {
        itemClickListener = listener;
        return this;
    }


}
