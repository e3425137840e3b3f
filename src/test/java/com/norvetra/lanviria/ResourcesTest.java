package com.norvetra.lanviria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** The resources pipeline: aapt's R and resources.ap_ reach the app, and its layouts inflate. */
@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {

    private final Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);

    @Test
    public void adLayoutInflatesWithTheViewsAdActivityBinds() {
        View root = LayoutInflater.from(context).inflate(R.layout.activity_ad, null);
        assertTrue(root.findViewById(R.id.iv) instanceof ImageView);
        assertTrue(root.findViewById(R.id.tv) instanceof TextView);
    }

    @Test
    public void everyLayoutOfTheAppInflates() throws Exception {
        List<String> failed = new ArrayList<>();
        for (Field field : R.layout.class.getFields()) {
            try {
                LayoutInflater.from(context).inflate(field.getInt(null), new FrameLayout(context), true);
            } catch (InflateException | IllegalArgumentException | ClassCastException e) {
                failed.add(field.getName() + ": " + e);
            }
        }
        assertEquals(new ArrayList<String>(), failed);
    }
}
