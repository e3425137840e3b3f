/*
 * Sends group chat commands to RealtimeService as Intents and reads group membership from the
 * cloud. Each command Intent carries the group action, the session and group ids and an integer
 * under AV_GROUP_INTENT_OPERATION_KEY that tells the service which operation to run. Argument
 * problems are not thrown: sendError broadcasts them to listeners on the same action. Member
 * lookups query the AVOSRealtimeGroups class by group id, either blocking (getMembers) or through
 * a callback (fetchMembers).
 */
package com.avos.avoscloud;

import android.content.Intent;
import android.os.Bundle;

import com.alibaba.fastjson.JSON;

import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

public class ChatGroup implements GroupSession {

  /**
   * Construction goes through newInstance; the Session is looked up once by id here and kept
   * alongside the raw id.
   */
  private ChatGroup(String _groupId, String _sessionId) {
    this.groupId = _groupId;
    this.sessionId = _sessionId;
    this.session = Session.forId(_sessionId);
  }

  protected static ChatGroup newInstance(String _groupId, String _sessionId) {
    return new ChatGroup(_groupId, _sessionId);
  }

  String groupId;
  String sessionId;
  Session session;
  private static final String GROUP_CLASS_NAME = "AVOSRealtimeGroups";

  @Override
  public void startGroup() {
    List<String> members = new LinkedList<String>();
    members.add(this.groupId);

    // The group id extra is only added when the id is not blank, so a group can be started without
    // one and the service receives only the session id.
    Intent intent = new Intent(AppConfig.context, RealtimeService.class);
    intent.setAction("com.avoscloud.group.action");
    intent.putExtra("AV_GROUP_INTENT_SESSIONID", sessionId);
    if (!PresenterBase.isBlank(groupId)) {
      intent.putExtra("AV_GROUP_INTENT_GROUP_ID", groupId);
    }
    intent.putExtra("AV_GROUP_INTENT_OPERATION_KEY", 10010);
    AppConfig.context.startService(IntentHelper.prepare(intent));
  }

  @Override
  public void sendMessage(AVMessage message) {
    // A receipt request is rejected before any Intent is built, so the message is never handed to
    // the service and listeners get the error broadcast instead.
    if (message.requestReceipt) {
      LogUtil.Log.e("Message receipt is not supported in group messages");
      this.sendError(new UnsupportedOperationException(
          "Message receipt is not supported in group messages"));
    } else {
      Intent intent = new Intent(AppConfig.context, RealtimeService.class);
      intent.setAction("com.avoscloud.group.action");
      intent.putExtra("AV_GROUP_INTENT_SESSIONID", sessionId);
      intent.putExtra("AV_GROUP_INTENT_GROUP_ID", groupId);
      intent.putExtra("AV_GROUP_INTENT_MESSAGE", message);
      intent.putExtra("AV_GROUP_INTENT_OPERATION_KEY", 10011);
      AppConfig.context.startService(IntentHelper.prepare(intent));
    }

  }

  @Override
  public void addMembers(List<String> peerIds) {
    // Validation problems with the peer list are reported to listeners through sendError.
    this.checkPeers(peerIds);
    Intent intent = new Intent(AppConfig.context, RealtimeService.class);
    intent.setAction("com.avoscloud.group.action");
    intent.putExtra("AV_GROUP_INTENT_SESSIONID", sessionId);
    intent.putExtra("AV_GROUP_INTENT_GROUP_ID", groupId);
    // The peer list is passed as a JSON string so it fits in a single String extra.
    intent.putExtra("AV_GROUP_INTENT_TARGET_PEERS", JSON.toJSONString(peerIds));
    intent.putExtra("AV_GROUP_INTENT_OPERATION_KEY", 10012);
    AppConfig.context.startService(IntentHelper.prepare(intent));
  }

  @Override
  public void removeMembers(List<String> peerIds) {
    this.checkPeers(peerIds);
    Intent intent = new Intent(AppConfig.context, RealtimeService.class);
    intent.setAction("com.avoscloud.group.action");
    intent.putExtra("AV_GROUP_INTENT_SESSIONID", sessionId);
    intent.putExtra("AV_GROUP_INTENT_GROUP_ID", groupId);
    intent.putExtra("AV_GROUP_INTENT_TARGET_PEERS", JSON.toJSONString(peerIds));
    intent.putExtra("AV_GROUP_INTENT_OPERATION_KEY", 10013);
    AppConfig.context.startService(IntentHelper.prepare(intent));
  }

  @Override
  public void quit() {
    Intent intent = new Intent(AppConfig.context, RealtimeService.class);
    intent.setAction("com.avoscloud.group.action");
    intent.putExtra("AV_GROUP_INTENT_GROUP_ID", groupId);
    intent.putExtra("AV_GROUP_INTENT_SESSIONID", sessionId);
    intent.putExtra("AV_GROUP_INTENT_OPERATION_KEY", 10014);
    AppConfig.context.startService(IntentHelper.prepare(intent));
  }

  /**
   * Returns true only for a non-null, non-empty list that passes checkNoNull; for example null or
   * an empty list broadcasts a NullPointerException and returns false, and a list containing a
   * null id broadcasts the checkNoNull exception.
   */
  private boolean checkPeers(List<String> peerIds) {
    boolean validate = false;
    if (peerIds != null && !peerIds.isEmpty()) {
      try {
        PresenterBase.checkNoNull(peerIds, "Null id in session id list.");
        validate = true;
      } catch (Exception e) {
        LogUtil.Log.error(e.getMessage(), e);
        this.sendError(e);
      }
    } else {
      Exception exception = new NullPointerException("empty peersId Exception in group");
      LogUtil.Log.error(exception.getMessage(), new NullPointerException());
      this.sendError(exception);
    }
    return validate;
  }

  // Broadcasts the error to the group's listeners.
  private void sendError(Exception e) {
    // The Intent has no target component and goes out through sendBroadcast rather than
    // startService, so it reaches receivers for the group action and carries the application id
    // and group id so they can tell which group failed.
    Intent intent = new Intent();
    intent.setAction("com.avoscloud.group.action");
    Bundle data = new Bundle();
    data.putSerializable("AV_SESSION_INTENT_THROWABLE_KEY", e);
    data.putString("AV_APPLICATION_ID", AppConfig.applicationId);
    data.putInt("AV_GROUP_INTENT_STATUS_KEY", 30008);
    data.putString("AV_GROUP_INTENT_GROUP_ID", groupId);
    intent.putExtras(data);
    AppConfig.context.sendBroadcast(intent);
  }

  @Override
  public String getGroupId() {
    return this.groupId;
  }

  @Override
  public String getSessionId() {
    return this.sessionId;
  }

  @Override
  public MessageLogQuery newMessageQuery() {
    // The group id is used as the conversation id; the unchecked setter cannot throw here because
    // a fresh query has no 'from' set.
    MessageLogQuery retval = new MessageLogQuery();
    retval.setConvIdUnchecked(this.groupId);
    return retval;
  }

  @Override
  public List<String> getMembers() throws AVException {
    // A blank id is rejected before any query is built, with an unchecked IllegalArgumentException
    // rather than an AVException.
    if (PresenterBase.isBlank(groupId)) {
      throw new IllegalArgumentException("There must be groupId before query group members");
    }
    CloudQuery<CloudObject> query = new CloudQuery<CloudObject>(GROUP_CLASS_NAME);
    query.selectKeys((Collection) Arrays.<String>asList(""));
    CloudObject group = query.get(groupId);
    return group.getList("");
  }

  @Override
  public void fetchMembers(final ListCallback callback) {
    // Unlike getMembers, a blank id is reported through the callback with code -1 instead of being
    // thrown.
    if (PresenterBase.isBlank(groupId) && callback != null) {
      callback.done(null, new AVException(-1, "There must be groupId before query group members"));
    } else {
      CloudQuery<CloudObject> query = new CloudQuery<CloudObject>(GROUP_CLASS_NAME);
      query.selectKeys((Collection) Arrays.<String>asList(""));
      query.getInBackground(groupId, new ObjectCallback<CloudObject>() {

        @Override
        public void done(CloudObject group, AVException e) {
          // With no callback the fetched group is simply discarded.
          if (callback != null) {
            if (e != null) {
              callback.done(null, e);
            } else {
              callback.done(group.getList(""), null);
            }
          }
        }
      });
    }
  }
}
