/*
 * Holds 15 text values for one notice document and flattens them into a single string of key=value
 * pairs joined by &. The fields are public, so callers may assign them directly or through the
 * setters. Both reach the same storage, and toString reads whatever is there at call time. A new
 * instance has every field null.
 */
package com.example.administrator.yszsmanage.bean;

/**
 抽样检验结果通知书
 */
public class AddDocumentThreeBean {
    //文书类型
    public String documentType;
    //文书档案号
    public String fileNumber;
    //受委托机关
    public String entrustedAgency;
    //样品名称
    public String productName;
    //判定结果
    public String result;
    //复议期
    public String reconsiderationPeriod;
    //复议机关
    public String reconsiderationAgency;
    //联系人
    public String contact;
    //联系电话
    public String contactPhone;
    //联系地址
    public String contactAddress;
    //检验报告
    public String report;
    //检验报告编号
    public String reportNumber;
    //检验报告附件
    public String attachment;
    //印章
    public String seal;
    //印章日期
    public String sealTime;

    /**
     * The getters and setters here only read and write the public fields and add no checks. A
     * direct assignment such as bean.result = x is seen by getResult and by toString just the
     * same.
     */
    public String getDocumentType() {
        return documentType;
    }

    public void setDocumentType(String documentType) {
        this.documentType = documentType;
    }

    public String getFileNumber() {
        return fileNumber;
    }

    public void setFileNumber(String fileNumber) {
        this.fileNumber = fileNumber;
    }

    public String getEntrustedAgency() {
        return entrustedAgency;
    }

    public void setEntrustedAgency(String entrustedAgency) {
        this.entrustedAgency = entrustedAgency;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getResult() {
        return result;
    }

    /**
     * Any text is accepted as the result, with no fixed set of values enforced, and null makes
     * toString write result=null.
     */
    public void setResult(String result) {
        this.result = result;
    }

    public String getReconsiderationPeriod() {
        return reconsiderationPeriod;
    }

    public void setReconsiderationPeriod(String reconsiderationPeriod) {
        this.reconsiderationPeriod = reconsiderationPeriod;
    }

    public String getReconsiderationAgency() {
        return reconsiderationAgency;
    }

    public void setReconsiderationAgency(String reconsiderationAgency) {
        this.reconsiderationAgency = reconsiderationAgency;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }

    public String getContactAddress() {
        return contactAddress;
    }

    public void setContactAddress(String contactAddress) {
        this.contactAddress = contactAddress;
    }

    public String getReport() {
        return report;
    }

    public void setReport(String report) {
        this.report = report;
    }

    public String getReportNumber() {
        return reportNumber;
    }

    public void setReportNumber(String reportNumber) {
        this.reportNumber = reportNumber;
    }

    public String getAttachment() {
        return attachment;
    }

    /**
     * Held as a String, and whatever the caller places here, however long, is written into
     * toString after attachment= unchanged.
     */
    public void setAttachment(String attachment) {
        this.attachment = attachment;
    }

    public String getSeal() {
        return seal;
    }

    public void setSeal(String seal) {
        this.seal = seal;
    }

    public String getSealTime() {
        return sealTime;
    }

    public void setSealTime(String sealTime) {
        this.sealTime = sealTime;
    }

    /**
     * Overrides Object.toString, so string concatenation with this bean yields the pair string
     * instead of the class name and hash.
     */
    @Override
    public String toString() {
        // Values are concatenated without escaping, and unset fields print as null. With only
        // documentType "A" and fileNumber "B" set, the result begins
        // documentType=A&fileNumber=B&entrustedAgency=null and ends with &sealTime=null, 15 pairs
        // in all. An empty string instead gives key= with nothing after it.
        return "documentType=" + documentType +
                "&fileNumber=" + fileNumber +
                "&entrustedAgency=" + entrustedAgency +
                "&productName=" + productName +
                "&result=" + result +
                "&reconsiderationPeriod=" + reconsiderationPeriod +
                "&reconsiderationAgency=" + reconsiderationAgency +
                "&contact=" + contact +
                "&contactPhone=" + contactPhone +
                "&contactAddress=" + contactAddress +
                "&report=" + report +
                "&reportNumber=" + reportNumber +
                "&attachment=" + attachment +
                "&seal=" + seal +
                "&sealTime=" + sealTime;
    }
}
