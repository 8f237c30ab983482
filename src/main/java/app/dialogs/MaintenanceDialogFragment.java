/*
 * A non-cancelable dialog for the maintenance or force-update state, built from a MaintenanceModel
 * passed as JSON in its arguments. Its single button sends the model's type to the debounce of the
 * activity-scoped AuthViewModel. The dialog observes the resulting maintenance data: for
 * MAINTENANCE it restarts config loading, and for FORCE_UPDATE it opens the store URL from the
 * force-update texts. It also watches app-mode changes and, when the mode comes back to NORMAL
 * from another mode, consumes a pending restart request aimed at SplashActivity.
 */
package app.dialogs;

import app.webview.LinkOpener;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import app.resources.LayoutIds;
import app.resources.ResourceIds;

import rtl2.whitelabel.AppController;
import rtl2.whitelabel.AuthViewModel;
import rtl2.whitelabel.core.config.AppModeChangeEvent;
import rtl2.whitelabel.core.config.ConfigsRepository;
import rtl2.whitelabel.core.config.MaintenanceMapper;
import rtl2.whitelabel.core.config.configinnerclasses.Mobile;
import rtl2.whitelabel.core.config.maintenance.MaintenanceModel;
import rtl2.whitelabel.splash.SplashActivity;
import rtl2.whitelabel.utils.JsonUtils;
import rtl2.whitelabel.utils.ViewUtils;

public class MaintenanceDialogFragment extends DialogFragment {

  private AuthViewModel viewModel;
  private MaintenanceModel model;

  private void onAppModeChanged(AppModeChangeEvent appModeChangeEvent) {
    AppController.AppMode oldAppMode = appModeChangeEvent.getOldAppMode();
    AppController.AppMode appMode = AppController.AppMode.NORMAL;
    // Only a move into NORMAL from a different mode counts; NORMAL to NORMAL does nothing.
    if (oldAppMode != appMode && appModeChangeEvent.getNewAppMode() == appMode) {
      ConfigsRepository repository = ConfigsRepository.INSTANCE;
      if (repository.getRestartApp()) {
        repository.consumeRestartApp(SplashActivity.class);
      }
    }
  }

  private void onActionClick(View z) {
    // The click does not act directly; it goes through the view model's debounce, and the work
    // happens in onTypeChanged.
    viewModel.debounceMaintenanceType(model.getType());
  }

  private void onTypeChanged(MaintenanceModel.Type type) {
    // A null value is ignored, which also absorbs the reset posted at the end of this method.
    if (type != null) {
      switch (type) {
        case MAINTENANCE:
          ConfigsRepository.INSTANCE.startLoading();
          break;
        case FORCE_UPDATE:
          // Open link
          Mobile mobileStrings = (Mobile) MaintenanceMapper.getTextModel(ConfigsRepository.INSTANCE.getConfig().getValue(), AppController.AppMode.FORCE_UPDATE);
          // If the config has no force-update texts, nothing is opened.
          if (mobileStrings != null) {
              LinkOpener.instance.openLinkTracked(mobileStrings.getStoreUrl(), null, true);
          }
          break;
        default:
          break;
      }

      // Clears the value so that the same action doesn't run again when the current value is next
      // delivered to an observer.
      viewModel.getMaintenanceData().setValue(null);
    }
  }

  public static MaintenanceDialogFragment newInstance(MaintenanceModel model) {
    MaintenanceDialogFragment fragment = new MaintenanceDialogFragment();
    // set args
    Bundle bundle = new Bundle();
    bundle.putString("Arguments.Extra.Payload", JsonUtils.toJson2(model));
    fragment.setArguments(bundle);
    return fragment;
  }

  private void bindButton(View root) {
    TextView action = root.findViewById(ResourceIds.tv_primary_button);
    ViewUtils.setVisible(true, action);
    action.setText(MaintenanceMapper.getButtonTitleId(model.getType()));
    action.setOnClickListener(this::onActionClick);
  }

  private void observeViewModel() {
    // Both observers follow this fragment's lifecycle and are registered only after viewModel is
    // set in onActivityCreated.
    viewModel.getAppModeEvents().observe(this, this::onAppModeChanged);
    viewModel.getMaintenanceData().observe(this, this::onTypeChanged);
  }

  private void bindTexts(View root) {
    ((TextView) root.findViewById(ResourceIds.tv_title)).setText(model.getTitle());
    ((TextView) root.findViewById(ResourceIds.tv_message)).setText(model.getDescription());
  }

  public MaintenanceModel.Type getType() {
    // Null until onCreate has parsed the arguments; DialogHelper compares this with the type of a
    // new payload.
    return model != null ? model.getType() : null;
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // Initialize ViewModel
    viewModel =
        new ViewModelProvider(getActivity()).get(AuthViewModel.class);
    observeViewModel();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Parse JSON
    this.model = JsonUtils.fromJson2(getArguments().getString("Arguments.Extra.Payload", ""),
        MaintenanceModel.class);
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
    View root = LayoutInflater.from(getContext())
        .inflate(LayoutIds.dialog_error_core_base, null);
    // setCancelable(false) blocks dismissal by back press or outside touch, and the button doesn't
    // dismiss either.
    setCancelable(false);
    bindTexts(root);
    bindButton(root);
    alert.setView(root);
    return alert.create();
  }
}
