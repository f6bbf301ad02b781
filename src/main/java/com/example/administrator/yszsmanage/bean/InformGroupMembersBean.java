/*
 * Carries one group notification message: the group and organisation ids, the sender, the receiver
 * with their organisation and name, the message and chat types, a title, the content, the member
 * ids of the group, a logo and a time. The only constructor takes all thirteen values as
 * positional Strings. Swapping two arguments therefore still compiles, and the values are stored
 * in the wrong fields without any error. Most fields are public and also have a getter and a
 * setter.
 */
package com.example.administrator.yszsmanage.bean;

public class InformGroupMembersBean {
    public String friendsGroupId;
    public String orgId;
    public String fromUserId;
    public String toUserId;
    public String toUserOrgId;
    public String toUserName;
    public String messageType;
    public String chatType;
    public String noticeTitle;
    public String chatContont;
    /**
     * No getter or setter exists for this field, so it is read and written only through the public
     * field.
     */
    public String groupsUserIds;
    public String logo;
    /**
     * The only private field, so outside code reaches it through getNewTime and setNewTime.
     */
    private String newTime ;

    /**
     * Assigns each parameter to the field with the same name, in the order given. Nothing is
     * checked, so a null argument leaves that field null.
     */
    public InformGroupMembersBean(String friendsGroupId, String orgId, String fromUserId, String toUserId, String toUserOrgId, String toUserName, String messageType, String chatType, String noticeTitle, String chatContont, String groupsUserIds, String logo, String newTime) {
        this.friendsGroupId = friendsGroupId;
        this.orgId = orgId;
        this.fromUserId = fromUserId;
        this.toUserId = toUserId;
        this.toUserOrgId = toUserOrgId;
        this.toUserName = toUserName;
        this.messageType = messageType;
        this.chatType = chatType;
        this.noticeTitle = noticeTitle;
        this.chatContont = chatContont;
        this.groupsUserIds = groupsUserIds;
        this.logo = logo;
        this.newTime = newTime;
    }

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

    public String getNoticeTitle() {
        return noticeTitle;
    }

    public void setNoticeTitle(String noticeTitle) {
        this.noticeTitle = noticeTitle;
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
}
