package com.gs.gapp.metamodel.basic;

/**
 * Stand-in for the host framework: the direction of a method parameter.
 */
public enum ParameterType {

	IN,
	OUT;

}
