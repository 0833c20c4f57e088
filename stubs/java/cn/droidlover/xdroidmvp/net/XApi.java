// Stand-in for XDroidMvp's request helpers: replies pass through unchanged (a status 0 reply is
// shown by the screens), requests run on the io scheduler and answer on the main thread.
package cn.droidlover.xdroidmvp.net;

import io.reactivex.FlowableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class XApi {
    public static <T> FlowableTransformer<T, T> getApiTransformer() {
        return upstream -> upstream;
    }

    public static <T> FlowableTransformer<T, T> getScheduler() {
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
