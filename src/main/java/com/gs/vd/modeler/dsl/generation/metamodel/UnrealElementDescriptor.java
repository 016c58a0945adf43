package com.gs.vd.modeler.dsl.generation.metamodel;

import com.gs.gapp.metamodel.java.JavaPackage;

/**
 * The descriptor of an element definition within the context of a DSL descriptor, which may belong
 * to another DSL than the element's own.
 */
public class UnrealElementDescriptor extends ElementDescriptor {

	private final DslDescriptor dslDescriptor;

	public UnrealElementDescriptor(String name, JavaPackage javaPackage, DslDescriptor dslDescriptor) {
		super(name, javaPackage);
		this.dslDescriptor = dslDescriptor;
	}

	public DslDescriptor getDslDescriptor() {
		return dslDescriptor;
	}

}
