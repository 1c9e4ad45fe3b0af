/*
 * Declares the interfaces for the small-video list's view, model, presenter and adapter, plus a
 * holder for request parameters. Presenter.bindAdapter takes an Adapter, which
 * SmallVideoListAdapter implements. Both loadData methods take an action mode matching
 * ACTION_REFRESH_INIT or ACTION_LOAD_MORE.
 */
package com.calbedor.main.discovery.adapter;

import com.calbedor.main.discovery.bean.SmallVideoEntity;
import com.calbedor.net.core.AHBaseServant;
import com.calbedor.net.core.ResponseListener;

import java.util.List;

public interface SmallVideoListContract {
    interface View {

        void showErrorLayout(int mode);

        void hideErrorLayout();

    }

    interface Model {

        void release();

        int ACTION_REFRESH_INIT = 1;        //初始化刷新
        int ACTION_LOAD_MORE = 2;           //加载更多

        /**
         * actionMode is ACTION_REFRESH_INIT or ACTION_LOAD_MORE, and the response goes to the
         * given listener.
         */
        void loadData(int actionMode, AHBaseServant.ReadCachePolicy readCachePolicy, ResponseListener l);

        int getInitIndex();
    }

    interface Presenter {
        void loadData(int actionMode, boolean isHeaderRefresh, AHBaseServant.ReadCachePolicy readCachePolicy);

        void bindAdapter(Adapter mAdapter);

        void release();
    }

    /**
     * initData replaces the shown items and addData appends to them.
     */
    interface Adapter {

        boolean isEmpty();

        void initData(List<SmallVideoEntity> videoEntities);

        void addData(List<SmallVideoEntity> videoEntities);

    }

    /**
     * Plain public fields: mIsBi and ratio default to -1, and mLastId, pageid and backdata to "0".
     */
    class InitParams {
        /**
         * 请求接口相关参数
         */
        public String bsdata;
        public boolean isCarserise;
        public String typeId;
        public int orderby;
        public int restart;
        public String lasttime;
        public int smallVideoDataShareKey;
        public int publishSmallVideoId;
        public AHBaseServant.ReadCachePolicy readCachePolicy;
        public int mIsBi = -1;
        public String mLastId = "0";
        public String pageid = "0";
        public String backdata = "0";
        public int ratio = -1;
        public String backdata_isbi = "";

        /**
         * 车系
         */
        public int seriesid;
        public String seriesname;
        public int pagesize;
        /**
         * 话题
         */
        public String tagname;
        public int tagid;
        /*话题小视频参数*/
        public int op;
        public String subjectids;    //话题id
        /*Tab 标题的标识id*/
        public String seriseTagid;
        public AHBaseServant.ReadCachePolicy mReadCachePolicy;

    }
}
