package unnamed;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.chat.model.MissCallRecordBean;
import com.mm.michat.chat.ui.activity.MiChatActivity;

import java.util.List;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Popup listing missed calls from MiChatApplication.missedCallRecords; it registers on the event bus
 * when built, for the missed calls that come in while it shows, and unregisters when dismissed.
 */
public class MissCallDialog extends PopupWindow implements MissCallListener{

    private Context context;
    String TAG = "CustomMissCallDialog";
    MissCallAdapter adapter = null;
    ListView missCallList;
    TextView tipsText;
    ImageView close;
    View view;
    private ListView listHolder;

    int totalMissCount = 0;
    private List<String> callerNames;
    //返回弹窗主界面对象中的内容.
    public View contentView;

    public MissCallDialog(Activity context){

            this.context = context;
            Log.i(TAG, "CustomMissCallDialog init");
            // Registration happens in the constructor; every dismiss of the popup ends it through
            // dismissDialog (see the dismiss listener below).
            EventBus.getDefault().register(this);
            LayoutInflater m_inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            contentView = m_inflater.inflate(R.layout.miss_call_dialog, null);
            missCallList = (ListView)contentView.findViewById(R.id.listview_miss_call);
        missCallList.setVerticalScrollBarEnabled(false);
        missCallList.setFastScrollEnabled(false);

        tipsText = (TextView)contentView.findViewById(R.id.txt_miss_call_num_tips);


        String tipsString = context.getResources().getString(R.string.miss_call_tips);
        // The total sums getNum of each record, so one caller with 3 misses and another with 2
        // shows 5; with no records it shows 0.
        if(MiChatApplication.missedCallRecords != null){
                for(int i = 0;i < MiChatApplication.missedCallRecords.size(); i++){
                    totalMissCount += MiChatApplication.missedCallRecords.get(i).getNum();
                }
        }
        tipsText.setText(String.format(tipsString, totalMissCount));


        close = (ImageView)contentView.findViewById(R.id.close);

        close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                            dismissDialog();
                    }
            });
            // h and w are read but not used below; the width comes from ScreenUtil instead.
            int h = context.getWindowManager().getDefaultDisplay().getHeight();
            int w = context.getWindowManager().getDefaultDisplay().getWidth();
            //设置弹窗的界面.
            setContentView(contentView);
            //界面上一级布局的宽高
            setWidth(ScreenUtil.getScreenWidth(context) - 160);
            // Width is the screen width less 160 px, so a 1080 px screen gives a 920 px popup.
            setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
            //设置润许点击
            setFocusable(true);
            setOutsideTouchable(true);
            // A touch outside or the back key dismisses the popup by itself: it unregisters and
            // clears the records all the same.
            setOnDismissListener(new OnDismissListener() {
                    @Override
                    public void onDismiss() {
                            if (EventBus.getDefault().isRegistered(MissCallDialog.this)) {
                                    dismissDialog();
                            }
                    }
            });
            //刷新状态
            update();

            // Without records no adapter is set and the list stays empty.
            if(MiChatApplication.missedCallRecords !=null){
                adapter = new MissCallAdapter(context, MiChatApplication.missedCallRecords, this);
                missCallList.setAdapter(adapter);

            }

        missCallList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });
        }

        @Override
        public void onMissCall(MissCallRecordBean bean) {
                // Calling back a missed call closes the dialog, which also clears the shared
                // records.
                MiChatActivity.getInstance().makeCall(context, bean.getCallType(), bean.getUserId(), CallConstants.MISSED_CALL_KEY, "");
                dismissDialog();
        }

        /**
         * A missed call that comes in while the popup shows (ImMessageDispatcher adds it to the
         * records, then posts EmptyHolder): the count and the list take it in.
         */
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEventBus(EmptyHolder holder) {
                totalMissCount = 0;
                for (MissCallRecordBean record : MiChatApplication.missedCallRecords) {
                        totalMissCount += record.getNum();
                }
                tipsText.setText(String.format(context.getResources().getString(R.string.miss_call_tips), totalMissCount));
                adapter.notifyDataSetChanged();
        }

        boolean isShow(){
                return isShowing();
        }

        /**
         * Unregisters before dismissing and clears the global records, so the same misses are not
         * shown again; a touch outside or the back key comes here through the dismiss listener.
         */
        void dismissDialog(){
                EventBus.getDefault().unregister(this);
                dismiss();
                if(MiChatApplication.missedCallRecords != null){
                        MiChatApplication.missedCallRecords.clear();
                }

        }

//        输出Dialog
        public void toggle(View anchor){
                // A second toggle goes through dismissDialog, so it unregisters and clears records
                // as the close button does.
                if(!isShowing()){
                        showAtLocation(anchor, Gravity.CENTER, 0, 0);
                }else{
                        dismissDialog();
                }
        }


}
