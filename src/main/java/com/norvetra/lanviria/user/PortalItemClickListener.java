/*
 * Captures a PortalItemHolder, a PortalModel and four int values when create is called. On each
 * click it passes them unchanged, in the order type, position, count, kind, model, plus the
 * clicked view, to PortalListAdapter.PortalItemHolder.access$4400.
 */
package com.norvetra.lanviria.user;

import android.view.View;

import com.norvetra.lanviria.model.PortalModel;

final class PortalItemClickListener implements View.OnClickListener {
    private final int count;
    private final int kind;
    private final PortalListAdapter.PortalItemHolder owner;
    private final PortalModel portalModel;
    private final int position;
    private final int type;

    private PortalItemClickListener(PortalListAdapter.PortalItemHolder owner, int type, int position, int count, int kind, PortalModel portalModel) {
        this.owner = owner;
        this.type = type;
        this.position = position;
        this.count = count;
        this.kind = kind;
        this.portalModel = portalModel;
    }

    /**
     * The ints are copied in at creation, so this listener keeps the values it was built with
     * until another listener replaces it on the view.
     */
    public static View.OnClickListener create(PortalListAdapter.PortalItemHolder owner, int type, int position, int count, int kind, PortalModel portalModel) {
        return new PortalItemClickListener(owner, type, position, count, kind, portalModel);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        PortalListAdapter.PortalItemHolder.access$4400(this.owner, this.type, this.position, this.count, this.kind, this.portalModel, view);
    }
}
