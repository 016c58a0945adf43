package com.gs.vd.modeler.dsl.generation.metamodel.types;

import com.gs.gapp.metamodel.java.JavaTypeI;

/**
 * The type that generated code names LinkOptionDefinitionI: the interface that every generated link
 * descriptor enum implements.
 */
public class LinkOptionDefinitionI {

	public static final JavaTypeI TYPE = () -> "LinkOptionDefinitionI";

}
