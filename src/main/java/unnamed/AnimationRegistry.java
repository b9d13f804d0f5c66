package unnamed;

import android.graphics.drawable.AnimationDrawable;
import android.widget.ImageView;

import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * 记录正在进行动画的ImageView，切换时停止当前动画并重置图标。
 */
public class AnimationRegistry {

    /**
     * One shared registry for the whole process; release() empties it and it stays usable.
     */
    private static AnimationRegistry INSTANCE = new AnimationRegistry();

    //当前播放的动画的引用
    private HashMap<Integer, ImageView> imageViews;

    //当前播放动画的item position
    private int currentAnimationId;

    private AnimationRegistry() {
        imageViews = new LinkedHashMap<>();
        currentAnimationId = -1;
    }

    public static AnimationRegistry getInstance() {
        return INSTANCE;
    }

    /**
     * 记录
     *
     * @param imageView
     */
    public void register(int id, ImageView imageView) {
        // A later view with the same id replaces the earlier one.
        imageViews.put(id, imageView);
    }

    /**
     * 更新当前正在进行动画的Id
     *
     * @param id adapter position
     */
    public void setCurrentAnimationId(int id) {
        this.currentAnimationId = id;
    }

    /**
     * 获取当前正在进行动画item的position id
     *
     * @return adapter position
     */
    public int getCurrentAnimationId() {
        return currentAnimationId;
    }

    /**
     * 重置正在播放的Animation和其图片
     *
     * @param resetDrawable
     */
    public void resetCurrentImage(int resetDrawable) {
        // With currentAnimationId at its initial -1 and nothing stored under -1, nothing is reset.
        ImageView currentImage = imageViews.get(currentAnimationId);
        if (currentImage != null) {
            try {
                // The drawable must be an AnimationDrawable; otherwise the cast fails and is only
                // logged, leaving the icon unchanged.
                AnimationDrawable animationDrawable = (AnimationDrawable) currentImage.getDrawable();
                animationDrawable.stop();
                currentImage.setImageResource(resetDrawable);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 移除
     *
     * @param position item position
     */
    public void remove(int position) {
        if (imageViews.size() > 0) {
            // The int is boxed to an Integer, so this removes by key, not by index.
            imageViews.remove(position);
        }
    }

    public void release() {
        imageViews.clear();
        imageViews = new LinkedHashMap<>();
    }

}
