package com.faceunity.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the list of sticker effect icons for the beauty panel. The face-effect engine itself is not
 * part of this build (see stubs/), so the list holds the icons that were registered with it.
 */
public class EffectsHelperUtils {

    private static volatile EffectsHelperUtils instance;

    private final List<String> stickerIcons = new ArrayList<>();

    public static EffectsHelperUtils getInstance() {
        if (instance == null) {
            synchronized (EffectsHelperUtils.class) {
                if (instance == null) {
                    instance = new EffectsHelperUtils();
                }
            }
        }
        return instance;
    }

    public List<String> getStickersIconsList() {
        return stickerIcons;
    }
}
