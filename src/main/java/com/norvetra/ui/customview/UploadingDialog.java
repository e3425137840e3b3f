package com.norvetra.ui.customview;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.norvetra.lanviria.R;

/**
 * The layout comes from uploading_xml and is set once in onCreate.
 */
public class UploadingDialog extends Dialog {
    /**
     * Kept so setMessage can create a LayoutInflater.
     */
    private Context context;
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
    }

    public void setMessage(String msg) {
         LayoutInflater inflater=LayoutInflater.from(context);
        View view=inflater.inflate(R.layout.uploading_xml,null);
        TextView textView= (TextView) view.findViewById(R.id.uploading_tv);
        textView.setText(msg);

    }
}
