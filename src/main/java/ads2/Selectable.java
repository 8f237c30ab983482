/*
 * Declares a contract for objects that expose a RecyclerView, an item list and a label, with a
 * selectability check whose shared default returns false.
 */
package ads2;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public interface Selectable {
    
    default boolean isSelectable() {
        return SelectableDefaults.isSelectableDefault(this);
    }
    
    RecyclerView getRecyclerView();
    
    List<?> getItems2();
    
    String getLabel();
    
    abstract class SelectableDefaults {
        public static boolean isSelectableDefault(Selectable selectable) {
            return false;
        }
    }
}
