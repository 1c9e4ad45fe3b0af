/*
 * Extends UseCarCard with two page strings and a list of QATagBean tags, exposed as public fields
 * and through accessors that read and write them directly.
 */
package com.calbedor.main.discovery.bean;

import java.util.List;

public class OwnerFaqBean extends UseCarCard {
    public String addPage;
    public String indexPage;
    /**
     * Starts null; getTagsInfo returns the stored list itself, not a copy.
     */
    public List<QATagBean> tagsInfo;

    public String getAddPage() {
        return addPage;
    }

    public void setAddPage(String addPage) {
        this.addPage = addPage;
    }

    public String getIndexPage() {
        return indexPage;
    }

    public void setIndexPage(String indexPage) {
        this.indexPage = indexPage;
    }

    public List<QATagBean> getTagsInfo() {
        return tagsInfo;
    }

    public void setTagsInfo(List<QATagBean> tagsInfo) {
        this.tagsInfo = tagsInfo;
    }
}
