package unnamed;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.transition.R;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A scene is a scene root ViewGroup together with either a layout resource or a view
 * that is placed into the root when the scene is entered.
 *
 * <p>{@link #setEnterAction(Runnable)} : When Scene is entered, {@link #enterAction} will executed.</p>
 * <p>{@link #setExitAction(Runnable)} : When Scene is exited, {@link #exitAction} will executed.</p>
 *
 * <p>Scenes created via {@link #getSceneForLayout(ViewGroup, int, Context)} are cached
 * in {@link R.id#transition_scene_layoutid_cache} of the scene root.
 * When a scene for the same layout id(<code>layoutId</code>) is requested again, the cached scene will be return directly.</p>
 */

public class Scene {

    private ViewGroup mSceneRoot;

    private Context mContext;

    private int layoutId = -1;

    private View sceneView;

    private Runnable enterAction;

    private Runnable exitAction;

    /**
     * Creates a Scene object with only a scene root.
     *
     * @param sceneRoot The root of the hierarchy in which scene changes
     *                  and transitions will take place.
     */
    public Scene(@NonNull ViewGroup sceneRoot) {
        this.mSceneRoot = sceneRoot;
    }

    /**
     * Creates a Scene which inflates a layout into the scene root on enter().
     *
     * @param context     The context needed for inflating the Layout.
     * @param layoutId    The id of a standard layout resource file to be added to the
     *                    sceneRoot on enter().
     * @param sceneRoot   The root of the hierarchy in which scene changes
     *                    and transitions will take place.
     */
   private Scene(ViewGroup sceneRoot, int layoutId, Context context) {
        this.mContext = context;
        this.mSceneRoot = sceneRoot;
        this.layoutId = layoutId;
    }

    public Scene(@NonNull ViewGroup sceneRoot, @NonNull View sceneView) {
        this.mSceneRoot = sceneRoot;
        this.sceneView = sceneView;
    }

    /**
     * Creates a Scene which inflates a view hierarchy from a Layout resource file.
     *
     * @param sceneRoot  The scene root
     * @param layoutId  The layout resource id.
     * @param context   The context.
     * @return          The scene with layout resource which id is <code>layoutId</code> in the specified scene root.
     */
    @NonNull
    public static Scene getSceneForLayout(@NonNull ViewGroup sceneRoot, @LayoutRes int layoutId, @NonNull Context context) {
        // Scenes are cached per root in a tag keyed by layout id, so each layout has one Scene per
        // root and later context arguments are ignored.
        SparseArray<Scene> scenes = (SparseArray<Scene>) sceneRoot.getTag(R.id.transition_scene_layoutid_cache);
        if (scenes == null) {
            scenes = new SparseArray<>();
            sceneRoot.setTag(R.id.transition_scene_layoutid_cache, scenes);
        }
        Scene scene = scenes.get(layoutId);
        if (scene != null) {
            return scene;
        } else {
            // Stored before returning so the next call with the same id returns this instance.
            scene = new Scene(sceneRoot, layoutId, context);
            scenes.put(layoutId, scene);
            return scene;
        }
    }

    /**
     * Returns the scene root.
     */
    public @NonNull
    ViewGroup getSceneRoot() {
        return mSceneRoot;
    }

    /**
     * Runs {@link #exitAction} if this scene is the current scene of its root.
     */
    public void exit() {
        // The exit action runs only if this scene is the root's current scene, so exiting twice or
        // exiting a non-current scene does nothing.
        if (Scene.getCurrentScene(mSceneRoot) == this && exitAction != null) {
            exitAction.run();
        }
    }

    /**
     * Replaces the content of the scene root, runs {@link #enterAction} and marks this scene as current.
     */
    public void enter() {
        // Apply layout change, if this is not a scene for restoring a view hierarchy
        if (layoutId > 0 || sceneView != null) {
            getSceneRoot().removeAllViews();
            if (layoutId > 0) {
                // Layout ids must be > 0; the default -1 means no layout.
                LayoutInflater.from(mContext).inflate(layoutId, mSceneRoot);
            } else {
                mSceneRoot.addView(sceneView);
            }
        }
        // The enter action runs after the views are in place but before the scene is marked
        // current, so getCurrentScene inside it still returns the previous scene.
        if (enterAction != null) {
            enterAction.run();
        }
        setCurrentScene(mSceneRoot, this);
    }


    /**
     * Mark a ViewGroup as having a 'current scene', and set the current scene.
     */
    static void setCurrentScene(View view, Scene scene) {
        view.setTag(R.id.transition_current_scene, scene);
    }


    static Scene getCurrentScene(View view) {
        return (Scene) view.getTag(R.id.transition_current_scene);
    }

    /**
     * Set the Action to be run when Scene is entered.
     * @param enterAction   The action to run, the action will executed via {@link #enter()}.
     */
    public void setEnterAction(@Nullable Runnable enterAction) {
        this.enterAction = enterAction;
    }

    /**
     * Set the Action to be run when Scene is exited.
     */
    public void setExitAction(@Nullable Runnable exitAction) {
        this.exitAction = exitAction;
    }

    /**
     * The scene whether has a layout id.
     */
    boolean hasLayout() {
        return layoutId > 0 ;
    }
}
