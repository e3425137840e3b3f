/*
 * Presenter for a group's mute screen. Each method reads the current group id from ChatTool,
 * issues one API or chat-SDK request, and reports back through the attached view, a toast, or by
 * finishing the activity. Network calls treat code 200 as success and otherwise show the server's
 * message. Their disposables go into the collection inherited from BasePresenter, so they can be
 * released together. The activity field is package-visible so DismissDialogConsumer can show a
 * loading dialog over it.
 */
package com.norvetra.lanviria.home.presenter;

import android.app.Activity;

import com.hyphenate.chat.EMClient;
import com.hyphenate.exceptions.HyphenateException;
import com.norvetra.base.BasePresenter;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.home.chat.ChatTool;
import com.norvetra.lanviria.home.contract.GroupMuteContract;
import com.norvetra.lanviria.model.GroupMuteModel;
import com.norvetra.lanviria.model.HttpResult;
import com.norvetra.event.api.ApiRequests;
import com.norvetra.net.ErrorHandlingSubscriber;
import com.norvetra.util.common.CommonUtils;
import com.norvetra.util.ui.DialogHelper;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class MutePresenter extends BasePresenter<GroupMuteContract.GroupMuteView>
    implements GroupMuteContract.GroupMutePresenter {

  /**
   * Package-visible so DismissDialogConsumer in this package can read it. It is also the activity
   * finished after a successful group action.
   */
  Activity activity;

  public MutePresenter(Activity activity) {
    this.activity = activity;
  }

  @Override public void loadMuteList() {

    // Fetches the mute list for the current group; the first argument is passed empty. The view
    // must still be attached when the response arrives, because getView() is dereferenced directly
    // on success.
    ApiRequests.getGroupMute("", ChatTool.getGroupId())
        .subscribe(new ErrorHandlingSubscriber<HttpResult<GroupMuteModel>>() {
          @Override public void onSubscribe(Disposable disposable) {
            disposables.add(disposable);
          }

          @Override public void onNext(HttpResult<GroupMuteModel> o) {

            if (o.getCode() == 200) {
              getView().showMuteList(o.getData().getMute_list());
            } else {
              CommonUtils.showToast(o.getMsg());
            }
          }
        });
  }

  @Override public void muteMember(final int status, String uid) {

    // Calls the cancel-mute endpoint for uid. The status argument is not sent; it is only echoed
    // back to the view on success so the view can show the new state.
    ApiRequests.cancelMute(ChatTool.getGroupId(), uid)
        .subscribe(new ErrorHandlingSubscriber<HttpResult>() {
          @Override public void onSubscribe(Disposable disposable) {
            disposables.add(disposable);
          }

          @Override public void onNext(HttpResult o) {

            // Any exception thrown while showing the toast or updating the view is caught and
            // printed here, so it never reaches the subscriber's error path.
            try {
              if (o.getCode() == 200) {
                CommonUtils.showToastRes(R.string.unmute_success);
                getView().showMuteStatus(status);
              } else {
                CommonUtils.showToast(o.getMessage());
              }
            } catch (Exception e) {
              e.printStackTrace();
            }
          }
        });
  }

  @Override public void unmuteMember(String member_uid, String logic) {

    // The doOnSubscribe hook shows a non-cancelable loading dialog when the request is subscribed.
    // onNext and onError each dismiss it, so it does not stay up after either outcome.
    ApiRequests.postGroupAction(ChatTool.getGroupId(), member_uid, logic)
        .doOnSubscribe(DismissDialogConsumer.create(this))
        .subscribe(new ErrorHandlingSubscriber<HttpResult>() {
          @Override public void onSubscribe(Disposable disposable) {
            super.onSubscribe(disposable);
            DialogHelper.dismissLoading();
            disposables.add(disposable);
          }

          @Override public void onNext(HttpResult o) {
            DialogHelper.dismissLoading();
            // Code 200 shows a success toast and ends the activity. Any other code shows the
            // server's message and leaves the screen open.
            if (o.getCode() == 200) {
              CommonUtils.showToastRes(R.string.publish_success);
              activity.finish();
            } else {
              CommonUtils.showToast(o.getMessage());
            }
          }

          @Override public void onError(Throwable t) {
            super.onError(t);
            DialogHelper.dismissLoading();
          }
        });
  }

  public void updateGroupDescription() {
    // Writes the current time in milliseconds as the group's description through the chat SDK's
    // blocking group-manager call. The call runs on the io scheduler and is observed on the main
    // thread; the emitted value is ignored.
    Observable.create(new ObservableOnSubscribe<String>() {
      @Override public void subscribe(ObservableEmitter<String> e) throws Exception {
        try {
          EMClient.getInstance()
              .groupManager()
              .changeGroupDescription(ChatTool.getGroupId(), System.currentTimeMillis() + "");
          e.onNext("");
        } catch (HyphenateException e1) {
          e1.printStackTrace();
          // Once onError is delivered the emitter is disposed, so the onComplete below is dropped
          // on the failure path. On success, both the empty item and the completion are delivered.
          e.onError(e1);
        }

        e.onComplete();
      }
    })
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new ErrorHandlingSubscriber<String>() {
          @Override public void onNext(String s) {
          }
        });
  }
}
