/*
 * Holds one of the member's work orders as the work-order list reply fills it. It carries the
 * member's identity fields, the category and type, the text with any images, the time it was
 * added, and the answer once one exists. All members are plain properties, so splitting the images
 * or checking for an answer is left to the reader.
 */
package com.calvitix.runing.ui.presenter;

/**
 * One work order of the member (/workorder/list): type 1..5, logo the comma-joined image URLs,
 * replyid 0 until answered.
 */
public class ProblemFeedBackHistoryEntity {

    private int memberid;
    private String mobile;
    private String nikename;
    /**
     * Stored under this name as it stands; the class keeps it as text only.
     */
    private String idcarde;
    private String cate;
    /**
     * Whole number; 0 when absent, which is outside 1 to 5.
     */
    private int type;
    private String content;
    /**
     * Several image addresses in one string, split on commas to get each one.
     */
    private String logo;
    /**
     * Epoch milliseconds.
     */
    private long addtime;
    /**
     * Test this, not replyContent, to see whether an answer exists.
     */
    private int replyid;
    private String replyContent;

    public int getMemberid() {
        return memberid;
    }

    public void setMemberid(int memberid) {
        this.memberid = memberid;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getNikename() {
        return nikename;
    }

    public void setNikename(String nikename) {
        this.nikename = nikename;
    }

    public String getIdcarde() {
        return idcarde;
    }

    public void setIdcarde(String idcarde) {
        this.idcarde = idcarde;
    }

    public String getCate() {
        return cate;
    }

    public void setCate(String cate) {
        this.cate = cate;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public long getAddtime() {
        return addtime;
    }

    public void setAddtime(long addtime) {
        this.addtime = addtime;
    }

    public int getReplyid() {
        return replyid;
    }

    public void setReplyid(int replyid) {
        this.replyid = replyid;
    }

    public String getReplyContent() {
        return replyContent;
    }

    public void setReplyContent(String replyContent) {
        this.replyContent = replyContent;
    }

}
