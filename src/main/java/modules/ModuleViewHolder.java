/*
 * Row holder that shows a module's title in its data-bound item layout.
 */
package modules;

import app.databinding.ItemDrawerModuleBinding;

import androidx.recyclerview.widget.RecyclerView;

import rtl2.whitelabel.core.config.ModuleTypesProvider;
import rtl2.whitelabel.core.config.configinnerclasses.Module;

public class ModuleViewHolder extends RecyclerView.ViewHolder {

    ItemDrawerModuleBinding binding;

    public ModuleViewHolder(ItemDrawerModuleBinding item_drawer_module) {
        super(item_drawer_module.getRoot());
        this.binding = item_drawer_module;
    }

    public void bind(Module module, int index) {

        // The menu title is used when present; a null title falls back to the string resource that
        // ModuleTypesProvider maps from the module type, resolved against the row's context. An
        // empty title is shown as is.
        String title = module.getMenuTitle();
        if (title == null) {
            int labelResId = ModuleTypesProvider.getLabelResIdFor(module.getModuleType());
            title = itemView.getContext().getString(labelResId);
        }
        binding.title.setText(title);
    }

}
