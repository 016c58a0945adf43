package com.gs.vd.modeler.dsl.generation.metamodel;

import com.gs.gapp.metamodel.java.JavaBaseClass;
import com.gs.gapp.metamodel.java.JavaPackage;

/**
 * The descriptor class generated for a DSL.
 */
public class DslDescriptor extends JavaBaseClass {

	public DslDescriptor(String name, int modifiers, JavaPackage javaPackage) {
		super(name, modifiers, javaPackage, null);
	}

}
