/*
 * Serializable record naming one document kind: its ids, its display name, and the id and name of
 * the supervision it belongs to. All fields are private and reached only through the getters and
 * setters.
 */
package com.example.administrator.yszsmanage.bean;

import java.io.Serializable;

public class DocumentBean implements Serializable {
    // 文书分为城市管理和药品生产文书 城市管理文书 先发审查问卷(企业负责人签名) 监督检查记录 程序1的序列号为0
    // 药品生产文书 监督检查意见书 监督检查验收整改通知书 程序2的序列号为1
    private String planSendDoneIds ;
    /**
     * An int defaults to 0, so a bean whose type was never set reads as the first category
     * described above.
     */
    private int type ;
    private String planSendDoneName;
    private String superviseName;
    private String superviseId;

    public String getPlanSendDoneIds() {
        return planSendDoneIds;
    }

    public void setPlanSendDoneIds(String planSendDoneIds) {
        this.planSendDoneIds = planSendDoneIds;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getPlanSendDoneName() {
        return planSendDoneName;
    }

    public void setPlanSendDoneName(String planSendDoneName) {
        this.planSendDoneName = planSendDoneName;
    }

    public String getSuperviseId() {
        return superviseId;
    }

    public void setSuperviseId(String superviseId) {
        this.superviseId = superviseId;
    }

    public String getSuperviseName() {
        return superviseName;
    }

    public void setSuperviseName(String superviseName) {
        this.superviseName = superviseName;
    }
}
