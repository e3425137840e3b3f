package com.norvetra.lanviria;

import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The resources pipeline: aapt's R and resources.ap_ reach the app, and a layout inflates with the views its code binds. */
@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {

    @Test
    public void adLayoutInflatesWithTheViewsAdActivityBinds() {
        View root = LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(R.layout.activity_ad, null);
        assertTrue(root.findViewById(R.id.iv) instanceof ImageView);
        assertTrue(root.findViewById(R.id.tv) instanceof TextView);
    }
}
