package com.norvetra.lanviria.home.presenter;

final class LuyaLoadListener implements com.zhy.a.a.c.c_2.a_2 {
  private final LuyaPresenter presenter;
  private LuyaLoadListener(LuyaPresenter presenter) {
    this.presenter = presenter;
  }

  public static com.zhy.a.a.c.c_2.a_2 create(LuyaPresenter presenter) {
    return new LuyaLoadListener(presenter);
  }
    @Override public void a() {
    this.presenter.onLoadMore();
  }
}
