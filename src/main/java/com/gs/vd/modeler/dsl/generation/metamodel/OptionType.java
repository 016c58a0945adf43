package com.gs.vd.modeler.dsl.generation.metamodel;

import com.gs.gapp.metamodel.java.JavaBaseClass;
import com.gs.gapp.metamodel.java.JavaPackage;

/**
 * The class generated for an option definition, nested in its owner, the option enum.
 */
public class OptionType extends JavaBaseClass {

	public OptionType(String name, int modifiers, JavaPackage javaPackage, JavaBaseClass owner) {
		super(name, modifiers, javaPackage, owner);
		owner.addInnerJavaClass(this);
	}

}
