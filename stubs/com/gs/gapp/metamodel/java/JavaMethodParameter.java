package com.gs.gapp.metamodel.java;

import com.gs.gapp.metamodel.basic.ModelElement;
import com.gs.gapp.metamodel.basic.ParameterType;

/**
 * Stand-in for the host framework: a parameter of a Java method.
 */
public class JavaMethodParameter extends ModelElement {

	private final int modifiers;

	private final JavaTypeI type;

	private final ParameterType parameterType;

	public JavaMethodParameter(String name, int modifiers, JavaTypeI type, ParameterType parameterType) {
		super(name);
		this.modifiers = modifiers;
		this.type = type;
		this.parameterType = parameterType;
	}

	public JavaMethodParameter(String name, JavaTypeI type) {
		this(name, 0, type, ParameterType.IN);
	}

	public int getModifiers() {
		return modifiers;
	}

	public JavaTypeI getType() {
		return type;
	}

	public ParameterType getParameterType() {
		return parameterType;
	}

}
