/*
 * Plain data holder for one chat message: eleven string fields and one int flag, each exposed
 * through its own getter and setter with no validation, conversion or other logic, so any value,
 * null included, is stored as given.
 */
package com.example.administrator.yszsmanage.im.bean;

public class ChatMessage {
    /**
     * Creation time is kept as raw text; nothing here parses or orders it, so callers that compare
     * messages by time must parse it themselves.
     */
    private String  createDate;
    private String  chatContont;
    private String  chatType;
    private String  departmentId;
    private String  friendsChatId;
    private String  fromUserId;
    private String  messageType;
    private String  orgId;
    private String  toOrgId;
    private String  toUserId;
    /**
     * The recipient's online state is stored as a string rather than a boolean, so whatever text
     * the producer supplies is kept unchanged.
     */
    private String  toUserIsOnline;
    /**
     * The sender flag is an int, so a new instance holds 0 until setIsMeSend is called, and an
     * unset flag cannot be told apart from an explicit 0.
     */
    private int  isMeSend;

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getChatContont() {
        return chatContont;
    }

    public void setChatContont(String chatContont) {
        this.chatContont = chatContont;
    }

    public String getChatType() {
        return chatType;
    }

    public void setChatType(String chatType) {
        this.chatType = chatType;
    }

    public String getDepartmentId() {
        return departmentId;
    }

    public void setDepartmentId(String departmentId) {
        this.departmentId = departmentId;
    }

    public String getFriendsChatId() {
        return friendsChatId;
    }

    public void setFriendsChatId(String friendsChatId) {
        this.friendsChatId = friendsChatId;
    }

    public String getFromUserId() {
        return fromUserId;
    }

    public void setFromUserId(String fromUserId) {
        this.fromUserId = fromUserId;
    }

    public String getMessageType() {
        return messageType;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getToOrgId() {
        return toOrgId;
    }

    public void setToOrgId(String toOrgId) {
        this.toOrgId = toOrgId;
    }

    public String getToUserId() {
        return toUserId;
    }

    public void setToUserId(String toUserId) {
        this.toUserId = toUserId;
    }

    public String getToUserIsOnline() {
        return toUserIsOnline;
    }

    public void setToUserIsOnline(String toUserIsOnline) {
        this.toUserIsOnline = toUserIsOnline;
    }

    public int getIsMeSend() {
        return isMeSend;
    }

    public void setIsMeSend(int isMeSend) {
        this.isMeSend = isMeSend;
    }
}
