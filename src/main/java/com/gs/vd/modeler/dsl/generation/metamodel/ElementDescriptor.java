package com.gs.vd.modeler.dsl.generation.metamodel;

import com.gs.gapp.metamodel.java.JavaBaseClass;
import com.gs.gapp.metamodel.java.JavaPackage;

/**
 * The descriptor class generated for an element definition of a DSL.
 */
public class ElementDescriptor extends JavaBaseClass {

	public ElementDescriptor(String name, JavaPackage javaPackage) {
		super(name, 4, javaPackage, null);
	}

}
