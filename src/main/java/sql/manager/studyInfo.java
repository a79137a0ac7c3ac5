/*
 * Holds one note's id, title, content and time, all as strings; each field stays null until its
 * setter is called.
 */
package sql.manager;

/**
 * One row of the Study table, as SqlManager reads it.
 */
public class studyInfo {
	private String id;
	private String title;
	private String cotent;
	private String timer;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getCotent() {
		return cotent;
	}

	public void setCotent(String cotent) {
		this.cotent = cotent;
	}

	public void setTimer(String timer) {
		this.timer = timer;
	}
}
