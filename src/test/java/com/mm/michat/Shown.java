package com.mm.michat;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mm.backendstub.BackendStandIn;
import com.mm.backendstub.BackendStore;

import java.util.ArrayList;
import java.util.List;

/** What a screen shows (its texts, its fragments), and other users as their own registration stores them. */
public final class Shown {

    private Shown() {
    }

    /** The texts of the shown TextViews under v, in layout order. */
    public static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        if (!v.isShown()) {
            return out;
        }
        if (v instanceof TextView) {
            if (((TextView) v).getText().length() > 0) {
                out.add(((TextView) v).getText().toString());
            }
        } else if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                out.addAll(texts(g.getChildAt(i)));
            }
        }
        return out;
    }

    /** The text of the latest toast: ToastUtil shows its text in a view of its own (view_toast_text). */
    public static String lastToast() {
        return SignedInApp.lastToast();
    }

    /** The first added fragment of type cls in the activity, its fragments' children included. */
    public static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> cls) {
        return find(activity.getSupportFragmentManager(), cls);
    }

    private static <T extends Fragment> T find(FragmentManager fm, Class<T> cls) {
        for (Fragment f : fm.getFragments()) {
            if (cls.isInstance(f)) {
                return cls.cast(f);
            }
            T inner = f.isAdded() ? find(f.getChildFragmentManager(), cls) : null;
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    /** Another user, as the registration step stores one (set_user_info.php: sex and nickname). */
    public static BackendStore.User registered(String sex, String nickname) {
        BackendStore store = BackendStandIn.store();
        synchronized (store) {
            BackendStore.User u = store.createUser();
            u.profile.put("sex", sex);
            u.profile.put("nickname", nickname);
            return u;
        }
    }

    /** A quiet observer for StartPath. */
    public static final StartPath.Observer QUIET = new StartPath.Observer() {
        @Override
        public void screen(android.app.Activity activity) {
        }

        @Override
        public void dialog(android.app.Activity owner, android.app.Dialog dialog, String name) {
        }
    };
}
