package com.gs.vd.modeler.dsl.generation.metamodel.types;

import com.gs.gapp.metamodel.java.JavaTypeI;

/**
 * The type that generated code names LinkOptionValueBean: the value of a link that generated link
 * accessors take.
 */
public class LinkOptionValueBean {

	public static final JavaTypeI TYPE = () -> "LinkOptionValueBean";

}
