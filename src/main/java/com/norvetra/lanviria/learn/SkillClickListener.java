/*
 * A click listener that binds one ActivitiesModel.SkillBean to its ActivitiesFragment, so each
 * skill item needs its own instance. A click passes the fragment, that bean and the clicked view
 * to ActivitiesFragment.access$7000.
 */
package com.norvetra.lanviria.learn;

import android.view.View;

import com.norvetra.lanviria.model.ActivitiesModel;

final class SkillClickListener implements View.OnClickListener {
    private final ActivitiesModel.SkillBean bean;
    private final ActivitiesFragment fragment;

    private SkillClickListener(ActivitiesFragment fragment, ActivitiesModel.SkillBean bean) {
        this.fragment = fragment;
        this.bean = bean;
    }

    public static View.OnClickListener create(ActivitiesFragment fragment, ActivitiesModel.SkillBean bean) {
        return new SkillClickListener(fragment, bean);
    }

    @Override
    public void onClick(View view) {
        ActivitiesFragment.access$7000(this.fragment, this.bean, view);
    }
}
