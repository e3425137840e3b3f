/*
 * Binds UserLevelActivity's eight views by id after the base activity binding, and clears them in
 * unbind() before handing off to the base class. Each lookup throws if its id is missing or its
 * view is of another class, so the layout must contain all eight.
 */
package com.norvetra.lanviria.user;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.norvetra.base.BaseMvpActivity_ViewBinding;
import com.norvetra.lanviria.R;
import com.norvetra.ui.customview.ProgressWebView;
import com.norvetra.widget.RoundProgressBarForLevel;

import de.hdodenhof.circleimageview.CircleImageView;

public class UserLevelActivity_ViewBinding extends BaseMvpActivity_ViewBinding {
    private UserLevelActivity target;

    @UiThread
    public UserLevelActivity_ViewBinding(UserLevelActivity target) {
        // Single-argument form for activities. The decor view is the search root, so
        // setContentView must have run first.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UserLevelActivity_ViewBinding(UserLevelActivity target, View source) {
        // super binds the base class fields from the same root before this class sets its own.
        super(target, source);
        this.target = target;
        target.rulesLevel = Utils.findRequiredViewAsType(source, R.id.rules_level, "field 'rulesLevel'", TextView.class);
        target.rulesPoints = Utils.findRequiredViewAsType(source, R.id.rules_points, "field 'rulesPoints'", TextView.class);
        target.levelLl = Utils.findRequiredViewAsType(source, R.id.level_ll, "field 'levelLl'", LinearLayout.class);
        target.leveLpwv = Utils.findRequiredViewAsType(source, R.id.level_pwv, "field 'leveLpwv'", ProgressWebView.class);
        target.userIcon = Utils.findRequiredViewAsType(source, R.id.item_iv, "field 'userIcon'", CircleImageView.class);
        target.userMedalName = Utils.findRequiredViewAsType(source, R.id.user_medal_name, "field 'userMedalName'", TextView.class);
        target.userNextMedalName = Utils.findRequiredViewAsType(source, R.id.user_next_medal_name, "field 'userNextMedalName'", TextView.class);
        target.pbLevel = Utils.findRequiredViewAsType(source, R.id.pb_level, "field 'pbLevel'", RoundProgressBarForLevel.class);
    }

    @Override
    public void unbind() {
        UserLevelActivity target = this.target;
        // A second unbind() throws here, so the base fields are not cleared twice either.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rulesLevel = null;
        target.rulesPoints = null;
        target.levelLl = null;
        target.leveLpwv = null;
        target.userIcon = null;
        target.userMedalName = null;
        target.userNextMedalName = null;
        target.pbLevel = null;

        // Called last so subclass fields are cleared before base ones, mirroring the constructor
        // order.
        super.unbind();
    }
}
