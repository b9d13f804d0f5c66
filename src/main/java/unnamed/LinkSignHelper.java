/*
 * Fetches a link signature for a custom id and room id from LiveRoomRepository on a background
 * AsyncTask, then passes all three to a GroupInfoCallback on the main thread.
 */
package unnamed;

import android.os.AsyncTask;

public class LinkSignHelper{
	private GroupInfoCallback listener;
	private SignTask signTask = null;
	private static String TAG = "GetLinkSignHelper";
	
	public LinkSignHelper(GroupInfoCallback listener){
		this.listener = listener;
	}
	
	/**
	 * 请求签名
	 */
	public void requestSign(String customID, String roomID){
		// While a task is pending, further calls are dropped rather than queued, even for other
		// ids; onSignResult clears signTask so the next request can start.
		if(signTask == null){
			signTask = new SignTask();
			signTask.execute(customID, roomID);
		}
	}
	
	class SignTask extends AsyncTask<String, Integer, String>{

		String customID;
		String roomID;
		
		@Override
		protected String doInBackground(String... params) {
			return querySign(params);
		}
				
		@Override
		protected void onPostExecute(String result){
			onSignResult(result);
		}
		
		protected String querySign(String... params){
			customID = params[0];
			roomID = params[1];
			return LiveRoomRepository.getInstance().getLinkSign(customID,roomID);
		}
		
		protected void onSignResult(String result){
			if(listener != null){
				listener.onGroupInfoReceived(customID, roomID, result);
			}
			signTask = null;
		}
	}
}
