/*
 * Gson data holder for the envelope that every ApiService call returns: a status code and message,
 * a time value, a secure flag and a payload. RxObserver reads returnNo and secure, then replaces
 * content with a string before callers get it.
 */
package com.peldevo.network;

public class BaseResponse {

    /**
     * timeline : 时间戳
     * returnNo : 0000 成功
     * secure： 0明文，非0 AES加密
     * content : {} 业务数据
     */
    private int timeline;

    private String returnNo;

    private String returnInfo;

    private int secure;

    /**
     * Typed Object so Gson accepts any JSON shape here, such as maps or lists; RxObserver later
     * replaces it with a String.
     */
    private Object content;


    public int getTimeline() {
        return timeline;
    }

    public void setTimeline(int timeline) {
        this.timeline = timeline;
    }

    public String getReturnNo() {
        return returnNo;
    }

    public void setReturnNo(String returnNo) {
        this.returnNo = returnNo;
    }

    public String getReturnInfo() {
        return returnInfo;
    }

    public void setReturnInfo(String returnInfo) {
        this.returnInfo = returnInfo;
    }

    public int getSecure() {
        return secure;
    }

    public void setSecure(int secure) {
        this.secure = secure;
    }

    public Object getContent() {
        return content;
    }

    public void setContent(Object content) {
        this.content = content;
    }

}
