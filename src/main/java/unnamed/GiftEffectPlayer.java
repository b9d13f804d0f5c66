package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.chat.model.GiftMessageInfo;

/**
 * Plays a received or sent chat gift that has an effect (anim type other than "0"): over the open
 * chat screen as a full-screen effect (MagicEffectManager), else as the plain gift animation every
 * other gift gets (ImMessageDispatcher.loadGiftAnimation).
 */
public class GiftEffectPlayer {

    private static volatile GiftEffectPlayer instance;

    public static GiftEffectPlayer getInstance() {
        if (instance == null) {
            synchronized (GiftEffectPlayer.class) {
                if (instance == null) {
                    instance = new GiftEffectPlayer();
                }
            }
        }
        return instance;
    }

    public void play(GiftMessageInfo giftInfo, final boolean isSelf) {
        if (giftInfo == null) {
            return;
        }
        if (MagicEffectManager.getInstance().getHost() == null) {
            ImMessageDispatcher.loadGiftAnimation(isSelf);
            return;
        }
        try {
            Glide.with(MiChatApplication.getInstance()).load(giftInfo.getGifturl()).asBitmap().into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                    if (!MagicEffectManager.getInstance().show(resource)) {
                        ImMessageDispatcher.loadGiftAnimation(isSelf);
                    }
                }

                @Override
                public void onLoadFailed(Exception e, Drawable errorDrawable) {
                    ImMessageDispatcher.loadGiftAnimation(isSelf);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
