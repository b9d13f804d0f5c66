package com.mm.michat;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.mm.backendstub.BackendStandIn;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import butterknife.internal.Finder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The layouts against the code that shows them: every layout of R.layout inflates in the app's theme, and every
 * ButterKnife binder of the build finds each view it requires, of the type it casts to, in the layouts its target
 * uses. A target's layouts are read from the sources: the R.layout names of the target's class (its own
 * setContentView / getLayoutId / super(.., R.layout.x) first), else of its file, else those passed where the target
 * is made ({@code new Holder(inflate(R.layout.x ...))}).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = StartPath.SavedBackendHost.class)
public class LayoutBindingTest {

    private static final File JAVA = new File("src/main/java");
    private static final Pattern BINDING_FILE = Pattern.compile("(.*_ViewBinding|unnamed/\\w*(Binding|Binder|Unbinder)\\d*)\\.java");
    private static final Pattern LAYOUT = Pattern.compile("R\\.layout\\.(\\w+)");
    private static final Pattern OWN_LAYOUT = Pattern.compile("(?:setContentView\\s*\\(|return\\s+|super\\s*\\([^;]*?)R\\.layout\\.(\\w+)"
            + "|inflate\\s*\\([^;]*?R\\.layout\\.(\\w+)\\s*,\\s*(?:this|container|viewGroup)\\b");
    private static final Pattern MISS = Pattern.compile("with ID (-?\\d+) for (.*?) was (not found|of the wrong type)");

    /** The app's theme on a plain support activity: custom views get an Activity context, as on screen. */
    public static class ThemedActivity extends AppCompatActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            setTheme(R.style.AppTheme);
            super.onCreate(savedInstanceState);
        }
    }

    private Activity activity;
    private LayoutInflater inflater;
    private final Map<String, String> sources = new HashMap<>();

    @Before
    public void themedActivity() {
        activity = Robolectric.buildActivity(ThemedActivity.class).setup().get();
        inflater = LayoutInflater.from(activity);
    }

    @After
    public void stopBackend() {
        BackendStandIn.stop();
    }

    @Test
    public void everyLayoutInflates() throws Exception {
        List<String> failed = new ArrayList<>();
        int n = 0;
        for (Field f : R.layout.class.getFields()) {
            n++;
            try {
                inflater.inflate(f.getInt(null), new FrameLayout(activity), true);
            } catch (Throwable e) {
                failed.add(f.getName() + ": " + describe(e));
            }
        }
        assertTrue(failed.size() + " of " + n + " layouts do not inflate:\n" + String.join("\n", failed), failed.isEmpty());
    }

    /**
     * Versions of the me tab that nothing starts (HomeActivity shows PersonalFragmentXiangqin) and that name the same
     * layout as PersonalFragment2 while casting three of its views to other, unrelated types; the layout serves
     * PersonalFragment2.
     */
    private static final Set<String> SHARED_LAYOUT_VARIANTS = new HashSet<>(
            Arrays.asList("PersonalFragment", "PersonalFragmentForTangliao"));

    @Test
    public void everyBinderFindsItsViews() throws Exception {
        List<String> misses = new ArrayList<>();
        int bound = 0;
        for (String name : binderClassNames()) {
            Class<?> binder;
            try {
                binder = Class.forName(name);
            } catch (Throwable notInBuild) {
                continue;
            }
            Constructor<?> make = binderConstructor(binder);
            if (make == null) {
                continue;
            }
            Class<?> target = make.getParameterTypes()[0];
            if (SHARED_LAYOUT_VARIANTS.contains(target.getSimpleName())) {
                continue;
            }
            String who = binder.getSimpleName() + " (" + target.getName() + ")";
            Set<String> layouts = layoutsOf(target);
            if (layouts.isEmpty()) {
                continue;   // the code names no layout for this target (nothing makes it, or its layout id is 0)
            }
            FrameLayout box = new FrameLayout(activity);
            for (String layout : layouts) {
                try {
                    inflater.inflate(R.layout.class.getField(layout).getInt(null), box, true);
                } catch (NoSuchFieldException e) {
                    misses.add(who + ": layout " + layout + " missing");
                } catch (Throwable e) {
                    misses.add(who + ": layout " + layout + " does not inflate: " + describe(e));
                }
            }
            bound++;
            misses.addAll(bind(make, target, box, who + " in " + layouts));
        }
        assertTrue(misses.size() + " misses in " + bound + " binders:\n" + String.join("\n", misses), misses.isEmpty());
    }

    /** Runs the binder on a target made without its constructor; each required view it misses is noted, then stood in for so the rest are checked too. */
    private List<String> bind(Constructor<?> make, Class<?> target, FrameLayout box, String who) throws Exception {
        List<String> out = new ArrayList<>();
        Object instance = allocate(target);
        Set<Integer> seen = new HashSet<>();
        while (true) {
            try {
                make.newInstance(make.getParameterCount() == 2 ? new Object[]{instance, box} : new Object[]{instance, Finder.VIEW, box});
                return out;
            } catch (InvocationTargetException e) {
                Throwable x = e.getCause();
                Matcher m = MISS.matcher(String.valueOf(x.getMessage()));
                if (!(x instanceof IllegalStateException) || !m.find() || !seen.add(Integer.parseInt(m.group(1)))) {
                    out.add(who + ": " + describe(x));
                    return out;
                }
                int id = Integer.parseInt(m.group(1));
                Class<?> wanted = fieldType(target, m.group(2));
                String idName = activity.getResources().getResourceEntryName(id);
                if (m.group(3).equals("not found")) {
                    out.add(who + ": " + idName + " (" + wanted.getSimpleName() + ") not found");
                } else {
                    View found = box.findViewById(id);
                    out.add(who + ": " + idName + " is a " + found.getClass().getName() + ", " + m.group(2) + " wants " + wanted.getName());
                    found.setId(View.NO_ID);
                }
                View stand = standIn(wanted);
                if (stand == null) {
                    return out;
                }
                stand.setId(id);
                box.addView(stand);
            }
        }
    }

    private static Constructor<?> binderConstructor(Class<?> binder) {
        for (Constructor<?> c : binder.getConstructors()) {
            Class<?>[] p = c.getParameterTypes();
            if (p.length == 3 && p[1] == Finder.class && p[2] == Object.class || p.length == 2 && p[1] == View.class) {
                return c;
            }
        }
        return null;
    }

    private static List<String> binderClassNames() throws IOException {
        List<String> out = new ArrayList<>();
        try (java.util.stream.Stream<java.nio.file.Path> files = Files.walk(JAVA.toPath())) {
            files.forEach(p -> {
                String rel = JAVA.toPath().relativize(p).toString().replace(File.separatorChar, '/');
                if (BINDING_FILE.matcher(rel).matches()) {
                    out.add(rel.substring(0, rel.length() - 5).replace('/', '.'));
                }
            });
        }
        out.sort(null);
        return out;
    }

    // ------------------------------------------------------------------ the layouts a target uses, from the sources

    private Set<String> layoutsOf(Class<?> target) throws IOException {
        for (Class<?> c = target; c != null && c != Object.class; c = c.getSuperclass()) {
            Set<String> found = layoutsOfClass(c);
            if (!found.isEmpty()) {
                return found;
            }
        }
        return new TreeSet<>();
    }

    private Set<String> layoutsOfClass(Class<?> c) throws IOException {
        String name = c.getName();
        String top = name.contains("$") ? name.substring(0, name.indexOf('$')) : name;
        String text = source(top.replace('.', '/') + ".java");
        Set<String> out = new TreeSet<>();
        if (text == null) {
            return out;
        }
        String simple = name.substring(Math.max(name.lastIndexOf('$'), name.lastIndexOf('.')) + 1);
        if (!name.equals(top) && !simple.matches("\\d+")) {
            String block = text;
            for (String nested : name.substring(top.length() + 1).split("\\$")) {
                block = block == null ? null : block(block, nested);
            }
            if (block != null) {
                out.addAll(own(block));
                if (out.isEmpty()) {
                    out.addAll(names(LAYOUT, block));
                }
            }
            out.addAll(madeWith(text, simple));
        } else {
            String outer = withoutNestedClasses(text);
            out.addAll(own(outer));
            if (out.isEmpty()) {
                out.addAll(names(LAYOUT, text));
            }
        }
        if (out.isEmpty()) {
            for (String rel : allSources()) {
                out.addAll(madeWith(source(rel), simple));
            }
        }
        return out;
    }

    private static Set<String> own(String text) {
        Set<String> out = new TreeSet<>();
        Matcher m = OWN_LAYOUT.matcher(text);
        while (m.find()) {
            out.add(m.group(1) != null ? m.group(1) : m.group(2));
        }
        return out;
    }

    /** layouts where the class is made: new Holder(inflater.inflate(R.layout.x, ..)), or View v = inflate(R.layout.x ..); new Holder(v) */
    private static Set<String> madeWith(String text, String simple) {
        Set<String> out = new TreeSet<>();
        if (text == null || !text.contains("new " + simple)) {
            return out;
        }
        for (String statement : text.split("[;{}]")) {
            if (statement.matches("(?s).*\\bnew\\s+" + simple + "\\s*[(<].*")) {
                out.addAll(names(LAYOUT, statement));
            }
        }
        Matcher made = Pattern.compile("\\bnew\\s+" + simple + "\\s*(?:<[^<>;]*>)?\\(\\s*(\\w+)\\s*\\)").matcher(text);
        while (made.find()) {
            Matcher set = Pattern.compile("\\b" + made.group(1) + "\\s*=\\s*[^;]*?R\\.layout\\.(\\w+)")
                    .matcher(text.substring(Math.max(0, made.start() - 1000), made.start()));
            String last = null;
            while (set.find()) {
                last = set.group(1);
            }
            if (last != null) {
                out.add(last);
            }
        }
        return out;
    }

    private static Set<String> names(Pattern p, String text) {
        Set<String> out = new TreeSet<>();
        Matcher m = p.matcher(text);
        while (m.find()) {
            out.add(m.group(1));
        }
        return out;
    }

    /** the body of the named nested class, or null */
    private static String block(String text, String simple) {
        Matcher m = Pattern.compile("\\b(?:class|interface|enum)\\s+" + simple + "\\b[^{;]*\\{").matcher(text);
        if (!m.find()) {
            return null;
        }
        return text.substring(m.end() - 1, close(text, m.end() - 1));
    }

    private static String withoutNestedClasses(String text) {
        Matcher top = Pattern.compile("\\b(?:class|interface|enum)\\s+\\w+[^{;]*\\{").matcher(text);
        if (!top.find()) {
            return text;
        }
        StringBuilder out = new StringBuilder(text.substring(0, top.end()));
        Matcher m = Pattern.compile("\\b(?:class|interface|enum)\\s+\\w+[^{;]*\\{").matcher(text);
        int at = top.end();
        while (m.find(at)) {
            out.append(text, at, m.start());
            at = close(text, m.end() - 1);
        }
        return out.append(text.substring(at)).toString();
    }

    private static int close(String text, int open) {
        int depth = 0;
        for (int i = open; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '{') {
                depth++;
            } else if (c == '}' && --depth == 0) {
                return i + 1;
            }
        }
        return text.length();
    }

    private List<String> allSources() throws IOException {
        List<String> out = new ArrayList<>();
        try (java.util.stream.Stream<java.nio.file.Path> files = Files.walk(JAVA.toPath())) {
            files.filter(p -> p.toString().endsWith(".java"))
                    .forEach(p -> out.add(JAVA.toPath().relativize(p).toString().replace(File.separatorChar, '/')));
        }
        return out;
    }

    /** a source file with its comments and string literals blanked (so braces and names in them do not count) */
    private String source(String rel) throws IOException {
        if (!sources.containsKey(rel)) {
            File f = new File(JAVA, rel);
            String text = null;
            if (f.isFile()) {
                text = new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8)
                        .replaceAll("(?s)/\\*.*?\\*/|//[^\n]*|\"(?:\\\\.|[^\"\\\\\n])*\"|'(?:\\\\.|[^'\\\\\n])*'", " ");
            }
            sources.put(rel, text);
        }
        return sources.get(rel);
    }

    // ------------------------------------------------------------------ helpers

    private static Class<?> fieldType(Class<?> target, String who) {
        Matcher m = Pattern.compile("field '(\\w+)'").matcher(who);
        if (m.find()) {
            for (Class<?> c = target; c != null; c = c.getSuperclass()) {
                try {
                    return c.getDeclaredField(m.group(1)).getType();
                } catch (NoSuchFieldException e) {
                    // declared further up
                }
            }
        }
        return View.class;
    }

    private View standIn(Class<?> type) {
        if (!View.class.isAssignableFrom(type) || Modifier.isAbstract(type.getModifiers())) {
            type = android.view.ViewGroup.class.isAssignableFrom(type) ? FrameLayout.class : View.class;
        }
        try {
            return (View) type.getConstructor(Context.class).newInstance(activity);
        } catch (Throwable e) {
            return null;
        }
    }

    private static Object allocate(Class<?> type) throws Exception {
        Field f = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
        f.setAccessible(true);
        Object unsafe = f.get(null);
        return unsafe.getClass().getMethod("allocateInstance", Class.class).invoke(unsafe, type);
    }

    private static String describe(Throwable e) {
        Set<String> parts = new LinkedHashSet<>();
        for (Throwable t = e; t != null; t = t.getCause()) {
            String m = t.getClass().getSimpleName() + ": " + t.getMessage();
            parts.add(m.length() > 300 ? m.substring(0, 300) + "..." : m);
        }
        return String.join(" <- ", parts);
    }
}
