/*
 * LitePal persistence model for a stored chat message: extending LitePalSupport lets each instance
 * be saved to and queried from the app's SQLite database, with the fields mapped to columns. The
 * single constructor fills every field except id, which LitePal assigns on save. Paired getters
 * and setters cover most columns, and several fields are also public.
 */
package com.example.administrator.yszsmanage.im.bean;

import org.litepal.annotation.Column;
import org.litepal.crud.LitePalSupport;

public class MSgBean extends LitePalSupport{
    /**
     * Primary key column; LitePal fills it in when the row is first saved, so it stays 0 on a new
     * unsaved instance.
     */
    public int id;
    public String merchantsLinkId;
    public String orgId;
    public String fromUserId;
    public String fromUserName;
    public String toUserId;
    public String toUserName;
    public String messageType;
    public String chatType;
    /**
     * Declares the content column NOT NULL, so LitePal does not store a row for an instance whose
     * chatContont is null.
     */
    @Column(nullable = false)
    public String chatContont;
    public String toUserOrgId;
    public String logo;
    /**
     * isMeSend, newTime, isRead and chatSource are private strings, unlike the public fields
     * above; isMeSend is text here while ChatMessage keeps the same flag as an int, so converting
     * between the two needs a parse.
     */
    private String isMeSend;
    private String newTime;
    private String isRead;
    private String chatSource;

    /**
     * Takes all fifteen non-key values in field declaration order and copies each reference as
     * given, with no checks; passing null for chatContont still builds the object but breaks the
     * NOT NULL rule when it is saved.
     */
    public MSgBean(String merchantsLinkId, String orgId, String fromUserId, String fromUserName, String toUserId,
                   String toUserName, String messageType, String chatType, String chatContont,
                   String toUserOrgId, String logo,String isMeSend, String newTime,
                   String isRead, String chatSource) {
        this.merchantsLinkId = merchantsLinkId;
        this.orgId = orgId;
        this.fromUserId = fromUserId;
        this.fromUserName = fromUserName;
        this.toUserId = toUserId;
        this.toUserName = toUserName;
        this.messageType = messageType;
        this.chatType = chatType;
        this.chatContont = chatContont;
        this.toUserOrgId = toUserOrgId;
        this.logo = logo;
        this.isMeSend = isMeSend;
        this.newTime = newTime;
        this.isRead = isRead;
        this.chatSource = chatSource;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getMerchantsLinkId() {
        return merchantsLinkId;
    }

    public void setMerchantsLinkId(String merchantsLinkId) {
        this.merchantsLinkId = merchantsLinkId;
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

    public String getToUserOrgId() {
        return toUserOrgId;
    }

    public void setToUserOrgId(String toUserOrgId) {
        this.toUserOrgId = toUserOrgId;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getIsMeSend() {
        return isMeSend;
    }

    public void setIsMeSend(String isMeSend) {
        this.isMeSend = isMeSend;
    }

    public String getNewTime() {
        return newTime;
    }

    public void setNewTime(String newTime) {
        this.newTime = newTime;
    }

    public String getIsRead() {
        return isRead;
    }

    public void setIsRead(String isRead) {
        this.isRead = isRead;
    }

}
