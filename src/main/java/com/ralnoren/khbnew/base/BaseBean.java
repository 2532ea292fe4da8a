package com.ralnoren.khbnew.base;

/**
 * Response envelope of the backend: a status code (1 = success), a message and the time of the
 * answer. Each bean adds its own data field.
 */
public class BaseBean {

    private int code;
    private String msg;
    /**
     * Kept as the server's text and not parsed.
     */
    private String time;

    /**
     * Only code 1 counts as success. Any other code fails, including 0 when the field is missing.
     */
    public boolean isSuccess() {
        return code == 1;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
