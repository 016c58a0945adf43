package com.gs.vd.modeler.dsl.generation.metamodel.types;

import com.gs.gapp.metamodel.java.JavaTypeI;

/**
 * The type that generated code names OptionValueBean: the value of an option that generated option
 * accessors take.
 */
public class OptionValueBean {

	public static final JavaTypeI TYPE = () -> "OptionValueBean";

}
