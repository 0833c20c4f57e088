/*
 * Holds a member's rating details (three int codes and a star level) as a Serializable object that
 * does not extend BaseModel.
 */
package com.calvitix.runing.ui.entity;

import java.io.Serializable;

public class RatingInformationEntity  implements Serializable {
    /**
     * "isclub": 1, //否有精英俱乐部资格 1：是，0：不是
     * "iscityagent": 1, //是否是城市代理 1：是，0：不是
     * "isshops": 0, //是否是酒店 1：是，0：不是
     * "starlevel": 1 //会员星级
     */

    private int isclub;
    /**
     * Like the other int codes, this reads 0 when never set.
     */
    private int iscityagent;
    private int isshops;
    /**
     * A boxed Double, so unlike the int fields it can be null when no value arrives.
     */
    private Double starlevel;

    public int getIsclub() {
        return isclub;
    }

    public void setIsclub(int isclub) {
        this.isclub = isclub;
    }

    public int getIscityagent() {
        return iscityagent;
    }

    public void setIscityagent(int iscityagent) {
        this.iscityagent = iscityagent;
    }

    public int getIsshops() {
        return isshops;
    }

    public void setIsshops(int isshops) {
        this.isshops = isshops;
    }

    /**
     * May return null, and unboxing that result into a primitive double throws
     * NullPointerException.
     */
    public Double getStarlevel() {
        return starlevel;
    }

    public void setStarlevel(Double starlevel) {
        this.starlevel = starlevel;
    }
}
