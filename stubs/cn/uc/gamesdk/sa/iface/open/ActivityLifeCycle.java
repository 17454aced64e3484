// Stand-in for the UC game SDK: the activity lifecycle stages the game reports.
package cn.uc.gamesdk.sa.iface.open;

public enum ActivityLifeCycle {
	LIFE_ON_CREATE, LIFE_ON_RESUME, LIFE_ON_PAUSE
}
