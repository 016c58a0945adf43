package com.gs.vd.modeler.dsl.generation.metamodel.types;

import com.gs.gapp.metamodel.java.JavaTypeI;

/**
 * The type that generated code names DslI: the interface that every generated DSL descriptor
 * implements.
 */
public class DslI {

	public static final JavaTypeI TYPE = () -> "DslI";

}
