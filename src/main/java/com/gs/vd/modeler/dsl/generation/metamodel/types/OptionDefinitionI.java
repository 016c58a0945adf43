package com.gs.vd.modeler.dsl.generation.metamodel.types;

import com.gs.gapp.metamodel.java.JavaTypeI;

/**
 * The type that generated code names OptionDefinitionI: the interface that every generated option
 * descriptor enum implements.
 */
public class OptionDefinitionI {

	public static final JavaTypeI TYPE = () -> "OptionDefinitionI";

}
