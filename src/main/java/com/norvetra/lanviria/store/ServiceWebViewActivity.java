/*
 * Opens a customer-service chat page in a WebView and lets that page request files. initView shows
 * a loading dialog, configures the WebView and loads a chat URL built from AppConstants and the
 * optional GOODS_ID extra; PageWebViewClient dismisses the dialog when a page finishes. File
 * requests from the page reach FileChooserClient, which keeps the page's ValueCallback in a field
 * and starts a picker activity. onActivityResult then delivers the picked Uris to that stored
 * callback and clears the field.
 */
package com.norvetra.lanviria.store;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Toast;

import butterknife.BindView;

import com.norvetra.base.BaseMvpActivity;
import com.norvetra.base.BaseWebViewClient;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.common.AppConstants;
import com.norvetra.ui.customview.MultipleStatusView;
import com.norvetra.util.common.CommonUtils;
import com.norvetra.util.system.PermissionsChecker;
import com.norvetra.util.ui.DialogHelper;

public class ServiceWebViewActivity extends BaseMvpActivity {
    public final int chatRequestCode = 1102;
    /**
     * Pending callback for the Uri-array chooser path; at most one is held, and a new request
     * first answers the old one with null.
     */
    public ValueCallback<Uri[]> filePathCallbackLollipop;
    public static final int REQUEST_FILE_CHOOSER_LOLLIPOP = 100;
    /**
     * Pending callback for the single-Uri picker methods, answered in onActivityResult under
     * REQUEST_FILE_CHOOSER.
     */
    private ValueCallback<Uri> filePathCallback;
    private static final int REQUEST_FILE_CHOOSER = 2;

    @BindView(R.id.servicw_wv) WebView servicwWv;
    private String goodsId;

    @Override protected int getLayoutId() {
        return R.layout.activity_service;
    }

    @Override protected void initView(@Nullable Bundle savedInstanceState) {
        showTitleBar(true, "客服");
        // The dialog uses the unwrapped context and stays up until onPageFinished dismisses it.
        DialogHelper.showLoading(com.norvetra.util.common.ContextUnwrapper.unwrapContext(this));
        // May be absent; the URL below then carries only the key parameter.
        this.goodsId = getIntent().getStringExtra("GOODS_ID");
        WebSettings ws = servicwWv.getSettings();
        // The page runs with JavaScript and DOM storage enabled; wide viewport with overview mode
        // fits the page to the screen width, and SINGLE_COLUMN lays text out in one column.
        ws.setJavaScriptEnabled(true);
        ws.setLoadWithOverviewMode(true);
        ws.setDomStorageEnabled(true);
        ws.setUseWideViewPort(true);
        ws.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        servicwWv.setWebChromeClient(new FileChooserClient());
        // Example: goodsId "42" gives mallWapUrl + "_chat.html?goods_id=42&key=" + storeKey; when
        // isNotEmpty is false, goods_id is left out.
        if (CommonUtils.isNotEmpty(goodsId)) {
            servicwWv.loadUrl(AppConstants.mallWapUrl + "_chat.html?goods_id=" + goodsId + "&key=" + AppConstants.storeKey);
        } else {
            servicwWv.loadUrl(AppConstants.mallWapUrl + "_chat.html?key=" + AppConstants.storeKey);
        }
        // This client dismisses the loading dialog shown above once a page finishes.
        servicwWv.setWebViewClient(new PageWebViewClient(this));
    }

    @Override public MultipleStatusView getMultipleStatusView() {
        return null;
    }

    private class PageWebViewClient extends BaseWebViewClient {
        public PageWebViewClient(Context context) {
            super(context);
        }

        /**
         * Leaves URL handling entirely to BaseWebViewClient.
         */
        @Override public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override public void onPageFinished(WebView view, String url) {
            // Runs for every finished page, later navigations included.
            DialogHelper.dismissLoading();
            super.onPageFinished(view, url);
        }
    }

    private class FileChooserClient extends android.webkit.WebChromeClient {
        protected void launchImagePicker(ValueCallback callack, String type) {
            filePathCallback = callack;
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("image/*");
            startActivityForResult(Intent.createChooser(intent, "File Browser"), REQUEST_FILE_CHOOSER);
        }

        @Override
        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> filePath, FileChooserParams fileChooserParams) {
            // An earlier unanswered request is completed with null before its callback is
            // replaced, so the page is not left waiting on it.
            if (filePathCallbackLollipop != null) {
                filePathCallbackLollipop.onReceiveValue(null);
                filePathCallbackLollipop = null;
            }
            filePathCallbackLollipop = filePath;
            // The intent is built from the page's own chooser parameters.
            Intent intent = fileChooserParams.createIntent();
            try {
                startActivityForResult(intent, REQUEST_FILE_CHOOSER_LOLLIPOP);
            } catch (ActivityNotFoundException anf) {
                filePathCallbackLollipop = null;
                Toast.makeText(getBaseContext(), "Cannot Open File Chooser", Toast.LENGTH_LONG).show();
                return false;
            }
            return true;
        }

        protected void launchImagePickerWithTypes(ValueCallback<Uri> filePath, String acceptTypes, String capture) {
            filePathCallback = filePath;
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("image/*");
            startActivityForResult(Intent.createChooser(intent, "File Browser"), REQUEST_FILE_CHOOSER);
        }

        protected void launchFileChooser(ValueCallback<Uri> filePath) {
            filePathCallback = filePath;
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("image/*");
            startActivityForResult(Intent.createChooser(intent, "File Chooser"), REQUEST_FILE_CHOOSER);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // On API 21 and above only REQUEST_FILE_CHOOSER_LOLLIPOP is handled, and any other request
        // code does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (requestCode == REQUEST_FILE_CHOOSER_LOLLIPOP) {
                if (null == filePathCallbackLollipop) {
                    return;
                }
                // parseResult gives null on cancel, which tells the page that no file was picked;
                // clearing the field lets the next request start fresh.
                filePathCallbackLollipop.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, intent));
                filePathCallbackLollipop = null;
            }
        } else if (requestCode == REQUEST_FILE_CHOOSER) {
            if (filePathCallback == null) {
                return;
            }
            Uri result = null;
            // A cancelled pick or a missing intent sends null, which still completes the page's
            // request.
            if (intent != null && resultCode == RESULT_OK) {
                result = intent.getData();
            }
            filePathCallback.onReceiveValue(result);
            filePathCallback = null;
        } else {
            // Reached below API 21 for any request code other than REQUEST_FILE_CHOOSER.
            Toast.makeText(getBaseContext(), "Failed to Upload Image", Toast.LENGTH_LONG).show();
        }
    }

    static final String[] PERMISSIONS = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA,
    };

    private PermissionsChecker permissionsChecker;
}
