/*
 * Builds a request for the message history endpoint rtm/messages/logs/ and turns the JSON array it
 * returns into AVHistoryMessage entries. A query targets either a sender ('from') or a
 * conversation id, and the setters throw if both are set. queryHistory with no argument runs
 * fetchLogs synchronously and rethrows any error through ExceptionHolder, while the callback
 * overload runs it asynchronously.
 */
package com.avos.avoscloud;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class MessageLogQuery {

  /**
   * Zero or null values mean the parameter is left out of the request.
   */
  int limit;
  String convId;
  String from;
  long timestamp;

  protected int getLimit() {
    return limit;
  }

  public void setLimit(int limit) {
    this.limit = limit;
  }

  protected String getConvId() {
    return convId;
  }

  protected void setConvId(String convId) {
    this.convId = convId;
  }

  protected String getFrom() {
    return from;
  }

  public void setFrom(String from) {
    if (!PresenterBase.isEmpty(this.convId)) {
      throw new IllegalStateException(
          "Can't alloc 'from' and conversation related value at the same time");
    }
    this.from = from;
  }

  protected long getTimestamp() {
    return timestamp;
  }

  public void setTimestamp(long timestamp) {
    this.timestamp = timestamp;
  }

  /**
   * Sorting makes the id independent of member order: ["b","a"] and ["a","b"] both join to "a:b"
   * before hashing. The caller's list is sorted in place, and a null or empty list leaves convId
   * unchanged.
   */
  public void setConvIdFromMembers(List<String> convMembers) {
    if (!PresenterBase.isEmpty(this.from)) {
      throw new IllegalStateException(
          "Can't alloc from and conversation value at the same time");
    }
    if (!PresenterBase.isEmptyList(convMembers)) {
      Collections.sort(convMembers);
      this.convId = PresenterBase.hash(PresenterBase.join(convMembers, ":"));
    }
  }

  protected void setConvIdUnchecked(String convId) {
    if (!PresenterBase.isEmpty(this.from)) {
      throw new IllegalStateException(
          "Can't alloc from and conversation value at the same time");
    }
    this.convId = convId;
  }

  public List<AVHistoryMessage> queryHistory() throws AVException {
    // fetchLogs is called with sync set to true, and the list is read only after it returns, so
    // this relies on the callback having run by then.
    final List<AVHistoryMessage> result = new ArrayList<AVHistoryMessage>();
    this.fetchLogs(new HistoryCallback() {
      @Override
      public void onResult(List<AVHistoryMessage> messages, AVException e) {
        if (e == null) {
          result.addAll(messages);
        } else {
          ExceptionHolder.set(e);
        }
      }
    }, true);
    if (ExceptionHolder.exists()) {
      throw ExceptionHolder.get();
    }
    return result;
  }

  public void queryHistory(HistoryCallback callback) {
    this.fetchLogs(callback, false);
  }

  private void fetchLogs(final HistoryCallback callback, boolean sync) {
    RequestParams params = new RequestParams();
    // Limit and timestamp are sent only when positive; 'from' takes precedence over convid when
    // both are present.
    if (limit > 0) {
      params.put("limit", limit);
    }
    if (!PresenterBase.isBlank(from)) {
      params.put("from", from);
    } else if (!PresenterBase.isBlank(convId)) {
      params.put("convid", convId);
    }
    if (timestamp > 0) {
      params.put("timestamp", timestamp);
    }
    ApiClient.getInstance().get("rtm/messages/logs/", params, sync, null, new StringCallback() {

      @Override
      public void done(String content, AVException e) {
        // Parsing is skipped when there is no callback to receive the result.
        if (e == null && callback != null) {
          List<AVHistoryMessage> result = MessageLogQuery.this.parseMessages(content);
          callback.onResult(result, e);
        } else if (callback != null) {
          callback.onResult(null, e);
        }
      }

      @Override
      public void onFailure(Throwable error, String content) {
        if (callback != null) {
          AVException ex = ErrorUtils.createException(error, content);
          callback.onResult(null, ex);
        }
      }

    });
  }

  /**
   * An entry that throws while being read is logged and skipped, so the result can be shorter than
   * the JSON array. A missing is-room key defaults to false.
   */
  private List<AVHistoryMessage> parseMessages(String content) {
    List<AVHistoryMessage> result = new LinkedList<AVHistoryMessage>();
    List<JSONObject> logs =
        JSON.parseArray(content, JSONObject.class);
    for (JSONObject log : logs) {
      try {
        AVHistoryMessage entry = new AVHistoryMessage();
        entry.setConversationId(log.getString("conv-id"));
        entry.setFrom(log.getString("from"));
        entry.setRoom(log.containsKey("is-room") ? log.h("is-room") : false);
        entry.setData(log.getString("data"));
        entry.setTimestamp(log.p("timestamp"));
        entry.setAttributes(JSON.parseArray(log.getString(""), String.class));
        result.add(entry);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    return result;
  }

  public static interface HistoryCallback {
    public void onResult(List<AVHistoryMessage> messages, AVException e);
  }

}
