package unnamed;

/** Lifecycle of the fragment a guide is attached to. */
public interface LifecycleListener {
    void onStart();

    void onStop();

    void onDestroyView();

    void onDestroy();
}
