/*
 * Holds one field's value together with the pending Operation for it. Further operations are
 * folded in with mergeOp, which also marks the update dirty when an add-relation or
 * remove-relation operation arrives.
 */
package com.avos.avoscloud;

import com.alibaba.fastjson.annotation.JSONField;
import com.avos.avoscloud.ops.NullOperation;
import com.avos.avoscloud.ops.Operation;

public class FieldUpdate<T> {
  String key;
  @JSONField
  T value;
  @JSONField
  String name;
  /**
   * May be null until set; getOpCount and getOpAt treat null as having no operations.
   */
  Operation op;
  boolean dirty;

  String getKey() {
    return key;
  }

  void setKey(String key) {
    this.key = key;
  }

  T getValue() {
    return value;
  }

  void setValue(T value) {
    this.value = value;
  }

  String getName() {
    return name;
  }

  void setName(String name) {
    this.name = name;
  }

  Operation getOp() {
    return op;
  }

  void setOp(Operation op) {
    this.op = op;
  }

  boolean isDirty() {
    return dirty;
  }

  void setDirty(boolean dirty) {
    this.dirty = dirty;
  }

  public FieldUpdate() {}

  public FieldUpdate(String name, T value, Operation op) {
    this.value = value;
    this.name = name;
    this.op = op;
    this.markDirtyIfRelation(op);
  }

  public void clearOp() {
    // Uses NullOperation rather than null, so later getOpAt calls return it and mergeOp calls
    // merge into it.
    op = NullOperation.INSTANCE;
  }

  private void markDirtyIfRelation(Operation op) {
    if (op != null && (op.type() == Operation.OpType.AddRelation
        || op.type() == Operation.OpType.RemoveRelation)) {
      this.dirty = true;
    }
  }

  /**
   * The first operation is stored as given and later ones go through Operation.merge; dirty is
   * only ever set to true here, never cleared.
   */
  public void mergeOp(Operation op) {
    if (this.op == null) {
      this.op = op;
    } else {
      this.op = this.op.merge(op);
    }
    this.markDirtyIfRelation(op);
  }

  public int getOpCount() {
    return op != null ? op.count() : 0;
  }

  /**
   * Never returns null: with no operation, or when op.get gives null, NullOperation is returned.
   */
  public Operation getOpAt(int index) {
    Operation retval;
    if (op != null) {
      retval = op.get(index);
      if (retval == null) {
        retval = NullOperation.INSTANCE;
      }
    } else {
      retval = NullOperation.INSTANCE;
    }
    return retval;
  }
}
