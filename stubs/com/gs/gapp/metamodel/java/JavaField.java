package com.gs.gapp.metamodel.java;

import com.gs.gapp.metamodel.basic.ModelElement;

/**
 * Stand-in for the host framework: a field of a Java class, added to its owner when created; its
 * default value is Java source text.
 */
public class JavaField extends ModelElement {

	private final int modifiers;

	private final JavaTypeI type;

	private final JavaBaseClass owner;

	private String defaultValue;

	public JavaField(String name, int modifiers, JavaTypeI type, JavaBaseClass owner) {
		super(name);
		this.modifiers = modifiers;
		this.type = type;
		this.owner = owner;
		owner.fields.add(this);
	}

	public int getModifiers() {
		return modifiers;
	}

	public JavaTypeI getType() {
		return type;
	}

	public JavaBaseClass getOwner() {
		return owner;
	}

	public String getDefaultValue() {
		return defaultValue;
	}

	public void setDefaultValue(String defaultValue) {
		this.defaultValue = defaultValue;
	}

	public void setDefaultValue(int defaultValue) {
		setDefaultValue(String.valueOf(defaultValue));
	}

}
