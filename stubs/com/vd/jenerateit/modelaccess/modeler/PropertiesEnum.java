package com.vd.jenerateit.modelaccess.modeler;

/**
 * Stand-in for the host framework: the keys of the model's properties.
 */
public enum PropertiesEnum {

	BUNDLE_ID("bundle.id"),
	VERSION("bundle.version");

	private final String key;

	private PropertiesEnum(String key) {
		this.key = key;
	}

	public String getKey() {
		return key;
	}

}
