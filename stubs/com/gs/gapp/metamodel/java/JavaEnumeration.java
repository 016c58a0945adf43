package com.gs.gapp.metamodel.java;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the host framework: a Java enum with its entries.
 */
public class JavaEnumeration extends JavaBaseClass {

	final List<JavaEnumerationEntry> enumerationEntries = new ArrayList<>();

	public JavaEnumeration(String name, int modifiers, JavaPackage javaPackage, JavaBaseClass owningJavaType) {
		super(name, modifiers, javaPackage, owningJavaType);
	}

	public List<JavaEnumerationEntry> getEnumerationEntries() {
		return enumerationEntries;
	}

}
