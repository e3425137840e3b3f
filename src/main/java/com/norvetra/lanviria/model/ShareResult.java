/*
 * Holds a comment, a formhash and an id as one Serializable result; serializing it with a non-null
 * comment needs CommentBean to be Serializable too, or Java throws NotSerializableException.
 */
package com.norvetra.lanviria.model;

import java.io.Serializable;

public class ShareResult implements Serializable {

  private PortalCommentModel.DataBean.CommentBean comment;
  private String formhash;
  private String id;

  public PortalCommentModel.DataBean.CommentBean getComment() {
    return comment;
  }

  public void setComment(PortalCommentModel.DataBean.CommentBean comment) {
    this.comment = comment;
  }

  public String getFormhash() {
    return formhash;
  }

  public void setFormhash(String formhash) {
    this.formhash = formhash;
  }

  public String getId() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }
}
