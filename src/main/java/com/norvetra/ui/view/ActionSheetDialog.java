/*
 * builder() creates the dialog and its layout and must run first, since every other method uses
 * the dialog or the item column it creates. addSheetItem appends rows in call order, and that
 * order fixes the numbers passed back to listeners. show() then displays the sheet along the
 * bottom at full width.
 */
package com.norvetra.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Bottom action sheet: a column of coloured items over a cancel row. Tapping an item closes the
 * sheet and calls the item's listener with its 1-based position.
 */
public class ActionSheetDialog {

    public enum SheetItemColor {
        /**
         * Text colour of an item's row; a null colour falls back to Blue.
         */
        Blue(0xff037bff), Red(0xfffd4a2e);

        private final int color;

        SheetItemColor(int color) {
            this.color = color;
        }
    }

    public interface OnSheetItemClickListener {
        void onClick(int which);
    }

    private final Context context;
    private Dialog dialog;
    private LinearLayout itemsLayout;

    public ActionSheetDialog(Context context) {
        this.context = context;
    }

    public ActionSheetDialog builder() {
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        int margin = dp(8);
        root.setPadding(margin, margin, margin, margin);

        itemsLayout = new LinearLayout(context);
        itemsLayout.setOrientation(LinearLayout.VERTICAL);
        itemsLayout.setBackgroundColor(Color.WHITE);
        root.addView(itemsLayout);

        // The cancel row sits outside itemsLayout, so it never counts when items are numbered.
        TextView cancel = createRow("取消", 0xff333333);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(48));
        params.topMargin = margin;
        cancel.setBackgroundColor(Color.WHITE);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only closes the sheet; no item listener is told of the cancel.
                dialog.dismiss();
            }
        });
        root.addView(cancel, params);

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        // The window background is transparent, so only the white rows show, with the screen
        // visible in the gaps between them. The sheet sits at the bottom edge at full width.
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return this;
    }

    public ActionSheetDialog setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }

    public ActionSheetDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public ActionSheetDialog addSheetItem(String text, SheetItemColor color, final OnSheetItemClickListener listener) {
        // Numbers follow insertion order: the first item gets 1, the third gets 3.
        final int which = itemsLayout.getChildCount() + 1;
        TextView row = createRow(text, (color == null ? SheetItemColor.Blue : color).color);
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sheet is closed first, whether or not a listener is set.
                dialog.dismiss();
                if (listener != null) {
                    listener.onClick(which);
                }
            }
        });
        // Each row is 48 dp tall; at density 1.5 that is (int)(72.5) = 72 px.
        itemsLayout.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(48)));
        return this;
    }

    public void show() {
        dialog.show();
    }

    private TextView createRow(String text, int color) {
        TextView row = new TextView(context);
        row.setText(text);
        row.setTextColor(color);
        row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        row.setGravity(Gravity.CENTER);
        return row;
    }

    private int dp(int value) {
        // Rounds to the nearest pixel: 8 dp at density 1.5 is (int)(12.5) = 12 px.
        return (int) (value * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
