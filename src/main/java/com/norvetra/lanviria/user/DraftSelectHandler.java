/*
 * Adapts DraftsAdapter.DraftSelectListener to one DraftsActivity. Each onItemSelected call passes
 * the selected position straight to that activity's showSelectMode, with no check on its value.
 * Instances are made through create.
 */
package com.norvetra.lanviria.user;

final class DraftSelectHandler implements DraftsAdapter.DraftSelectListener {
    private final DraftsActivity activity;

    private DraftSelectHandler(DraftsActivity activity) {
        this.activity = activity;
    }

    public static DraftsAdapter.DraftSelectListener create(DraftsActivity activity) {
        return new DraftSelectHandler(activity);
    }

    @Override
    public void onItemSelected(int position) {
        this.activity.showSelectMode(position);
    }
}
