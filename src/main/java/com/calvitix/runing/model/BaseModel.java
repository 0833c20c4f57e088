package com.calvitix.runing.model;

/**
 * The server's reply envelope. status 0 is a refusal with its message; token is the session's
 * token ("1" when the session is over). Objects and lists both come in data. The second server
 * (work orders) answers with code 1 / msg. /userInfo/myGroupTeam adds the team totals.
 */
public class BaseModel<T> {
    private int status;
    private String message;
    private String token;
    private T data;
    private int code;
    private String msg;
    private String teamTotal;
    private String teamActivityTotal;
    private String smallareaActivityTotal;
    private String bigareaActivityTotal;
    private String onlineLogo;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getToken() {
        return token;
    }

    public T getData() {
        return data;
    }

    public T getDataList() {
        return data;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getTeamTotal() {
        return teamTotal;
    }

    public String getTeamActivityTotal() {
        return teamActivityTotal;
    }

    public String getSmallareaActivityTotal() {
        return smallareaActivityTotal;
    }

    public String getBigareaActivityTotal() {
        return bigareaActivityTotal;
    }

    public String getOnlineLogo() {
        return onlineLogo;
    }
}
