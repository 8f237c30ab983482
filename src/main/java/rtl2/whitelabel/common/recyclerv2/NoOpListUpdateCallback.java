/*
 * Empty implementations for moves, changes and removals; subclasses need only implement
 * onInserted, the one callback left abstract.
 */
package rtl2.whitelabel.common.recyclerv2;

import androidx.recyclerview.widget.ListUpdateCallback;

public abstract class NoOpListUpdateCallback implements ListUpdateCallback {

    @Override
    public void onMoved(int fromPosition, int toPosition) {

    }

    @Override
    public void onChanged(int position, int count, Object payload) {

    }

    @Override
    public void onRemoved(int position, int count) {

    }

}
