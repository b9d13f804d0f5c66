/*
 * Shows a list of anchor setting rows, each with an icon, a title and, when the row's is_show is
 * "1", an on/off switch and a price line. bindHolder maps each row's key to a type code and a
 * switch flip calls updateSwitch, which sends the change through the UserApi2 service. On success
 * it shows a toast, and for voice and video it also posts an OnlineStatusEvent. On failure it
 * flips the switch back if the holder still shows the same item. A charge failure with code -11
 * can open a confirm dialog that follows a link. The context passed in must be an
 * AnchorCenterActivity, because failure toasts go through it.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mm.framework.widget.SwitchButton;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.collect.activity.AnchorCenterActivity;

import java.util.List;
import org.greenrobot.eventbus.EventBus;

public class AnchorCenterAdapter extends RecyclerView.Adapter {

    /**
     * The constructor keeps the caller's list itself, and setItems changes it in place, so the
     * list must be mutable and the caller sees every change.
     */
    private List<AnchorSettings.AnchorItem> items;
    private Context mContext;
    /**
     * The same object as mContext, cast once at construction; a context of any other type throws
     * ClassCastException here.
     */
    private AnchorCenterActivity activity;
    private UserApi2 anchorService;
    private OnItemClickListener onItemClickListener;

    public static interface OnItemClickListener {
        public void onClick(View view, int position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((AnchorViewHolder) holder, position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public AnchorCenterAdapter(List<AnchorSettings.AnchorItem> items, Context context, UserApi2 anchorService) {
        this.items = items;
        this.mContext = context;
        this.anchorService = anchorService;
        this.activity = (AnchorCenterActivity) context;
    }

    /**
     * Clears and refills the existing list instead of swapping the reference, then redraws every
     * row.
     */
    public void setItems(List<AnchorSettings.AnchorItem> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public AnchorViewHolder createHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_blinddate_anchor, parent, false);
        return new AnchorViewHolder(itemView);
    }

    public void bindHolder(final AnchorViewHolder holder, final int position) {
        final AnchorSettings.AnchorItem item = items.get(position);
        // The tag records which item this switch shows now; updateSwitch compares against it
        // later, because a recycled holder gets a different item as its tag.
        holder.sbCharswitch.setTag(item);

        Glide.with(mContext).load(item.img)
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.RESULT).priority(Priority.HIGH)
                .dontAnimate().into(holder.icon);
        // An empty title is cleared explicitly so a recycled row does not keep the previous item's
        // text.
        if (!StringUtils.isEmpty(item.title)) {
            holder.title.setText(item.title);
        } else {
            holder.title.setText("");
        }

        // Rows whose is_show is not exactly "1" hide both the switch and the price line in the
        // else branch.
        if (!StringUtils.isEmpty(item.is_show) && item.is_show.equals("1")) {
            if (!StringUtils.isEmpty(item.button)) {
                holder.sbCharswitch.setVisibility(View.VISIBLE);

                // A new listener is attached on every bind and captures this bind's item and
                // holder. Keys map to types: words→"2", voice→"0", vedio→"1", and checked sends
                // "1" while unchecked sends "0". For example, unchecking a voice row calls
                // updateSwitch("0", "0", ...). Any other key sends nothing.
                holder.sbCharswitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton b, boolean isChecked) {
                        if (item.key.equals("words")) {         //聊天收费
                            if (isChecked) {   //上线设置为1
                                updateSwitch("2", "1", holder.sbCharswitch);
                            } else {
                                updateSwitch("2", "0", holder.sbCharswitch);
                            }
                        } else if (item.key.equals("voice")) {   //语音
                            if (isChecked) {
                                updateSwitch("0", "1", holder.sbCharswitch);
                            } else {
                                updateSwitch("0", "0", holder.sbCharswitch);
                            }
                        } else if (item.key.equals("vedio")) {
                            if (isChecked) {
                                updateSwitch("1", "1", holder.sbCharswitch); //上线设置为1
                            } else {
                                updateSwitch("1", "0", holder.sbCharswitch);
                            }
                        }
                    }
                });

                // The state is set after the listener is attached, and the no-event setter keeps
                // binding from sending a request; button "1" means checked and any other non-empty
                // value means unchecked.
                if (item.button.equals("1")) { //上线
                    holder.sbCharswitch.setCheckedImmediatelyNoEvent(true);//无动画无事件
                } else {
                    holder.sbCharswitch.setCheckedImmediatelyNoEvent(false);//无动画无事件
                }
            } else {
                holder.sbCharswitch.setVisibility(View.GONE);
            }

            // With no price, the row stays visible but its text is empty and the arrow is hidden.
            // Any earlier click listener is removed on this path.
            if (StringUtils.isEmpty(item.price)) {
                holder.priceLayout.setVisibility(View.VISIBLE);
                holder.tvPrice.setText("");
                holder.ivRight.setVisibility(View.GONE);
                holder.priceLayout.setOnClickListener(null);
            } else {
                holder.priceLayout.setVisibility(View.VISIBLE);
                // For example, price "20" and counts "10" give the price, then the application's
                // coin name, then "/10".
                holder.tvPrice.setText(item.price + MiChatApplication.goldName + "/" + item.counts);
                holder.ivRight.setVisibility(View.VISIBLE);
                // Only voice and vedio rows open the price screen, with "sound" or "video"; a
                // priced row with any other key ignores the tap.
                holder.priceLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {   //改变价格
                        if (item.key.equals("voice")) {
                            ActivityLauncher.openSetUserPrice(AnchorCenterAdapter.this.mContext, "sound");
                        } else if (item.key.equals("vedio")) {
                            ActivityLauncher.openSetUserPrice(AnchorCenterAdapter.this.mContext, "video");
                        }
                    }
                });
            }
        } else {
            // The price line's click listener from an earlier bind is not removed here; the line
            // is only hidden.
            holder.priceLayout.setVisibility(View.GONE);
            holder.sbCharswitch.setVisibility(View.GONE);
        }
    }

    /**
     * No bounds check, so an out-of-range position throws IndexOutOfBoundsException from the list.
     */
    public AnchorSettings.AnchorItem getItem(int position) {
        return items.get(position);
    }

    public class AnchorViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView icon;
        TextView title;
        RelativeLayout priceLayout;
        TextView tvPrice;
        ImageView ivRight;
        SwitchButton sbCharswitch;

        public AnchorViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            icon = (ImageView) itemView.findViewById(R.id.iv_boximg);
            title = (TextView) itemView.findViewById(R.id.tv_boxname);
            priceLayout = (RelativeLayout) itemView.findViewById(R.id.rl_price);
            tvPrice = (TextView) itemView.findViewById(R.id.tv_price);
            ivRight = (ImageView) itemView.findViewById(R.id.iv_right);
            sbCharswitch = (SwitchButton) itemView.findViewById(R.id.sb_charswitch);
        }

        @Override
        public void onClick(View v) {
            if (onItemClickListener != null) {
                // getAdapterPosition returns RecyclerView.NO_POSITION (-1) when the holder is not
                // bound to a current position, and the listener receives that value unchanged.
                onItemClickListener.onClick(this.itemView, this.getAdapterPosition());
            }
        }
    }

    /**
     * Sends one switch change. Type "1" is video and "0" is voice; every other value, including
     * "2", goes to setCharge. A value of "1" means on. If the request fails and the switch still
     * shows the same item, it is put back to its previous state without firing an event, so the
     * revert does not send another request.
     */
    private void updateSwitch(String type, final String value, final SwitchButton switchButton) {
        // The tag is read before the request and compared by reference in onFail. After recycling,
        // bindHolder has set a different item, so the revert is skipped and the other item's
        // switch is left alone.
        final Object boundTag = switchButton.getTag();
        if ("1".equals(type)) {//视频开关设置
            anchorService.setCanVideo(value, new LoadCallback<String>() {

                @Override
                public void onSuccess(String json) {
                    String tips;
                    if ("1".equals(value)) {
                        tips = "视频上线成功";

                        // Subscribers get the type and the new value; only the voice and video
                        // branches post this event.
                        EventBus.getDefault().post(new OnlineStatusEvent("1", "1"));

                    } else {
                        tips = "视频下线成功";
                        EventBus.getDefault().post(new OnlineStatusEvent("1", "0"));
                    }
                    Logger.log(json);
                    ToastUtil.showToast(tips);
                }

                @Override
                public void onFail(int errCode, String msg) {
                    Logger.log(msg);
                    // The revert restores the opposite of the value that failed: a failed "1" sets
                    // the switch to off, and any other failed value sets it to on.
                    if (switchButton.getTag() == boundTag) {
                        if ("1".equals(value)) {
                            switchButton.setCheckedImmediatelyNoEvent(false);
                        } else {
                            switchButton.setCheckedImmediatelyNoEvent(true);
                        }
                    }

                    // Code -1 gets a fixed network message; any other code shows the server's
                    // message as given.
                    if (errCode == -1) {
                        activity.showShortToast("设置失败，请检查网络");
                    } else {
                        activity.showShortToast(msg);
                    }
                }
            });
        } else if ("0".equals(type)) {//语音设置
            anchorService.setCanVoice(value, new LoadCallback<String>() {
                @Override
                public void onSuccess(String json) {
                    String tips;
                    if ("1".equals(value)) {
                        tips = "语音上线成功";
                        EventBus.getDefault().post(new OnlineStatusEvent("0", "1"));
                    } else {
                        tips = "语音下线成功";
                        EventBus.getDefault().post(new OnlineStatusEvent("0", "0"));
                    }
                    Logger.log(json);
                    ToastUtil.showToast(tips);
                }

                @Override
                public void onFail(int errCode, String msg) {
                    Logger.log(msg);
                    if (switchButton.getTag() == boundTag) {
                        if ("1".equals(value)) {
                            switchButton.setCheckedImmediatelyNoEvent(false);
                        } else {
                            switchButton.setCheckedImmediatelyNoEvent(true);
                        }
                    }

                    if (errCode == -1) {
                        activity.showShortToast("设置失败，请检查网络");
                    } else {
                        activity.showShortToast(msg);
                    }
                }
            });
        } else {//聊天开关设置
            // A charge success shows only a toast: no event is posted and nothing is logged.
            anchorService.setCharge(value, new LoadCallback<String>() {
                @Override
                public void onSuccess(String json) {
                    String tips;
                    if ("1".equals(value)) {

                        tips = "聊天收费开启";
                    } else {
                        tips = "聊天收费关闭";
                    }
                    ToastUtil.showToast(tips);
                }

                @Override
                public void onFail(int errCode, String msg) {
                    if (switchButton.getTag() == boundTag) {
                        if ("1".equals(value)) {
                            switchButton.setCheckedImmediatelyNoEvent(false);
                        } else {
                            switchButton.setCheckedImmediatelyNoEvent(true);
                        }
                    }

                    if (errCode == -1) {
                        activity.showShortToast("设置失败，请检查网络");
                    } else if (errCode == -11) {
                        try {
                            String content = "", tips = "", link = "";
                            JsonParser parser = new JsonParser();
                            JsonElement element = parser.parse(msg);
                            JsonObject obj = null;
                            if (element != null && element.isJsonObject()) {
                                // msg is parsed a second time and gives the same object as
                                // element.
                                obj = parser.parse(msg).getAsJsonObject();
                                if (obj.has("content")) {
                                    content = obj.get("content").getAsString();
                                }

                                if (obj.has("tips")) {
                                    tips = obj.get("tips").getAsString();
                                }

                                if (obj.has("link")) {
                                    link = obj.get("link").getAsString();
                                }
                            }

                            // content becomes the dialog body, tips the confirm button text, and
                            // link the target that is opened on confirm.
                            showConfirmDialog("提示", content, tips, link);
                        } catch (Exception e) {
                            activity.showShortToast("设置失败，请稍后重试");
                        }
                    } else {
                        activity.showShortToast(msg);
                    }
                }
            });
        }
    }

    /**
     * Both buttons dismiss the dialog; only confirm passes link to DeepLinkRouter with this
     * adapter's context.
     */
    void showConfirmDialog(String title, String content, String tips, final String link) {

        new ConfirmDialog(mContext, R.style.CustomDialog, content, new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void onClick(Dialog dialog, boolean isConfirmClick) {
                if (isConfirmClick) {
                    dialog.dismiss();
                    DeepLinkRouter.handleUri(link, mContext);
                } else {
                    dialog.dismiss();
                }
            }
        }).showCancel()
                .setCancelTextColor("#9a9a9a")
                .setConfirmTextColor("#ffce21")
                .setConfirmText(tips)
                .setCancelText("取消")
                .setTitle(title)
                .show();
    }

}
