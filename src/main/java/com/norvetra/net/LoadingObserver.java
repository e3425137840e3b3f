/*
 * Subscribes to one RxJava request, passes each emitted item to the subclass's handleResult, and
 * turns failures into a message for the user. A ProgressDialog can be shown through showLoading or
 * showLoadingWithMessage. It is dismissed on completion or error, and cancelling it disposes the
 * subscription stored in onSubscribe.
 */
package com.norvetra.net;

import android.accounts.NetworkErrorException;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.norvetra.util.common.CommonUtils;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

//网络请求的进度条控制以及结果和错误处理
public abstract class LoadingObserver<T> implements CompletionListener, Observer<T>{

    /**
     * Set in onSubscribe. cancelRequest disposes it, so it must only be called after subscription.
     */
    protected Disposable disposable;
    /**
     * Held weakly so a pending request does not keep the screen alive; dismissDialog casts it to
     * Activity, so callers pass an Activity here.
     */
    protected WeakReference<Context> contextRef;

    protected String loadingMessage = "正在加载中...";
    protected ProgressDialog progressDialog;
    protected boolean cancelable;

    public LoadingObserver(Context context, boolean cancelable){
        this.contextRef = new WeakReference<>(context);
        this.cancelable = cancelable;
    }

    @Override
    public void onSubscribe(@NonNull Disposable d) {
        this.disposable = d;
        // Nothing else in this class shows the dialog, so a subclass that wants one can override
        // onStart to call showLoading.
        onStart();
    }

    @Override
    public void onNext(@NonNull T t) {
        handleResult(t);
    }

    @Override
    public void onError(@NonNull Throwable e) {
        e.printStackTrace();
        // The checks run in order. A server-side failure arrives as ApiException and its own
        // message is shown, while any other throwable type gets the generic text.
        if (e instanceof SocketTimeoutException) {
            showMessage("网络超时,请检查网络");
        } else if (e instanceof NetworkErrorException) {
            showMessage("网络错误,请检查网络");
        } else if (e instanceof UnknownHostException) {
            showMessage("无法连接服务器,请检查网络");
        } else if (e instanceof ApiException) {
            showMessage(e.getMessage());
        } else {
            showMessage("请求失败,请稍后再试...");
        }
        // Runs after the message so that a failed request also closes the loading dialog.
        hideLoading();
    }

    @Override
    public void onComplete() {
        hideLoading();
    }

    protected void showMessage(String message){
        CommonUtils.showMessage(message);
    }

    protected void onStart() {}

    protected abstract void handleResult(T data);

    protected void hideLoading(){
        dismissDialog();
    }

    @Override
    public void cancelRequest() {
        disposable.dispose();
    }

    /**
     * 显示dialog
     */
    private void showDialog(String msg) {
        loadingMessage = msg;
        // A dialog is built and shown only when none is held. While one exists, a later call
        // updates loadingMessage but leaves the visible dialog and its text unchanged.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(contextRef.get());
            progressDialog.setMessage(loadingMessage);
            progressDialog.setCancelable(cancelable);
            progressDialog.setCanceledOnTouchOutside(false);
            // Backing out of a cancelable dialog disposes the request, so no further callbacks
            // reach this observer.
            progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    cancelRequest();
                }
            });
            if (!progressDialog.isShowing()) {
                progressDialog.show();
            }
        }
    }

    public void showLoading() {
        showDialog(loadingMessage);
    }

    public void showLoadingWithMessage(String message){
        showDialog(message);
    }

    /**
     * dismiss dialog
     */
    private void dismissDialog() {
        // Skipped while the Activity is finishing. Clearing the field afterwards lets the next
        // showDialog build a fresh dialog.
        if (progressDialog != null && progressDialog.isShowing() && !((Activity) contextRef.get()).isFinishing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }


}
