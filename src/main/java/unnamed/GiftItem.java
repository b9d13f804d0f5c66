package unnamed;

import android.graphics.Bitmap;
public class GiftItem {
    private int count;
    private Bitmap bitmap;
    private String userId;
    private String giftName;
    private boolean self;

    public int getCount() {
        return count;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public String getUserId() {
        return userId;
    }

    public String getGiftName() {
        return giftName;
    }

    public boolean isSelf() {
        return self;
    }

}
