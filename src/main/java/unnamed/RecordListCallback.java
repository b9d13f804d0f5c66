/*
 * Callback that delivers a loaded list of RecordInfo live recordings.
 */
package unnamed;

import com.mm.michat.liveroom.model.RecordInfo;

import java.util.ArrayList;

/**
 * 直播录像回调
 */
public interface RecordListCallback {

    void onRecordListLoaded(ArrayList<RecordInfo> recordList);
}
