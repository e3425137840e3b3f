/*
 * Inflates the app's layouts under a themed Robolectric context and collects failures into lists,
 * so one assertion reports every bad layout or binding at once. boundRoots finds every ButterKnife
 * binding class among the compiled classes and builds each screen's or fragment's root without
 * running its constructor. It then runs the binding over that root. The layout-size test reuses
 * those bound roots, lays each one out at a phone's size and walks the view tree for shown
 * controls or lists with no size.
 */
package com.norvetra.lanviria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.res.Resources;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.ContextThemeWrapper;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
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
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/** The resources pipeline: aapt's R and resources.ap_ reach the app, and its layouts inflate. */
@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {

    /**
     * Layouts that use theme attributes need a themed context; wrapping the application with
     * AppTheme gives them the app's theme.
     */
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
        // R.layout's public static int fields are every layout id of the app.
        for (Field field : R.layout.class.getFields()) {
            try {
                // Inflating into a fresh FrameLayout with attachToRoot lets root layout params
                // resolve against a parent and lets layouts whose root is a merge inflate, since
                // those need a parent and attachment.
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
        List<String> failed = new ArrayList<>();
        // Guards against a scan that found nothing, for example a wrong classes directory, which
        // would leave failed empty and pass without checking.
        assertTrue(boundRoots(failed).size() > 100);
        assertEquals(new ArrayList<String>(), failed);
    }

    /**
     * Laid out at a phone's size after its binding, each screen and fragment shows no control that a person can't tap
     * and no list without room: every shown view with a click listener has a size, and so has every shown list that
     * doesn't stand in a scrolling view (where it grows with its rows).
     */
    @Test
    public void everyShownControlAndListHasASizeAtAPhoneSize() throws Exception {
        float density = context.getResources().getDisplayMetrics().density;
        // 360 by 640 dp in pixels: at density 2.0 this gives 720 by 1280.
        int width = (int) (360 * density);
        int height = (int) (640 * density);
        List<String> failed = new ArrayList<>();
        // Binding failures go to a throwaway list here; the binding test reports them.
        for (Map.Entry<String, View> screen : boundRoots(new ArrayList<>()).entrySet()) {
            View root = screen.getValue();
            // EXACTLY specs force the root to the full phone size, and layout() then gives every
            // child its real width and height.
            root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, width, height);
            collectSizeless(screen.getKey(), root, false, failed);
        }
        assertEquals(new ArrayList<String>(), failed);
    }

    private static void collectSizeless(String screen, View view, boolean inScroller, List<String> failed) {
        // A view that is not VISIBLE is skipped with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        boolean list = view instanceof RecyclerView || view instanceof AbsListView;
        // && binds tighter than ||, so a clickable view is always checked, while a list is checked
        // only outside a scroller: a RecyclerView of height 0 inside a NestedScrollView passes,
        // but the same list in a FrameLayout is reported as "list NAME 360x0".
        if ((view.hasOnClickListeners() || list && !inScroller) && (view.getWidth() == 0 || view.getHeight() == 0)) {
            failed.add(screen + ": " + (list ? "list " : "control ") + name(view)
                    + " " + view.getWidth() + "x" + view.getHeight());
        }
        if (view instanceof ViewGroup) {
            // Once inside a ScrollView or NestedScrollView, every descendant counts as scrolled;
            // the scroller itself is checked with its parent's flag.
            boolean scroller = inScroller || view instanceof ScrollView
                    || view instanceof NestedScrollView;
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectSizeless(screen, ((ViewGroup) view).getChildAt(i), scroller, failed);
            }
        }
    }

    private static String name(View view) {
        try {
            // A view with no id, or an id that is not a resource, throws NotFoundException, so it
            // is named by its class instead.
            return view.getResources().getResourceEntryName(view.getId());
        } catch (Resources.NotFoundException e) {
            return view.getClass().getSimpleName();
        }
    }

    /** The root of each screen and fragment with a binding, after the binding ran; what failed to bind goes to failed. */
    private Map<String, View> boundRoots(List<String> failed) throws Exception {
        // Climbs four directories from com/norvetra/base/BaseMvpActivity.class to the classes
        // root, so only bindings compiled into that same directory are found.
        File classes = new File(getClass().getResource("/com/norvetra/base/BaseMvpActivity.class").toURI())
                .getParentFile().getParentFile().getParentFile().getParentFile();
        List<String> bindings;
        try (Stream<java.nio.file.Path> files = Files.walk(classes.toPath())) {
            // Keeps the generated ButterKnife bindings under com/norvetra and turns each path into
            // a class name in sorted order; a nested class keeps its "$" and still loads with
            // Class.forName.
            bindings = files.map(path -> classes.toPath().relativize(path).toString())
                    .filter(name -> name.endsWith("_ViewBinding.class") && name.startsWith("com/norvetra"))
                    .map(name -> name.substring(0, name.length() - ".class".length()).replace('/', '.'))
                    .sorted()
                    .collect(Collectors.toList());
        }
        // Unsafe.allocateInstance builds an object without running any constructor or field
        // initializer, so getLayoutId runs on a screen whose fields hold only their default
        // values.
        Field unsafeField = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
        unsafeField.setAccessible(true);
        Object unsafe = unsafeField.get(null);
        Method allocate = unsafe.getClass().getMethod("allocateInstance", Class.class);
        Map<String, View> roots = new LinkedHashMap<>();
        for (String binding : bindings) {
            Class<?> target = Class.forName(binding.substring(0, binding.length() - "_ViewBinding".length()));
            boolean screen = BaseMvpActivity.class.isAssignableFrom(target);
            // Abstract classes are skipped, as are classes that are neither a BaseMvpActivity nor
            // a BaseFragment.
            if (java.lang.reflect.Modifier.isAbstract(target.getModifiers())
                    || !(screen || BaseFragment.class.isAssignableFrom(target))) {
                continue;
            }
            Object instance = allocate.invoke(unsafe, target);
            // getLayoutId may be declared in a superclass and need not be public, so it is
            // searched up the hierarchy and made accessible.
            Method getLayoutId = findLayoutMethod(target);
            getLayoutId.setAccessible(true);
            int layout;
            // If getLayoutId throws on the bare instance, the class is skipped, so it is neither a
            // bound root nor a failure.
            try {
                layout = (Integer) getLayoutId.invoke(instance);
            } catch (InvocationTargetException e) {
                continue; // the layout depends on state the screen sets up first
            }
            FrameLayout root = new FrameLayout(context);
            if (screen) {
                // Screens get the base layout first, with their own layout inside base_view, so
                // the binding can find title-bar views as well as the screen's own.
                LayoutInflater.from(context).inflate(R.layout.activity_base_layout, root, true);
                LayoutInflater.from(context).inflate(layout, (ViewGroup) root.findViewById(R.id.base_view), true);
            } else {
                LayoutInflater.from(context).inflate(layout, root, true);
            }
            try {
                // The generated constructor taking the target and a View finds and casts every
                // bound view; ButterKnife throws IllegalStateException for a missing view or a
                // wrong type, and reflection wraps it.
                Class.forName(binding).getConstructor(target, View.class).newInstance(instance, root);
                // Keyed by simple name: two classes with the same simple name in different
                // packages leave only the later root, at the first one's position.
                roots.put(target.getSimpleName(), root);
            } catch (InvocationTargetException e) {
                failed.add(target.getSimpleName() + ": " + e.getCause().getMessage());
            }
        }
        return roots;
    }

    private static Method findLayoutMethod(Class<?> type) throws NoSuchMethodException {
        // Walks from the class itself up to Object, so the most specific declaration of
        // getLayoutId wins.
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            try {
                return c.getDeclaredMethod("getLayoutId");
            } catch (NoSuchMethodException e) {
                // declared higher up
            }
        }
        // No class in the chain declares it; the exception escapes and fails the whole test, not
        // just this class.
        throw new NoSuchMethodException(type + ".getLayoutId");
    }
}
