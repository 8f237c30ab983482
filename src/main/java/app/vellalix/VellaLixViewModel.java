/*
 * Loads the app config, keeps the modules it flags through getVellaLix(), and publishes them
 * through LiveData only when they differ from the list already held. loadModules starts the chain,
 * buildVellaLixResult filters the config and diffs it against the current value of modules, and
 * onModulesLoaded posts the list when told to.
 */
package app.vellalix;

import app.feed.persons.ModuleDiffCallback;

import android.util.Pair;

import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.DiffUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import rtl2.whitelabel.BaseViewModel;
import rtl2.whitelabel.core.config.ConfigModel;
import rtl2.whitelabel.core.config.ConfigsRepository;
import rtl2.whitelabel.core.config.configinnerclasses.Module;
import rtl2.whitelabel.utils.LogUtils;
import rtl2.whitelabel.utils.RxSchedulers;

/**
 * ViewModel for Navi More
 */

public class VellaLixViewModel extends BaseViewModel {

    /**
     * Null until the first post. Its current value is the baseline that each later load diffs
     * against.
     */
    private MutableLiveData<List<Module>> modules = new MutableLiveData<>();

    public MutableLiveData<List<Module>> getModules() {
        return modules;
    }

    /**
     * The subscription is handed to addDisposable. A failed load goes to logLoadError and leaves
     * modules unchanged.
     */
    public void loadModules() {
        addDisposable(RxSchedulers.applyIoSchedulers(ConfigsRepository.INSTANCE.getConfig()
                .map(this::buildVellaLixResult))
                .subscribe(this::onModulesLoaded, VellaLixViewModel::logLoadError));
    }

    /**
     * Keeps only modules whose getVellaLix() is true, in config order. A null config or module
     * list gives an empty list, which is still diffed and may be posted.
     */
    private Pair<Boolean, List<Module>> buildVellaLixResult(ConfigModel config) {
        List<Module> newModules = new ArrayList<>();
        List<Module> configModules = config != null ? config.getModules() : null;
        if (configModules != null) {
            for (Module module : configModules) {
                // A null flag counts as not selected.
                if (Boolean.TRUE.equals(module.getVellaLix())) {
                    newModules.add(module);
                }
            }
        }
        // With nothing posted yet there is nothing to diff against, so a first load always yields
        // true and is posted.
        boolean isUpdated = true;
        List<Module> oldModules;
        if ((oldModules = modules.getValue()) != null) {
            ModuleDiffCallback diffUtil = new ModuleDiffCallback(oldModules, newModules) {
                @Override
                public boolean areContentsTheSame(final int oldItemPosition, final int newItemPosition) {
                    final Module oldModule = oldModules.get(oldItemPosition);
                    final Module newModule = newModules.get(newItemPosition);
                    return Objects.equals(oldModule.getMenuImageUrl(), newModule.getMenuImageUrl());
                }
            };
            // The callback also receives the dispatched updates, so isUpdated() is read only after
            // the dispatch.
            DiffUtil.calculateDiff(diffUtil).dispatchUpdatesTo(diffUtil);
            isUpdated = diffUtil.isUpdated();
        }
        return new Pair<>(isUpdated, newModules);
    }

    private void onModulesLoaded(Pair<Boolean, List<Module>> modulesResult) {
        // When the flag is false nothing is posted, and observers keep the previous list.
        if (modulesResult.first) {
            this.modules.postValue(modulesResult.second);
        }
    }

    private static void logLoadError(Throwable error) {
        LogUtils.logError("Load configs failed: ", error);
    }

}
