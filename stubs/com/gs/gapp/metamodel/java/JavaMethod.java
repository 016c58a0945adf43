package com.gs.gapp.metamodel.java;

import com.gs.gapp.metamodel.basic.ModelElement;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the host framework: a method of a Java class, added to its owner when created, with
 * its parameters and the lines of its default body. A constructor is a method named after its
 * owner, with no return type.
 */
public class JavaMethod extends ModelElement {

	private final int modifiers;

	private JavaTypeI returnType;

	private final List<JavaMethodParameter> parameters = new ArrayList<>();

	private final List<String> defaultBody = new ArrayList<>();

	public JavaMethod(String name, int modifiers, JavaBaseClass owner) {
		super(name);
		this.modifiers = modifiers;
		owner.methods.add(this);
	}

	public int getModifiers() {
		return modifiers;
	}

	public JavaTypeI getReturnType() {
		return returnType;
	}

	public void setReturnType(JavaTypeI returnType) {
		this.returnType = returnType;
	}

	public List<JavaMethodParameter> getParameters() {
		return parameters;
	}

	public List<String> getDefaultBody() {
		return defaultBody;
	}

	public void addToDefaultBody(String line) {
		defaultBody.add(line);
	}

}
