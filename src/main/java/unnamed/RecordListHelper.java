/*
 * Loads records for an id on a background AsyncTask and hands the list to a RecordListCallback. At
 * most one task is kept: loadRecords reuses a running one for the same id and replaces one for
 * another id, and deliverRecords clears it.
 */
package unnamed;

import android.os.AsyncTask;
import android.text.TextUtils;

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
	 * Id is updated even when a task is running; a running load for a different id is cancelled and a new one starts.
	 */
	public void loadRecords(String id, int pageSize){
		// TextUtils.equals counts two null ids as equal. With cancel(false) the old doInBackground
		// runs on, but AsyncTask then skips its onPostExecute, so its stale list never reaches the
		// listener or clears the replacement task.
		if(recordTask != null && !TextUtils.equals(recordTask.taskId, id)){
			recordTask.cancel(false);
			recordTask = null;
		}
		this.Id = id;
		if(recordTask == null){
			recordTask = new RecordListTask(id);
			recordTask.execute(1, pageSize);
		}
	}
	
	class RecordListTask extends AsyncTask<Integer, Integer, ArrayList<RecordInfo>>{
		private final String taskId;

		RecordListTask(String taskId){
			this.taskId = taskId;
		}

		@Override
		protected ArrayList<RecordInfo> doInBackground(Integer... params) {
			return queryRecords(params);
		}

		@Override
		protected void onPostExecute(ArrayList<RecordInfo> result) {
			deliverRecords(result);
		}
		protected ArrayList<RecordInfo> queryRecords(Integer... params){
			return LiveRoomRepository.getInstance().queryRecordList(params[0], params[1],taskId);
		}
		
		protected void deliverRecords(ArrayList<RecordInfo> result){
			if(listener != null){
				listener.onRecordListLoaded(result);
			}
			recordTask = null;
		}
	}
}
