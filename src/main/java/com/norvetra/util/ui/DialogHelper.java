/*
 * Shows the app's dialogs in three groups. A single static loading dialog is replaced on each show
 * and cleared by dismissLoading, so these calls keep at most one of it. Button dialogs all go
 * through the private showDialog or through showCustomDialog, which reads a DialogConfig. Both
 * return without showing when the context is a finishing Activity, and both turn button clicks
 * into DialogCallback calls. Each instance keeps one ProgressDialog of its own, either a spinner
 * or a percentage bar, which show, showUpdateDialog and dismiss replace or clear.
 */
package com.norvetra.util.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.TextView;

/**
 * The app's dialogs. Static members: one shared loading dialog, and message / confirm dialogs that
 * call back a DialogCallback (onConfirm for the confirm button, onCancel for the cancel button).
 * An instance holds its own progress dialog (downloads and uploads).
 */
public class DialogHelper {
    /**
     * Default texts for the confirm and cancel buttons when a caller gives none.
     */
    private static final String DEFAULT_CONFIRM = "确定";
    private static final String DEFAULT_CANCEL = "取消";

    public interface DialogCallback {
        void onConfirm();

        void onCancel();
    }

    /**
     * Static, so it is shared by all callers and keeps a reference to the context it was built
     * with until dismissLoading clears it.
     */
    private static ProgressDialog loadingDialog;

    /**
     * Held per instance, so each helper's progress dialog is apart from the shared loading dialog.
     */
    private ProgressDialog progressDialog;

    // ---------------------------------------------------------------- loading

    private static void showLoading(Context context, boolean cancelable) {
        // Dismissing first means a second call replaces the earlier dialog instead of leaving it
        // on screen with no reference.
        dismissLoading();
        // A dialog cannot be shown on a finishing activity, so nothing is built and loadingDialog
        // stays null after the dismiss above.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        loadingDialog = new ProgressDialog(context);
        loadingDialog.setMessage("加载中...");
        loadingDialog.setCancelable(cancelable);
        // Even when cancelable, only the back key closes it, never a touch outside.
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.show();
    }

    public static void showLoading(Context context) {
        showLoading(context, true);
    }

    public static void showLoadingNotCancelable(Context context) {
        showLoading(context, false);
    }

    /**
     * Same as showLoadingNotCancelable; it does not use the instance progress bar.
     */
    public static void showProgress(Context context) {
        showLoading(context, false);
    }

    public static void dismissLoading() {
        if (loadingDialog != null) {
            try {
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            loadingDialog = null;
        }
    }

    public static void dismissProgress() {
        dismissLoading();
    }

    /** Dismisses the dialog unless its activity is already gone. */
    public static void dismiss(Activity activity, Dialog dialog) {
        // All four conditions must hold, so a dialog already hidden or one on a finishing activity
        // is left alone.
        if (dialog != null && dialog.isShowing() && activity != null && !activity.isFinishing()) {
            dialog.dismiss();
        }
    }

    // ---------------------------------------------------------------- dialogs with buttons

    private static void showDialog(Context context, String title, CharSequence message, String confirmText,
                                   String cancelText, final DialogCallback callback) {
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // A null or empty title shows no title bar at all.
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        builder.setMessage(message);
        // Both listeners check callback, so with a null callback the buttons still close the
        // dialog and call nothing.
        builder.setPositiveButton(confirmText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (callback != null) {
                    callback.onConfirm();
                }
            }
        });
        // A null cancelText leaves out the negative button, while an empty one still adds it.
        if (cancelText != null) {
            builder.setNegativeButton(cancelText, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (callback != null) {
                        callback.onCancel();
                    }
                }
            });
        }
        // The dialog is not kept, so callers cannot dismiss it later from here.
        builder.show();
    }

    public static void showConfirmDialog(Context context, String title, CharSequence message, DialogCallback callback) {
        showDialog(context, title, message, DEFAULT_CONFIRM, DEFAULT_CANCEL, callback);
    }

    public static void showConfirmDialogText(Context context, String title, String message, DialogCallback callback) {
        showConfirmDialog(context, title, message, callback);
    }

    public static void showYesNoDialog(Context context, String message, DialogCallback callback) {
        showDialog(context, null, message, DEFAULT_CONFIRM, DEFAULT_CANCEL, callback);
    }

    public static void showTitleMessageDialog(Context context, String title, String message, String confirmText,
                                              String cancelText, DialogCallback callback) {
        showDialog(context, title, message, confirmText, cancelText, callback);
    }

    public static void showSaveDialog(Context context, String message, String confirmText, String cancelText,
                                      DialogCallback callback) {
        showDialog(context, null, message, confirmText, cancelText, callback);
    }

    public static void showSaveDialog(Context context, String title, String message, String confirmText,
                                      String cancelText, DialogCallback callback) {
        showDialog(context, title, message, confirmText, cancelText, callback);
    }

    /**
     * The parameter order puts cancelText before confirmText, the reverse of showDialog.
     */
    public static void showConfirmDialogWithLabels(Context context, String title, String message, DialogCallback callback,
                                                   String cancelText, String confirmText) {
        showDialog(context, title, message, confirmText, cancelText, callback);
    }

    /** A message with a single button that only closes it. */
    public static void showMessageDialog(Context context, String title, String message) {
        showDialog(context, title, message, DEFAULT_CONFIRM, null, null);
    }

    /** Shows a dialog described by a DialogConfig; the first callback, if any, gets the clicks. */
    public static void showCustomDialog(DialogConfig config, DialogCallback... callbacks) {
        Context context = config.context;
        // Unlike showDialog, this also returns when no context was configured.
        if (context == null || context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        String confirmText = TextUtils.isEmpty(config.confirmText) ? DEFAULT_CONFIRM : config.confirmText;
        String cancelText = config.cancelText;
        // Examples: type 0 with no cancel text shows only the confirm button; type 1 with no
        // cancel text shows the default cancel text; any type with "" also shows the default.
        if (config.type == 1 || cancelText != null) {
            cancelText = TextUtils.isEmpty(cancelText) ? DEFAULT_CANCEL : cancelText;
        }
        // Callbacks after the first are ignored; with none, the buttons only close the dialog.
        final DialogCallback callback = callbacks != null && callbacks.length > 0 ? callbacks[0] : null;
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (!TextUtils.isEmpty(config.title)) {
            builder.setTitle(config.title);
        }
        builder.setMessage(config.message);
        builder.setPositiveButton(confirmText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (callback != null) {
                    callback.onConfirm();
                }
            }
        });
        if (cancelText != null) {
            builder.setNegativeButton(cancelText, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (callback != null) {
                        callback.onCancel();
                    }
                }
            });
        }
        AlertDialog dialog = builder.create();
        // Animations are set before show, while the background and colours below are set after it,
        // because the message view, title and buttons exist only once the dialog has been shown.
        if (config.animStyle != 0 && dialog.getWindow() != null) {
            dialog.getWindow().setWindowAnimations(config.animStyle);
        }
        dialog.show();
        if (config.backgroundRes != 0 && dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawableResource(config.backgroundRes);
        }
        if (config.contentColor != 0) {
            TextView messageView = (TextView) dialog.findViewById(android.R.id.message);
            if (messageView != null) {
                messageView.setTextColor(config.contentColor);
            }
        }
        if (config.titleColor != 0) {
            // The title view is found by its platform id name; if it is not found, the title keeps
            // its theme colour.
            int titleId = context.getResources().getIdentifier("alertTitle", "id", "android");
            TextView titleView = titleId != 0 ? (TextView) dialog.findViewById(titleId) : null;
            if (titleView != null) {
                titleView.setTextColor(config.titleColor);
            }
        }
        if (config.cancelTextColor != 0) {
            // getButton gives null when no cancel button was added, so the colour is then skipped.
            Button cancelButton = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
            if (cancelButton != null) {
                cancelButton.setTextColor(config.cancelTextColor);
            }
        }
    }

    /** Tells that a permission was refused and offers the app's settings page to grant it. */
    public static void showPermissionDeniedDialog(final Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // The dialog stays cancelable, so back closes it just like the cancel button, which has no
        // listener.
        new AlertDialog.Builder(activity)
                .setTitle("权限申请")
                .setMessage("缺少必要的权限，请在\"设置\"-\"权限\"中打开所需权限。")
                .setNegativeButton(DEFAULT_CANCEL, null)
                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        // The package URI opens the details page of this app rather than the
                        // general settings list.
                        intent.setData(Uri.parse("package:" + activity.getPackageName()));
                        activity.startActivity(intent);
                    }
                })
                .show();
    }

    public static void showPermissionDialog(Activity activity) {
        showPermissionDeniedDialog(activity);
    }

    // ---------------------------------------------------------------- the instance's progress dialog

    /** Shows this helper's progress dialog with a spinner. */
    public void show(Context context) {
        // Any previous dialog of this instance is closed first, so only one is held at a time.
        dismiss();
        progressDialog = new ProgressDialog(context);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
    }

    public void setMessage(String message) {
        // Without a shown dialog the message is dropped, so call show or showUpdateDialog first.
        if (progressDialog != null) {
            progressDialog.setMessage(message);
        }
    }

    public void dismiss() {
        if (progressDialog != null) {
            try {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Clearing the field makes setMessage and setPublishProgress do nothing until a new
            // dialog is shown.
            progressDialog = null;
        }
    }

    /** Shows this helper's upload dialog, a bar from 0 to 100 percent. */
    public void showUpdateDialog(Context context) {
        dismiss();
        progressDialog = new ProgressDialog(context);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setMessage("正在上传...");
        // With a maximum of 100, the progress value is a whole percentage.
        progressDialog.setMax(100);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
    }

    public void setPublishProgress(long current, long total) {
        if (progressDialog != null && total > 0) {
            // The product is taken in long before the cast, e.g. 512 of 2048 bytes gives 51200 /
            // 2048 = 25; a zero or negative total is ignored, so there is no division by zero.
            progressDialog.setProgress((int) (current * 100 / total));
        }
    }

    public void dismissUpdateDialog() {
        dismiss();
    }
}
