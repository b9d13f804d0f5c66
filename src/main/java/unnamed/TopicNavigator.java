package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.mm.michat.personal.ui.activity.AddTrendsActivity;

/**
 * Joining a topic: opens the trend publishing screen with the topic, under the keys
 * ChooseTopicActivity hands a chosen topic back with.
 */
public class TopicNavigator {

    public static void toTopicDetail(Activity activity, String topicId, String topicName) {
        Intent intent = new Intent(activity, AddTrendsActivity.class);
        intent.putExtra("topic_id", topicId);
        intent.putExtra("topic_name", topicName);
        activity.startActivity(intent);
    }
}
