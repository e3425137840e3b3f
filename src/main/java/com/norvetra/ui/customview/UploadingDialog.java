/*
 * A dialog that shows the uploading_xml layout, with an optional message in uploading_tv.
 * setMessage stores the text and updates the view at once if the content already exists; otherwise
 * onCreate applies the stored text when the dialog is first created.
 */
package com.norvetra.ui.customview;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.norvetra.lanviria.R;

public class UploadingDialog extends Dialog {
    private Context context;
    private String message;
    public UploadingDialog(Context context, int theme) {
        super(context, theme);
        this.context=context;
    }

    public UploadingDialog(Context context) {
        super(context);
        this.context=context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.uploading_xml);
        if (message != null) {
            ((TextView) findViewById(R.id.uploading_tv)).setText(message);
        }
    }

    public void setMessage(String msg) {
         LayoutInflater inflater=LayoutInflater.from(context);
        View view=inflater.inflate(R.layout.uploading_xml,null);
        message=msg;
        // findViewById returns null until setContentView has run in onCreate, so the null check
        // covers calls made before the dialog is shown.
        TextView textView= (TextView) findViewById(R.id.uploading_tv);
        if (textView != null) {
            textView.setText(msg);
        }

    }
}
