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

import com.norvetra.base.BaseFragment;
import com.norvetra.base.BaseMvpActivity;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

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

    /**
     * Each screen and fragment that binds views with ButterKnife finds them in its own layout, of the bound type: the
     * screen's {@code _ViewBinding} runs over its layout (inside the base title-bar layout for BaseMvpActivity) and
     * throws on a missing view or a wrong type.
     */
    @Test
    public void everyBoundViewIsInItsLayoutWithItsType() throws Exception {
        File classes = new File(getClass().getResource("/com/norvetra/base/BaseMvpActivity.class").toURI())
                .getParentFile().getParentFile().getParentFile().getParentFile();
        List<String> bindings;
        try (Stream<java.nio.file.Path> files = Files.walk(classes.toPath())) {
            bindings = files.map(path -> classes.toPath().relativize(path).toString())
                    .filter(name -> name.endsWith("_ViewBinding.class") && name.startsWith("com/norvetra"))
                    .map(name -> name.substring(0, name.length() - ".class".length()).replace('/', '.'))
                    .collect(Collectors.toList());
        }
        Field unsafeField = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
        unsafeField.setAccessible(true);
        Object unsafe = unsafeField.get(null);
        Method allocate = unsafe.getClass().getMethod("allocateInstance", Class.class);
        List<String> failed = new ArrayList<>();
        int checked = 0;
        for (String binding : bindings) {
            Class<?> target = Class.forName(binding.substring(0, binding.length() - "_ViewBinding".length()));
            boolean screen = BaseMvpActivity.class.isAssignableFrom(target);
            if (java.lang.reflect.Modifier.isAbstract(target.getModifiers())
                    || !(screen || BaseFragment.class.isAssignableFrom(target))) {
                continue;
            }
            Object instance = allocate.invoke(unsafe, target);
            Method getLayoutId = findLayoutMethod(target);
            getLayoutId.setAccessible(true);
            int layout;
            try {
                layout = (Integer) getLayoutId.invoke(instance);
            } catch (InvocationTargetException e) {
                continue; // the layout depends on state the screen sets up first
            }
            FrameLayout root = new FrameLayout(context);
            if (screen) {
                LayoutInflater.from(context).inflate(R.layout.activity_base_layout, root, true);
                LayoutInflater.from(context).inflate(layout, (android.view.ViewGroup) root.findViewById(R.id.base_view), true);
            } else {
                LayoutInflater.from(context).inflate(layout, root, true);
            }
            try {
                Class.forName(binding).getConstructor(target, View.class).newInstance(instance, root);
                checked++;
            } catch (InvocationTargetException e) {
                failed.add(target.getSimpleName() + ": " + e.getCause().getMessage());
            }
        }
        assertEquals(new ArrayList<String>(), failed);
        assertTrue(checked > 100);
    }

    private static Method findLayoutMethod(Class<?> type) throws NoSuchMethodException {
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            try {
                return c.getDeclaredMethod("getLayoutId");
            } catch (NoSuchMethodException e) {
                // declared higher up
            }
        }
        throw new NoSuchMethodException(type + ".getLayoutId");
    }
}
