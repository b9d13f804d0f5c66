package unnamed;

import android.os.AsyncTask;

import com.mm.michat.liveroom.model.RecordInfo;

import java.util.ArrayList;

public class RecordListHelper {
	private RecordListCallback listener;
	private static final String TAG = "RecListViewHelper";
	private RecordListTask recordTask = null;
	private String Id= "";
	
	public RecordListHelper(RecordListCallback listener){
		this.listener = listener;
	}
	
	/**
	 * Id is updated even when a task is running; calls made then start no new load.
	 */
	public void loadRecords(String id, int pageSize){
		this.Id = id;
		if(recordTask == null){
			recordTask = new RecordListTask();
			// Always asks for page 1.
			recordTask.execute(1, pageSize);
		}
	}
	
	class RecordListTask extends AsyncTask<Integer, Integer, ArrayList<RecordInfo>>{

		@Override
		protected ArrayList<RecordInfo> doInBackground(Integer... params) {
			return queryRecords(params);
		}

		@Override
		protected void onPostExecute(ArrayList<RecordInfo> result) {
			deliverRecords(result);
		}
		protected ArrayList<RecordInfo> queryRecords(Integer... params){
			return LiveRoomRepository.getInstance().queryRecordList(params[0], params[1],Id);
		}
		
		/**
		 * Passes result through even when null, and clears recordTask so the next load can start.
		 */
		protected void deliverRecords(ArrayList<RecordInfo> result){
			if(listener != null){
				listener.onRecordListLoaded(result);
			}
			recordTask = null;
		}
	}
}
