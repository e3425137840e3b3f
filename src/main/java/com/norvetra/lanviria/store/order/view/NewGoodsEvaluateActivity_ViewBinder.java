/*
 * Lets ButterKnife bind NewGoodsEvaluateActivity: each bind call builds a fresh
 * NewGoodsEvaluateActivityUnbinder through createUnbinder, passing target, finder and source in
 * that order, so no binder state is kept.
 */
package com.norvetra.lanviria.store.order.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class NewGoodsEvaluateActivity_ViewBinder implements ViewBinder<NewGoodsEvaluateActivity> {
  @Override
  public Unbinder bind(Finder finder, NewGoodsEvaluateActivity target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, NewGoodsEvaluateActivity target, Object source) {
    return new NewGoodsEvaluateActivityUnbinder<>(target, finder, source);
  }
}
