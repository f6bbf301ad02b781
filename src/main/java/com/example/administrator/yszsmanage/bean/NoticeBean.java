/*
 * Holds one stored chat or notice message: the group and organisation ids, the sender id and name,
 * the receiver id, organisation and name, the message and chat types, the content, a logo and a
 * time. It also keeps two String status flags, one for finished notices and one for read state.
 * Compared with InformGroupMembersBean, it adds fromUserName, isFinishNotice and isRead, and it
 * has no noticeTitle or groupsUserIds. The only constructor takes all fourteen values as
 * positional Strings in the order shown.
 */
package com.example.administrator.yszsmanage.bean;

import org.litepal.annotation.Column;

public class NoticeBean {


    /**
     * Stores every argument unchanged. Because all the parameters are Strings, an argument passed
     * in the wrong position still compiles.
     */
    public NoticeBean(String friendsGroupId, String orgId, String fromUserId, String fromUserName, String toUserId, String toUserOrgId, String toUserName, String messageType, String chatType, String chatContont, String logo, String newTime, String isFinishNotice, String isRead) {
        this.friendsGroupId = friendsGroupId;
        this.orgId = orgId;
        this.fromUserId = fromUserId;
        this.fromUserName = fromUserName;
        this.toUserId = toUserId;
        this.toUserOrgId = toUserOrgId;
        this.toUserName = toUserName;
        this.messageType = messageType;
        this.chatType = chatType;
        this.chatContont = chatContont;
        this.logo = logo;
        this.newTime = newTime;
        this.isFinishNotice = isFinishNotice;
        this.isRead = isRead;
    }

    public String friendsGroupId;

    public String getFromUserName() {
        return fromUserName;
    }

    public void setFromUserName(String fromUserName) {
        this.fromUserName = fromUserName;
    }

    public String orgId;
    public String fromUserId;
    public String fromUserName;
    public String toUserId;
    public String toUserOrgId;
    public String toUserName;
    public String messageType;
    public String chatType;
    @Column(nullable = false)
    public String chatContont;
    public String logo;
    /**
     * newTime, isFinishNotice and isRead are private, so they are reached only through their
     * accessors. The other fields are public.
     */
    private String newTime;
    private String isFinishNotice;
    private String isRead;


    public String getFriendsGroupId() {
        return friendsGroupId;
    }

    public void setFriendsGroupId(String friendsGroupId) {
        this.friendsGroupId = friendsGroupId;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getFromUserId() {
        return fromUserId;
    }

    public void setFromUserId(String fromUserId) {
        this.fromUserId = fromUserId;
    }

    public String getToUserId() {
        return toUserId;
    }

    public void setToUserId(String toUserId) {
        this.toUserId = toUserId;
    }

    public String getToUserOrgId() {
        return toUserOrgId;
    }

    public void setToUserOrgId(String toUserOrgId) {
        this.toUserOrgId = toUserOrgId;
    }

    public String getToUserName() {
        return toUserName;
    }

    public void setToUserName(String toUserName) {
        this.toUserName = toUserName;
    }

    public String getMessageType() {
        return messageType;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    public String getChatType() {
        return chatType;
    }

    public void setChatType(String chatType) {
        this.chatType = chatType;
    }

    public String getChatContont() {
        return chatContont;
    }

    public void setChatContont(String chatContont) {
        this.chatContont = chatContont;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getNewTime() {
        return newTime;
    }

    public void setNewTime(String newTime) {
        this.newTime = newTime;
    }

    public String getIsFinishNotice() {
        return isFinishNotice;
    }

    public void setIsFinishNotice(String isFinishNotice) {
        this.isFinishNotice = isFinishNotice;
    }

    /**
     * isRead is a String, not a boolean, so checks on it compare the stored text.
     */
    public String getIsRead() {
        return isRead;
    }

    public void setIsRead(String isRead) {
        this.isRead = isRead;
    }
}
