/*
 * Stand-in replacement of the recipe API, for tests and the start command:
 * GET /pub/push/topic/list/?device=2, the push notification topics (app entity
 * PushNotificationTopicListEntity): topicId, topicName and register ("0" required,
 * "1" subscribed on first launch, "2" optional).
 */
package stubs.server.pub;

import java.util.ArrayList;
import java.util.List;

import stubs.server.Data;
import stubs.server.Envelope;
import stubs.server.Handler;
import stubs.server.Request;
import stubs.server.Response;

public class TopicListHandler implements Handler {

    public static class Topic {
        public String topicId;
        public String topicName;
        public String register;
    }

    @Override
    public Response handle(Request request, Data data) {
        List<Topic> result = new ArrayList<>();
        for (Data.Topic topic : data.topics()) {
            Topic item = new Topic();
            item.topicId = topic.id;
            item.topicName = topic.name;
            item.register = String.valueOf(topic.register);
            result.add(item);
        }
        return Envelope.ok(result).toResponse();
    }
}
