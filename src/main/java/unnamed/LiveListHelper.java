/*
 * Loads the room list from LiveRoomRepository on a background AsyncTask and hands it, with the
 * repository's list state, to a RoomListCallback. onDestory nulls the callback, so a task
 * finishing afterwards delivers nothing.
 */
package unnamed;

import android.os.AsyncTask;

import unnamed.LiveRoomRepository.RoomListResult;

public class LiveListHelper extends BaseListHelper{
	
	private RoomListCallback listener;
	private LiveListTask liveListTask;
	private static final String TAG = "LiveListViewHelper";

	public LiveListHelper(RoomListCallback callback){
		this.listener = callback;
	}
	
	@Override
	public void onDestory(){
		this.listener = null;
	}
	
	public void loadFirstPage(){
		// Each call starts a fresh task; an earlier one still running is not cancelled and will
		// also deliver.
		liveListTask = new LiveListTask();
		liveListTask.execute(0, 20);
	}
	
	class LiveListTask extends AsyncTask<Integer, Integer, RoomListResult>{

		@Override
		protected RoomListResult doInBackground(Integer... params) {
			return queryPage(params);
		}
		
		@Override
		protected void onPostExecute(RoomListResult roomListResult){
			deliverPage(roomListResult);
		}
		
		protected RoomListResult queryPage(Integer... params){
			return LiveRoomRepository.getInstance().queryRoomList();
		}
		
		protected void deliverPage(RoomListResult  roomListResult){
			// A null result is dropped silently.
			if(roomListResult != null && listener != null){
				listener.onRoomListReceived(roomListResult, LiveRoomRepository.getInstance().getRoomListState());
			}
		}		
	}
}
