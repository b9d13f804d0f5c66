package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

import com.mm.michat.R;

/**
 * The look of the chat message rows, read once from the MessageListView's attributes: avatar size,
 * date text, bubble backgrounds, text sizes (sp) and paddings (px) of sent and received bubbles,
 * the bubble's maximum width as a share of the window, the sending progress drawables and the
 * voice icons (a still icon and a playing animation-list per side).
 */
public class BubbleStyle {

    private int avatarWidth;
    private int avatarHeight;
    private float dateTextSize;
    private int dateTextColor;
    private int showDisplayName;
    private float bubbleMaxWidthScale;
    private int windowWidth;

    private Drawable sendBubbleDrawable;
    private Drawable receiveBubbleDrawable;
    private float sendTextSize;
    private float receiveTextSize;
    private int sendPaddingLeft, sendPaddingTop, sendPaddingRight, sendPaddingBottom;
    private int receivePaddingLeft, receivePaddingTop, receivePaddingRight, receivePaddingBottom;

    private Drawable sendingProgressDrawable;
    private Drawable sendingIndeterminateDrawable;

    private int rightVoiceIcon;
    private int leftVoiceIcon;
    private int rightVoiceAnim;
    private int leftVoiceAnim;

    public static BubbleStyle parse(Context context, AttributeSet attrs) {
        BubbleStyle style = new BubbleStyle();
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        float density = dm.density;
        float scaled = dm.scaledDensity;
        style.windowWidth = dm.widthPixels;

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MessageListView);
        try {
            style.avatarWidth = a.getDimensionPixelSize(R.styleable.MessageListView_bubble_avatarWidth, (int) (40 * density));
            style.avatarHeight = a.getDimensionPixelSize(R.styleable.MessageListView_bubble_avatarHeight, (int) (40 * density));
            style.dateTextSize = a.getDimension(R.styleable.MessageListView_bubble_dateTextSize, 12 * scaled) / scaled;
            style.dateTextColor = a.getColor(R.styleable.MessageListView_bubble_dateTextColor, Color.parseColor("#999999"));
            style.showDisplayName = a.getInt(R.styleable.MessageListView_bubble_showDisplayName, 0);
            style.bubbleMaxWidthScale = a.getFloat(R.styleable.MessageListView_bubble_maxWidthScale, 0.7f);

            style.sendBubbleDrawable = a.getDrawable(R.styleable.MessageListView_bubble_sendDrawable);
            if (style.sendBubbleDrawable == null) {
                style.sendBubbleDrawable = context.getResources().getDrawable(R.drawable.bubble_send_default);
            }
            style.receiveBubbleDrawable = a.getDrawable(R.styleable.MessageListView_bubble_receiveDrawable);
            if (style.receiveBubbleDrawable == null) {
                style.receiveBubbleDrawable = context.getResources().getDrawable(R.drawable.bubble_receive_default);
            }
            style.sendTextSize = a.getDimension(R.styleable.MessageListView_bubble_sendTextSize, 16 * scaled) / scaled;
            style.receiveTextSize = a.getDimension(R.styleable.MessageListView_bubble_receiveTextSize, 16 * scaled) / scaled;

            int h = (int) (12 * density);
            int v = (int) (9 * density);
            style.sendPaddingLeft = a.getDimensionPixelSize(R.styleable.MessageListView_bubble_sendPaddingLeft, h);
            style.sendPaddingTop = a.getDimensionPixelSize(R.styleable.MessageListView_bubble_sendPaddingTop, v);
            style.sendPaddingRight = a.getDimensionPixelSize(R.styleable.MessageListView_bubble_sendPaddingRight, h);
            style.sendPaddingBottom = a.getDimensionPixelSize(R.styleable.MessageListView_bubble_sendPaddingBottom, v);
            style.receivePaddingLeft = a.getDimensionPixelSize(R.styleable.MessageListView_bubble_receivePaddingLeft, h);
            style.receivePaddingTop = a.getDimensionPixelSize(R.styleable.MessageListView_bubble_receivePaddingTop, v);
            style.receivePaddingRight = a.getDimensionPixelSize(R.styleable.MessageListView_bubble_receivePaddingRight, h);
            style.receivePaddingBottom = a.getDimensionPixelSize(R.styleable.MessageListView_bubble_receivePaddingBottom, v);

            style.sendingProgressDrawable = a.getDrawable(R.styleable.MessageListView_bubble_sendingProgressDrawable);
            style.sendingIndeterminateDrawable = a.getDrawable(R.styleable.MessageListView_bubble_sendingIndeterminateDrawable);

            style.rightVoiceIcon = a.getResourceId(R.styleable.MessageListView_bubble_rightVoiceIcon, R.drawable.chat_right_voice_icon3);
            style.leftVoiceIcon = a.getResourceId(R.styleable.MessageListView_bubble_leftVoiceIcon, R.drawable.chat_left_voice_icon3);
            style.rightVoiceAnim = a.getResourceId(R.styleable.MessageListView_bubble_rightVoiceAnim, R.drawable.bubble_voice_right_anim);
            style.leftVoiceAnim = a.getResourceId(R.styleable.MessageListView_bubble_leftVoiceAnim, R.drawable.bubble_voice_left_anim);
        } finally {
            a.recycle();
        }
        return style;
    }

    public int getAvatarWidth() { return avatarWidth; }
    public int getAvatarHeight() { return avatarHeight; }
    /** In sp. */
    public float getDateTextSize() { return dateTextSize; }
    public int getDateTextColor() { return dateTextColor; }
    /** 1 shows the sender's name above received bubbles. */
    public int getShowDisplayName() { return showDisplayName; }
    public int getWindowWidth() { return windowWidth; }
    public float getBubbleMaxWidthScale() { return bubbleMaxWidthScale; }
    public float getBubbleMaxWidth() { return bubbleMaxWidthScale; }

    public Drawable getSendBubbleDrawable() { return sendBubbleDrawable; }
    public Drawable getReceiveBubbleDrawable() { return receiveBubbleDrawable; }
    public Drawable getRightBubbleDrawable() { return sendBubbleDrawable; }
    public Drawable getLeftBubbleDrawable() { return receiveBubbleDrawable; }

    /** In sp. */
    public float getSendTextSize() { return sendTextSize; }
    public float getSendBubbleTextSize() { return sendTextSize; }
    public float getReceiveTextSize() { return receiveTextSize; }
    public float getReceiveBubbleTextSize() { return receiveTextSize; }

    public int getSendPaddingLeft() { return sendPaddingLeft; }
    public int getSendPaddingTop() { return sendPaddingTop; }
    public int getSendPaddingRight() { return sendPaddingRight; }
    public int getSendPaddingBottom() { return sendPaddingBottom; }
    public int getSendBubblePaddingLeft() { return sendPaddingLeft; }
    public int getSendBubblePaddingTop() { return sendPaddingTop; }
    public int getSendBubblePaddingRight() { return sendPaddingRight; }
    public int getSendBubblePaddingBottom() { return sendPaddingBottom; }
    public int getReceivePaddingLeft() { return receivePaddingLeft; }
    public int getReceivePaddingTop() { return receivePaddingTop; }
    public int getReceivePaddingRight() { return receivePaddingRight; }
    public int getReceivePaddingBottom() { return receivePaddingBottom; }
    public int getReceiveBubblePaddingLeft() { return receivePaddingLeft; }
    public int getReceiveBubblePaddingTop() { return receivePaddingTop; }
    public int getReceiveBubblePaddingRight() { return receivePaddingRight; }
    public int getReceiveBubblePaddingBottom() { return receivePaddingBottom; }

    /** Null unless the attributes give one; the rows then keep their own. */
    public Drawable getSendingProgressDrawable() { return sendingProgressDrawable; }
    public Drawable getSendingIndeterminateDrawable() { return sendingIndeterminateDrawable; }
    public Drawable getProgressDrawable() { return sendingProgressDrawable; }
    public Drawable getIndeterminateDrawable() { return sendingIndeterminateDrawable; }

    /** The still voice icon of each side. */
    public int getRightVoiceIcon() { return rightVoiceIcon; }
    public int getLeftVoiceIcon() { return leftVoiceIcon; }
    public int getRightVoiceStopRes() { return rightVoiceIcon; }
    public int getLeftVoiceStopRes() { return leftVoiceIcon; }
    /** The playing animation (animation-list) of each side. */
    public int getRightVoiceAnim() { return rightVoiceAnim; }
    public int getLeftVoiceAnim() { return leftVoiceAnim; }
    public int getRightVoicePlayRes() { return rightVoiceAnim; }
    public int getLeftVoicePlayRes() { return leftVoiceAnim; }
}
