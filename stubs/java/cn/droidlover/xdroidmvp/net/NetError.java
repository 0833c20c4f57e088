// Stand-in for XDroidMvp's network error: the failure handed to ApiSubscriber.onFail.
package cn.droidlover.xdroidmvp.net;

public class NetError extends Exception {
    public NetError(Throwable cause) {
        super(cause.getMessage() == null ? cause.toString() : cause.getMessage(), cause);
    }
}
