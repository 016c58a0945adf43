package com.gs.vd.modeler.dsl.generation.metamodel.types;

import com.gs.gapp.metamodel.java.JavaTypeI;

/**
 * The type that generated code names FileBean: the value of a file option.
 */
public class FileBean {

	public static final JavaTypeI TYPE = () -> "FileBean";

}
