/*
 * Holds one feedback entry with its id, user id, content, reply and timestamps, all strings; it
 * extends no base type.
 */
package cc.peltador.developer.entity;

public class FeedbackVO {
	private String id;
	private String userid;
	private String fb_content;
	/**
	 * reply stays null until setReply is called, so readers must allow for a missing reply.
	 */
	private String reply;
	/**
	 * Timestamps are stored unparsed.
	 */
	private String create_time;
	private String update_time;
	
	
	public String getCreate_time() {
		return create_time;
	}

	public String getFb_content() {
		return fb_content;
	}

	public String getId() {
		return id;
	}

	public String getReply() {
		return reply;
	}

	public String getUpdate_time() {
		return update_time;
	}

	public String getUserid() {
		return userid;
	}

	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}

	public void setFb_content(String fb_content) {
		this.fb_content = fb_content;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setReply(String reply) {
		this.reply = reply;
	}

	public void setUpdate_time(String update_time) {
		this.update_time = update_time;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

}
