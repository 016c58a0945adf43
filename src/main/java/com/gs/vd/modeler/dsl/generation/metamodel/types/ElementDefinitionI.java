package com.gs.vd.modeler.dsl.generation.metamodel.types;

import com.gs.gapp.metamodel.java.JavaTypeI;

/**
 * The type that generated code names ElementDefinitionI: the interface that every generated element
 * descriptor implements.
 */
public class ElementDefinitionI {

	public static final JavaTypeI TYPE = () -> "ElementDefinitionI";

}
