package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.mm.michat.animal.giftanimal.CarGiftAnimal;

import java.lang.ref.WeakReference;

/**
 * Shows the full-screen gift effects of a chat over the chat screen that is open: the chat
 * attaches itself when it opens, and stop() ends every effect (after a message is sent and when
 * the chat closes). GiftEffectPlayer hands it the gifts to show.
 */
public class MagicEffectManager {

    /** How long a gift effect takes to come in, in ms. */
    private static final long EFFECT_DURATION = 1500;

    private static volatile MagicEffectManager instance;

    private WeakReference<Activity> hostRef;

    public static MagicEffectManager getInstance() {
        if (instance == null) {
            synchronized (MagicEffectManager.class) {
                if (instance == null) {
                    instance = new MagicEffectManager();
                }
            }
        }
        return instance;
    }

    public void attach(Activity activity) {
        hostRef = new WeakReference<>(activity);
    }

    /** The chat screen the effects show over, or null when none is open. */
    public Activity getHost() {
        Activity host = hostRef != null ? hostRef.get() : null;
        if (host == null || host.isFinishing()) {
            return null;
        }
        return host;
    }

    /** Shows a gift's picture as a full-screen effect over the attached chat; false without one. */
    public boolean show(Bitmap giftBitmap) {
        Activity host = getHost();
        if (host == null || giftBitmap == null) {
            return false;
        }
        ViewGroup content = (ViewGroup) host.findViewById(android.R.id.content);
        if (content == null) {
            return false;
        }
        CarGiftAnimal effect = new CarGiftAnimal(host);
        content.addView(effect, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The effect recycles its bitmap when it ends, so it gets its own copy.
        effect.showGift(giftBitmap.copy(Bitmap.Config.ARGB_8888, false));
        effect.start(EFFECT_DURATION);
        return true;
    }

    /** Ends every gift effect that is showing. */
    public void stop() {
        GiftAnimalManager.getInstance().closeAllAnimals();
    }
}
