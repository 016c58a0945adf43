package com.gs.gapp.metamodel.java;

import com.gs.gapp.metamodel.basic.ModelElement;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the host framework: an entry of a Java enum, added to its enum when created, with
 * the source text of the values it passes to the enum's constructor.
 */
public class JavaEnumerationEntry extends ModelElement {

	private final JavaEnumeration owner;

	private final List<String> constructorParamValues = new ArrayList<>();

	public JavaEnumerationEntry(String name, JavaEnumeration owner) {
		super(name);
		this.owner = owner;
		owner.enumerationEntries.add(this);
	}

	public JavaEnumeration getOwner() {
		return owner;
	}

	public List<String> getConstructorParamValues() {
		return constructorParamValues;
	}

	public void addConstructorParamValue(JavaTypeI type, String value) {
		constructorParamValues.add(value);
	}

}
