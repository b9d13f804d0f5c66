/*
 * Collapses missed-call records to one entry per user, carrying how many records that user had,
 * and sorts the result newest first. The list is changed in place, and a null list is left as it
 * is.
 */
package unnamed;

import com.mm.michat.chat.model.MissCallRecordBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MissCallRecordUtils {

    public static void dedupeAndSort(List<MissCallRecordBean> list) {
        if (list == null) {
            return;
        }
        // Counts the records per user id before any are removed, so num reflects the whole
        // original list.
        Map<String, Integer> countMap = new HashMap();
        for (MissCallRecordBean entity : list) {
            Integer count = countMap.get(entity.getUserId());
            countMap.put(entity.getUserId(), count == null ? 1 : count + 1);
        }

        for (int i = 0; i < list.size(); i++) {   // 外循环是循环的次数
            String parent = list.get(i).getUserId();
            for (int j = list.size() - 1; j > i; j--) {  // 内循环是 外循环一次比较的次数
                String add = list.get(j).getUserId();
                // The earlier duplicate is dropped and the last occurrence kept; i-- with break
                // makes the outer loop check index i again. For users A, B, A, the first A is
                // removed, leaving B, A, and A's count is 2.
                if (add.equals(parent)) {
                    list.remove(i);
                    // 删除后重新检查当前位置的新元素
                    i--;
                    break;
                }
            }
        }
        List<MissCallRecordBean> newList = new ArrayList();
        for (int i = 0; i < list.size(); i++) {
            // New objects are built holding only the user id, call type, time and count.
            MissCallRecordBean entity = new MissCallRecordBean();
            entity.setUserId(list.get(i).getUserId());
            entity.setCallType(list.get(i).getCallType());
            entity.setTime(list.get(i).getTime());
            entity.setNum(countMap.get(list.get(i).getUserId()));
            newList.add(entity);
        }
        list.clear();
        list.addAll(newList);
        Collections.sort(list, new Comparator() {
            @Override
            public int compare(Object first, Object second) {
                MissCallRecordBean a = (MissCallRecordBean) first;
                MissCallRecordBean b = (MissCallRecordBean) second;
                // The record with the larger time sorts first, which gives descending order.
                if (a.getTime() < b.getTime()) {
                    return 1;
                } else if (a.getTime() == b.getTime()) {
                    return 0;
                } else {
                    return -1;
                }
            }
        });
    }
}
