package unnamed;

import android.graphics.Bitmap;
public class GiftBean {
    private String giftName;
    private Bitmap bitmap;
    private String userId;
    private int giftCount;
    private boolean self;
    private String svga_url;

    public String getGiftName() {
        return giftName;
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

    public int getGiftCount() {
        return giftCount;
    }

    public void setGiftCount(int giftCount) {
        this.giftCount = giftCount;
    }

    public boolean isSelf() {
        return self;
    }

    public String getSvga_url() {
        return svga_url;
    }

}
