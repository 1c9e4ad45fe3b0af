/* Stand-in for the host app's history/favourite entry: type, time, content id and content. */
package com.calbedor.mainlib.business.view.branddrawer.bean;

public class FavoritesDBEntity {

    private int typeId;
    private String timestamp;
    private int contentId;
    private String content;

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setContentId(int contentId) {
        this.contentId = contentId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
