// Stand-in for XDroidMvp's presenter base, written from its callers in this app.
package cn.droidlover.xdroidmvp.mvp;

public class XPresent<V> {
    private V v;

    public void attachV(V view) {
        v = view;
    }

    public void detachV() {
        v = null;
    }

    protected V getV() {
        if (v == null) {
            throw new IllegalStateException("the view is not attached");
        }
        return v;
    }
}
