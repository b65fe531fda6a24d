/*
 * Builds the TaskState callbacks that turn the outcome of a product lookup and of a logout into
 * ScanActivity UI changes. Each factory returns an anonymous TaskState: onRunning and onFinished
 * bracket the task, and onValue hands the result to the result's own callback interface. Outcomes
 * whose branches are empty leave the UI unchanged.
 */
package eu.inloop.confirme.ui.scan;

import android.widget.TextView;
import android.widget.Toast;

import com.seldavel.goodrx.result.IoOperation;
import com.seldavel.goodrx.result.IoOperationResult;
import com.seldavel.goodrx.result.NetworkOperation;
import com.seldavel.goodrx.result.NetworkOperationResult;
import com.seldavel.goodrx.task.TaskState;

import eu.inloop.confirme.R;
import eu.inloop.confirme.data.ErrorParser;

import rx.functions.Action1;

public class TaskCallbacks {

	/**
	 * Callback when the product has been searched (answer arrived).
	 */
	public static TaskState<NetworkOperationResult> getResultState(final ScanActivity activity, final TextView nameView, final boolean userNotLoggedIn) {
		// userNotLoggedIn is captured when the callback is built, so a login that happens while
		// the request runs does not change which error branch is taken.
		return new TaskState<NetworkOperationResult>() {
			@Override
			public void onRunning() {
				activity.showScanDialog();
			}

			@Override
			public void onFinished() {
				activity.cancelMessageDialog();
			}

			@Override
			public void onValue(NetworkOperationResult networkOperationResult) {
				// Of the four network outcomes, only a lost connection changes the UI here: the
				// error animation runs and nameView shows the connection-lost text.
				networkOperationResult.onValue(new NetworkOperation() {
					@Override
					public void onSuccess() {
					}

					@Override
					public void onFailure() {

					}

					@Override
					public void onNetworkError() {
						activity.animateError();
						nameView.setText(R.string.requestConnLost);
					}

					@Override
					public void onUnexpectedResponse() {

					}
				});
				// Error reporting is a separate step after onValue, so a result that is both a
				// network error and carries a throwable triggers both reactions.
				networkOperationResult.ifError(new Action1<Throwable>() {
					@Override
					public void call(Throwable throwable) {
						// The not-in-database animation, clearing and no-sound run only for a
						// logged-in user. Any error for a user who is not logged in shows the
						// login reminder instead; a logged-in user's other errors show none.
						if (ErrorParser.notInDatabase(throwable) && !userNotLoggedIn) {
							activity.animateNotInDatabaseError();
							activity.clearCodes();
							activity.removeProductData();
							activity.playNoSound();
						} else if (userNotLoggedIn) {
							activity.showLoginRemindDialog(true);
						}
					}
				});
			}
		};
	}                                      

	/**
	 * Callback when the user logs out.
	 */
	public static TaskState<IoOperationResult> logoutState(final ScanActivity activity) {
		// Storage errors, network errors and unexpected responses all show the same error toast; a
		// plain failure shows nothing.
		return new TaskState<IoOperationResult>() {
			@Override
			public void onRunning() {

			}

			@Override
			public void onFinished() {

			}

			@Override
			public void onValue(IoOperationResult ioOperationResult) {
				ioOperationResult.onValue(new IoOperation() {
					@Override
					public void onStorageError() {
						activity.showErrorToast();
					}

					@Override
					public void onSuccess() {
						Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.logout_title), Toast.LENGTH_SHORT).show();
					}

					@Override
					public void onFailure() {

					}

					@Override
					public void onNetworkError() {
						activity.showErrorToast();
					}

					@Override
					public void onUnexpectedResponse() {
						activity.showErrorToast();
					}
				});
			}
		};
	}
}
