package com.gs.gapp.metamodel.java;

/**
 * Stand-in for the host framework: a type that generated Java code can name.
 */
public interface JavaTypeI {

	/**
	 * The name generated code writes for this type, e.g. "String", "int" or "Collection&lt;X&gt;".
	 */
	String getTypeAsString();

}
