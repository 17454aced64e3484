// Stand-in for the UC game SDK: the listener of its init and exit results.
package cn.uc.gamesdk.sa.iface.open;

public interface UCCallbackListener<T> {
	void callback(int code, T msg);
}
