package com.gs.vd.modeler.base.function;

/**
 * Stand-in for the modeler's beans: the code, name and description that every entity has.
 */
public abstract class AbstractEntityBean {

	private String code;

	private String name;

	private String description;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

}
