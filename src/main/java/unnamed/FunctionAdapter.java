package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.faceunity.ui.VideoRecordAndEidtActivity;
import com.mm.michat.chat.ui.activity.MiChatActivity;
import com.mm.michat.chat.ui.activity.MyLocationActivity;
import com.mm.michat.utils.FileUtil;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.Random;

/**
 * The cells of a chat function grid: each function's icon over its name. A tap does what the name implies, as
 * MiChatActivity answers it: the pickers and screens of its request codes (188 photos, 200 camera, 910 and 911
 * video, 1111 location), the events it subscribes to (幸运转盘, 索要照片), and the small-game message it shows
 * (猜拳 "caiquan" 1-3, 骰子 "touzi" 1-6).
 */
public class FunctionAdapter extends BaseAdapter {

    private final Context context;
    private final ArrayList<FunctionItem> functions;
    private final Random random = new Random();

    public FunctionAdapter(Context context, ArrayList<FunctionItem> functions) {
        this.context = context;
        this.functions = functions != null ? functions : new ArrayList<FunctionItem>();
    }

    @Override
    public int getCount() {
        return functions.size();
    }

    @Override
    public FunctionItem getItem(int position) {
        return functions.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LinearLayout cell;
        if (convertView instanceof LinearLayout) {
            cell = (LinearLayout) convertView;
        } else {
            float density = context.getResources().getDisplayMetrics().density;
            cell = new LinearLayout(context);
            cell.setOrientation(LinearLayout.VERTICAL);
            cell.setGravity(Gravity.CENTER_HORIZONTAL);
            ImageView icon = new ImageView(context);
            cell.addView(icon, new LinearLayout.LayoutParams((int) (44 * density), (int) (44 * density)));
            TextView name = new TextView(context);
            name.setTextSize(12f);
            name.setTextColor(Color.parseColor("#666666"));
            name.setGravity(Gravity.CENTER);
            LinearLayout.LayoutParams nameParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            nameParams.topMargin = (int) (6 * density);
            cell.addView(name, nameParams);
        }
        final FunctionItem item = functions.get(position);
        ((ImageView) cell.getChildAt(0)).setImageResource(item.getIcon());
        ((TextView) cell.getChildAt(1)).setText(item.getName());
        cell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                open(item.getName());
            }
        });
        return cell;
    }

    /** The function of the cell named name; the grids' positions shift (幸运转盘 only with a live tab), names do not. */
    void open(String name) {
        Activity activity = (Activity) context;
        if (name.equals("本地照片")) {
            ImagePickerLauncher.selectImages(activity, 9, 188, false);
        } else if (name.equals("拍摄照片")) {
            File photo = ConversationCache.createMediaFile(activity, MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE);
            MiChatActivity.photoUri = Uri.fromFile(photo); // PhotoHelper reads the file behind it
            Intent capture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            capture.putExtra(MediaStore.EXTRA_OUTPUT, FileUtil.getFileUri(activity, photo));
            activity.startActivityForResult(capture, 200);
        } else if (name.equals("本地视频")) {
            ImagePickerLauncher.selectVideo(activity, 910);
        } else if (name.equals("拍摄视频")) {
            activity.startActivityForResult(new Intent(activity, VideoRecordAndEidtActivity.class), 911);
        } else if (name.equals("位置")) {
            activity.startActivityForResult(new Intent(activity, MyLocationActivity.class), MyLocationActivity.REQUEST_CODE);
        } else if (name.equals("幸运转盘")) {
            EventBus.getDefault().post(new LuckWheelEvent());
        } else if (name.equals("索要照片")) {
            EventBus.getDefault().post(new DemandPhotoEvent());
        } else if (name.equals("猜拳")) {
            ChatMessageSender.getInstance().sendCustomWithTimestamp("caiquan", String.valueOf(1 + random.nextInt(3)));
        } else if (name.equals("骰子")) {
            ChatMessageSender.getInstance().sendCustomWithTimestamp("touzi", String.valueOf(1 + random.nextInt(6)));
        }
    }
}
