package com.calbedor.main.discovery.bean;

import java.util.List;

/**
 * A question tag of the owners' Q&A card (OwnerFaqBean.tagsInfo): its title and its questions.
 */
public class QATagBean {

    /**
     * title is a public field, while values is reached through its getter.
     */
    public String title;
    private List<QABean> values;

    /**
     * May be null, so check it before listing the tag's questions.
     */
    public List<QABean> getValues() {
        return values;
    }

    public static class QABean {
        private String title;
        private String topicUrl;
        private int replyCount;

        public String getTitle() {
            return title;
        }

        public String getTopicUrl() {
            return topicUrl;
        }

        public int getReplyCount() {
            return replyCount;
        }
    }
}
