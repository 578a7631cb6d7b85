/*
 * Holds one configuration key and value pair with its id, all as strings, and reports dev_config
 * as its table name.
 */
package cc.peltador.developer.entity;

public class AppConfigVO extends BaseEntity {
	private String id;
	/**
	 * Key and value are untyped strings, so any number or flag must be parsed from text.
	 */
	private String config_key;
	private String config_value;
	public String getConfig_key() {
		return config_key;
	}

	public String getConfig_value() {
		return config_value;
	}

	public String getId() {
		return id;
	}

	@Override
	public String getTableName() {
		return "dev_config";
	}

	public void setConfig_key(String config_key) {
		this.config_key = config_key;
	}

	public void setConfig_value(String config_value) {
		this.config_value = config_value;
	}

	public void setId(String id) {
		this.id = id;
	}

}
