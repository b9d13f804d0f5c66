/*
 * Wraps a text chat message as a TIMMessage built from text, face and custom elements.
 * Constructors build it from a received message, plain text, text plus a custom element
 * (user-action JSON, an index in the element description, or an operation JSON), a draft, or an
 * Editable. The Editable constructor splits the text around ImageSpans, turning each span into a
 * face element. buildSpannable does the reverse: it turns face elements back into digit runs
 * covered by ImageSpans, so the two directions share one encoding. getPreviewText flattens text
 * and face labels into a plain string.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;
import android.util.TypedValue;
import android.widget.TextView;

import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.chat.entity.ChatMessage;
import com.mm.michat.defense.bean.UserActionBean;
import com.tencent.TIMCustomElem;
import com.tencent.TIMElem;
import com.tencent.TIMElemType;
import com.tencent.TIMFaceElem;
import com.tencent.TIMMessage;
import com.tencent.TIMMessageDraft;
import com.tencent.TIMTextElem;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONObject;

/**
 * 文本消息体
 */
public class TextMessage extends ChatMessage {

    /**
     * 从腾讯云的消息构造内部使用的消息
     *
     * @param message 收到的消息
     */
    public TextMessage(TIMMessage message) {
        // Wraps a received message as it is; its elements may be of any type, and only text and
        // face elements are rendered or previewed.
        this.message = message;
    }

    /**
     * 构造一个文本类型消息
     *
     * @param content 内容
     */
    public TextMessage(String content) {
        message = new TIMMessage();
        TIMTextElem textElem = new TIMTextElem();
        textElem.setText(content);
        message.addElement(textElem);
    }

    /**
     * Adds a custom element after the text whose data is JSON {"userActionData": <UserActionUtils
     * JSON>}. If building the JSON throws, the element carries zero-length data.
     */
    public TextMessage(String content,UserActionBean userActionBean) {
        message = new TIMMessage();
        TIMTextElem textElem = new TIMTextElem();
        textElem.setText(content);
        message.addElement(textElem);
        String userActionData = "";
        TIMCustomElem customElem = new TIMCustomElem();
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("userActionData", UserActionUtils.toJson(userActionBean));
            userActionData = jsonObject.toString();
        }catch (Exception e){
            e.printStackTrace();
        }
        customElem.setData(userActionData.getBytes());
        message.addElement(customElem);
    }

    /**
     * The index is carried as the custom element's description, as its decimal string; the element
     * carries no data.
     */
    public TextMessage(String content,int index) {
        message = new TIMMessage();
        TIMTextElem textElem = new TIMTextElem();
        textElem.setText(content);
        message.addElement(textElem);
        TIMCustomElem timCustomElem = new TIMCustomElem();
        timCustomElem.setDesc(String.valueOf(index));
        message.addElement(timCustomElem);
    }

    /**
     * Adds a custom element after the text whose data is JSON {"MsgOper": msgOperation}. A JSON
     * failure leaves zero-length data.
     */
    public TextMessage(String content, String msgOperation) {
        message = new TIMMessage();
        TIMTextElem textElem = new TIMTextElem();
        textElem.setText(content);
        message.addElement(textElem);

        String androidExt = "";
        TIMCustomElem customElem = new TIMCustomElem();
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("MsgOper", msgOperation);
            androidExt = jsonObject.toString();
        }catch (Exception e){
            e.printStackTrace();
        }

        customElem.setData(androidExt.getBytes());
        message.addElement(customElem);
    }

    /**
     * 通过TIMMessageDraft构造一个文本类型消息
     *
     * @param draft 消息草稿
     */
    public TextMessage(TIMMessageDraft draft) {
        // Copies the draft's elements in their original order into a fresh message.
        message = new TIMMessage();
        for (TIMElem elem : draft.getElems()) {
            message.addElement(elem);
        }
    }

    /**
     * Returns the spans ordered by start offset, so the Editable constructor can cut text segments
     * in reading order whatever order getSpans returned.
     */
    private List<ImageSpan> sortSpans(final Editable spannable,ImageSpan[] spans) {
        List<ImageSpan> spanses = new ArrayList<>();
        for (ImageSpan span: spans){
            spanses.add(span);
        }
        Collections.sort(spanses, new Comparator() {
            public int compare(Object a, Object b) {
                return compareSpanStarts((ImageSpan) a, (ImageSpan) b);
            }

            public int compareSpanStarts(ImageSpan a, ImageSpan b) {
                return spannable.getSpanStart(a) - spannable.getSpanStart(b);
            }
        });
        return spanses;
    }


    /**
     * 从可编辑文本类型构造一个文本类型消息
     *
     * @param editable 可编辑文本
     */
    public TextMessage(Editable editable) {
        // Walks the sorted spans while pos marks the first character not yet emitted. Take
        // "hi12yo" with an ImageSpan over "12" (offsets 2 to 4). It yields Text "hi", then Face
        // with index 12, then Text "yo". Each span's text must be the decimal face index that
        // buildSpannable writes; any other text makes parseInt throw.
        message = new TIMMessage();
        int start = 0;
        int end = editable.length();

        int pos = start;
        List<ImageSpan> imageSpans = sortSpans(editable,editable.getSpans(start, end, ImageSpan.class));
        for (ImageSpan imageSpan : imageSpans) {
            int spanStart = editable.getSpanStart(imageSpan);
            int spanEnd = editable.getSpanEnd(imageSpan);
            if (pos < spanStart) {
                TIMTextElem e = new TIMTextElem();
                e.setText(editable.subSequence(pos, spanStart).toString());
                message.addElement(e);
            }
            TIMFaceElem faceElem = new TIMFaceElem();
            int index = Integer.parseInt(editable.subSequence(spanStart, spanEnd).toString());
            faceElem.setIndex(index);
            // Indexes beyond the label table get no data, so getPreviewText contributes nothing
            // for that face.
            if (index < EmojiLabels.EMOJI_LABELS.length ){
                faceElem.setData(EmojiLabels.EMOJI_LABELS[index].getBytes(Charset.forName("UTF-8")));
            }
            message.addElement(faceElem);
            pos = spanEnd;
        }
        // Emits whatever text follows the last span, or the whole text when there are no spans.
        if (pos < editable.length()) {
            TIMTextElem e = new TIMTextElem();
            e.setText(editable.subSequence(pos, editable.length()).toString());
            message.addElement(e);
        }
    }

    /**
     * 显示消息
     *
     * @param viewListener 消息布局
     * @param context      显示消息的上下文
     */
    @Override
    public void bindView(MessageActions.ActionListener viewListener, Context context) {
        // Renders every element through buildSpannable into one TextView and adds it to the
        // cleared bubble; the text colour depends on whether the message is our own.
        clearContent(viewListener);
        TextView textView = new TextView(MiChatApplication.getInstance());
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        int textColor = MiChatApplication.getInstance().getResources().getColor(isSelf() ? R.color.white : R.color.black);
        textView.setTextColor(textColor);
        // 用于排版
        boolean hasText = false;
        List<TIMElem> elemList = new ArrayList<>();
        for (int i = 0; i < message.getElementCount(); ++i) {
            elemList.add(message.getElement(i));
            if (message.getElement(i).getType() == TIMElemType.Text) {
                hasText = true;
            }
        }
        SpannableStringBuilder spannable = buildSpannable(elemList, context);
        // 增加空格占位，让气泡填充消息
        if (!hasText) {
            spannable.insert(0, " ");
        }

        textView.setText(spannable);
        fillBaseView(viewListener).addView(textView);
        updateSendStatus(viewListener);
    }

    @Override
    public void save() {
    }

    @Override
    public String getPreviewText() {
        // Concatenates text elements and face labels in element order, so Text "hi", a face
        // labelled L, and Text "yo" gives "hiLyo"; faces without data and all other element types
        // are skipped.
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < message.getElementCount(); ++i) {
            switch (message.getElement(i).getType()) {
                case Face:
                    byte[] data = ((TIMFaceElem) message.getElement(i)).getData();
                    if (data != null) {
                        builder.append(new String(data,Charset.forName("UTF-8")));
                    }
                    break;
                case Text:
                    builder.append(((TIMTextElem) message.getElement(i)).getText());
                    break;
                default:
                    break;
            }
        }
        return builder.toString();
    }

    /**
     * Number of characters in the decimal form of num; for example, 7 gives 1 and 12 gives 2.
     */
    private static int digitCount(int num){
       return String.valueOf(num).length();
    }

    /**
     * For each face element, it loads assets emoticon/<index>.gif, scales the bitmap 2x, and
     * appends the index digits. It then covers exactly those digits with an ImageSpan: with 3
     * characters already present and index 12, the span covers offsets 3 to 5. If the asset cannot
     * be opened, the IOException is swallowed and nothing is appended for that face. Text elements
     * are appended as they are, and other types are ignored.
     */
    public static SpannableStringBuilder buildSpannable(List<TIMElem> elems, Context context) {
        SpannableStringBuilder spannable = new SpannableStringBuilder();
        for (int i = 0; i < elems.size(); ++i) {
            switch (elems.get(i).getType()) {
                case Face:
                    TIMFaceElem faceElem = (TIMFaceElem)elems.get(i);
                    int pos = spannable.length();
                    try {
                        InputStream inputStream = context.getAssets().open(String.format("emoticon/%d.gif", faceElem.getIndex()));
                        if (inputStream == null) {
                            break;
                        }
                        Bitmap localBitmap = BitmapFactory.decodeStream(inputStream);
                        Matrix matrix = new Matrix();
                        int w = localBitmap.getWidth();
                        int h = localBitmap.getHeight();
                        matrix.postScale(2, 2);// 尺寸放大两倍
                        localBitmap = Bitmap.createBitmap(localBitmap, 0, 0, w, h, matrix, true);
                        ImageSpan imageSpan = new ImageSpan(context,localBitmap,DynamicDrawableSpan.ALIGN_BASELINE);

                        spannable.append(String.valueOf(faceElem.getIndex()));
                        spannable.setSpan(imageSpan, pos, pos+digitCount(faceElem.getIndex()), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        inputStream.close();
                    } catch (IOException ignored) {
                    }
                    break;
                case Text:
                    TIMTextElem textElem = (TIMTextElem)elems.get(i);
                    spannable.append(textElem.getText());
                    break;
                default:
                    break;
            }
        }
        return spannable;
    }
}
