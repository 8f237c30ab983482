/*
 * ConfigsRepository implements this contract, and its look-ups return null until a config has been
 * loaded.
 */
package rtl2.whitelabel.core.config;

import rtl2.whitelabel.core.config.configinnerclasses.Module;

/**
 * Look-ups over the modules of a config.
 */
public interface IModule {

    Module getFirstModuleInNavTab();

    Module getModuleByType(ModuleTypes moduleType);

    Module getModuleById(String id);
}
