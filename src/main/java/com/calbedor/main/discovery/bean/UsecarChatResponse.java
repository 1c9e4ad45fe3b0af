package com.calbedor.main.discovery.bean;

import java.util.List;

/**
 * 用车-圈子卡片数据
 */
public class UsecarChatResponse extends UseCarCard {
    private String addscheme;
    private String listscheme;
    private List<UsecarChatBean> chats;

    public String getAddscheme() {
        return addscheme;
    }

    public void setAddscheme(String addscheme) {
        this.addscheme = addscheme;
    }

    public String getListscheme() {
        return listscheme;
    }

    public void setListscheme(String listscheme) {
        this.listscheme = listscheme;
    }

    public List<UsecarChatBean> getChats() {
        return chats;
    }

    public void setChats(List<UsecarChatBean> chats) {
        this.chats = chats;
    }

    @Override
    public boolean isValid() {
        // A null list and an empty list are both treated as invalid.
        return chats != null && !chats.isEmpty();
    }
}
