package app.tracking;

/**
 * The WPick tab the home list shows now (id and name, sent with home logs) and the main home's request url.
 */
public class TabInfo2 {
	private static final TabInfo2 instance = new TabInfo2();

	private String wPickTabId = "";
	private String wPickTabName = "";
	private String requestUrlMainHome = "";

	public static TabInfo2 getInstance() {
		return instance;
	}

	public String getWPickTabId() {
		return wPickTabId;
	}

	public void setWPickTabId(String wPickTabId) {
		this.wPickTabId = wPickTabId;
	}

	public String getWPickTabName() {
		return wPickTabName;
	}

	public void setWPickTabName(String wPickTabName) {
		this.wPickTabName = wPickTabName;
	}

	public String getRequestUrlMainHome() {
		return requestUrlMainHome;
	}

	public void setRequestUrlMainHome(String requestUrlMainHome) {
		this.requestUrlMainHome = requestUrlMainHome;
	}
}
