/*
 * Shows Material dialogs for an activity and keeps at most one open per slot. Three fields hold
 * the current message, input and login-reminder dialogs. Each show method first cancels that
 * slot's earlier dialog, if it is not already cancelled, then builds and shows a new one. Public
 * methods either pick string resources for a shared private builder or wire button presses to one
 * of the three callback interfaces. The info dialog and the progress dialogs share the
 * messageDialog slot, so opening one replaces the other.
 */
package eu.inloop.confirme.ui;

import android.app.Activity;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;

import eu.inloop.confirme.R;

/**
 * Wrapper class for {@link com.afollestad.materialdialogs.MaterialDialog}, gets
 * context from the Activity passed in.
 */
public class DialogFactory {

    /**
     * Each slot is null until its first show and afterwards keeps the last dialog shown, even once
     * it has been cancelled.
     */
    private MaterialDialog messageDialog, inputDialog, loginDialog;

    private void showMessageDialog(Activity context, int title, int message) {
        // Cancelling the previous dialog first keeps two dialogs of this slot from being on screen
        // at once.
        if (messageDialog != null && !messageDialog.isCancelled()) {
            messageDialog.cancel();
        }
        // progress(true, 0) gives an indeterminate spinner and no buttons are set, so in this code
        // cancelMessageDialog is the way to close it.
        messageDialog = new MaterialDialog.Builder(context)
                .title(title)
                .content(message)
                .progress(true, 0)
                .show();
    }

    /**
     * Both buttons report to the caller's callback before the default ButtonCallback handling
     * runs.
     */
    public void showLoginRemindDialog(final Activity context, final LoginDialogCallback callback) {
        if (loginDialog != null && !loginDialog.isCancelled()) {
            loginDialog.cancel();
        }
        loginDialog = new MaterialDialog.Builder(context)
                .title(context.getString(R.string.login_remind_dialog_title))
                .content(context.getString(R.string.login_remind_dialog_content))
                .positiveText(context.getString(R.string.login_remind_dialog_title))
                .negativeText(context.getString(R.string.cancel))
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        callback.onConfirmed();
                        super.onPositive(dialog);
                    }

                    @Override
                    public void onNegative(MaterialDialog dialog) {
                        callback.onCancelled();
                        super.onNegative(dialog);
                    }
                })
                .show();
    }

    /**
     * The only button is labelled with the cancel string and reports onCancelled. Because the
     * dialog uses messageDialog, it also replaces an open login or scan progress dialog.
     */
    public void showInfoDialog(final Activity context, final InfoDialogCallback callback) {
        if (messageDialog != null && !messageDialog.isCancelled()) {
            messageDialog.cancel();
        }
        messageDialog = new MaterialDialog.Builder(context)
                .title(context.getString(R.string.info_dialog_title))
                .customView(R.layout.dialog_info_layout, true)
                .positiveText(R.string.cancel)
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        callback.onCancelled();
                        super.onPositive(dialog);
                    }
                })
                .show();
    }

    private void showInputDialog(final Activity context, int title, final DialogInputCallback callback) {
        if (inputDialog != null && !inputDialog.isCancelled()) {
            inputDialog.cancel();
        }
        // The hint and prefill come from resources, while both button labels are hard-coded
        // strings. onInput runs on the positive button.
        inputDialog = new MaterialDialog.Builder(context)
                .title(title)
                .positiveText("potvrdi\u0165")
                .negativeText("zru\u0161i\u0165")
                .input(R.string.insert_barcode, R.string.input_prefill, new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(MaterialDialog dialog, CharSequence input) {
                        // This checks only the length, so whitespace-only text still goes to
                        // onConfirmation. Empty text shows a short toast and calls no callback.
                        if (input.length() != 0)
                            callback.onConfirmation(input.toString());
                        else
                            Toast.makeText(context, "Zadajte korektn\u00e9 \u00fadaje.", Toast.LENGTH_SHORT).show();
                    }
                })
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onNegative(MaterialDialog dialog) {
                        callback.onNegative();
                        super.onNegative(dialog);
                    }
                })
                .show();
    }

    /**
     * The login and scan dialogs differ only in the title and message resources passed to the
     * shared progress builder.
     */
    public void showLoginDialog(Activity context) {
        showMessageDialog(context, R.string.login_dialog_title, R.string.login_dialog_message);
    }

    public void showScanDialog(Activity context) {
        showMessageDialog(context, R.string.scan_dialog_title, R.string.scan_dialog_message);
    }

    /**
     * The barcode and email inputs share one builder and the same hint and prefill resources; only
     * the title changes.
     */
    public void showBarcodeInputDialog(Activity context, DialogInputCallback callback) {
        showInputDialog(context, R.string.input_barcode_dialog_title, callback);
    }

    public void showEmailInputDialog(Activity context, DialogInputCallback callback) {
        showInputDialog(context, R.string.input_email_dialog_title, callback);
    }

    /**
     * Closes whichever dialog sits in the messageDialog slot: a login or scan progress dialog, or
     * the info dialog.
     */
    public void cancelMessageDialog() {
        messageDialog.cancel();
    }

    /**
     * onConfirmation receives non-empty input text, and onNegative is called when the negative
     * button is pressed.
     */
    public interface DialogInputCallback {
        void onConfirmation(String input);

        void onNegative();
    }

    public interface LoginDialogCallback {
        void onConfirmed();

        void onCancelled();
    }

    public interface InfoDialogCallback {
        void onCancelled();
    }
}
