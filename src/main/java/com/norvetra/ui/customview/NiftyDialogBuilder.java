/*
 * Builds a fixed vertical layout once, in the constructor: a title, a message and a right-aligned
 * row of two buttons, all hidden. The with... calls fill in and reveal parts and return the same
 * dialog, so they can be chained. Each time the dialog is shown, the chosen effect's animator runs
 * on the root layout, so the effect must be set before show for it to play.
 */
package com.norvetra.ui.customview;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvetra.lanviria.R;

/**
 * Alert dialog with a title, a message and up to two buttons, set up by chained calls and entering
 * with the chosen effect. A button shows once its text is set and calls its click listener. The
 * callers' colours are hidden strings, empty as read; an empty colour keeps the default one.
 */
public class NiftyDialogBuilder extends Dialog {

    private final LinearLayout root;
    private final TextView titleView;
    private final TextView messageView;
    private final Button button1;
    private final Button button2;
    private DialogAnimation effect;

    /**
     * Returns a new dialog on every call, themed with the dialog_untran style; nothing is shared
     * between calls.
     */
    public static NiftyDialogBuilder getInstance(Context context) {
        return new NiftyDialogBuilder(context, R.style.dialog_untran);
    }

    public NiftyDialogBuilder(Context context, int theme) {
        super(context, theme);
        int padding = dp(16);
        root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, padding);
        root.setMinimumWidth(dp(280));

        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleView.setVisibility(View.GONE);
        root.addView(titleView);

        messageView = new TextView(context);
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        messageView.setPadding(0, padding, 0, padding);
        messageView.setVisibility(View.GONE);
        root.addView(messageView);

        LinearLayout buttons = new LinearLayout(context);
        buttons.setGravity(Gravity.END);
        button1 = new Button(context);
        button1.setVisibility(View.GONE);
        buttons.addView(button1);
        button2 = new Button(context);
        button2.setVisibility(View.GONE);
        buttons.addView(button2);
        root.addView(buttons);

        setContentView(root);
        // Runs on every show, so a dialog shown again replays its effect. With no effect set, the
        // dialog simply appears.
        setOnShowListener(new OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                if (effect != null) {
                    effect.getAnimator().start(root);
                }
            }
        });
    }

    /**
     * Converts dp to pixels, rounded to the nearest pixel. At density 1.5, dp(16) is (int)(24.5) =
     * 24 and dp(280) is (int)(420.5) = 420.
     */
    private int dp(int value) {
        return (int) (value * getContext().getResources().getDisplayMetrics().density + 0.5f);
    }

    public NiftyDialogBuilder withTitle(CharSequence title) {
        titleView.setText(title);
        titleView.setVisibility(View.VISIBLE);
        return this;
    }

    public NiftyDialogBuilder withTitleColor(String color) {
        // A null or empty string keeps the theme's colour. Any other string goes to
        // Color.parseColor, which throws IllegalArgumentException for a format it does not know,
        // so only colour strings it accepts may be passed.
        if (!TextUtils.isEmpty(color)) titleView.setTextColor(Color.parseColor(color));
        return this;
    }

    public NiftyDialogBuilder withMessage(CharSequence message) {
        messageView.setText(message);
        messageView.setVisibility(View.VISIBLE);
        return this;
    }

    public NiftyDialogBuilder withMessageColor(String color) {
        if (!TextUtils.isEmpty(color)) messageView.setTextColor(Color.parseColor(color));
        return this;
    }

    public NiftyDialogBuilder withDialogColor(String color) {
        if (!TextUtils.isEmpty(color)) root.setBackgroundColor(Color.parseColor(color));
        return this;
    }

    /**
     * Wraps Dialog.setCanceledOnTouchOutside so that it returns this dialog and can sit in the
     * chain.
     */
    public NiftyDialogBuilder setCancelableOnTouchOutside(boolean cancelable) {
        setCanceledOnTouchOutside(cancelable);
        return this;
    }

    public NiftyDialogBuilder withEffect(DialogAnimation effect) {
        this.effect = effect;
        return this;
    }

    /**
     * Setting the text is what makes the button visible. A button without text stays GONE even if
     * it has a click listener.
     */
    public NiftyDialogBuilder withButton1Text(CharSequence text) {
        button1.setText(text);
        button1.setVisibility(View.VISIBLE);
        return this;
    }

    public NiftyDialogBuilder withButton2Text(CharSequence text) {
        button2.setText(text);
        button2.setVisibility(View.VISIBLE);
        return this;
    }

    /**
     * The listener takes over the button's click. Nothing here closes the dialog, so the listener
     * must call dismiss itself if the dialog should close.
     */
    public NiftyDialogBuilder setButton1Click(View.OnClickListener listener) {
        button1.setOnClickListener(listener);
        return this;
    }

    public NiftyDialogBuilder setButton2Click(View.OnClickListener listener) {
        button2.setOnClickListener(listener);
        return this;
    }
}
