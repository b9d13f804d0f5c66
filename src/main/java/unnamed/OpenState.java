package unnamed;

import android.graphics.Bitmap;

/**
 * Holder of the gift-animation event that is posted on the event bus to the screen on top.
 */
public class OpenState {

    /**
     * Start a gift animation: className is the activity that should play it, label the gift
     * count, bitmap the gift image and rank who sent it (1 the peer, 2 this user).
     */
    public static class AppEntry {
        private final String className;
        private final String label;
        private final Bitmap bitmap;
        private final int rank;

        public AppEntry(String className, String label, Bitmap bitmap, int rank) {
            this.className = className;
            this.label = label;
            this.bitmap = bitmap;
            this.rank = rank;
        }

        public String getClassName() {
            return className;
        }

        public String getLabel() {
            return label;
        }

        public Bitmap getBitmap() {
            return bitmap;
        }

        public int getRank() {
            return rank;
        }
    }
}
