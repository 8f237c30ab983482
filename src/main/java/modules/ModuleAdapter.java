/*
 * Shows a list of configuration modules in a RecyclerView, inflating one data-bound row per module
 * and letting ModuleViewHolder set its title. The adapter stores the list reference it is given
 * and never modifies it.
 */
package modules;

import app.databinding.ItemDrawerModuleBinding;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.resources.LayoutIds;

import rtl2.whitelabel.core.config.configinnerclasses.Module;

public class ModuleAdapter extends RecyclerView.Adapter {

    private List<Module> modules;
    private LayoutInflater inflater;

    public ModuleAdapter(List<Module> lis, Context context){
        modules = lis;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Returns null for a null list or any index outside 0 to size minus 1, so callers can probe
     * positions freely.
     */
    public Module getModule(int index){
        if(modules != null && index < modules.size() && index > -1){
            return modules.get(index);
        }
        return null;
    }

    public void bindModule(ModuleViewHolder moduleViewHolder, int position){
        // No bounds check here; RecyclerView passes only positions below getItemCount.
        Module module = modules.get(position);
        moduleViewHolder.bind(module, position);
    }

    @NonNull
    @Override
    public ModuleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Uses the inflater created from the constructor's context, and false leaves attaching the
        // row to RecyclerView.
        ItemDrawerModuleBinding item_drawer_module = DataBindingUtil.inflate(inflater, LayoutIds.item_drawer_module, parent, false);
        return new ModuleViewHolder(item_drawer_module);
    }

    @Override
    public int getItemCount() {
        // Requires a non-null list; getModule is the only member that tolerates null.
        return modules.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindModule((ModuleViewHolder) holder, position);
    }

}
