/*
 * Writes to the history database singleton through HistoryDBUtil and reads it back through
 * HistoryDb. Each test starts from an emptied database. The tests cover lookup by type and content
 * id, the three delete methods, the cap on entries kept per type and how a read item that is added
 * again is handled.
 */
package com.calbedor.main.discovery.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.calbedor.main.discovery.AppTestBase;
import com.calbedor.main.discovery.storage.bean.HistoriesDBEntity;

import org.junit.Before;
import org.junit.Test;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class HistoryDbTest extends AppTestBase {

    private final HistoryDb db = HistoryDb.getInstance();

    /** The database stays open for the process, as in the app; each test starts it empty. */
    @Before
    public void empty() {
        db.deletehistory();
    }

    /**
     * Content ids of one type, in the order displayHistoryData returns them.
     */
    private List<String> contentIds(int typeId) {
        List<String> ids = new ArrayList<>();
        for (HistoriesDBEntity entity : db.displayHistoryData(typeId)) {
            ids.add(entity.getContentId());
        }
        return ids;
    }

    @Test
    public void insertQueryAndDeleteByTypeAndContent() {
        HistoryDBUtil.insertHistoryData(HistoryDb.NEWS_TYPE, "101", "{\"title\":\"a\"}");
        HistoryDBUtil.insertHistoryData(HistoryDb.NEWS_TYPE, "102", "{\"title\":\"b\"}");
        HistoryDBUtil.insertHistoryData(HistoryDb.VIDEO_TYPE, "101", "{\"title\":\"c\"}");

        assertTrue(HistoryDBUtil.isReaded(HistoryDb.NEWS_TYPE, "102"));
        // Entries match on both type and id: video has id 101 but not 102.
        assertFalse(HistoryDBUtil.isReaded(HistoryDb.VIDEO_TYPE, "102"));
        assertEquals(new HashSet<>(List.of("101", "102")), new HashSet<>(contentIds(HistoryDb.NEWS_TYPE)));
        assertEquals("{\"title\":\"c\"}", db.displayHistoryData(HistoryDb.VIDEO_TYPE).get(0).getContent());
        // Entries read as contentId:typeId, so news 101 is "101:3" and video 101 is "101:7".
        assertEquals(Set.of("101:3", "102:3", "101:7"), db.obtainAllHistoryData());

        // Each delete is expected to return 0. Deleting news 101 leaves video 101 in place.
        assertEquals(0, db.deleteContent(HistoryDb.NEWS_TYPE, 101));
        assertEquals(Set.of("102:3", "101:7"), db.obtainAllHistoryData());
        assertEquals(0, db.deletehistory(HistoryDb.VIDEO_TYPE));
        assertEquals(Set.of("102:3"), db.obtainAllHistoryData());
        assertEquals(0, db.deletehistory());
        assertTrue(db.obtainAllHistoryData().isEmpty());
    }

    @Test
    public void eachTypeKeepsTheLatestTwentyAndAReadItemOnce() {
        for (int id = 1; id <= 20; id++) {
            HistoryDBUtil.insertHistoryData(HistoryDb.NEWS_TYPE, String.valueOf(id), "");
        }
        HistoryDBUtil.insertHistoryData(HistoryDb.VIDEO_TYPE, "1", "");
        // Video 1 does not count toward the news cap, and adding news 5 again does not add a
        // second row.
        HistoryDBUtil.insertHistoryData(HistoryDb.NEWS_TYPE, "5", "");
        assertEquals(20, contentIds(HistoryDb.NEWS_TYPE).size());

        // The 21st news item pushes out item 1, the oldest. Item 5 stays because it was added
        // again above.
        HistoryDBUtil.insertHistoryData(HistoryDb.NEWS_TYPE, "21", "");
        List<String> ids = contentIds(HistoryDb.NEWS_TYPE);
        assertEquals(20, ids.size());
        assertFalse(ids.contains("1"));
        assertTrue(ids.contains("5"));
        assertTrue(HistoryDBUtil.isReaded(HistoryDb.VIDEO_TYPE, "1"));
    }
}
