/*
 * Shows or replaces the maintenance dialog and the error dialog, each found in the fragment
 * manager by a fixed tag so that repeated calls don't stack copies. The maintenance type comes
 * from the controller's app mode: FORCE_UPDATE gives a force-update payload, and any other mode
 * gives a maintenance one. An existing dialog is kept while it is showing and, for maintenance,
 * while its type matches. Otherwise it is removed with a commit that tolerates state loss, and a
 * fresh one is shown.
 */
package app.dialogs;

import android.app.Dialog;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import rtl2.whitelabel.AppController;
import rtl2.whitelabel.core.config.ConfigModel;
import rtl2.whitelabel.core.config.MaintenanceMapper;
import rtl2.whitelabel.core.config.maintenance.MaintenanceModel;
import rtl2.whitelabel.utils.ViewUtils;

public abstract class DialogHelper {
  /**
   * The one tag used both to show and to dismiss the maintenance dialog, taken from the fragment
   * class name.
   */
  private static final String TAG = MaintenanceDialogFragment.class.getSimpleName();

  public static void showMaintenanceDialog(ConfigModel configModel, FragmentManager fragmentManager) {
    AppController controller = AppController.getController();

    MaintenanceModel model = MaintenanceMapper.createMaintenancePayload(configModel,
        controller.getAppMode() == AppController.AppMode.FORCE_UPDATE ? MaintenanceModel.Type.FORCE_UPDATE : MaintenanceModel.Type.MAINTENANCE);

    DialogFragment maintenanceDialog = MaintenanceDialogFragment.newInstance(model);
    MaintenanceDialogFragment mDialog =
        (MaintenanceDialogFragment) fragmentManager.findFragmentByTag(TAG);
    if (mDialog == null) {
      maintenanceDialog.show(fragmentManager, TAG);
    } else {
      Dialog dialog = mDialog.getDialog();
      // A fragment whose dialog is null or not showing counts as hidden and is replaced.
      boolean hide = dialog == null || !dialog.isShowing();
      if (hide || mDialog.getType() != model.getType()) {
        try {
          // commitAllowingStateLoss lets the removal go ahead even after the activity has saved
          // its state. Any exception is only printed, and the new dialog is shown anyway.
          fragmentManager.beginTransaction().remove(mDialog).commitAllowingStateLoss();
        } catch (Exception ex) {
          ex.printStackTrace();
        }
        maintenanceDialog.show(fragmentManager, TAG);
      }
    }
  }

  public static void dismissMaintenanceDialog(FragmentManager fragmentManager) {
    MaintenanceDialogFragment dialog = (MaintenanceDialogFragment) fragmentManager.findFragmentByTag(TAG);
    if (dialog != null) {
      fragmentManager.beginTransaction().remove(dialog).commitAllowingStateLoss();
    }
  }

  private static void showErrorDialog(ErrorDialogFragment errorDialog, FragmentActivity activity,
      boolean forceRefresh, String TAG) {
    ViewUtils.prepareForDialog(activity);
    ErrorDialogFragment fragmentError =
        (ErrorDialogFragment) activity.getSupportFragmentManager().findFragmentByTag(TAG);
    if (fragmentError == null) {
      errorDialog.show(activity.getSupportFragmentManager(), TAG);
    } else {
      Dialog dialog = fragmentError.getDialog();
      boolean toRefresh = dialog == null || !dialog.isShowing();
      // forceRefresh replaces even a visible error dialog; without it, a showing dialog stays and
      // the newly built one is dropped.
      if (forceRefresh || toRefresh) {
        try {
          activity.getSupportFragmentManager()
              .beginTransaction()
              .remove(fragmentError)
              .commitAllowingStateLoss();
        } catch (Exception ex) {
          ex.printStackTrace();
        }
        errorDialog.show(activity.getSupportFragmentManager(), TAG);
      }
    }
  }

  public static void showError(FragmentActivity activity, DialogConfig dialog, boolean forceRefresh) {
    DialogFragment errorDialog = ErrorDialogFragment.newInstance(dialog);
    // All error dialogs share this one tag, so only one is tracked at a time.
    showErrorDialog((ErrorDialogFragment) errorDialog, activity, forceRefresh, "ErrorDialog.TAG");
  }
}
