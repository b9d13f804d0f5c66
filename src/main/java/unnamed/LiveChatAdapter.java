/*
 * Binds live-room chat entries to recycler rows, turning each ChatEntity into one of several row
 * layouts (chat, gift, notice, manager, blind notice) and colouring its parts with foreground
 * spans. The constructor maps raw entity type codes onto registered view types, and convert then
 * sends each row to a bind method chosen by that view type. For chat rows with a user level, the
 * text is measured character by character with a TextPaint and split by hand into a first line and
 * a remainder, shown in two TextViews. The width left after the avatar, badges and medal decides
 * where that split falls. Several mutable fields (colours, separator, line buffers, prefix width)
 * are scratch state that each bind call overwrites, so binds must not overlap. setTextSize changes
 * both the row text size and the measuring paint, then rebinds every row.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mm.framework.widget.CircleImageView;
import com.mm.michat.R;
import com.mm.michat.liveroom.constants.LiveConstants;
import com.mm.michat.liveroom.model.ChatEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 直播间消息列表适配器
 * 支持聊天、礼物、通知、房管消息等多种消息类型的显示
 */
public class LiveChatAdapter extends BaseRecyclerAdapter<ChatEntity, BaseViewHolderHelper> {

    // ======================== 类型 ========================
    public static final int TYPE_CHAT      = 100;
    /**
     * The constructor maps raw entity types onto these view-type constants. TYPE_CHAT and
     * TYPE_CHAT_PLAIN share one row layout; TYPE_CHAT_PLAIN is the fallback for any raw type that
     * is not recognised.
     */
    public static final int TYPE_GIFT      = 200;
    public static final int TYPE_NOTICE    = 300;
    public static final int TYPE_CHAT_PLAIN = 400;
    public static final int TYPE_MANAGER   = 501;
    public static final int TYPE_MANAGER_ALT = 500;
    public static final int TYPE_RESERVED  = 600;
    public static final int TYPE_BLIND_NOTICE = 888;

    // ======================== 属性 ========================
    private Context mContext;
    /**
     * Set only in the constructor in the shown code. Through headMargin it decides whether
     * avatars, the location and age suffix, and the 送给 gift wording appear.
     */
    private boolean showHead = false;

    private int main_color = Color.parseColor("#74FEF8"); //主色调

    /**
     * Name and body colour pairs. Each bind copies one pair into segmentColor and bodyColor,
     * according to the message type, before it builds spans.
     */
    private int normalNameColor = Color.parseColor("#d9d4d7");
    private int normalBodyColor = Color.parseColor("#ffffff");
    private int normalSeparatorNameColor = Color.parseColor("#d9d4d7");
    private int normalSeparatorBodyColor = Color.parseColor("#ffffff");
    private int whisperNameColor = Color.parseColor("#74FEF8");
    private int whisperBodyColor = Color.parseColor("#F44257");
    private int ridingNameColor = Color.parseColor("#FF7A21");
    private int ridingBodyColor = Color.parseColor("#ffffff");
    private int giftNameColor = Color.parseColor("#74FEF8");
    private int giftBodyColor = Color.parseColor("#FFDF1A");
    private int vipNameColor = Color.parseColor("#74FEF8");
    private int vipBodyColor = Color.parseColor("#74FEF8");
    private int plainNameColor = Color.parseColor("#74FEF8");
    private int plainBodyColor = Color.parseColor("#74FEF8");
    private ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.parseColor("#FF0000"));

    /**
     * Invoked from the row click handlers set in setItemClick, with the entity bound to that row.
     * It must be set before any row is tapped, because the handler calls it directly.
     */
    public unnamed.ItemClickListener<ChatEntity> clickListener;

    /**
     * Verb placed between the sender and the gift. bindGift replaces it with 送给 when avatars are
     * shown. showHead does not change after construction, so the value stays the same for every
     * row.
     */
    private String giftVerb = " 送出 ";  // 默认文本
    /**
     * getRidingVerb overwrites this for each riding message. Every value ends with an opening
     * quote, and the mount name is appended after it.
     */
    private String ridingVerb = "开着\"";


    /**
     * Pixel widths of the elements that sit to the left of the text. They are converted from dp
     * once in the constructor and summed into prefixWidth for each chat row.
     */
    private int headWidth;
    private int badgeWidth;
    private int firstPunchWidth;
    private int levelWidth;
    /**
     * Recomputed for each chat row that has a user level, from the pieces that row shows: avatar
     * margin, guard badge, first-punch icon and fans medal. It is then subtracted from
     * maxContentWidth.
     */
    private int prefixWidth;
    /**
     * Width left for text on the current chat row. The line splitter starts a new line once the
     * running width plus a 10px slack would exceed it.
     */
    private int maxLineWidth;

    /**
     * Lines the splitter produces for the row being bound. Entry 0 goes to tv_content1, and the
     * rest are joined into tv_content2. The list is reused across binds, so it is cleared before
     * each split.
     */
    private List<String> lines = new ArrayList<String>();

    private StringBuilder lineBuilder = new StringBuilder();  // 用于构建当前行
    /**
     * Concatenation of every line after the first, shown in one wrapping TextView.
     */
    private StringBuilder restBuilder = new StringBuilder();

    /**
     * 25dp in pixels when showHead is set, otherwise 0. The bind methods test for a non-zero value
     * to decide on avatar-related content.
     */
    private int headMargin;
    /**
     * 70% of the screen width minus 10dp. On a 1080px-wide screen at density 3 this is 756 - 30 =
     * 726px. Multi-line chat rows are fixed to exactly this width.
     */
    private int maxContentWidth;

    /**
     * Colours for the name-plus-separator span and for the body span of the row being bound. They
     * are set per message type just before the spans are built.
     */
    private int segmentColor;
    private int bodyColor;
    /**
     * Text between the name and the message. Its length counts toward segmentLength, which marks
     * where the name colour ends.
     */
    private String separator;

    /**
     * Measures characters for the manual line split. initPaint and setTextSize keep its size in
     * step with the TextViews, so measured widths match the rendered text.
     */
    private TextPaint textPaint;
    /**
     * Characters of the full chat message being split, refreshed on each bind.
     */
    private char[] chars;
    /**
     * Text size in sp applied to the row TextViews. 0 means setTextSize was never called, and the
     * layout's own size is left untouched.
     */
    private float textSize;
    /**
     * 消息数据列表
     */
    public List<ChatEntity> data;

    /**
     * 构造函数
     *
     * @param context    上下文
     * @param data       消息数据
     * @param showHead   是否显示头像
     */
    public LiveChatAdapter(Context context, List<ChatEntity> data, boolean showHead) {
        // The same list reference is kept in data so that clear can empty it.
        super(data);
        this.data = data;
        mContext = context;

        this.showHead = showHead;

        // These dp-to-pixel conversions are done once, and the resulting widths stay fixed for the
        // adapter's lifetime.
        headWidth = ScreenUtil.dp2px(mContext, 57);
        badgeWidth = ScreenUtil.dp2px(mContext, 18);
        firstPunchWidth = ScreenUtil.dp2px(mContext,18);
        levelWidth = ScreenUtil.dp2px(mContext, 59);

        if (showHead) headMargin = ScreenUtil.dp2px(mContext, 25);
        else headMargin = 0;

        maxContentWidth = (int) (ScreenUtil.getScreenWidth(mContext) * 0.7) - ScreenUtil.dp2px(mContext, 10);
        // The paint must exist before any bind or setTextSize call, because both measureChar and
        // setTextSize use it.
        initPaint();

        // The delegate turns each entity's raw type into a view type. The base adapter then uses
        // the layout registered below for that view type.
        setItemTypeDelegate(new ItemTypeDelegate() {

            @Override
            protected int getItemViewType(Object entity) {
                return resolveViewType((ChatEntity) entity);
            }

            // 300 maps to notice. 200 and 4115 map to gift, and 100 and 4098 map to chat. The five
            // listed 41xx codes become manager rows, and 7 and 11 become blind notices. Anything
            // else falls through to TYPE_CHAT_PLAIN.
            protected int resolveViewType(ChatEntity entity) {
                int type = entity.getType();
                if (type == TYPE_NOTICE) {
                    return TYPE_NOTICE;
                } else if (type == TYPE_GIFT || type == 4115) {
                    return TYPE_GIFT;
                } else if (type == TYPE_CHAT || type == 4098) {
                    return TYPE_CHAT;
                } else if (type == 4100 || type == 4101 ||
                        type == 4104 || type == 4107 || type == 4108) {
                    return TYPE_MANAGER;
                } else if (type == 7 || type == 11) {
                    return TYPE_BLIND_NOTICE;
                } else {
                    return TYPE_CHAT_PLAIN;
                }
            }
        });

        // Every view type resolveViewType can return has a layout here. TYPE_CHAT and
        // TYPE_CHAT_PLAIN both use live_chat_item and both bind through bindChatItem.
        getItemTypeDelegate().registerItemType(TYPE_NOTICE, R.layout.live_chat_notice_item)
                .registerItemType(TYPE_GIFT, R.layout.live_chat_gift_item)
                .registerItemType(TYPE_CHAT, R.layout.live_chat_item)
                .registerItemType(TYPE_MANAGER, R.layout.live_chat_manager_item)
                .registerItemType(TYPE_CHAT_PLAIN, R.layout.live_chat_item)
                .registerItemType(TYPE_BLIND_NOTICE, R.layout.live_blind_notice_item);
    }

    /**
     * 设置点击监听器
     */
    public void setClickListener(unnamed.ItemClickListener<ChatEntity> clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * 绑定视图
     */
    @Override
    protected void convert(BaseViewHolderHelper helper, ChatEntity entity) {
        // Dispatch uses the resolved view type, not the raw type. Gift rows also get level badges
        // bound, and notice rows are the one branch that gets no click handler.
        int viewType = helper.getItemViewType();
        if (viewType == TYPE_CHAT || viewType == TYPE_CHAT_PLAIN) {
            bindChatItem(entity, helper);
            setItemClick(helper, entity);
        } else if (viewType == TYPE_GIFT) {
            bindGift(entity, helper);
            bindGuardLevel(entity, helper);
            setItemClick(helper, entity);
        } else if (viewType == TYPE_MANAGER) {
            bindWhisper(entity, helper);
            setItemClick(helper, entity);
        } else if (viewType == TYPE_NOTICE) {
            TextView textView = (TextView) helper.getView(R.id.txt_notice);
            if (textSize != 0) {
                textView.setTextSize(textSize);
            }
            textView.setText(entity.getMsgContent());
        } else if (viewType == TYPE_BLIND_NOTICE) {
            int messageType = entity.getType();
            String content = entity.getMsgContent();
            TextView txtNotice = (TextView) helper.getView(R.id.txt_notice);
            // Type 7 gets the 我要上麦 tag appended unless the room is marked suspended; in that case
            // only the content is shown. Type 11 is shown bold and follows textSize. The typeface
            // is set explicitly in both non-suspended cases because recycled rows of this layout
            // can come from either type.
            if (messageType == 7) {
                if (LiveConstants.isLiveSuspended) {
                    txtNotice.setText(content);
                } else {
                    // The tag is drawn with 14sp text and a 20dp corner radius.
                    appendBadgeText(txtNotice, "我要上麦", content, 6, 14, 20);
                    txtNotice.setTypeface(Typeface.DEFAULT);
                }
            } else if (messageType == 11){
                txtNotice.setText(content);
                txtNotice.setTypeface(Typeface.DEFAULT_BOLD);
                if (textSize != 0) {
                    txtNotice.setTextSize(textSize);
                }
            }
            setItemClick(helper, entity);
        }
    }

    /**
     * 绑定聊天项
     */
    private void bindChatItem(ChatEntity entity, BaseViewHolderHelper helper) {
        // Any exception while binding is caught and printed here, so it does not propagate out of
        // convert.
        try {
            String first_punch;
            CircleImageView headImg = (CircleImageView) helper.getView(R.id.cir_head);
            // 是否显示头像
            if (showHead) headMargin = ScreenUtil.dp2px(mContext, 25);
            else headMargin = 0;

            String locationFlag = "";
            // 设置用户头像
            if (headMargin != 0) {
                headImg.setVisibility(View.VISIBLE);
                LiveDialogHelper.loadImageWithPlaceholder(entity.getHeadurl(), headImg,
                        entity.getSex());
                // The location and age suffix is added only when avatars are shown. It is appended
                // directly to the nickname, so it falls inside segmentLength and takes the name
                // colour.
                locationFlag = formatLocation(entity.getUserid(), entity.getAge(),
                        entity.getArea());
            } else {
                headImg.setVisibility(View.GONE);
            }

            // 获取各个视图组件
            LinearLayout rootLayout = (LinearLayout) helper.getView(R.id.ll_content);
            LinearLayout llLevelBg = (LinearLayout) helper.getView(R.id.ll_level_bg);
            ImageView ivGuardLogo = (ImageView) helper.getView(R.id.iv_guard_logo);
            ImageView ivFirstPunch = (ImageView) helper.getView(R.id.iv_first_punch);

            TextView txtContent = (TextView) helper.getView(R.id.tv_content1);
            TextView txtContent2 = (TextView) helper.getView(R.id.tv_content2);
            TextView txtContentTemp = (TextView) helper.getView(R.id.tv_content_temp);

            if (textSize != 0) {
                txtContent.setTextSize(textSize);
                txtContent2.setTextSize(textSize);
                txtContentTemp.setTextSize(textSize);
            }

            String user_level = entity.getUser_level();
            String guard_id = entity.getGuard_id();

            // 构建完整消息
            String nickName = !StringUtils.isEmpty(entity.getNickname()) ?
                    entity.getNickname() : entity.getUsernum();
            nickName = TextUtils.isEmpty(nickName) ? " " : nickName;
            String username = headMargin != 0 ? nickName + locationFlag : nickName;

            // 处理用户等级显示
            if (!TextUtils.isEmpty(user_level)) {
                String fans_medal_name = entity.getFans_medal_name();
                String fans_medal_level = entity.getFans_medal_level();

                LinearLayout ll_level = (LinearLayout) helper.getView(R.id.ll_level);
                ImageView iv_grade_icon = (ImageView) helper.getView(R.id.iv_grade_icon);
                FrameLayout fl_fans_medal = (FrameLayout) helper.getView(R.id.fl_fans_medal);
                View view_medal_bg = helper.getView(R.id.view_medal_bg);
                ImageView iv_fans_medal = (ImageView) helper.getView(R.id.iv_fans_medal);
                LinearLayout ll_fans_level = (LinearLayout) helper.getView(R.id.ll_fans_level);
                TextView tv_fans_name = (TextView) helper.getView(R.id.tv_fans_name);

                llLevelBg.setVisibility(View.VISIBLE);
                // The level, guard and fans-medal views are handed to LiveDialogHelper together
                // with the entity's level, guard id and medal values.
                LiveDialogHelper.bindUserLevelView(mContext, user_level, guard_id, llLevelBg,
                        iv_grade_icon, ll_level, ivGuardLogo, fl_fans_medal, view_medal_bg,
                        iv_fans_medal ,ll_fans_level, tv_fans_name, fans_medal_name, fans_medal_level);

                // 计算前缀宽度
                first_punch = entity.getFirst_punch();
                // The badge width is added for guard ids 16 and 17, the first-punch width when
                // first_punch is "1", and levelWidth only when both fans-medal fields are present.
                // Example with avatars on at density 3, no medal, guard 16 and first punch "1":
                // 171 + 54 + 54 + 75 = 354px.
                if (TextUtils.isEmpty(fans_medal_name) || TextUtils.isEmpty(fans_medal_level)) {
                    if ("16".equals(guard_id) || "17".equals(guard_id)) {
                        if ("1".equals(first_punch)) {
                            prefixWidth = headWidth + badgeWidth + firstPunchWidth + headMargin;
                        } else {
                            prefixWidth = headWidth + badgeWidth + headMargin;
                        }
                    } else {
                        if ("1".equals(first_punch)) {
                            prefixWidth = headWidth + firstPunchWidth + headMargin;
                        } else {
                            prefixWidth = headWidth + headMargin;
                        }
                    }
                } else {
                    if ("16".equals(guard_id) || "17".equals(guard_id)) {
                        if ("1".equals(first_punch)) {
                            prefixWidth = headWidth + badgeWidth + firstPunchWidth + levelWidth + headMargin;
                        } else {
                            prefixWidth = headWidth + badgeWidth + levelWidth + headMargin;
                        }
                    } else {
                        if ("1".equals(first_punch)) {
                            prefixWidth = headWidth + firstPunchWidth + levelWidth + headMargin;
                        } else {
                            prefixWidth = headWidth + levelWidth + headMargin;
                        }
                    }
                }

                if ("1".equals(first_punch)) {
                    ivFirstPunch.setVisibility(View.VISIBLE);
                } else {
                    ivFirstPunch.setVisibility(View.GONE);
                }

                // Each branch chooses a separator and a colour pair. Only the final default branch
                // uses ": "; every listed type uses a single space.
                int type = entity.getType();
                String completeMsg;
                if (type == 4110) {
                    separator = " ";
                    completeMsg = username + separator + entity.getMsgContent();
                    segmentColor = normalSeparatorNameColor;
                    bodyColor = normalSeparatorBodyColor;
                } else if (type == 4105 || type == 4106) {
                    separator = " ";
                    completeMsg = username + separator + entity.getMsgContent();
                    segmentColor = vipNameColor;
                    bodyColor = vipBodyColor;
                } else if (type == TYPE_CHAT || type == 4098) {
                    if (!TextUtils.isEmpty(entity.getMounts_name())) { // 坐骑消息
                        separator = " ";
                        String mountsName = entity.getMounts_name();
                        // 根据坐骑名称设置不同的动词
                        ridingVerb = getRidingVerb(mountsName);
                        completeMsg = username + separator + ridingVerb +
                                mountsName + "\"" + entity.getMsgContent();
                        segmentColor = ridingNameColor;
                        bodyColor = ridingBodyColor;
                    } else {
                        separator = " ";
                        completeMsg = username + separator + entity.getMsgContent();
                        segmentColor = plainNameColor;
                        bodyColor = plainBodyColor;
                    }
                } else if (type == 3 || type == 9 || type == 12) {
                    separator = " ";
                    completeMsg = username + separator + entity.getMsgContent();
                    segmentColor = normalNameColor;
                    bodyColor = normalBodyColor;
                } else { // 普通消息
                    separator = ": ";
                    completeMsg = username + separator + entity.getMsgContent();
                    segmentColor = normalNameColor;
                    bodyColor = normalBodyColor;
                }

                // Index where the name colour ends. For username Ann with separator ": " it is 5.
                // The riding verb and mount name come after it, so they take the body colour.
                int segmentLength = username.length() + separator.length();
                // The message is passed through the hidden temp TextView and read back. That
                // read-back string is what gets measured, split and spanned.
                txtContentTemp.setText(completeMsg);
                String lastMsg = txtContentTemp.getText().toString();
                chars = lastMsg.toCharArray();

                // The shared buffers still hold the previous row's split, so they are emptied
                // before this one starts.
                lineBuilder.setLength(0);
                restBuilder.setLength(0);
                lines.clear();

                // 计算最大行宽
                maxLineWidth = maxContentWidth - prefixWidth;
                // Set after a two-char pair is appended, so the loop skips the pair's second char,
                // which is already in the line.
                boolean mark = false;

                try {
                    // 按宽度拆行，成对的字符一起测量、不拆开
                    int len = chars.length;
                    int textWidth = 0;

                    // Widths are summed into an int, so the compound assignment truncates the
                    // running sum each time. When a character would overflow, the current line is
                    // closed, the sum is reset and i is decremented. The same character is then
                    // measured again as the first one on the new line.
                    for (int i = 0; i < len; i++) {
                        char cha = chars[i];
                        if (mark) {
                            mark = false;
                            continue;
                        }

                        // A single emoji char is measured and placed like any other char. At the
                        // last index the line is flushed, so no text is left behind in
                        // lineBuilder.
                        if (ChatHelpers.isEmojiChar(cha)) {
                            textWidth += measureChar(cha);
                            if (textWidth + 10 <= maxLineWidth) {
                                lineBuilder.append(cha);
                                if (i == len - 1) {
                                    lines.add(lineBuilder.toString());
                                }
                            } else {
                                lines.add(lineBuilder.toString());
                                lineBuilder.setLength(0);
                                textWidth = 0;
                                i--;
                            }
                        } else if (i != chars.length - 1 && ChatHelpers.isEmojiPair(cha, chars[i + 1])) {
                            float[] widths = new float[2];
                            textPaint.getTextWidths(new char[]{cha, chars[i + 1]}, 0, 2, widths);

                            textWidth += widths[0];
                            if (textWidth + 10 > maxLineWidth) {
                                lines.add(lineBuilder.toString());
                                lineBuilder.setLength(0);
                                textWidth = 0;
                                i--;
                            } else {
                                lineBuilder.append(chars, i, 2);
                                // i == len - 2 means the pair ends the message. The line is
                                // flushed here because the skipped last index never reaches a
                                // flush of its own.
                                if (i == len - 2) {
                                    lines.add(lineBuilder.toString());
                                }
                                mark = true;
                            }
                        } else {
                            // Ordinary chars follow the same rule: they are appended while the
                            // width plus 10 still fits, or they start a new line.
                            textWidth += measureChar(cha);
                            if (textWidth + 10 <= maxLineWidth) {
                                lineBuilder.append(cha);
                                if (i == len - 1) {
                                    lines.add(lineBuilder.toString());
                                }
                            } else {
                                lines.add(lineBuilder.toString());
                                lineBuilder.setLength(0);
                                textWidth = 0;
                                i--;
                            }
                        }
                    }
                } catch (Exception e) {
                    FileLogger.writeLogIfEnabled(TAG, " 出错了 " + e.getMessage()
                            + " mark " + mark + " text " + lastMsg);
                }

                // 设置文本内容
                if (lines.size() > 1) {
                    ViewGroup.LayoutParams params = rootLayout.getLayoutParams();
                    params.width = maxContentWidth;
                    rootLayout.setLayoutParams(params);

                    for (int i = 1; i < lines.size(); i++) {
                        restBuilder.append(lines.get(i));
                    }

                    String firstLine = lines.get(0);
                    // The first line holds the whole name and separator. The name colour covers 0
                    // to segmentLength, and the rest of the line, plus the whole remainder, take
                    // the body colour.
                    if (firstLine.length() > segmentLength) {
                        SpannableStringBuilder nameBuilder = new SpannableStringBuilder(firstLine);
                        nameBuilder.setSpan(new ForegroundColorSpan(segmentColor),
                                0, segmentLength,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        nameBuilder.setSpan(new ForegroundColorSpan(bodyColor),
                                segmentLength, firstLine.length(),
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        txtContent.setText(nameBuilder);

                        String greyMsg = restBuilder.toString();
                        SpannableStringBuilder bodyBuilder = new SpannableStringBuilder(greyMsg);
                        bodyBuilder.setSpan(new ForegroundColorSpan(bodyColor),
                                0, greyMsg.length(),
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        txtContent2.setVisibility(View.VISIBLE);
                        txtContent2.setText(bodyBuilder);
                    } else {
                        SpannableStringBuilder nameBuilder = new SpannableStringBuilder(firstLine);
                        nameBuilder.setSpan(new ForegroundColorSpan(segmentColor),
                                0, firstLine.length(),
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        txtContent.setText(nameBuilder);

                        // The wrap cut the name, so the name's leftover length colours the start
                        // of the remainder. Example: segmentLength 12 with a 9-char first line
                        // gives lastLength 3, so three name chars open the second TextView.
                        int lastLength = segmentLength - firstLine.length();
                        String greyMsg = restBuilder.toString();
                        SpannableStringBuilder bodyBuilder = new SpannableStringBuilder(greyMsg);
                        bodyBuilder.setSpan(new ForegroundColorSpan(segmentColor),
                                0, lastLength,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        bodyBuilder.setSpan(new ForegroundColorSpan(bodyColor),
                                lastLength, greyMsg.length(),
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        txtContent2.setVisibility(View.VISIBLE);
                        txtContent2.setText(bodyBuilder);
                    }
                    // Multi-line bubbles get the smaller 8dp corner radius, and single lines get
                    // 20dp.
                    setBubbleBackground(rootLayout, true);
                } else {
                    // One line: the bubble wraps its content and tv_content2 is hidden. Spans are
                    // laid on lastMsg, and the body span ends at the first line's length.
                    String firstLine = lines.get(0);
                    ViewGroup.LayoutParams params = rootLayout.getLayoutParams();
                    params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                    rootLayout.setLayoutParams(params);

                    SpannableStringBuilder builder = new SpannableStringBuilder(lastMsg);
                    builder.setSpan(new ForegroundColorSpan(segmentColor),
                            0, segmentLength,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    builder.setSpan(new ForegroundColorSpan(bodyColor),
                            segmentLength, firstLine.length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    txtContent.setText(builder);
                    txtContent2.setVisibility(View.GONE);
                    setBubbleBackground(rootLayout, false);
                }
            } else {
                // No user level: a plain line in main_color with no level badge, no first-punch
                // icon and no measured wrapping. Type 4109 has its content replaced by a fixed
                // red-packet text.
                String content = entity.getMsgContent();
                int type = entity.getType();
                if (type == 4109) { //红包消息
                    content = "发送了一个红包";
                }
                segmentColor = main_color;
                bodyColor = main_color;
                ViewGroup.LayoutParams params = rootLayout.getLayoutParams();
                params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                rootLayout.setLayoutParams(params);
                llLevelBg.setVisibility(View.GONE);
                ivFirstPunch.setVisibility(View.GONE);
                txtContent2.setVisibility(View.GONE);
                txtContent.setTextColor(bodyColor);
                txtContent.setText(username + " " + content);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the parenthesised suffix shown after a nickname from a reduced area and the age. The
     * area is reduced only for another user, only when the viewer's province, city and district
     * are all known, and only when the area has space-separated parts. It is cut to its first part
     * that differs from the viewer's, or else to its third part.
     */
    private String formatLocation(String otherUid, String age, String area) {
        try {
            if (!UserSession.getUserid().equals(otherUid)) {
                String myProvince = UserSession.getProvince();
                String myCity = UserSession.getCity();
                String myDistrict = UserSession.getDistrict();

                if (!TextUtils.isEmpty(myProvince) && !TextUtils.isEmpty(myCity)
                        && !TextUtils.isEmpty(myDistrict) && !TextUtils.isEmpty(area)
                        && area.contains(" ")) { //都不为空
                    String[] split = area.split(" ");
                    String district  = area;
                    String differing = null;
                    // Example: a viewer in P C D with area P C X gives X. Area P Y X stops at
                    // index 1 and gives Y, and area Q C X gives Q. Parts after index 2 are
                    // skipped. When an area has only two parts and both match, the whole area
                    // string is kept.
                    for (int i = 0; i < split.length; i++) {
                        String s = split[i];
                        Logger.e("???", "对方的位置" + ":" + s);
                        if (i == 0) {
                            if (myProvince.equals(s)) {
                                continue;
                            }
                        } else if (i == 1) {
                            if (myCity.equals(s)) {
                                continue;
                            }
                        } else {
                            if (i == 2){
                                district = s;
                            }
                            continue;
                        }
                        differing = s;
                        break;
                    }
                    area = differing != null ? differing : district;// 默认取第三级区域
                }
            }

            // Next the age is added. Area X with age 25 becomes X | 25岁, an empty area gives just
            // 25岁, and an empty age leaves the area as it is.
            if (TextUtils.isEmpty(age)) {
                area = TextUtils.isEmpty(area) ? "" : area;
            } else {
                if (TextUtils.isEmpty(area)) {
                    area = age + "岁";
                } else {
                    area = area + " | " + age + "岁";
                }
            }

            // A non-empty result is wrapped in full-width parentheses, e.g. （X | 25岁）. An empty
            // result stays empty, so no brackets appear.
            if (!TextUtils.isEmpty(area)) {
                area = "（" + area + "）";
            }
        } catch (Exception e) {
            // Any failure yields an empty suffix, so the nickname still shows on its own.
            FileLogger.writeLogIfEnabled("相亲接口", "处理相亲加入房间的位置报错："+e.getMessage());
            area = "";
        }
        return area;
    }

    /**
     * 绑定私信
     */
    private void bindWhisper(ChatEntity entity, BaseViewHolderHelper helper) {
        try {
            TextView mTextView = (TextView) helper.getView(R.id.tv_content);
            if (textSize != 0) mTextView.setTextSize(textSize);

            //整体的聊天内容
            String content = entity.getMsgContent();
            // Manager rows set the body colour on the whole TextView. Only the nickname prefix
            // gets a span, in the whisper name colour, and the content follows it directly.
            segmentColor = whisperNameColor;
            bodyColor = whisperBodyColor;
            mTextView.setTextColor(bodyColor);
            // 设置昵称
            String pointnickname = entity.getPointnickname();
            // An empty nickname is replaced by ":", which is then coloured as the prefix.
            if (TextUtils.isEmpty(pointnickname)) pointnickname = ":";
            String text = pointnickname + content;
            SpannableStringBuilder builder = new SpannableStringBuilder(text);
            builder.setSpan(new ForegroundColorSpan(segmentColor), 0, pointnickname.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mTextView.setText(builder);

            ViewGroup mViewGroup = (ViewGroup) helper.getView(R.id.root_layout);
            // The corner radius depends on the rendered line count, which is known only after
            // layout. That is why the posted variant is used here.
            setBubbleBackgroundAsync(mViewGroup,mTextView);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 绑定礼物
     */
    private void bindGift(ChatEntity entity, BaseViewHolderHelper helper) {
        try {
            if (showHead) headMargin = ScreenUtil.dp2px(mContext, 25);
            else headMargin = 0;

            // 显示头像
            if (headMargin != 0) {
                CircleImageView mHeadImage = (CircleImageView) helper.getView(R.id.cir_head);
                mHeadImage.setVisibility(View.VISIBLE);
                LiveDialogHelper.loadImageWithPlaceholder(entity.getHeadurl(), mHeadImage,
                        entity.getSex());
                giftVerb = " 送给 ";
            }

            // 昵称 数量 名称
            String nickName = !StringUtils.isEmpty(entity.getNickname()) ?
                    entity.getNickname() : entity.getUsernum();
            String giftName = entity.getGiftdata().getName();
            int giftNum = entity.getGiftdata().getCount();
            // A count of 0 is shown as x1.
            if (giftNum == 0) giftNum = 1;

            String msg;
            if (headMargin != 0) {
                // 组合消息：昵称 + 赠送 + 被赠用户 + 礼物名 + x + 数量
                msg = nickName + giftVerb + entity.getPointnickname() +  " " + giftName + " x" + giftNum;
            } else {
                msg = nickName + giftVerb  + giftName + " x" + giftNum;
            }

            segmentColor = giftNameColor;
            bodyColor = giftBodyColor;

            TextView mTextView = (TextView) helper.getView(R.id.tv_content);
            if (textSize != 0) mTextView.setTextSize(textSize);

            SpannableString spannableString = new SpannableString(msg);
            if (headMargin != 0) {
                // 被赠用户昵称的结束位置
                int startPos = nickName.length() + giftVerb.length() + entity.getPointnickname().length();
                spannableString.setSpan(new ForegroundColorSpan(bodyColor), nickName.length(),
                        nickName.length() + giftVerb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FF7A21")),
                        nickName.length() + giftVerb.length(), startPos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new ForegroundColorSpan(bodyColor), startPos + 1,
                        msg.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                // Without avatars, everything after the sender's nickname takes bodyColor, and the
                // nickname keeps the TextView's colour.
                spannableString.setSpan(new ForegroundColorSpan(bodyColor), nickName.length(),
                        msg.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            mTextView.setText(spannableString);

            // 设置礼物图片
            ImageView mImageView = (ImageView) helper.getView(R.id.img_gift);
            LiveDialogHelper.loadImageHighPriority(entity.getGiftdata().getGifturl(), mImageView);

            // 设置背景
            ViewGroup mViewGroup = (ViewGroup) helper.getView(R.id.root_layout);
            // Same deferred bubble as manager rows, sized by the gift text's line count.
            setBubbleBackgroundAsync(mViewGroup,mTextView);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 绑定表情文本
     */
    private void bindEmojiText(SpannableStringBuilder builder, String content, TextView textView,
                               int color) {
        textView.setText(EmojiSpanHelper.parseEmoji(mContext, builder, content,
                KeyboardUtil.getFontSize(textView), null, color));
    }

    /**
     * Posts to the TextView so that getLineCount reflects the laid-out text. Before layout it
     * reports 0, which would pick the single-line radius.
     */
    private void setBubbleBackgroundAsync(ViewGroup root, TextView textView) {
        if (root == null || textView == null) return;
        textView.post(new Runnable() {
            @Override
            public void run() {
                int mLineCount = textView.getLineCount();
                int mRadius;

                if (mLineCount > 1) {
                    mRadius = ScreenUtil.dp2px(mContext, 8);
                } else {
                    mRadius = ScreenUtil.dp2px(mContext, 20);
                }

                // Both bubble methods use the same translucent black fill. Only the radius
                // differs: 8dp for several lines and 20dp for one.
                GradientDrawable mGradientDrawable = new GradientDrawable();
                mGradientDrawable.setColor(Color.parseColor("#30000000"));
                mGradientDrawable.setCornerRadius(mRadius);
                root.setBackground(mGradientDrawable);
            }
        });
    }

    /**
     * 设置背景气泡
     */
    private void setBubbleBackground(ViewGroup root, boolean isMultiLine) {
        // Synchronous variant used by chat rows, where the manual split already tells whether the
        // text spans several lines.
        if (root == null) return;

        int radius = isMultiLine ?
                ScreenUtil.dp2px(mContext, 8) :
                ScreenUtil.dp2px(mContext, 20);

        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(Color.parseColor("#30000000"));
        drawable.setCornerRadius(radius);
        root.setBackground(drawable);
    }

    /**
     * 设置项点击
     */
    private void setItemClick(BaseViewHolderHelper helper, final ChatEntity entity) {
        try {
            // The listener is attached to root_layout and captures this row's entity, so a tap
            // reports the item bound at that moment. Exceptions while attaching it are only
            // logged.
            helper.getView(R.id.root_layout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickListener.onClick(entity);
                } 
            });
        } catch (Exception e) {
            Log.i(TAG, "setOnclick exception = " + e.toString());
        }
    }

    /**
     * 清空数据
     */
    public void clear() {
        // Empties the list given at construction and redraws. A null list is skipped, but the
        // refresh still runs.
        if (data != null) {
            data.clear();
        }
        notifyDataSetChanged();
    }

    /**
     * 绑定守护绑定,等级绑定
     */
    private void bindGuardLevel(ChatEntity entity, BaseViewHolderHelper helper) {
        // Gift rows reuse the chat row's level binding. Without a user level, the whole level
        // background is hidden. The first-punch icon is shown only when first_punch is "1".
        try {
            LinearLayout llLevelBg = (LinearLayout) helper.getView(R.id.ll_level_bg);
            ImageView ivGuardLogo = (ImageView) helper.getView(R.id.iv_guard_logo);
            ImageView ivFirstPunch = (ImageView) helper.getView(R.id.iv_first_punch);
            String user_level = entity.getUser_level();
            if (!TextUtils.isEmpty(user_level)) {
                LinearLayout ll_level = (LinearLayout) helper.getView(R.id.ll_level);
                ImageView iv_grade_icon = (ImageView) helper.getView(R.id.iv_grade_icon);
                FrameLayout fl_fans_medal = (FrameLayout) helper.getView(R.id.fl_fans_medal);
                View view_medal_bg = helper.getView(R.id.view_medal_bg);
                ImageView iv_fans_medal = (ImageView) helper.getView(R.id.iv_fans_medal);
                LinearLayout ll_fans_level = (LinearLayout) helper.getView(R.id.ll_fans_level);
                TextView tv_fans_name = (TextView) helper.getView(R.id.tv_fans_name);
                LiveDialogHelper.bindUserLevelView(mContext, user_level, entity.getGuard_id(), llLevelBg,
                        iv_grade_icon, ll_level, ivGuardLogo, fl_fans_medal, view_medal_bg,
                        iv_fans_medal ,ll_fans_level, tv_fans_name, entity.getFans_medal_name(), entity.getFans_medal_level());
            } else {
                llLevelBg.setVisibility(View.GONE);
            }
            if ("1".equals(entity.getFirst_punch())) {
                ivFirstPunch.setVisibility(View.VISIBLE);
            } else {
                ivFirstPunch.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取单个字符的宽度
     * @param ch 要测量的字符
     * @return 字符宽度
     */
    public float measureChar(char ch) {
        // Width in pixels at the paint's current size. A new one-element array is allocated on
        // each call, once per measured character.
        float[] widths = new float[1];
        textPaint.getTextWidths(new char[]{ch}, 0, 1, widths);
        return widths[0];
    }

    /**
     * 初始化画笔
     */
    private void initPaint() {
        // The paint starts at 14sp; setTextSize later replaces that size so measurement tracks the
        // displayed text.
        textPaint = new TextPaint();
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(DensityUtils2.sp2px(mContext,14));
        textPaint.setColor(Color.parseColor("#ffffff"));
        textPaint.setTextAlign(Paint.Align.LEFT);
    }

    /**
     * 高亮关键词
     */
    public static void highlightKeywords(SpannableStringBuilder builder, String allText,
                                         String[] keywords) {
        // Colours every case-insensitive occurrence of each keyword in allText grey on builder.
        // Each keyword is matched literally through Pattern.quote, so regex characters in it have
        // no special meaning.
        String[] chars2 = new String[keywords.length];

        System.arraycopy(keywords, 0, chars2, 0, keywords.length);

        for (int i = 0; i < chars2.length; i++) {
            String word = chars2[i];

            // 处理特殊字符
            if (word.contains("*") || word.contains("(") || word.contains(")")) {
                char[] nono = word.toCharArray();
                word = "";
                for (int j = 0; j < nono.length; j++) {
                    if (nono[j] == '*' || nono[j] == '(' || nono[j] == ')') {
                        word += "\\" + String.valueOf(nono[j]);
                    } else {
                        word += String.valueOf(nono[j]);
                    }
                }
                chars2[i] = word;
            }

            // 匹配并设置样式
            Pattern p = Pattern.compile("(?i)" + Pattern.quote(keywords[i]));
            Matcher m = p.matcher(allText);
            while (m.find()) {
                // Offsets come from allText, so builder must hold the same text. With
                // SPAN_INCLUSIVE_EXCLUSIVE, text inserted at a match's start later joins the grey
                // span.
                builder.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")),
                        m.start(), m.end(),
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        }
    }

    /**
     * 根据坐骑名称获取对应的动词
     * @param mountsName 坐骑名称
     * @return 对应的动词（骑着、开着、脚踩）
     */
    private String getRidingVerb(String mountsName) {
        // The five listed mounts use 骑着, the two listed ones use 脚踩, and every other name falls
        // back to 开着. Each returned verb ends with the opening quote that precedes the mount name.
        if ("凤凰".equals(mountsName) || "青龙".equals(mountsName) || "玄武".equals(mountsName)
                || "白虎".equals(mountsName) || "大白鲨".equals(mountsName)) { //"骑着"
            return "骑着\"";
        } else if ("滑板".equals(mountsName) || "筋斗云".equals(mountsName)) { //脚踩
            return "脚踩\"";
        } else { //"开着
            return "开着\"";
        }
    }
    
    /**
     * Stores the size for the TextViews and converts it to pixels for the measuring paint, so the
     * manual split keeps matching the rendered text. It then rebinds all rows.
     */
    public void setTextSize(float textSize) {
        this.textSize = textSize;
        textPaint.setTextSize(DensityUtils2.sp2px(mContext,textSize));
        notifyDataSetChanged();
    }

    private void bindEmpty(ChatEntity entity, BaseViewHolderHelper helper) {}

    /**
     * Appends badgeText after text and styles it as a rounded tag. The whole string gets the given
     * absolute size, and the leading text is bold. Example: text Hi with badge 我要上麦 puts the tag
     * span on indices 2 to 6.
     */
    private void appendBadgeText(TextView textView, String badgeText, String text, int paddingHorizontalDp, int textSizeSp, int radiusDp) {
        String displayText = text + badgeText;
        SpannableStringBuilder builder = new SpannableStringBuilder(displayText);
        int start = text.length();
        int end = displayText.length();
        // 为标签文字设置圆角背景
        TagBackgroundSpan bgSpan = new TagBackgroundSpan(
            mContext,
            mContext.getResources().getColor(R.color.trendfollow),
            mContext.getResources().getColor(R.color.white),
            radiusDp,
            DensityUtils2.sp2px(mContext,textSizeSp)
        );
        builder.setSpan(bgSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 设置字号为textSizeSp
        builder.setSpan(new android.text.style.AbsoluteSizeSpan(DensityUtils2.sp2px(mContext,textSizeSp)), 0, builder.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        // 设置第一段样式为加粗
        builder.setSpan(new android.text.style.StyleSpan(android.graphics.Typeface.BOLD), 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        SpannableStringBuilder finalBuilder = new SpannableStringBuilder();
        finalBuilder.append(builder);
        textView.setText(finalBuilder);
    }

}
