/*
 * Singleton that starts or re-initialises the Branch SDK session for an activity and logs the
 * outcome. startSession hands the activity's intent data URI to the session builder. When
 * finishAfterCallback is set, it finishes the activity once the callback fires. reinitSession logs
 * the intent's "branch" extra and calls reInit; its callback only logs. hideLoader forwards to the
 * view model's deep link handling when a view model is given, and does nothing for null.
 */
package branch;

import android.app.Activity;

import app.navigation.DeepLinkViewModel;
import app.util.log.AppLog;

import io.branch.referral.Branch;
import io.branch.referral.BranchError;

import org.json.JSONObject;

public final class BranchHelper {
    public static final BranchHelper INSTANCE = new BranchHelper();

    private BranchHelper() {
    }

    public final void hideLoader(final DeepLinkViewModel deepLinkViewModel) {

        if (deepLinkViewModel != null) {
            deepLinkViewModel.handleDeepLink();
        }


    }

    public final void startSession(final Activity activity, final boolean finishAfterCallback) {

        Branch.sessionBuilder(activity).withCallback((branchUniversalObject, branchError) -> {

            handleInitResult(finishAfterCallback, activity, branchUniversalObject, branchError);

        }).withData(activity != null && activity.getIntent() != null ? activity.getIntent().getData() : null).init();

    }

    public final void reinitSession(final Activity activity) {

        final String branchTag = activity != null && activity.getIntent() != null ? activity.getIntent().getStringExtra("branch") : null;

        AppLog.log("BRANCHIO reinitSession: " + branchTag);

        Branch.sessionBuilder(activity).withCallback((branchUniversalObject, branchError) -> {

              handleReinitResult(branchUniversalObject, branchError);

        }).reInit();

    }

    private static final void handleInitResult(final boolean finishAfterCallback, final Activity activity, final JSONObject branchUniversalObject, final BranchError error) {

        if (error == null) {

            AppLog.log("BRANCH SDK params  " + branchUniversalObject);

        } else {

            AppLog.log("BRANCH SDK ERROR: " + error.getMessage());
        }

        // Runs after both success and error, so with finishAfterCallback true the activity closes
        // whatever the result.
        if (finishAfterCallback && activity != null) {

            activity.finish();
        }

    }

    private static final void handleReinitResult(final JSONObject branchUniversalObject, final BranchError error) {

        if (error == null) {

            AppLog.log("BRANCH SDK params  " + branchUniversalObject);

        } else {

            // The error log also includes the params, which can be null alongside an error.
            AppLog.log("BRANCH SDK ERROR: " + error.getMessage() + "  params: " + branchUniversalObject);
        }

    }
}
