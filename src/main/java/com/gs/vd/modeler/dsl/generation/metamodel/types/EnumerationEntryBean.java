package com.gs.vd.modeler.dsl.generation.metamodel.types;

import com.gs.gapp.metamodel.java.JavaTypeI;

/**
 * The type that generated code names EnumerationEntryBean: the entry value of an enumerated option.
 */
public class EnumerationEntryBean {

	public static final JavaTypeI TYPE = () -> "EnumerationEntryBean";

}
