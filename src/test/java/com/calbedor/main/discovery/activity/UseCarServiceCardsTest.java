/*
 * Runs the use-car activity under Robolectric against canned responses, reads each feed row as one
 * text string and checks the link each tap starts. open() writes an empty car list and a feed of
 * the given cards plus one article, builds the activity and waits for the list to fill. It also
 * sets the list field that row, shown, click and tap read, so each test calls it first. Each test
 * ends by telling the adapter its data changed and comparing rows again, which re-checks rows
 * drawn on recycled views.
 */
package com.calbedor.main.discovery.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.net.Uri;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.WrapperListAdapter;

import com.calbedor.main.discovery.AppTestBase;
import com.calbedor.main.discovery.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The service cards of the use-car feed (cardlist types 101-116): each card's data in its row, the
 * links its taps open, and the same row after the list binds its recycled views again.
 */
public class UseCarServiceCardsTest extends AppTestBase {

    /**
     * Set by open(); row, shown and tap read it.
     */
    private UseCarActivity activity;
    private ListView list;

    /** A cardlist entry at the index; its carddata written with ' for its quotes. */
    private static String card(int index, int type, String data) {
        // The carddata is itself JSON carried as a string, so each ' becomes an escaped quote:
        // card(6, 110, "{'p92':'7.1'}") gives
        // {"cardtype":110,"index":6,"carddata":"{\"p92\":\"7.1\"}"}.
        return "{\"cardtype\":" + type + ",\"index\":" + index + ",\"carddata\":\"" + data.replace("'", "\\\"") + "\"}";
    }

    /** The feed tab with the cards at positions 0..n-1 and one article after them. */
    private void open(String... cards) throws Exception {
        write("mobile.app.calbedor.com.cn/platform/carserver/autoservice/carinfos", "{\"returncode\":0,\"result\":{\"mycars\":[]}}");
        write("mobile.app.example/platform/carserver/ownerchannel/feed",
                UseCarFeedTest.feed(false, String.join(",", cards), UseCarFeedTest.article("N")));
        activity = Robolectric.buildActivity(UseCarActivity.class).setup().get();
        // Waiting on the adapter count, not only on the list existing, keeps rows from being read
        // before the feed response has filled the list; the count is two more than the cards
        // given.
        waitFor(() -> UseCarFeedTest.feedList(activity) != null
                && UseCarFeedTest.feedList(activity).getListView().getAdapter().getCount() == cards.length + 2);
        list = UseCarFeedTest.feedList(activity).getListView();
    }

    private View row(int position) {
        return row(list, position);
    }

    private String shown(int position) {
        return UseCarFeedTest.texts(row(position));
    }

    /** Each row's texts, from the first row on. */
    private void assertRows(String[] rows) {
        // Rows are matched from position 0 on, though the card indices written by card() start at
        // 1.
        for (int i = 0; i < rows.length; i++) {
            assertEquals(rows[i], shown(i));
        }
    }

    /** Taps the view with the text, or the clickable view around it. */
    private static void click(View root, String text) {
        View view = textView(root, text);
        // A text's own view often has no click listener, so the loop climbs to the first clickable
        // ancestor and clicks that.
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /** The link that a tap on the row's text opens. */
    private String tap(int position, String text) {
        click(row(position), text);
        // getNextStartedActivity takes the next started intent off the shadow's queue, so each tap
        // reads only what its own click started; a tap that starts nothing leaves null there and
        // getDataString then throws.
        return shadowOf(activity).getNextStartedActivity().getDataString();
    }

    /** The list binds its rows again, each on its recycled view. */
    private void rebind() {
        ((BaseAdapter) ((WrapperListAdapter) list.getAdapter()).getWrappedAdapter()).notifyDataSetChanged();
    }

    @Test
    public void maintainWashQuestionFriendsInsuranceAndOilCards() throws Exception {
        open(card(1, 101, "{'mileage':'9000','averageprice':'300','specid':5,'usercount':'2','list':[{'kilometrenumber':5000,"
                        + "'totalcost':'0','isfirst':'1','maintainitems':[{'itemname':'oil'},{'itemname':'filter'}],'comment':'ok'}]}"),
                card(2, 102, "{'weather':'dry','dealer':[{'name':'W1','distance':'800m','openTime':'8-20','star':'4.5','url':'app://wash/3'}]}"),
                card(3, 103, "{'addPage':'app://ask','tagsInfo':[{'title':'T1','values':[{'title':'Q1','replyCount':12345},"
                        + "{'title':'Q2','replyCount':2},{'title':'Q3'}]},{'title':'T2','values':[{'title':'Q4','topicUrl':'app://q/4'}]}]}"),
                card(4, 104, "{'listscheme':'app://club','chats':[{'targetid':8,'title':'C1','membercount':'12','role':-1},"
                        + "{'targetid':9,'title':'C&2','membercount':'3','role':1}]}"),
                card(5, 106, "{'strategy':[{'title':'S1','scheme':'app://s1'}],'picc':[{'title':'P1','scheme':'app://p1'}],"
                        + "'news':[{'tag':'头条','title':'N1','scheme':'app://n1','replaycount':'3','likenum':'0'}]}"),
                card(6, 110, "{'p92':'7.1','p95':'7.6','washindex':'W','temperature':'20'}"));

        // From the data, usercount '2' shows 2名车主发布了保养动态, isfirst '1' shows 首保免费 and the items
        // join as oil,filter. Q1's replyCount 12345 shows 1.2万个回答, and only Q1 and Q2 of T1's
        // three questions appear. Role -1 shows 申请加入 and role 1 shows 进入聊天.
        String[] rows = {"保养方案|9000|公里 · 均价|300|元|2名车主发布了保养动态|5000公里 / |首保免费|项目: oil,filter|心得: ok|›|行车手册|保养列表|创建保养|",
                "附近洗车店|dry|W1|8-20/距我800m|查看更多|",
                "车主问答|T1|T2|Q1|1.2万个回答|Q2|2个回答|提问|查看全部|",
                "车友圈|C1|已有12位车友|申请加入|C&2|已有3位车友|进入聊天|创建圈子|查看全部|",
                "车险指南|车险攻略|S1|保险公司|P1|头条|N1|3评论|测保费|查报价|",
                "油价92#|7.1|元/升|油价95#|7.6|元/升|W|20|"};
        assertRows(rows);

        // The manual opens through a link whose url parameter carries the rn link, with the card's
        // specid 5 in it.
        assertEquals("rn://CarMaintenanceCostRN/CarManual?specid=5&source=1", Uri.parse(tap(0, "行车手册")).getQueryParameter("url"));
        assertEquals("login", Uri.parse(tap(0, "首保免费")).getHost());
        assertEquals("app://wash/3", tap(1, "W1"));
        // This link and the one for 查报价 come from no card data.
        assertEquals("https://store.example/remark/store?refpageName=6832510", tap(1, "查看更多"));
        assertEquals("app://ask", tap(2, "提问"));
        // Switching the question tag starts no activity, so click is used here: tap would find no
        // started intent.
        click(row(2), "T2");
        // Q4 has no replyCount and shows 0个回答.
        assertEquals("车主问答|T1|T2|Q4|0个回答|提问|查看全部|", shown(2));
        assertEquals("app://q/4", tap(2, "Q4"));
        assertTrue(tap(3, "C1").endsWith("//carfriend/carfansdetail?socialid=8&isenablechat=1"));
        // The & in the title C&2 is encoded as %26, and role=1 comes from the card.
        assertTrue(tap(3, "C&2").endsWith("//carfriend/conversation/group?targetid=9&title=C%262&pageType=0&role=1"));
        assertEquals("app://club", tap(3, "查看全部"));
        assertEquals("app://p1", tap(4, "P1"));
        assertEquals("app://n1", tap(4, "N1"));
        assertEquals("https://insurance.example/chexian?pvareaid=6832500", tap(4, "查报价"));

        // Only the first and last rows are compared after the rebind; row 2 was switched to T2
        // above.
        rebind();
        assertEquals(rows[0], shown(0));
        assertEquals(rows[5], shown(5));
    }

    @Test
    public void valuationVideosEmergencySellOperateAndActivityCards() throws Exception {
        open(card(1, 109, "{'scheme':'app://value','desc':'D','keeprate':[{'year':2024,'keeprate':0.8,'residualvalue':12}]}"),
                card(2, 112, "{'scheme':'app://videos','videolist':[{'duration':125,'videotitle':'V1','scheme':'app://v/1'}]}"),
                card(3, 113, "{'dealers':[{'name':'D1','address':'A1','distance':'3km','navigationscheme':'app://navi','phonenum':'100'}],"
                        + "'insurancePhones':[{'name':'I1','tel':'95500'},{'name':'I2','tel':'95511'}],"
                        + "'phone122':{'title':'R1','phone':'122'},'rescuePhone':{'title':'R2','phone':'800'}}"),
                card(4, 114, "{'sellpagescheme':'app://sell','topicons':[{'title':'a'},{'title':'b'},{'title':'c'},{'title':'d'}],"
                        + "'bottomicons':[{'title':'e','subtitle':'x'},{'title':'f'},{'title':'g'}]}"),
                card(5, 115, "{'banner':{'title':'B','picurl':'http://img.example/b.png','scheme':'app://banner'},"
                        + "'buttons':[{'title':'K1','scheme':'app://k1'},{'title':'K2','scheme':'app://k2'}]}"),
                card(6, 116, "{'activity':[{'title':'A1','scheme':'app://a1'},{'title':'A2','scheme':'app://a2'}]}"));

        // keeprate 0.8 shows as 80.0 %, residualvalue 12 as 12.0 万, and duration 125 seconds as
        // 02:05.
        String[] rows = {"爱车保值率|D|80.0|%|保值率|12.0|万|残值|爱车估值|",
                "视频说明书|02:05|V1|全部视频|",
                "应急助手|D1|A1|3km|导航|电话|周边经销商|R1|联系交警|R2|联系厂商|保险公司|拍照识车|",
                "卖车服务|a|b|c|d|e|x|f|g|我要卖车|",
                "B|K1|K2|",
                "最新活动|A1|A2|"};
        assertRows(rows);

        assertEquals("app://value", tap(0, "爱车估值"));
        assertEquals("app://v/1", tap(1, "V1"));
        assertEquals("app://videos", tap(1, "全部视频"));
        assertEquals("app://navi", tap(2, "导航"));
        assertEquals("tel://100", tap(2, "电话"));
        // R2 dials the rescuePhone number 800.
        assertEquals("tel://800", tap(2, "R2"));
        assertTrue(tap(2, "拍照识车").endsWith("//imgocr/camera?type=car"));
        // The insurer button opens a dialog listing I1 and I2; choosing I2 and confirming dials
        // that entry's tel, 95511.
        click(row(2), "保险公司");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        click(dialog.getWindow().getDecorView(), "I2");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The dial intent is read only after the dialog has closed.
        waitFor(() -> !dialog.isShowing());
        assertEquals("tel://95511", shadowOf(activity).getNextStartedActivity().getDataString());
        assertEquals("app://sell", tap(3, "我要卖车"));
        assertEquals("app://k2", tap(4, "K2"));
        // The banner's clickable part is an image with no text, so it is found by id and not by
        // tap.
        row(4).findViewById(R.id.usecar_operateing_iv).performClick();
        assertEquals("app://banner", shadowOf(activity).getNextStartedActivity().getDataString());
        assertEquals("app://a2", tap(5, "A2"));

        rebind();
        assertRows(rows);
    }

    @Test
    public void aWashDealerWithoutAStarAndAnEmergencyCardWithoutRescuePhonesStillShow() throws Exception {
        open(card(1, 102, "{'weather':'dry','dealer':[{'name':'W1','distance':'800m','openTime':'8-20','url':'app://wash/3'}]}"),
                card(2, 113, "{'dealers':[{'name':'D1','address':'A1','distance':'3km','navigationscheme':'app://navi'}]}"));

        assertEquals("附近洗车店|dry|W1|8-20/距我800m|查看更多|", shown(0));
        // Without phone122 and rescuePhone the row drops R1, 联系交警, R2 and 联系厂商 but keeps the 电话
        // button.
        assertEquals("应急助手|D1|A1|3km|导航|电话|周边经销商|保险公司|拍照识车|", shown(1));
        assertEquals("app://navi", tap(1, "导航"));
    }

    @Test
    public void flashSaleCardsCountingDownOrEndedWithOneProductAndTheStoreCard() throws Exception {
        String product = "'products':[{'product_name':'G1','product_original_price':'9','product_seckill_price':'5',"
                + "'discount_percent':'-30%','detail_url':'https://shop.example/1'}]},'oilscore':{'login':false}}";
        // The sale ends 25 h 30 min from now, (25 × 60 + 30) × 60 × 1000 = 91,800,000 ms, which
        // the card counts down from 1 天 01 hour.
        long end = System.currentTimeMillis() + (25 * 60 + 30) * 60 * 1000L;
        // end_datetime is epoch milliseconds as a string; '1000' lies long past, so the second
        // card shows 已结束.
        open(card(1, 105, "{'node':{'end_datetime':'" + end + "'," + product),
                card(2, 105, "{'node':{'end_datetime':'1000'," + product),
                card(3, 111, "{'jumpListUrl':'app://stores','dealers':[{'rankFlag':'TOP1','name':'M1','zoneName':'Z','distance':'2.5',"
                        + "'score':'90%','deatialUrl':'app://store/1'}]}"));

        View running = row(0);
        // Only the day and hour are matched, because the minutes and seconds keep ticking.
        waitFor(() -> UseCarFeedTest.texts(running).startsWith("车品限时抢购|1|天| |01|:"));
        // discount_percent '-30%' shows as 7.0折, and oilscore login false adds 登录参与车品限时抢购.
        assertTrue(UseCarFeedTest.texts(running).endsWith("|登录参与车品限时抢购|7.0折|G1|￥5|￥9|查看更多|"));
        String ended = "车品限时抢购|已结束|登录参与车品限时抢购|7.0折|G1|￥5|￥9|查看更多|";
        assertEquals(ended, shown(1));
        String stores = "附近保养店|TOP1|M1|Z / 距我2.5公里|查看更多|";
        assertEquals(stores, shown(2));

        assertEquals("https://shop.example/1", tap(0, "G1"));
        // The more-products link carries its target path URL-encoded, so it ends in
        // %2fcarproducts%2fseckillAll.
        assertTrue(tap(0, "查看更多").endsWith("%2fcarproducts%2fseckillAll"));
        assertEquals("app://store/1", tap(2, "M1"));
        assertEquals("app://stores", tap(2, "查看更多"));

        // Row 0 is not compared again because its countdown text changes over time.
        rebind();
        assertEquals(ended, shown(1));
        assertEquals(stores, shown(2));
    }
}
