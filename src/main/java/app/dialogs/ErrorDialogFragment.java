/*
 * A blurred-background alert dialog built from a DialogConfig, which travels as Gson JSON in the
 * fragment arguments. The config picks the layout, whether the dialog can be cancelled, the texts,
 * and which of up to three buttons appear. Each button click dismisses the dialog and may post the
 * chosen IdLabelPair to the navigation data of the activity-scoped AuthViewModel.
 */
package app.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProvider;

import fr.tvbarthel.lib.blurdialogfragment.SupportBlurDialogFragment;

import app.resources.LayoutIds;
import app.resources.ResourceIds;

import rtl2.whitelabel.AuthViewModel;
import app.util.log.AppUtils;
import rtl2.whitelabel.utils.ViewUtils;

public class ErrorDialogFragment extends SupportBlurDialogFragment {
  private AuthViewModel viewModel;

  private DialogConfig dialogModel;

  /**
   * The config goes into the arguments Bundle as JSON, so the framework can rebuild the fragment
   * from its arguments.
   */
  public static ErrorDialogFragment newInstance(DialogConfig dialogModel) {
    ErrorDialogFragment dialogFragment = new ErrorDialogFragment();
    Bundle bundle = new Bundle();
    bundle.putString("bundle_data_key", AppUtils.getGson().toJson(dialogModel));
    dialogFragment.setArguments(bundle);
    return dialogFragment;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Runs before onCreateDialog, which reads dialogModel.
    dialogModel = AppUtils.getGson().fromJson(getArguments().getString("bundle_data_key"), DialogConfig.class);
  }

  @Override protected boolean isActionBarBlurred() {
    return true;
  }

  @Override protected boolean isRenderScriptEnable() {
    return false;
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // The model is scoped to the activity, so navigation values set here are visible to other
    // observers of the same AuthViewModel in that activity.
    viewModel =
        new ViewModelProvider(getActivity()).get(AuthViewModel.class);
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
    // A layout id of -1 selects the default: -1 inflates LayoutIds.dialog_error_core_base, and any
    // other value is inflated as given.
    int layoutId = dialogModel.getLayoutId() == -1 ? LayoutIds.dialog_error_core_base
        : dialogModel.getLayoutId();
    View root = LayoutInflater.from(getContext()).inflate(layoutId, null);

    setCancelable(dialogModel.isCancelable());

    bindTexts(root);
    bindPrimaryAction(root);
    bindSecondaryButton(root);
    bindCloseButton(root);

    alert.setView(root);

    return alert.create();
  }

  private void bindTexts(View root) {
    if (!dialogModel.isDismissible()) {
      ViewUtils.setVisible(false, root.findViewById(ResourceIds.tv_title));
    }
    ((TextView) root.findViewById(ResourceIds.tv_title)).setText(dialogModel.getTitle());
    ((TextView) root.findViewById(ResourceIds.tv_message)).setText(dialogModel.getMessage());
  }

  private void bindSecondaryButton(View root) {
    TextView actionBtn = root.findViewById(ResourceIds.tv_secondary_button);
    // The view with the secondary-button id shows the config's primary button and sends its clicks
    // to onSecondaryClick.
    actionBtn.setVisibility(dialogModel.hasPrimaryButton() ? View.VISIBLE : View.GONE);
    if (dialogModel.hasPrimaryButton()) {
      actionBtn.setText(dialogModel.getPrimaryButton().getLabel());
      actionBtn.setOnClickListener(this::onSecondaryClick);
    }
  }

  private void bindPrimaryAction(View root) {
    TextView dismiss = root.findViewById(ResourceIds.tv_primary_button);
    // Likewise, the view with the primary-button id shows the config's secondary button and sends
    // its clicks to onPrimaryClick.
    dismiss.setVisibility(dialogModel.hasSecondaryButton() ? View.VISIBLE : View.GONE);
    if (dialogModel.hasSecondaryButton()) {
      dismiss.setText(dialogModel.getSecondaryButton().getLabel());
      dismiss.setOnClickListener(this::onPrimaryClick);
    }

  }

  private void bindCloseButton(View root) {
    ImageView close = root.findViewById(ResourceIds.iv_cancel);
    // A layout may lack the close icon; when it has one, the icon is shown only if the config has
    // a tertiary button.
    if (close != null) {
      close.setVisibility(dialogModel.getTertiaryButton() != null ? View.VISIBLE : View.GONE);
      close.setOnClickListener(this::onCloseClick);
    }
  }

  private void onPrimaryClick(View x) {
    dismiss();
    // A secondary button with id 0 only dismisses; any other id also navigates.
    if (dialogModel.getSecondaryButton().getId() != 0) {
      navigate(dialogModel.getSecondaryButton());
    }
  }

  private void onCloseClick(View x) {
    dismiss();
    navigate(dialogModel.getTertiaryButton());
  }

  private void onSecondaryClick(View x) {
    dismiss();
    // A primary button with id 1 only dismisses; any other id also navigates.
    if (dialogModel.getPrimaryButton().getId() != 1) {
      navigate(dialogModel.getPrimaryButton());
    }
  }

  private void navigate(IdLabelPair pair) {
    // LiveData.setValue must run on the main thread, which click handlers do.
    viewModel.getNavigationData().setValue(pair);
  }
}
