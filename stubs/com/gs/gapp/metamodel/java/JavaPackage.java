package com.gs.gapp.metamodel.java;

import com.gs.gapp.metamodel.basic.ModelElement;

/**
 * Stand-in for the host framework: a Java package below its parent package.
 */
public class JavaPackage extends ModelElement {

	private final JavaPackage parent;

	public JavaPackage(String name, JavaPackage parent) {
		super(name);
		this.parent = parent;
	}

	public String getQualifiedName(String separator) {
		return parent == null ? getName() : parent.getQualifiedName(separator) + separator + getName();
	}

}
